/*
 * Resizes each bitmap Glide loads by a single factor, applied to both width and height through
 * RxImageUtils.scaleBitmap. equality, the hash and the disk cache key all depend on scale, so
 * Glide keeps a separate cache entry for each scale.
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
 * Scales a bitmap by the same factor on both axes. Instances compare equal and share one cache
 * key only when their scales match.
 */
public class ScaleTransformation extends BitmapTransformation {
    public static final String ID = "com.drabevan.module.homeconfiguration.utils.ScaleTransformation";
    public static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    public float scale;

    public ScaleTransformation(float scale){
        this.scale = scale;
    }

    @Override
    public boolean equals(Object obj) {
        // Float.compare counts NaN as equal to NaN and treats 0.0 and -0.0 as different,
        // consistent with the boxed Float hashed in hashCode.
        if( obj instanceof ScaleTransformation && Float.compare(((ScaleTransformation) obj).scale, scale) == 0){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(ID, scale);
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        // A scale of exactly 1 skips the call and returns the input bitmap itself.
        if( scale == 1f ) {
            return bitmap;
        }else {
            Bitmap result = RxImageUtils.scaleBitmap(bitmap, scale, scale);
            return result;
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The four big-endian bytes of scale follow the ID, giving each scale its own key.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(scale).array());
    }
}
