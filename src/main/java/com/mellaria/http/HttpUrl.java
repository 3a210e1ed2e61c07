/*
 * Holds the server and image base URLs and decides which web pages count as the app's own.
 * isAppPage accepts only an https URL whose host exactly matches an entry in PAGE_HOSTS.
 */
package com.mellaria.http;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

//网络接口地址
public interface HttpUrl {
    
    // URL
    public static final String SERVER_URL = "https://kj.app.example/";


    //图片加载地址
    public static final String IMAGE_URL = "https://kj.app.example/api/";

    //自己的网页所在的域名
    public static final List<String> PAGE_HOSTS = Arrays.asList("h5.example", "portal.example", "app.example", "kj.tucao-wall.example");

    //只有自己的 https 网页可以调用 js 交互接口
    static boolean isAppPage(String url) {
        // A null url gives a null Uri, so the check returns false without parsing.
        Uri uri = url == null ? null : Uri.parse(url);
        // The host match is exact, so an http page or a subdomain of a listed host is rejected.
        return uri != null && "https".equals(uri.getScheme()) && PAGE_HOSTS.contains(uri.getHost());
    }
}
