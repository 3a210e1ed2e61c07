/*
 * Base for the app's activities. onCreate sets the layout named by intiLayout, binds views with
 * ButterKnife, then calls initView and initData in that order, so views exist before initView
 * runs. It also offers a long toast and a check-then-request for the recording and storage
 * permissions.
 */
package com.mellaria.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.inject and initView, since both look up
        // views inside it.
        setContentView(intiLayout());
        ButterKnife.inject(this);
        initView();
        initData();
    }

    public abstract int intiLayout();

    public abstract void initView();

    public abstract void initData();

    public void toastLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    //录音和存储权限
    public void requestBasicPermission() {
        String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        // Only permissions not yet granted are collected; when every one is already granted, no
        // request is made.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (!denied.isEmpty()) {
            // The user's answer arrives under request code 100 in onRequestPermissionsResult,
            // which this class does not override.
            ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), 100);
        }
    }
}
