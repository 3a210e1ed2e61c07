package com.mellaria.audioroom.widget.callback;

import android.content.Context;
import android.view.View;

/*
 * A page shown in place of content: its layout, and whether a tap on it reloads.
 */

public abstract class BaseCallback {

    protected abstract int onCreateView();

    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
