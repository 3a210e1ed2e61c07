/*
 * Sets the corner radius to half the view's shorter side, turning a square view into a circle.
 */
package com.mellaria.util;

import android.content.Context;
import android.util.AttributeSet;

//圆形图片
public class RoundImagecfView extends RoundAngleImageView {

    public RoundImagecfView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float radius() {
        // A 100 by 60 view gets radius 30, which gives round ends rather than a circle.
        return Math.min(getWidth(), getHeight()) / 2f;
    }
}
