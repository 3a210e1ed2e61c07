package com.mellaria.http;

//网络接口地址
public interface HttpUrl {
    
    // URL
    public static final String SERVER_URL = "http://kj.app.example/";


    //图片加载地址
    public static final String IMAGE_URL = "http://kj.app.example/api/";

}
