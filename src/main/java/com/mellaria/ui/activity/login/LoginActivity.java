/*
 * Logs a user in with phone number and password. Submitting checks that both fields are non-empty,
 * and then Login posts them as JSON to the login API. A response with code "200" caches the
 * returned account and starts a NimUIKit login with the returned yx id and token. Only after that
 * second login succeeds are the user id and tokens written to the "xinliUserInfo" preferences and
 * MainActivity opened. The back button and the back key both go to MainActivity and finish this
 * screen. Two links open the forgetActivity and RisterActivity screens.
 */
package com.mellaria.ui.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.mellaria.MainActivity;
import com.mellaria.R;
import com.mellaria.audioroom.cache.UserCache;
import com.mellaria.base.BaseActivity;
import com.mellaria.bean.Userinfobean;
import com.mellaria.http.ApiManager;
import com.mellaria.http.BaseResult;
import com.mellaria.http.GlobalParams;
import com.mellaria.http.Response;
import com.mellaria.http.RxHttp;

import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.tv_btm1)
    TextView tvBtm1;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.rled1)
    RelativeLayout rled1;
    @InjectView(R.id.fg_psw)
    EditText fgPsw;


    @InjectView(R.id.rl_account)
    RelativeLayout rlAccount;
    @InjectView(R.id.tv_nocode)
    TextView tvNocode;
    @InjectView(R.id.tv_rigter)
    TextView tvRigter;
    @InjectView(R.id.comnit)
    Button comnit;
    boolean in_true = true;
    private String tag;
    /**
     * This is the same preference file HtmlActivity reads, so the APPUSER_ID and token stored here
     * are what make it treat the user as logged in.
     */
    private SharedPreferences sp;
    Userinfobean userinfo;

    @OnClick({R.id.back, R.id.tv_nocode, R.id.tv_rigter, R.id.comnit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.back:
                // This starts MainActivity and finishes, instead of only finishing, and onKeyUp
                // handles the back key the same way.
                Intent intent2 = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent2);
                finish();
                break;

            case R.id.comnit:
                // The phone number is checked first, so with both fields empty only the phone
                // prompt is shown. Text of just spaces counts as non-empty.
                if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                    if (!TextUtils.isEmpty(fgPsw.getText().toString())) {
                        Login();
                    } else {
                        toastLong("输入登录密码");
                    }
                } else {
                    toastLong("输入您的手机号");
                }
                break;
            case R.id.tv_nocode:
                Intent intent = new Intent(LoginActivity.this, forgetActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_rigter:
                Intent intent1 = new Intent(LoginActivity.this, RisterActivity.class);
                startActivity(intent1);
                break;
        }
    }


    private void Login() {
        // A TreeMap iterates its keys in sorted order, so encrypt sees mobile before password.
        TreeMap<String, String> mapchild2 = new TreeMap<>();
        mapchild2.put("password", fgPsw.getText().toString());
        mapchild2.put("mobile", etPhone.getText().toString());
        // The JSON below is built from this same map after encrypt has been called on it.
        GlobalParams.encrypt(mapchild2);
        JSONObject json2 = new JSONObject(mapchild2);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json2.toString());
        System.out.println("json2-----" + requestBody.toString());
        new RxHttp<>().send(ApiManager.getService().login(requestBody),
                new Response<BaseResult<Userinfobean>>(this, true, "") {
                    @Override
                    public void onNext(final BaseResult<Userinfobean> result) {
                        super.onNext(result);

                        // Only the code "200" counts as success; any other code shows the server's
                        // message as a toast.
                        if (result.code.toString().equals("200")) {
                            userinfo = result.data;
                            // The account is cached before the NimUIKit login, so it stays cached
                            // even if that login fails.
                            UserCache.saveAccountInfo(userinfo);
                            NimUIKit.login(new LoginInfo(result.data.getYx_id(), result.data.getYx_token()), new RequestCallback<LoginInfo>() {
                                @Override
                                public void onSuccess(LoginInfo param) {//登录网易云成功
                                    // Nothing is written unless the NimUIKit login succeeds. Each
                                    // of the four commits writes synchronously before the next
                                    // line runs.
                                    sp.edit().putString("APPUSER_ID", result.data.getUser_id()).commit();
                                    sp.edit().putString("token", result.data.getToken()).commit();
                                    sp.edit().putString("wy_token", result.data.getYx_token()).commit();
                                    sp.edit().putString("wy_id", result.data.getYx_id()).commit();
                                    toastLong("登录成功");
                                    Intent intent2 = new Intent(LoginActivity.this, MainActivity.class);
                                    startActivity(intent2);
                                    finish();
                                }

                                @Override
                                public void onFailed(int code) {
                                    toastLong("登录失败");
                                }

                                @Override
                                public void onException(Throwable exception) {
                                    toastLong("登录失败");
                                }
                            });
                        } else {
                            toastLong(result.message);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors go to the base handler and are printed here; this method
                        // shows no toast of its own.
                        super.onError(e);
                        e.printStackTrace();
                    }
                });

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        tvName.setText("登录");
        // The login callbacks write through sp, so it has to be opened before any login completes.
        sp = getSharedPreferences("xinliUserInfo", android.content.Context.MODE_PRIVATE);
        // setFlags replaces every paint flag with underline alone, which is why anti-aliasing is
        // switched back on right after.
        tvNocode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvNocode.getPaint().setAntiAlias(true);//抗锯齿
        tvRigter.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvRigter.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true keeps the default back handling from also running after this redirect.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
            return  true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs LoginActivity$$ViewInjector.inject, binding the view fields and click handlers
        // once super.onCreate has returned.
        ButterKnife.inject(this);
    }
}
