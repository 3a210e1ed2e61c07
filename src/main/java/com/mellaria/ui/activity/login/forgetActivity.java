/*
 * Password reset screen: reuses RisterActivity's layout, checks and signed JSON body, changing
 * only the heading and the endpoint (findPwd) that receives the form.
 */
package com.mellaria.ui.activity.login;

import com.mellaria.http.ApiManager;
import com.mellaria.http.BaseResult;

import okhttp3.RequestBody;

import rx.Observable;

//忘记密码：手机号、验证码、新密码，页面与注册相同
public class forgetActivity extends RisterActivity {

    @Override
    protected String title() {
        return "忘记密码";
    }

    @Override
    protected Observable<? extends BaseResult> submit(RequestBody requestBody) {
        return ApiManager.getService().findPwd(requestBody);
    }
}
