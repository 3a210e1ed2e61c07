/*
 * Shows the complaint wall web page in a WebView inside a pull-to-refresh layout, passing the
 * stored login token and user id in the query string. initData reads the preferences, configures
 * the WebView, registers the JavaScript bridge and loads the page. initView wires the back button
 * and the refresh gestures. Page scripts call back through a bridge named htmlMessage, which can
 * open login, reload the wall or start an audio call. pageUrl is shared between the WebView
 * client, which writes it, and the bridge, which checks it.
 */
package com.mellaria.ui.framement;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.netease.nim.avchatkit.common.widgets.SwipeRefreshLayoutCompat;
import com.netease.nim.uikit.api.NimUIKit;
import com.mellaria.R;
import com.mellaria.base.BaseFragment;
import com.mellaria.http.HttpUrl;
import com.mellaria.ui.activity.login.LoginActivity;
import com.mellaria.util.AppUtil;

import org.json.JSONObject;

/**
 * 功能介绍:吐槽墙
 */

public class TucaoFramnet extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Despite its name this is the WebView that shows the wall. The four injected fields are set
     * in onCreateView and nulled in onDestroyView.
     */
    @InjectView(R.id.tv_context)
    WebView tvContext;
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.swipeRefresh)
    SwipeRefreshLayoutCompat swipeRefresh;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    /**
     * Assigned in initData. The back button, the bridge and every page load read "token" and
     * "APPUSER_ID" from it, with empty strings when they are missing.
     */
    private SharedPreferences sp;
    //当前打开的网页，onPageStarted 时记下
    private volatile String pageUrl;

    @Override
    protected int intiLayout() {
        return R.layout.framen_tucao;
    }

    @Override
    protected void initView() {
        // Returns from a detail page to the wall: it resets the title, steps back, then loads the
        // wall URL again with the current token and user id.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_title.setText("吐槽墙");
                tvContext.goBack();
                tvContext.loadUrl("https://kj.tucao-wall.example/html/wall.html?isUserLogin=1&userToken="
                        + sp.getString("token", "")
                        + "&userId=" + sp.getString("APPUSER_ID", ""));
            }
        });
        // The spinner is drawn 48dp below the top, converted to pixels for this screen.
        if (swipeRefresh != null) {
            swipeRefresh.setProgressViewOffset(false, 0, AppUtil.dip2px(getActivity(), 48));
            swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefresh.setOnRefreshListener(this);
        }
        // Pull-to-refresh is enabled only while the WebView is scrolled to the very top. A
        // downward drag inside a scrolled page then scrolls the page instead of refreshing it.
        tvContext.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                swipeRefresh.setEnabled(tvContext.getScrollY() == 0);
            }
        });
    }

    @Override
    protected void initData() {
        // This has to come before any page load or bridge call, because both build URLs from these
        // preferences.
        sp = getActivity().getSharedPreferences("xinliUserInfo", Context.MODE_PRIVATE);
        WebSettings webSettings = tvContext.getSettings();
        // JavaScript must be on for the page to reach the htmlMessage bridge. Saved passwords are
        // turned off.
        webSettings.setJavaScriptEnabled(true);
        tvContext.getSettings().setSavePassword(false);
        tvContext.setVerticalScrollBarEnabled(false);
        tvContext.setHorizontalScrollBarEnabled(false);
        //支持放大缩小
        tvContext.getSettings().setSupportZoom(true);
        //设置页面自适应
        tvContext.getSettings().setUseWideViewPort(true);
        // 设置WebView使用内置缩放机制时，是否展现在屏幕缩放控件上
        tvContext.getSettings().setDisplayZoomControls(false);
        // 自适应屏幕
        tvContext.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        tvContext.getSettings().setLoadWithOverviewMode(true);
        tvContext.getSettings().setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);    //support zoom
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        tvContext.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This runs on the UI thread, while the bridge reads the value on its own thread,
                // hence volatile. The bridge acts only on messages sent while this page is
                // current.
                pageUrl = url;
            }

            //处理https请求
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any TLS certificate error cancels the load, so a page with a bad certificate
                // stays blank.
                handler.cancel();
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                //覆盖点击事件获得url
                try {
                    String url = request.getUrl().toString();
                    if (url.startsWith("https://kj")) {
                        tv_title.setText("动态详情");
                        iv_back.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.shouldOverrideUrlLoading(view, request);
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

        webSettings.setJavaScriptEnabled(true);
        // Exposes the bridge to page scripts as window.htmlMessage. It is registered before
        // loadUrl so the first page loaded can already use it.
        tvContext.addJavascriptInterface(new JavaScriptInterface(getActivity()),
                "htmlMessage");

        //加载需要显示的网页
        tvContext.loadUrl("https://kj.tucao-wall.example/html/wall.html?isUserLogin=1&userToken="
                + sp.getString("token", "")
                + "&userId=" + sp.getString("APPUSER_ID", ""));
    }


    @Override
    public void onRefresh() {
        // Keeps the spinner visible for one second, then reloads the current page. The null checks
        // cover views that onDestroyView cleared during that delay.
        swipeRefresh.setRefreshing(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tvContext != null) {
                    tvContext.reload();
                }
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        }, 1000);
    }

    public class JavaScriptInterface { //在js中调用window.htmlMessage.message(json)，便会触发相应的方法
        Context mContext;

        @JavascriptInterface
        public void message(String result) {
            try {
                // Messages are ignored unless HttpUrl.isAppPage accepts the page last started.
                if (!HttpUrl.isAppPage(pageUrl)) {
                    return;
                }
                final JSONObject jsonObject = new JSONObject(result);
                // With a null fallback, a missing "type" leaves type null, so type.equals throws
                // and the catch below logs it. Text that is not JSON is dropped the same way.
                String type = jsonObject.optString("type", null);
                String value = jsonObject.optString("value", null);
                // Type 0 opens login. Type 6 returns to the wall on the UI thread. Type 5 starts
                // an audio call to value when a user id is stored, and opens login otherwise. Any
                // other type does nothing.
                if (type.equals("0")) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (type.equals("6")) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvContext.goBack();
                            tvContext.loadUrl("https://kj.tucao-wall.example/html/wall.html?isUserLogin=1&userToken="
                                    + sp.getString("token", "")
                                    + "&userId=" + sp.getString("APPUSER_ID", ""));
                        }
                    });
                } else if (type.equals("5")) {
                    if (sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals("")) {
                        NimUIKit.startP2PSessionCallAudio(getActivity(), value);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** Instantiate the interface and set the context */
        JavaScriptInterface(Context c) {
            mContext = c;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @InjectView fields to the view built by the base class, through the generated
        // injector.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields so the fragment keeps no destroyed views. Delayed work must
        // therefore check them for null.
        ButterKnife.reset(this);
    }
}
