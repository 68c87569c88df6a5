/*
 * Bitmap drawable that draws shifted vertically by an offset computed from the canvas height, the
 * bitmap height and a fixed dimension.
 */
package com.drabevan.module.camera.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.evririo.aqaralife.R;

public class TopGravityDrawable extends BitmapDrawable {

    public TopGravityDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    @Override
    public void draw(Canvas canvas) {
        int canvasHeight = canvas.getHeight();
        int drawableHeight = getIntrinsicHeight();
        canvas.save();
        // Halves use integer division: a 1000 px canvas and a 200 px bitmap give -500 + 100 = -400
        // px, plus the common_dp_72 dimension in pixels, which is read from the application's
        // resources on every draw.
        final float translateY = -canvasHeight / 2 + drawableHeight / 2 + AppManager.getInstance().getApp().getResources().getDimension(R.dimen.common_dp_72);
        canvas.translate(0, translateY);
        super.draw(canvas);
        canvas.restore();
    }
}
