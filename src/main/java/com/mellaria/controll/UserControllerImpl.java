/*
 * Implements the controller's two consultant lookups over HTTP. Each lookup builds a sorted
 * parameter map, runs it through GlobalParams.encrypt, sends the matching ApiService call via
 * RxHttp and reports through the caller's RequestDataCallback. A response whose code is the text
 * 200 passes its data on. Any other code shows the server message as a toast and hands null to the
 * callback, and a transport error also hands null. Callers must therefore handle a null result.
 */
package com.mellaria.controll;

import android.content.Context;

import com.netease.nim.avchatkit.controll.Model.ConsultantBean;
import com.netease.nim.avchatkit.controll.Model.ConsultantTypeBean;
import com.netease.nim.avchatkit.controll.RequestDataCallback;
import com.netease.nim.avchatkit.controll.UserController;
import com.netease.nim.uikit.common.ToastHelper;
import com.mellaria.http.ApiManager;
import com.mellaria.http.BaseResult;
import com.mellaria.http.GlobalParams;
import com.mellaria.http.Response;
import com.mellaria.http.RxHttp;

import java.util.TreeMap;

public class UserControllerImpl extends UserController {

    /**
     * 获取咨询师信息
     *
     * @param context
     * @param side_account 房间用户的唯一标识映射,使用的是用户id
     */
    @Override
    public void getConsultant(final Context context, final String side_account,final   RequestDataCallback<ConsultantBean> callback) {
        // TreeMap keeps the parameters in key order, and this same map object is what gets sent
        // after encrypt, so whatever encrypt puts in it goes into the query.
        TreeMap<String, String> mapchild = new TreeMap<>();
        mapchild.put("side_account", side_account);
        GlobalParams.encrypt(mapchild);
        RxHttp<BaseResult<ConsultantBean>> rxHttp = new RxHttp<>();
        rxHttp.send(ApiManager.getService().getConsultant(mapchild),
                 new Response<BaseResult<ConsultantBean>>(context, false, "") {
                    @Override
                    public void onNext(BaseResult<ConsultantBean> result) {
                        // super.onNext runs first, so Response's own handling completes before the
                        // caller's callback fires.
                        super.onNext(result);
                        // The code is compared as text, so "200" matches while "0200" or " 200" do
                        // not and fall into the error branch.
                        if (result.code.toString().equals("200")) {
                            callback.dataCallback(result.data);
                        } else {
                            ToastHelper.showToast(context, result.message);
                            // Callers get null both here and on a network failure, so the callback
                            // alone cannot tell a rejected request from a failed one.
                            callback.dataCallback(null);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error path also reports null, so the caller is still notified when
                        // the request fails rather than only seeing the stack trace.
                        callback.dataCallback(null);
                        e.printStackTrace();
                    }
                });
    }


    /**
     * 获取咨询师关系类型
     *
     * @param context
     * @param side_account 房间用户的唯一标识映射,使用的是用户id
     */
    @Override
    public void getConsultantType(final Context context, final String side_account, final RequestDataCallback<ConsultantTypeBean> callback) {
        TreeMap<String, String> mapchild = new TreeMap<>();
        // Same flow as getConsultant, but the account is sent under the key im rather than
        // side_account, for the im-relation endpoint.
        mapchild.put("im", side_account);
        GlobalParams.encrypt(mapchild);
        RxHttp<BaseResult<ConsultantTypeBean>> rxHttp = new RxHttp<>();
        rxHttp.send(ApiManager.getService().getConsultantType(mapchild),
                new Response<BaseResult<ConsultantTypeBean>>(context, false, "") {
                    @Override
                    public void onNext(BaseResult<ConsultantTypeBean> result) {
                        super.onNext(result);
                        if (result.code.toString().equals("200")) {
                            callback.dataCallback(result.data);
                        } else {
                            ToastHelper.showToast(context, result.message);
                            callback.dataCallback(null);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.dataCallback(null);
                        e.printStackTrace();
                    }
                });
    }
}
