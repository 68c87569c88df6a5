/*
 * Crops each bitmap Glide loads to a top band whose height is heightRatio of the source height,
 * keeping the full width, through RxImageUtils.clipBitmap. equals, hashCode and updateDiskCacheKey
 * all depend on heightRatio, so Glide shares memory and disk cache entries only between equal
 * ratios.
 */
package com.drabevan.module.homeconfiguration.utils.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Objects;

/**
 * Crops a bitmap to its top part. Instances with the same heightRatio compare equal
 * and share one cache key.
 */
public class ClipTransformation extends BitmapTransformation {
    public static final String ID = "com.drabevan.module.homeconfiguration.utils.ClipTransformation";
    public static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    public float heightRatio;

    public ClipTransformation(float heightRatio){
        this.heightRatio = heightRatio;
    }

    @Override
    public boolean equals(Object obj) {
        if( obj instanceof ClipTransformation){
            // Float.compare counts NaN as equal to itself and 0.0 as different from -0.0, which
            // matches the boxed Float hashed in hashCode.
            return Float.compare(((ClipTransformation) obj).heightRatio, heightRatio) == 0;
        }else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(ID, heightRatio);
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // keeps the top part of the bitmap, heightRatio of its height
        if( heightRatio != 1f ) {
            // The band height is truncated toward zero: a source 301 pixels tall with ratio 0.5
            // keeps 150 rows, starting at the top-left corner.
            Bitmap result = RxImageUtils.clipBitmap(toTransform,0,0,toTransform.getWidth(),(int)(toTransform.getHeight() * heightRatio));
            return result;
        }else {
            // Clip 0%
            return toTransform;
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Appends the ratio's four big-endian bytes after the ID, so each ratio gets its own disk
        // cache key.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(heightRatio).array());
    }
}
