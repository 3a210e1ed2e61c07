/*
 * Supplies the failure page to the callback framework by returning its layout resource id from
 * onCreateView.
 */
package com.mellaria.audioroom.widget.callback;

import com.mellaria.R;

/*
 * Failure page
 */

public class ErrorCallback extends BaseCallback {

    @Override
    protected int onCreateView() {
        return R.layout.page_failure;
    }
}
