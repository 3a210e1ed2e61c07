/*
 * Binds and unbinds the four view fields of TucaoFramnet. inject looks up each view by resource id
 * through the ButterKnife finder and casts it to the field's type, and reset sets the same fields
 * back to null.
 */
package com.mellaria.ui.framement;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.nim.avchatkit.common.widgets.SwipeRefreshLayoutCompat;
import com.mellaria.R;

public class TucaoFramnet$$ViewInjector {
    /**
     * findRequiredView fails when an id is missing from the source, and the quoted string names
     * the field in that error. A view of another class makes the cast throw ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final TucaoFramnet target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_context, "field 'tvContext'");
        target.tvContext = (WebView) view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
        target.swipeRefresh = (SwipeRefreshLayoutCompat) view;
    }

    public static void reset(TucaoFramnet target) {
        target.tvContext = null;
        target.iv_back = null;
        target.tv_title = null;
        target.swipeRefresh = null;
    }
}
