/* Stand-in for the audio/video call kit's pull-to-refresh layout: a plain SwipeRefreshLayout. */
package com.netease.nim.avchatkit.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshLayoutCompat extends SwipeRefreshLayout {

    public SwipeRefreshLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
