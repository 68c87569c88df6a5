/*
 * Applies fonts bundled in the app's assets to a TextView. Each setter returns at once for a null
 * view, loads the font from the view's own context, and prints any load failure instead of
 * throwing, so the view keeps its earlier typeface.
 */
package com.drabevan.module.camera.widget.ruler.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

public class TypefaceUtils {

    public static void setDinBoldTypeface(TextView textView) {
        if (textView == null) return;
        try {
            // The font is loaded from assets again on every call; it is not cached between views.
            Typeface tf = Typeface.createFromAsset(textView.getContext().getAssets(), "font/D-DINExp-Bold.otf");
            textView.setTypeface(tf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void setKmediumTypeface(TextView textView){
        if (textView==null)return;
        try{
            Typeface tf = Typeface.createFromAsset(textView.getContext().getAssets(), "font/Kmedium.ttf");
            textView.setTypeface(tf);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void applyPaintTypeface(Context context, Paint paint) {
    }

    public static void clearTypeface(TextView textView) {
    }

    public static void setLanTingTypeface(TextView textView) {
        if (textView == null) return;
        try {
            Typeface tf = Typeface.createFromAsset(textView.getContext().getAssets(), "font/MI_LanTing_Bold_Min.ttf");
            textView.setTypeface(tf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
