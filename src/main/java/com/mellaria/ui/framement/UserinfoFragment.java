/*
 * A profile tab fragment. Each time it resumes, it checks the "xinliUserInfo" preferences for a
 * stored user id and, if one is present, requests the account data, stores it through UserCache
 * and shows the avatar, nickname and type text. Taps on the menu rows open HtmlActivity with a
 * title and a page address built from the stored token and user id, open MysettingActivity, or
 * show a dialog that hands a number to the phone dialer. View fields are bound by
 * ButterKnife.inject in onCreateView and cleared in onDestroyView. sp is assigned in onResume and
 * read by the click handler, so clicks rely on onResume having run.
 */
package com.mellaria.ui.framement;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mellaria.R;
import com.mellaria.audioroom.cache.UserCache;
import com.mellaria.base.BaseFragment;
import com.mellaria.bean.Userinfobean;
import com.mellaria.http.ApiManager;
import com.mellaria.http.BaseResult;
import com.mellaria.http.GlobalParams;
import com.mellaria.http.Response;
import com.mellaria.http.RxHttp;
import com.mellaria.ui.activity.login.HtmlActivity;
import com.mellaria.ui.activity.user.MysettingActivity;
import com.mellaria.util.RoundAngleImageView;

import java.util.TreeMap;

public class UserinfoFragment extends BaseFragment {

    /**
     * These ids must match the ones used by UserinfoFragment$$ViewInjector, which fills these
     * package-visible fields directly.
     */
    @InjectView(R.id.userphoto)
    RoundAngleImageView userphoto;
    @InjectView(R.id.tv_username)
    TextView tvUsername;
    @InjectView(R.id.tv_vip1)
    TextView tvVip1;
    @InjectView(R.id.ll_top)
    LinearLayout llTop;
    @InjectView(R.id.rl_userinfo)
    RelativeLayout rlUserinfo;
    @InjectView(R.id.ll_myorder)
    LinearLayout llMyorder;
    @InjectView(R.id.ll_daiorder)
    LinearLayout llDaiorder;
    @InjectView(R.id.ll_daisangmen)
    LinearLayout llDaisangmen;
    @InjectView(R.id.ll_wxiuzhiong)
    LinearLayout llWxiuzhiong;
    @InjectView(R.id.rlmyteam)
    RelativeLayout rlmyteam;
    @InjectView(R.id.rl_bohjilv)
    RelativeLayout rlBohjilv;
    @InjectView(R.id.rl_mymp)
    RelativeLayout rlMymp;
    @InjectView(R.id.rl_vip)
    RelativeLayout rlVip;
    @InjectView(R.id.rl_daili)
    RelativeLayout rlDaili;
    @InjectView(R.id.rl_setting2)
    RelativeLayout rlSetting2;
    @InjectView(R.id.rl_setting)
    RelativeLayout rlSetting;

    /**
     * Holds the data from the latest successful profile response. It stays null until the first
     * 200 reply.
     */
    Userinfobean userinfo;



    /**
     * Preferences holding APPUSER_ID and token. It is set in onResume, not in a constructor or in
     * onCreateView.
     */
    private SharedPreferences sp;


    @Override
    protected int intiLayout() {
        return R.layout.fraent_user;
    }

    @Override
    protected void initView() {



    }

    @Override
    protected void initData() {
    }

    public void onResume() {
        super.onResume();
        // Preferences are read again on each resume, so an id saved or cleared elsewhere since the
        // last visit is picked up.
        sp = getActivity().getSharedPreferences("xinliUserInfo", Context.MODE_PRIVATE);
        // The request is sent only when APPUSER_ID is a non-empty string. Otherwise the views keep
        // their layout defaults or the values from the previous load.
        if (sp.getString("APPUSER_ID","")!=null&&!sp.getString("APPUSER_ID","").equals("")) {
            getinfo();
        }
    }

    private void getinfo() {
        // The request adds no parameters of its own. The map goes through GlobalParams.encrypt
        // before sending, and TreeMap keeps any keys in sorted order.
        TreeMap<String, String> mapchild = new TreeMap<>();
        GlobalParams.encrypt(mapchild);
        RxHttp<BaseResult<Userinfobean>> rxHttp = new RxHttp<>();
        // The call is asynchronous. onNext or onError runs later, after getinfo has already
        // returned.
        rxHttp.send(ApiManager.getService().center(mapchild),
                new Response<BaseResult<Userinfobean>>(getActivity(), false, "") {
                    @Override
                    public void onNext(BaseResult<Userinfobean> result) {
                        super.onNext(result);
                        // The code is compared by its string form. Only "200" updates the cache
                        // and the views.
                        if (result.code.toString().equals("200")) {
                            userinfo= result.data;
                            UserCache.saveAccountInfo(userinfo);
                            RequestOptions options = new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);
                            // DiskCacheStrategy.ALL keeps both the downloaded and the transformed
                            // image on disk, so later resumes can reuse the cached avatar.
                            Glide.with(getActivity()).load(userinfo.getAvatar()).apply(options).into(userphoto);
                            tvUsername.setText(userinfo.getNickname());
                            tvVip1.setText(userinfo.getType_txt());

                        } else {
                            // On any other code, the server's message is shown as a long toast and
                            // the views keep their previous contents.
                            toastLong(result.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e){
                        super.onError(e);
                        // After the base handling, failures are only logged. The screen is not
                        // changed.
                        e.printStackTrace();
                    }
                });

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates the layout from intiLayout. Injection must happen on that view
        // before it is returned, so the fields are set before any callback uses them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and clears the bound view fields through the injector's
        // reset.
        ButterKnife.reset(this);
    }


    @OnClick({R.id.rl_userinfo, R.id.ll_myorder, R.id.ll_daiorder, R.id.ll_daisangmen, R.id.ll_wxiuzhiong, R.id.rlmyteam, R.id.rl_bohjilv, R.id.rl_mymp, R.id.rl_vip, R.id.rl_daili, R.id.rl_setting2, R.id.rl_setting})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_daiorder:
                intent = new Intent(getActivity(), HtmlActivity.class);
                intent.putExtra("name","我的订单");
                // For example, with token "abc" and APPUSER_ID "42", the query ends in
                // "isUserLogin=1&userToken=abc&userId=42". The values are appended as they are,
                // without URL encoding.
                intent.putExtra("url","https://app.example/html/mineOrder.html?isUserLogin=1&userToken="+sp.getString("token","")+
                        "&userId="+sp.getString("APPUSER_ID",""));
                startActivity(intent);
                break;
            case R.id.ll_daisangmen:
                intent = new Intent(getActivity(), HtmlActivity.class);
                intent.putExtra("name","我的动态");
                intent.putExtra("url","https://app.example/html/mineDynamic.html?isUserLogin=1&userToken="+sp.getString("token","")+
                        "&userId="+sp.getString("APPUSER_ID",""));
                startActivity(intent);
                break;
            case R.id.rl_mymp:
                intent = new Intent(getActivity(), HtmlActivity.class);
                intent.putExtra("name","我的评测");
                intent.putExtra("url","https://app.example/html/mineEvaluation.html?isUserLogin=1&userToken="+sp.getString("token","")+
                        "&userId="+sp.getString("APPUSER_ID",""));
                startActivity(intent);
                break;
            // The only row that opens a native screen directly rather than an HTML page.
            case R.id.rl_setting:
                intent = new Intent(getActivity(), MysettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_userinfo:
                intent = new Intent(getActivity(), HtmlActivity.class);
                intent.putExtra("name","个人资料");
                intent.putExtra("url","https://app.example/html/mineInfo.html?isUserLogin=1&userToken="+sp.getString("token","")+
                        "&userId="+sp.getString("APPUSER_ID",""));
                startActivity(intent);
                break;
            case R.id.ll_myorder:
                intent = new Intent(getActivity(), HtmlActivity.class);
                intent.putExtra("name","我的钱包");
                intent.putExtra("url","https://app.example/html/mineWallet.html?isUserLogin=1&userToken="+sp.getString("token","")+
                        "&userId="+sp.getString("APPUSER_ID",""));
                startActivity(intent);
                break;
            case R.id.ll_wxiuzhiong:
                intent = new Intent(getActivity(), HtmlActivity.class);
                intent.putExtra("name","我的关注");
                intent.putExtra("url","https://app.example/html/mineAttention.html?isUserLogin=1&userToken="+sp.getString("token","")+
                        "&userId="+sp.getString("APPUSER_ID",""));
                startActivity(intent);
                break;
            case R.id.rl_daili:
                intent = new Intent(getActivity(), HtmlActivity.class);
                intent.putExtra("name","关于我们");
                intent.putExtra("url","https://app.example/html/mineAbout.html?isUserLogin=1&userToken="+sp.getString("token","")+
                        "&userId="+sp.getString("APPUSER_ID",""));
                startActivity(intent);
                break;
            case R.id.rl_setting2:
                // Instead of navigating, this row asks for confirmation in a dialog before
                // dialing.
                showCallDialog();
                break;
            case R.id.rlmyteam:
                intent = new Intent(getActivity(), HtmlActivity.class);
                intent.putExtra("name","申请成为倾听者");
                intent.putExtra("url","https://app.example/html/mineApplyListener.html?isUserLogin=1&userToken="+sp.getString("token","")+
                        "&userId="+sp.getString("APPUSER_ID",""));
                startActivity(intent);
                break;
        }
    }
    public void showCallDialog() {
        // Builds a dialog with R.style.dialog and the layout_call view. Its commit button is the
        // only control wired here.
        final Dialog dl = new Dialog(getActivity(), R.style.dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_call, null);

        TextView commit = view.findViewById(R.id.commit);



        dl.setCanceledOnTouchOutside(true);// 点击周围，dialog消失
        dl.setContentView(view);
        dl.show();
        // The listener is attached after show(), which is fine because show() does not block.
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it is not still open when the user returns
                // from the dialer.
                dl.dismiss();
                // ACTION_DIAL only opens the dialer with the number filled in. The user still
                // places the call, so no call permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:400-000-0000");
                intent.setData(data);
                startActivity(intent);


            }
        });

    }
}
