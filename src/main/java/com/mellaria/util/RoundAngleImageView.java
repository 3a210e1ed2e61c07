/*
 * ImageView that clips its drawing to a rounded rectangle covering the whole view; subclasses
 * change only radius.
 */
package com.mellaria.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

//圆角图片
public class RoundAngleImageView extends ImageView {

    /**
     * One Path is reused and reset on each draw, so no path is allocated per frame.
     */
    private Path path = new Path();

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected float radius() {
        return AppUtil.dip2px(getContext(), 8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // Clipping before super.onDraw cuts everything ImageView draws to the shape; the default
        // radius is 8 dp.
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius(), radius(), Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
