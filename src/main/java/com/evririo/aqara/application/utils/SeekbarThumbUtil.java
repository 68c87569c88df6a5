package com.evririo.aqara.application.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Seek bar thumbs of the older sibling's screens: a drawable resource drawn at the thumb size the bar asks for.
 */
public final class SeekbarThumbUtil {

    private SeekbarThumbUtil() {
    }

    public static Drawable getThumbDrawable(Context context, int resId, int width, int height) {
        Drawable source = ContextCompat.getDrawable(context, resId);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (source != null) {
            source.setBounds(0, 0, width, height);
            source.draw(new Canvas(bitmap));
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
