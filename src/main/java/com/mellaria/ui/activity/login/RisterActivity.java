/*
 * Registration screen, also used as the password reset screen through forgetActivity, which
 * overrides title and submit. The user enters phone, code and password; tv_code asks the server to
 * send a code, and comnit checks the fields and posts them. Each body is the fields signed by
 * GlobalParams.encrypt and sent as JSON through RxHttp, and the server's message is shown as a
 * toast.
 */
package com.mellaria.ui.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mellaria.R;
import com.mellaria.base.BaseActivity;
import com.mellaria.http.ApiManager;
import com.mellaria.http.BaseResult;
import com.mellaria.http.GlobalParams;
import com.mellaria.http.Response;
import com.mellaria.http.RxHttp;

import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;

//注册：手机号、验证码、密码
public class RisterActivity extends BaseActivity implements View.OnClickListener {
    TextView tvName;
    TextView tvCode;
    EditText etPhone;
    EditText etCode;
    EditText etPsw;

    @Override
    public int intiLayout() {
        return R.layout.activity_rister;
    }

    @Override
    public void initView() {
        tvName = findViewById(R.id.tv_name);
        tvCode = findViewById(R.id.tv_code);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPsw = findViewById(R.id.et_psw);
        tvName.setText(title());
        findViewById(R.id.back).setOnClickListener(this);
        tvCode.setOnClickListener(this);
        findViewById(R.id.comnit).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Heading text, which forgetActivity overrides.
     */
    protected String title() {
        return "注册";
    }

    /**
     * The endpoint that receives the form; forgetActivity swaps in findPwd and keeps the same
     * checks and signing.
     */
    protected Observable<? extends BaseResult> submit(RequestBody requestBody) {
        return ApiManager.getService().reg(requestBody);
    }

    @Override
    public void onClick(View view) {
        // back finishes the page, tv_code needs only the phone, and comnit needs all three fields.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_code:
                if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                    sendCode();
                } else {
                    toastLong("输入您的手机号");
                }
                break;
            case R.id.comnit:
                // Fields are checked in the order phone, code, password, and only the first empty
                // one is reported.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    toastLong("输入您的手机号");
                } else if (TextUtils.isEmpty(etCode.getText().toString())) {
                    toastLong("输入验证码");
                } else if (TextUtils.isEmpty(etPsw.getText().toString())) {
                    toastLong("输入登录密码");
                } else {
                    commit();
                }
                break;
        }
    }

    /**
     * Requests a code for the typed phone without a progress dialog; the server's message is
     * toasted whether or not it succeeded.
     */
    private void sendCode() {
        TreeMap<String, String> mapchild = new TreeMap<>();
        mapchild.put("mobile", etPhone.getText().toString());
        new RxHttp<>().send(ApiManager.getService().mobileCode(body(mapchild)),
                new Response<BaseResult>(this, false, "") {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        toastLong(result.message);
                    }
                });
    }

    private void commit() {
        TreeMap<String, String> mapchild = new TreeMap<>();
        mapchild.put("mobile", etPhone.getText().toString());
        mapchild.put("code", etCode.getText().toString());
        mapchild.put("password", etPsw.getText().toString());
        // Shows a progress dialog while submitting. The page closes only when the result code's
        // string form equals 200; otherwise it stays open with the server's message shown, so the
        // user can try again.
        new RxHttp<>().send(submit(body(mapchild)),
                new Response<BaseResult>(this, true, "") {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        toastLong(result.message);
                        if (result.code.toString().equals("200")) {
                            finish();
                        }
                    }
                });
    }

    /**
     * encrypt adds token, timestamp and sign to this same map before it becomes JSON, so every
     * field, password included, is covered by the sign. For example, mobile, code and password
     * produce a JSON object with six keys.
     */
    private RequestBody body(TreeMap<String, String> mapchild) {
        GlobalParams.encrypt(mapchild);
        JSONObject json2 = new JSONObject(mapchild);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json2.toString());
    }
}
