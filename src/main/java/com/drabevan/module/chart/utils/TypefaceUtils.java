/*
 * Loads font files from the app's assets and applies them to a TextView or a Paint, with one
 * method per font. Each call builds a new Typeface with Typeface.createFromAsset and caches
 * nothing. An asset that cannot be loaded throws inside the try, whose catch prints the trace and
 * leaves the typeface as it was.
 */
package com.drabevan.module.chart.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

public class TypefaceUtils {


    public static void setDinExpBoldTypeface(TextView textView) {
        if (textView == null) return;
        try {
            // The path is relative to the assets root, so the file must be packaged at
            // assets/font/D-DINExp-Bold.otf.
            Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(),"font/D-DINExp-Bold.otf");
            textView.setTypeface(typeface);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Unlike the TextView variants, the assets come from the passed Context, which is not
     * null-checked. A null context throws NullPointerException inside the try, where it is caught
     * and printed.
     */
    public static void setDinTypefaceForPaint(Context context,Paint textpaint) {
        if (textpaint == null) return;
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(),"font/D-DIN.otf");
            textpaint.setTypeface(typeface);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the same D-DIN asset as setDinTypefaceForPaint, but takes the assets from the
     * TextView's own context.
     */
    public static void setDinTypeface(TextView textView) {
        if (textView == null) return;
        try {
            Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(),"font/D-DIN.otf");
            textView.setTypeface(typeface);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void setKmediumTypeface(TextView textView) {
        if (textView == null) return;
        try {
            Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(),"font/Kmedium.ttf");
            textView.setTypeface(typeface);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void setLantingBoldTypeface(TextView textView) {
        if (textView == null) return;
        try {
            Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(),"font/MI_LanTing_Bold_Min.ttf");
            textView.setTypeface(typeface);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
