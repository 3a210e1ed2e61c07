/*
 * PopupWindow whose constructor only hands the content view and its size to the parent.
 */
package com.mellaria.util;

import android.view.View;
import android.widget.PopupWindow;

public class SupportPopupWindow extends PopupWindow {

    public SupportPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
