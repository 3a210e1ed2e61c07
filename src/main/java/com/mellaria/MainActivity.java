/*
 * Runs the app's main screen: a bottom bar of five tabs above a frame that shows one of four
 * fragments, plus a full-screen popup for recording and uploading audio. Tab taps go to
 * onViewClicked, which recolors the bar and calls setTabSelection to hide every fragment created
 * so far and add or show the chosen one. Every tab except the first sends users with no stored
 * APPUSER_ID to LoginActivity instead. In the popup, one button starts and stops RecordingService
 * along with a chronometer, and another uploads the recorded file, then posts the returned URL
 * through release together with the type carried by the last HOME broadcast. An HTML broadcast
 * opens the same popup; both receivers are registered in initView and unregistered in onDestroy.
 */
package com.mellaria;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.InjectView;
import butterknife.OnClick;

import com.mellaria.audioroom.cache.UserCache;
import com.mellaria.base.BaseActivity;
import com.mellaria.bean.Mediabean;
import com.mellaria.bean.Userinfobean;
import com.mellaria.bean.releasebean;
import com.mellaria.http.ApiManager;
import com.mellaria.http.BaseResult;
import com.mellaria.http.GlobalParams;
import com.mellaria.http.Response;
import com.mellaria.http.RxHttp;
import com.mellaria.ui.activity.login.LoginActivity;
import com.mellaria.ui.framement.HomeFragment;
import com.mellaria.ui.framement.MsgFragment;
import com.mellaria.ui.framement.TucaoFramnet;
import com.mellaria.ui.framement.UserinfoFragment;
import com.mellaria.util.Audio.RecordingService;
import com.mellaria.util.SupportPopupWindow;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MainActivity extends BaseActivity {

    @InjectView(R.id.fl_container)
    FrameLayout flContainer;
    @InjectView(R.id.iv_home)
    ImageView ivHome;
    @InjectView(R.id.tv_home)
    TextView tvHome;
    @InjectView(R.id.ll_home)
    LinearLayout llHome;
    @InjectView(R.id.iv_msg)
    ImageView ivMsg;
    @InjectView(R.id.tv_msg)
    TextView tvMsg;
    @InjectView(R.id.ll_msg)
    LinearLayout llMsg;
    @InjectView(R.id.iv_qiuzhu)
    ImageView ivQiuzhu;
    @InjectView(R.id.tv_qizhu)
    TextView tvQizhu;
    @InjectView(R.id.ll_qiuzhu)
    LinearLayout llQiuzhu;
    @InjectView(R.id.iv_fax)
    ImageView ivFax;
    @InjectView(R.id.tv_fax)
    TextView tvFax;
    @InjectView(R.id.ll_fax)
    LinearLayout llFax;
    @InjectView(R.id.iv_my)
    ImageView ivMy;
    @InjectView(R.id.tv_dianpu)
    TextView tvDianpu;
    @InjectView(R.id.ll_my)
    LinearLayout llMy;

    /**
     * Each fragment is created on its first selection and then kept in its field, so later
     * selections only hide and show it and its state survives tab switches.
     */
    HomeFragment homeFragment;
    MsgFragment msgFragment;
    TucaoFramnet tucaoFragment;
    UserinfoFragment userinfoFragment;
    private FragmentManager fragmentManager;
    /**
     * Opened in initView from the private xinliUserInfo preferences; throughout this class, a
     * non-empty APPUSER_ID in it is the test for a logged-in user.
     */
    private SharedPreferences sp;
    Chronometer mChronometerTime;
    ImageView luying;
    TextView bt_getAuthCode, tvview;
    /**
     * True when the next granted tap on luying should start recording; it flips after every start
     * or stop, so one button alternates between the two.
     */
    private boolean mStartRecording = true;
    @InjectView(R.id.ll2)
    LinearLayout ll2;
    /**
     * Created on the first showPopupWindow call and reused afterwards, together with the view
     * fields filled from its layout.
     */
    private SupportPopupWindow popupWindowbj;
    /**
     * These come from the popup's inflated layout, not the activity's, even though they share ids
     * with the injected tab containers.
     */
    LinearLayout ll_home, ll_msg, ll_qiuzhu, ll_fax, ll_my;

    @Override
    public int intiLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        registerBoradcastReceiver();
        registerBoradcastReceiverhtml();
        // sp is assigned here, and initData reads it, so initView has to run before initData.
        sp = getSharedPreferences("xinliUserInfo", Activity.MODE_PRIVATE);
        fragmentManager = getSupportFragmentManager();
        // Shows HomeFragment through setTabSelection without touching any bar icon or label.
        setTabSelection(0);
    }

    @Override
    public void initData() {
        // getinfo runs only when a user id is stored, so a start with no stored id sends no
        // profile request.
        requestBasicPermission();
        if (sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals(""))
        getinfo();
    }

    @OnClick({R.id.ll_home, R.id.ll_msg, R.id.ll_fax, R.id.ll_qiuzhu, R.id.ll_my})
    public void onViewClicked(View view) {
        // Each branch sets one icon to its selected image and one label to 0xfffd724e, and the rest
        // to default images and 0xffa2aabd; the popup row handlers repeat these pairs and must be
        // kept in step.
        switch (view.getId()) {
            // The home tab needs no stored id; it always selects index 0.
            case R.id.ll_home:
                ivHome.setImageResource(R.mipmap.tabbar_icon_shouye_selecter);
                ivMsg.setImageResource(R.mipmap.tabbar_icon_taoyouhui_default);
                ivFax.setImageResource(R.mipmap.tabbar_icon_shenghuofuwu_default);
                ivQiuzhu.setImageResource(R.mipmap.tabbar_icon_qukuaishijie_default);
                ivMy.setImageResource(R.mipmap.tabbar_icon_wode_default);
                tvHome.setTextColor(0xfffd724e);
                tvMsg.setTextColor(0xffa2aabd);
                tvQizhu.setTextColor(0xffa2aabd);
                tvFax.setTextColor(0xffa2aabd);
                tvDianpu.setTextColor(0xffa2aabd);
                setTabSelection(0);
                break;
            case R.id.ll_msg:
                // With no stored id the bar and fragment stay as they are and LoginActivity is
                // opened.
                if ((sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals(""))) {
                    ivHome.setImageResource(R.mipmap.tabbar_icon_shouye_default);
                    ivMsg.setImageResource(R.mipmap.tabbar_icon_taoyouhui_selecter);
                    ivFax.setImageResource(R.mipmap.tabbar_icon_shenghuofuwu_default);
                    ivQiuzhu.setImageResource(R.mipmap.tabbar_icon_qukuaishijie_default);
                    ivMy.setImageResource(R.mipmap.tabbar_icon_wode_default);
                    tvHome.setTextColor(0xffa2aabd);
                    tvMsg.setTextColor(0xfffd724e);
                    tvFax.setTextColor(0xffa2aabd);
                    tvQizhu.setTextColor(0xffa2aabd);
                    tvDianpu.setTextColor(0xffa2aabd);
                    setTabSelection(1);
                } else {
                    Intent intent1 = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent1);
                }
                break;

            case R.id.ll_qiuzhu:
                // This tab gives the bar the home look and shows HomeFragment, then opens the
                // recording popup anchored at ll2; the tab's own icon keeps its default image.
                if ((sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals(""))) {
                    ivHome.setImageResource(R.mipmap.tabbar_icon_shouye_selecter);
                    ivMsg.setImageResource(R.mipmap.tabbar_icon_taoyouhui_default);
                    ivFax.setImageResource(R.mipmap.tabbar_icon_shenghuofuwu_default);
                    ivQiuzhu.setImageResource(R.mipmap.tabbar_icon_qukuaishijie_default);
                    ivMy.setImageResource(R.mipmap.tabbar_icon_wode_default);
                    tvHome.setTextColor(0xfffd724e);
                    tvMsg.setTextColor(0xffa2aabd);
                    tvQizhu.setTextColor(0xffa2aabd);
                    tvFax.setTextColor(0xffa2aabd);
                    tvDianpu.setTextColor(0xffa2aabd);
                    setTabSelection(0);
                    showPopupWindow(ll2);
                } else {
                    Intent intent1 = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.ll_fax:
                if ((sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals(""))) {
                    ivHome.setImageResource(R.mipmap.tabbar_icon_shouye_default);
                    ivMsg.setImageResource(R.mipmap.tabbar_icon_taoyouhui_default);
                    ivFax.setImageResource(R.mipmap.tabbar_icon_shenghuofuwu_selected);
                    ivQiuzhu.setImageResource(R.mipmap.tabbar_icon_qukuaishijie_default);
                    ivMy.setImageResource(R.mipmap.tabbar_icon_wode_default);
                    tvHome.setTextColor(0xffa2aabd);
                    tvMsg.setTextColor(0xffa2aabd);
                    tvQizhu.setTextColor(0xffa2aabd);
                    tvFax.setTextColor(0xfffd724e);
                    tvDianpu.setTextColor(0xffa2aabd);
                    // setTabSelection maps index 3 to MsgFragment, while ll_msg uses index 1,
                    // which maps to TucaoFramnet; the index passed here, not the view's name,
                    // decides which fragment appears.
                    setTabSelection(3);
                } else {
                    Intent intent1 = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.ll_my:
                if ((sp.getString("APPUSER_ID", "") != null && !sp.getString("APPUSER_ID", "").equals(""))) {
                    ivHome.setImageResource(R.mipmap.tabbar_icon_shouye_default);
                    ivMsg.setImageResource(R.mipmap.tabbar_icon_taoyouhui_default);
                    ivFax.setImageResource(R.mipmap.tabbar_icon_shenghuofuwu_default);
                    ivQiuzhu.setImageResource(R.mipmap.tabbar_icon_qukuaishijie_default);
                    ivMy.setImageResource(R.mipmap.tabbar_icon_wode_selected);
                    tvHome.setTextColor(0xffa2aabd);
                    tvMsg.setTextColor(0xffa2aabd);
                    tvQizhu.setTextColor(0xffa2aabd);
                    tvFax.setTextColor(0xffa2aabd);
                    tvDianpu.setTextColor(0xfffd724e);
                    setTabSelection(4);
                } else {
                    Intent intent1 = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent1);
                }
                break;
        }
    }

    /**
     * Builds one transaction that first hides every fragment created so far, then adds or shows
     * the one for index: 0 is HomeFragment, 1 is TucaoFramnet, 3 is MsgFragment and 4 is
     * UserinfoFragment. Any other index only hides, so no fragment is left visible.
     */
    private void setTabSelection(int index) {
        // 每次选中之前先清楚掉上次的选中状态
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                //如果fragment为空，就创建
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    // A freshly added fragment is visible, so it needs no show call; because the
                    // others were hidden earlier in the same transaction, only this one is on
                    // screen.
                    transaction.add(R.id.fl_container, homeFragment);

                } else {
                    //如果不为空，就直接显示出来
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                //如果fragment为空，就创建
                if (tucaoFragment == null) {
                    tucaoFragment = new TucaoFramnet();
                    transaction.add(R.id.fl_container, tucaoFragment);

                } else {
                    //如果不为空，就直接显示出来
                    transaction.show(tucaoFragment);
                }
                break;
            case 3:
                //如果fragment为空，就创建
                if (msgFragment == null) {
                    msgFragment = new MsgFragment();
                    transaction.add(R.id.fl_container, msgFragment);

                } else {
                    //如果不为空，就直接显示出来
                    transaction.show(msgFragment);
                }
                break;
            case 4:
                //如果fragment为空，就创建
                if (userinfoFragment == null) {
                    userinfoFragment = new UserinfoFragment();
                    transaction.add(R.id.fl_container, userinfoFragment);

                } else {
                    //如果不为空，就直接显示出来
                    transaction.show(userinfoFragment);
                }
                break;
        }
        // commitAllowingStateLoss doesn't throw when the activity's state has already been saved;
        // in that case the change may be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    //隐藏所有的fragment
    private void hideFragments(FragmentTransaction mTransaction) {
        //每个都要判空，避免出现空指针
        if (homeFragment != null)
            mTransaction.hide(homeFragment);
        if (tucaoFragment != null)
            mTransaction.hide(tucaoFragment);
        if (msgFragment != null)
            mTransaction.hide(msgFragment);
        if (userinfoFragment != null)
            mTransaction.hide(userinfoFragment);
    }

    /**
     * The layout is inflated only once, but every call sets all the listeners again, each
     * replacing the one from the previous call. Both callers pass ll2 as the anchor.
     */
    private void showPopupWindow(View v) {
        if (popupWindowbj == null) {
            final LayoutInflater inflater = (LayoutInflater)
                    getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.activity_window, null);
            tvview = view.findViewById(R.id.view);
            bt_getAuthCode = view.findViewById(R.id.bt_getAuthCode);
            luying = view.findViewById(R.id.luying);
            ll_home = view.findViewById(R.id.ll_home);
            ll_msg = view.findViewById(R.id.ll_msg);
            ll_qiuzhu = view.findViewById(R.id.ll_qiuzhu);
            mChronometerTime = view.findViewById(R.id.record_audio_chronometer_time);
            ll_fax = view.findViewById(R.id.ll_fax);
            ll_my = view.findViewById(R.id.ll_my);
            popupWindowbj = new SupportPopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        luying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the microphone permission, or below Android 10 without storage permission
                // (later systems never grant it), a tap only asks for storage and microphone with
                // request code 1, so a further tap is needed to record.
                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                        || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO}, 1);
                } else {
                    // onRecord receives the flag before it flips: the first granted tap passes
                    // true and starts recording, and the next passes false and stops it.
                    onRecord(mStartRecording);
                    mStartRecording = !mStartRecording;
                }
            }
        });
        bt_getAuthCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uploads from the same fixed path that onRecord clears before each new recording.
                uploadAudio(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SoundRecorder/" + "xinli.mp3");
            }
        });
        tvview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only dismisses the popup; the recording state and the chronometer are left as
                // they are.
                popupWindowbj.dismiss();
            }
        });
        ll_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // These popup rows close the popup and select a tab exactly as the matching bar tab does,
        // but without the stored-id check: ll_fax selects index 3, ll_my index 4 and ll_msg index
        // 1.
        ll_fax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowbj.dismiss();
                ivHome.setImageResource(R.mipmap.tabbar_icon_shouye_default);
                ivMsg.setImageResource(R.mipmap.tabbar_icon_taoyouhui_default);
                ivFax.setImageResource(R.mipmap.tabbar_icon_shenghuofuwu_selected);
                ivQiuzhu.setImageResource(R.mipmap.tabbar_icon_qukuaishijie_default);
                ivMy.setImageResource(R.mipmap.tabbar_icon_wode_default);
                tvHome.setTextColor(0xffa2aabd);
                tvMsg.setTextColor(0xffa2aabd);
                tvQizhu.setTextColor(0xffa2aabd);
                tvFax.setTextColor(0xfffd724e);
                tvDianpu.setTextColor(0xffa2aabd);
                setTabSelection(3);
            }
        });
        ll_qiuzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the popup and leaves the bar and the current fragment unchanged.
                popupWindowbj.dismiss();
            }
        });
        ll_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowbj.dismiss();
                ivHome.setImageResource(R.mipmap.tabbar_icon_shouye_default);
                ivMsg.setImageResource(R.mipmap.tabbar_icon_taoyouhui_default);
                ivFax.setImageResource(R.mipmap.tabbar_icon_shenghuofuwu_default);
                ivQiuzhu.setImageResource(R.mipmap.tabbar_icon_qukuaishijie_default);
                ivMy.setImageResource(R.mipmap.tabbar_icon_wode_selected);
                tvHome.setTextColor(0xffa2aabd);
                tvMsg.setTextColor(0xffa2aabd);
                tvQizhu.setTextColor(0xffa2aabd);
                tvFax.setTextColor(0xffa2aabd);
                tvDianpu.setTextColor(0xfffd724e);
                setTabSelection(4);
            }
        });
        ll_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowbj.dismiss();
                ivHome.setImageResource(R.mipmap.tabbar_icon_shouye_default);
                ivMsg.setImageResource(R.mipmap.tabbar_icon_taoyouhui_selecter);
                ivFax.setImageResource(R.mipmap.tabbar_icon_shenghuofuwu_default);
                ivQiuzhu.setImageResource(R.mipmap.tabbar_icon_qukuaishijie_default);
                ivMy.setImageResource(R.mipmap.tabbar_icon_wode_default);
                tvHome.setTextColor(0xffa2aabd);
                tvMsg.setTextColor(0xfffd724e);
                tvFax.setTextColor(0xffa2aabd);
                tvQizhu.setTextColor(0xffa2aabd);
                tvDianpu.setTextColor(0xffa2aabd);
                setTabSelection(1);
            }
        });
        popupWindowbj.setFocusable(true);
        popupWindowbj.setOutsideTouchable(false);
        // Placed with Gravity.BOTTOM and a y offset of 20 in the window that holds v; it was
        // created with match-parent width and height.
        popupWindowbj.showAtLocation(v, Gravity.BOTTOM, 0, 20);
    }

    /**
     * Requests the user's profile. The parameter map starts empty, and being a TreeMap it keeps
     * its keys sorted; it is passed through GlobalParams.encrypt before sending. Only code 200
     * stores result.data through UserCache, any other code is ignored, and errors are only logged
     * after Response handles them.
     */
    private void getinfo() {
        TreeMap<String, String> mapchild = new TreeMap<>();
        GlobalParams.encrypt(mapchild);
        RxHttp<BaseResult<Userinfobean>> rx = new RxHttp<>();
        rx.send(ApiManager.getService().center(mapchild),
                new Response<BaseResult<Userinfobean>>(this, false, "") {
                    @Override
                    public void onNext(BaseResult<Userinfobean> result) {
                        super.onNext(result);
                        // code is compared as text, so it matches whenever it prints as 200,
                        // whatever its type; a null code throws NullPointerException here.
                        if (result.code.toString().equals("200")) {
                            UserCache.saveAccountInfo(result.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }

    // 录音相关
    private void onRecord(boolean start) {
        // Both branches use the same explicit intent, so stopService ends the service that
        // startService began.
        Intent intent = new Intent(this, RecordingService.class);
        if (start) {
            // start recording
            toastLong("开始录音...");


            File folder = new File(Environment.getExternalStorageDirectory() + "/SoundRecorder");
            // Any earlier xinli.mp3 is deleted before the folder check; deleteFile returns false
            // without error when there is no file.
            deleteFile(Environment.getExternalStorageDirectory() + "/SoundRecorder/" + "xinli.mp3");
            if (!folder.exists()) {
                //folder /SoundRecorder doesn't exist, create the folder
                folder.mkdir();
            }

            //start Chronometer
            mChronometerTime.setBase(SystemClock.elapsedRealtime());
            mChronometerTime.start();
            startService(intent);
        } else {
            //stop recording
            mChronometerTime.stop();
            toastLong("录音结束...");

            stopService(intent);
            //allow the screen to turn off again once recording is finished
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public boolean deleteFile(String sPath) {
        boolean flag = false;
        File file = new File(sPath);
        // 路径为文件且不为空则进行删除
        if (file.isFile() && file.exists()) {
            flag = file.delete();
        }
        return flag;
    }

    /**
     * Sent as the type in release; it starts as "1", and each HOME broadcast replaces it with its
     * flag extra, so the most recent broadcast wins.
     */
    public String type="1";
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getString returns null when the extras have no flag, and release would then send
            // that null as the type.
            type = intent.getExtras().getString("flag");
        }
    };
    private BroadcastReceiver mBroadcastReceiverhtml = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any HTML broadcast opens the popup, with no stored-id check, anchored at ll2 as in
            // the bar's tap handler.
            showPopupWindow(ll2);
        }
    };

    private void uploadAudio(String mAudioFilePath) {
        Map<String, RequestBody> mapchild = new HashMap<>();
        // The map key carries a file name after the part name, built from the current time: a time
        // of 123456 ms gives 123456.mp3, so each upload gets a new name.
        mapchild.put("file\";filename=\"" + System.currentTimeMillis() + ".mp3", getAudioRequestBody(mAudioFilePath));
        RxHttp<BaseResult<Mediabean>> rx = new RxHttp<>();
        rx.send(ApiManager.getService().uploadaudio(mapchild), new Response<BaseResult<Mediabean>>(this, false, "") {
            @Override
            public void onNext(BaseResult<Mediabean> result) {
                super.onNext(result);
                // On success the server's URL for the file goes straight to release; on any other
                // code the server's message is shown, and errors are left to the Response base
                // class.
                if (result.code.toString().equals("200")) {
                    release(result.data.getUrl());
                } else {
                    toastLong(result.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public static RequestBody getAudioRequestBody(String filePath) {
        // Declares audio/mpeg with the whole file as the body; OkHttp reads the file only when the
        // request is written, not when the body is built here.
        return RequestBody.create(MediaType.parse("audio/mpeg"), new File(filePath));
    }

    public static RequestBody getTextRequestBody(String body) {
        return RequestBody.create(MediaType.parse("text/plan"), body);
    }
    /**
     * Posts the uploaded file's URL as content along with the current type; GlobalParams.encrypt
     * is applied only after both entries are in the map. Code 200 shows a success toast, any other
     * code shows the server's message, and errors are logged.
     */
    private void release( final String conte ){
        TreeMap<String, String> mapchild = new TreeMap<>();
        mapchild.put("content", conte);
        mapchild.put("type", type);
        GlobalParams.encrypt(mapchild);
        RxHttp<BaseResult<releasebean>> rx = new RxHttp<>();
        rx.send(ApiManager.getService().release(mapchild),
                new Response<BaseResult<releasebean>>(this, false, "") {
                    @Override
                    public void onNext(BaseResult<releasebean> result) {
                        super.onNext(result);
                        if (result.code.toString().equals("200")) {
                            toastLong( "发布成功");
                        }else {
                            toastLong( result.message);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Both receivers were registered in initView. unregisterReceiver throws
        // IllegalArgumentException for a receiver that isn't registered, so these calls depend on
        // initView having run.
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
        unregisterReceiver(mBroadcastReceiverhtml);
    }

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("HOME");
//注册广播
        ContextCompat.registerReceiver(this, mBroadcastReceiver, myIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void registerBoradcastReceiverhtml() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("HTML");
//注册广播
        ContextCompat.registerReceiver(this, mBroadcastReceiverhtml, myIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
