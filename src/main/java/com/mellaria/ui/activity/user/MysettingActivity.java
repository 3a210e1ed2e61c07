/*
 * Settings screen whose one action is logout: it deletes the saved ids and tokens, clears
 * UserCache, and opens MainActivity.
 */
package com.mellaria.ui.activity.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.mellaria.MainActivity;
import com.mellaria.R;
import com.mellaria.audioroom.cache.UserCache;
import com.mellaria.base.BaseActivity;

//设置：退出登录
public class MysettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int intiLayout() {
        return R.layout.activity_mysetting;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_name)).setText("设置");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_logout:
                // Same preferences file that GlobalParams reads the token from; APPUSER_ID is also
                // the key AppHarness.logIn watches to detect a login.
                SharedPreferences sp = getSharedPreferences("xinliUserInfo", MODE_PRIVATE);
                // commit writes synchronously, so the keys are already gone when the next screen
                // starts. Without the token, later requests are signed with an empty one.
                sp.edit().remove("APPUSER_ID").remove("token").remove("wy_token").remove("wy_id").commit();
                UserCache.saveAccountInfo(null);
                Intent intent = new Intent(MysettingActivity.this, MainActivity.class);
                startActivity(intent);
                // Removes this page from the back stack, so going back from MainActivity does not
                // return here.
                finish();
                break;
        }
    }
}
