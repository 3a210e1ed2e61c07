/*
 * Callback that shows the network-error page layout, and whose reload handler returns true for
 * every reload event, whatever context or view it gets.
 */
package com.mellaria.audioroom.widget.callback;

import android.content.Context;
import android.view.View;

import com.mellaria.R;

/*
 * Load failure page
 */

public class NetErrCallback extends BaseCallback {
    @Override
    protected int onCreateView() {
        return R.layout.page_net_err;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
