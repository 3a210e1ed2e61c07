/*
 * Shows a web page inside tvContext, using the title and address passed in the intent extras
 * "name" and "url". initView reads those extras, configures the WebView and exposes a JavaScript
 * bridge named htmlMessage. initData then loads the url that initView stored, so initView has to
 * run first. Each page start records its address in pageUrl, and the bridge's message method acts
 * only while that address passes HttpUrl.isAppPage. Depending on the message, the bridge opens the
 * login screen, reloads or scripts the page, starts an audio call or room, or sends a broadcast.
 * The back button and the back key both step through WebView history before leaving.
 */
package com.mellaria.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.mellaria.R;
import com.mellaria.audioroom.AudienceActivity;
import com.mellaria.audioroom.model.RoomInfo;
import com.mellaria.base.BaseActivity;
import com.mellaria.bean.roomsbean;
import com.mellaria.http.HttpUrl;

import org.json.JSONObject;

public class HtmlActivity extends BaseActivity {

    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.tv_context)
    WebView tvContext;
    /**
     * Both come from the intent extras in initView; name becomes the title, and url is loaded in
     * initData.
     */
    String url;
    String name;
    //当前打开的网页，onPageStarted 时记下
    private volatile String pageUrl;

    /**
     * This is the "xinliUserInfo" preference file that LoginActivity writes after a successful
     * login. message reads APPUSER_ID and token from it to decide whether the user is logged in
     * and to build the profile address.
     */
    private SharedPreferences sp;
    /**
     * js交互接口
     */
    public class JavaScriptInterface {
        Context mContext;


        /** Instantiate the interface and set the context */
        JavaScriptInterface(Context c) {
            mContext = c;
        }

        /**
         * 参数传递：
         *      0:返回登录页面
         *      1:个人信息页
         */
        @JavascriptInterface
        public void message(String result){
            // Methods marked @JavascriptInterface are called on a WebView background thread, not
            // the UI thread. For that reason every branch that touches tvContext posts its work
            // through runOnUiThread.
            try {
                // pageUrl is the address recorded in onPageStarted, so a message is dropped unless
                // the page currently loading or shown passes this check.
                if (!HttpUrl.isAppPage(pageUrl)) {
                    return;
                }
                // result must be JSON object text such as {"type":"5","value":"abc"}. Malformed
                // text throws JSONException, which the catch below swallows.
                JSONObject jsonObject = new JSONObject(result);

                // A message without a type leaves type null, so the first equals throws and the
                // catch drops the message. Types that match no branch, such as "6", do nothing.
                String type=jsonObject.optString("type",null);
                String value=jsonObject.optString("value",null);
                System.out.println("jsonObject-----"+type+"-----"+value);
                // Type 0 opens LoginActivity on top of this page without finishing it.
                if (type.equals("0")){
                    Intent intent = new Intent(HtmlActivity.this,LoginActivity.class);
                    startActivity(intent);
                }else if (type.equals("1")){
                    // Type 1 reloads the WebView with a profile page whose query carries the saved
                    // token and APPUSER_ID. A key that was never saved contributes an empty
                    // string.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvContext.loadUrl("https://h5.example/html/mineInfo.html?isUserLogin=1&userToken="+sp.getString("token","")+"&userId="+sp.getString("APPUSER_ID",""));

                        }
                    });
                }else if (type.equals("2")){
                    // Types 2 and 3 run the same code: each calls the page's own topUpSuccess()
                    // function by loading a javascript: URL.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvContext.loadUrl("javascript:topUpSuccess()");

                        }
                    });
                }else if (type.equals("3")){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvContext.loadUrl("javascript:topUpSuccess()");

                        }
                    });
                }else if (type.equals("4")){
                    // Type 4 steps the WebView back one entry in its history.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvContext.goBack();

                        }
                    });
                }else if (type.equals("5")){
                    // Types 5, 7 and 8 count a non-empty saved APPUSER_ID as logged in. With none
                    // saved, they open LoginActivity instead.
                    if (sp.getString("APPUSER_ID","")!=null&&!sp.getString("APPUSER_ID","").equals("")){
                        // For type 5, value is passed straight to NimUIKit as the peer for the
                        // audio call.
                        NimUIKit.startP2PSessionCallAudio(HtmlActivity.this, value);
                    }else {
                        Intent intent = new Intent(HtmlActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }
                }else if (type.equals("7")){
                    if (sp.getString("APPUSER_ID","")!=null&&!sp.getString("APPUSER_ID","").equals("")){
                        // Types 7 and 8 run the same code: value must be a JSON roomsbean. Its
                        // uses field goes through Integer.parseInt, so "12" gives an online count
                        // of 12, while a non-numeric count throws and the room is not opened.
                        roomsbean roomsbean =new Gson().fromJson(value, com.mellaria.bean.roomsbean.class);
                        RoomInfo roomInfo = new RoomInfo();
                        roomInfo.setName(roomsbean.getRoom_name());
                        roomInfo.setRoomId(roomsbean.getId());
                        roomInfo.setOnlineUserCount(Integer.parseInt(roomsbean.getUses()));
                        roomInfo.setCreator(roomsbean.getCover());
                        roomInfo.setMai_num(roomsbean.getMai_num());
                        AudienceActivity.start(HtmlActivity.this, roomInfo);
                    }else {
                        //提示登录
                        Intent intent = new Intent(HtmlActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }

                }else  if (type.equals("8")){
                    if (sp.getString("APPUSER_ID","")!=null&&!sp.getString("APPUSER_ID","").equals("")){
                        roomsbean roomsbean =new Gson().fromJson(value, com.mellaria.bean.roomsbean.class);
                        RoomInfo roomInfo = new RoomInfo();
                        roomInfo.setName(roomsbean.getRoom_name());
                        roomInfo.setRoomId(roomsbean.getId());
                        roomInfo.setOnlineUserCount(Integer.parseInt(roomsbean.getUses()));
                        roomInfo.setCreator(roomsbean.getCover());
                        roomInfo.setMai_num(roomsbean.getMai_num());
                        AudienceActivity.start(HtmlActivity.this, roomInfo);
                    }else {
                        //提示登录
                        Intent intent = new Intent(HtmlActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }
                }else if (type.equals("9")){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Type 9 calls the page's update() function.
                            tvContext.loadUrl("javascript:update()");

                        }
                    });
                } else if (type.equals("10")){
                    // Type 10 only sends a broadcast with the action "HTML"; this activity itself
                    // does nothing more.
                    Intent intent=new Intent("HTML");
                    sendBroadcast(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activit_h5;
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        // This follows the same rule as the back key in onKeyDown: go back in WebView history
        // while there is any, otherwise finish the activity.
        if (tvContext.canGoBack()) {
            tvContext.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void initView() {
        // The bridge reads sp when the page calls it, so sp is opened before the bridge is
        // registered below.
        sp = getSharedPreferences("xinliUserInfo", android.content.Context.MODE_PRIVATE);

        // getExtras() returns null when the intent carries no extras, so the intent that starts
        // this activity has to include "name" and "url".
        name = this.getIntent().getExtras().getString("name");
        url = this.getIntent().getExtras().getString("url");
        tvName.setText(name);
        WebSettings webSettings = tvContext.getSettings();
        // These settings allow zoom by gesture without on-screen controls, use a wide viewport
        // with overview mode so pages fit the screen width, and enable DOM storage for pages that
        // need it.
        tvContext.getSettings().setSavePassword(false);
        tvContext.setVerticalScrollBarEnabled(false);
        tvContext.setHorizontalScrollBarEnabled(false);
        tvContext.getSettings().setSupportZoom(true);
        tvContext.getSettings().setUseWideViewPort(true);
        tvContext.getSettings().setDisplayZoomControls(false);
        tvContext.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        tvContext.getSettings().setLoadWithOverviewMode(true);
        tvContext.getSettings().setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);


        // onPageStarted is where pageUrl gets each new address, which is the value message checks
        // before acting.
        tvContext.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageUrl = url;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any SSL certificate error cancels the load, so that page is not shown.
                handler.cancel();
            }
        });
        tvContext.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // JavaScript is enabled, and the bridge is exposed as window.htmlMessage, so page scripts
        // call htmlMessage.message(jsonText). The bridge is built with the application context.
        webSettings.setJavaScriptEnabled(true);
        tvContext.addJavascriptInterface(new JavaScriptInterface(getApplication()),"htmlMessage");
    }


    @Override
    public void initData() {
        tvContext.loadUrl(url);

    }

    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when the WebView has history to return to. Otherwise it
        // goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (tvContext.canGoBack()) {
                tvContext.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
