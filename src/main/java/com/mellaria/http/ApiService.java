/*
 * Retrofit interface declaring the app's REST endpoints, each returning an rx.Observable of a
 * wrapped response. The calls differ in how parameters travel. Login, registration, SMS and
 * password reset send a raw RequestBody. GET lookups take a query map. Radio release posts form
 * fields, and audio upload sends multipart parts. Most responses are BaseResult, while picture
 * upload uses picinfobean. Paths are relative and resolve against whatever base URL the Retrofit
 * instance is built with.
 */
package com.mellaria.http;

import com.netease.nim.avchatkit.controll.Model.ConsultantBean;
import com.netease.nim.avchatkit.controll.Model.ConsultantTypeBean;
import com.mellaria.bean.Mediabean;
import com.mellaria.bean.Userinfobean;
import com.mellaria.bean.homebean;
import com.mellaria.bean.radiosbean;
import com.mellaria.bean.releasebean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * mobileCode and findPwd use a raw BaseResult, so their data comes back untyped. uploadPic returns
 * picinfobean<String>, whose message field is named msg rather than message. Each GET map is
 * turned into query-string parameters, and each form map into an encoded request body.
 */
public interface ApiService {

    //登录
    @POST("api/login")
    Observable<BaseResult<Userinfobean>> login(@Body RequestBody map);

    //注册
    @POST("api/register")
    Observable<BaseResult<Userinfobean>> reg(@Body RequestBody map);

    //短信
    @POST("api/sms/send")
    Observable<BaseResult> mobileCode(@Body RequestBody map);


    //修改密码
    @POST("api/forget")
    Observable<BaseResult> findPwd(@Body RequestBody map);

    //获取房间列表
    @GET("api/home")
    Observable<BaseResult<homebean>> gethome(@QueryMap Map<String,String> map);

    //获取电台列表
    @GET("api/spitting/radios")
    Observable<BaseResult<radiosbean>> radios(@QueryMap Map<String,String> map);

    //发布电台
    @FormUrlEncoded
    @POST("api/spitting/release/radio")
    Observable<BaseResult<releasebean>> release(@FieldMap Map<String,String> map);

    //个人中心
    @GET("api/my/center")
    Observable<BaseResult<Userinfobean>> center(@QueryMap Map<String,String> map);

    // 文件上传
    @POST("api/app_pic/upload")
    Observable<picinfobean<String>> uploadPic(@Body RequestBody requestBody);

    //音频文件上传
    @Multipart
    @POST("api/upload/audio")
    Observable<BaseResult<Mediabean>> uploadaudio(@PartMap Map<String,RequestBody> map);

    //获取咨询师的基本信息
    @GET("api/consultant/base")
    Observable<BaseResult<ConsultantBean>> getConsultant(@QueryMap Map<String,String> map);

    //查询咨询师与用户的关系  用于判断要不要显示聊天标签
    @GET("api/consultant/im-relation")
    Observable<BaseResult<ConsultantTypeBean>> getConsultantType(@QueryMap Map<String,String> map);

}
