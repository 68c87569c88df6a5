package com.drabevan.module.homeconfiguration.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the loaded bitmap.
 */
public class BlurTransformation extends BitmapTransformation {

    public static String STRING_CHARSET_NAME = "UTF-8";
    public static Charset CHARSET = Charset.forName(STRING_CHARSET_NAME);

    public static final String ID = "com.drabevan.module.homeconfiguration.BlurTransformation";
    public static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    public static int DEFAULT_RADIUS = 25;
    public static int DEFAULT_SAMPLING = 1;

    public Context mContext;

    public int mRadius; // 虚化背景的模糊程度
    public int mSampling; // 采样比例

    public View mView;

    /**
     * BlurTransformation constructor
     *
     * @param view view whose context is used
     */
    public BlurTransformation(View view) {
        // Throws NullPointerException for a null view. mView is set only after the delegated
        // constructor returns.
        this(view.getContext(), DEFAULT_RADIUS, DEFAULT_SAMPLING);
        mView = view;
    }

    /**
     * BlurTransformation constructor with default radius value
     *
     * @param context application context
     */
    public BlurTransformation(Context context) {
        this(context, DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    /**
     * BlurTransformation constructor
     *
     * @param context application context
     * @param radius  blur radius
     */
    public BlurTransformation(Context context, int radius) {
        this(context, radius, DEFAULT_SAMPLING);
    }

    /**
     * BlurTransformation constructor
     *
     * @param context  application context
     * @param radius   blur radius
     * @param sampling shrink sampling
     */
    public BlurTransformation(Context context, int radius, int sampling) {
        // Keeps only the application context, so the transformation never holds a reference to an
        // activity.
        mContext = context.getApplicationContext();
        mRadius = radius;
        mSampling = sampling;
    }

    /**
     * Every BlurTransformation equals every other, whatever its radius or sampling. The same holds
     * for hashCode and the disk cache key below.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        // Constant hash, consistent with equals treating all instances as one.
        return -1935419443;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap blur = toTransform;
        try {
            // Float division, so a sampling of 2 gives a scale of 0.5. A sampling of 0 gives
            // Infinity rather than an exception.
            blur = RxImageUtils.blurBitmap(mContext, toTransform, 1.00f/mSampling, mRadius);
        }catch (Exception e){
            // On any failure the input bitmap is returned unchanged.
            e.printStackTrace();
        }
        return blur;
    }


    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
