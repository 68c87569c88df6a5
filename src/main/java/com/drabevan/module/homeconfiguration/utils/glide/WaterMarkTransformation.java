/*
 * Draws a watermark image onto each bitmap Glide loads. On the first transform, the watermark is
 * downloaded from watermarkUrl. If the download returns null, a bundled resource is used instead.
 * The image is then scaled to watermarkWidth by watermarkHeight and kept in the watermark field
 * for later calls. When no watermark is available, the source bitmap is returned unchanged.
 */
package com.drabevan.module.homeconfiguration.utils.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.homeconfiguration.R;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class WaterMarkTransformation extends BitmapTransformation {

    public static String STRING_CHARSET_NAME = "UTF-8";
    public static Charset CHARSET = Charset.forName(STRING_CHARSET_NAME);

    // Cache时区分不同做区分。
    public static final String ID = "com.drabevan.module.homeconfiguration.utils.glide.WaterMarkTransformation";
    public static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    public static int DEFAULT_RADIUS = 25;
    public static int DEFAULT_SAMPLING = 1;

    public Bitmap watermark;
    public String watermarkUrl;
    public int x;
    public int y;
    public int watermarkWidth;
    public int watermarkHeight;

    /**
     * @param watermarkUrl  水印图片地址
     * @param x             水印x坐标
     * @param y             水印y坐标
     */
    public WaterMarkTransformation(String watermarkUrl, int x, int y, int watermarkWidth,int watermarkHeight) {
        this.watermarkUrl = watermarkUrl;
        this.x = x;
        this.y = y;
        this.watermarkWidth = watermarkWidth;
        this.watermarkHeight = watermarkHeight;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof WaterMarkTransformation;
    }

    @Override
    public int hashCode() {
        return 1172603402;
    }

    // transform是后台线程
    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result;
        // With an empty or null URL nothing is fetched or scaled, so only a watermark already held
        // in the field can be drawn.
        if( !TextUtils.isEmpty(watermarkUrl)) {
            try {
                // Downloads only while the field is still empty; once set, the stored bitmap is
                // reused by every later call.
                if( watermark == null ) {
                    watermark = RxImageUtils.getBitmapFromUrl(watermarkUrl);
                }
                // 下载失败时用默认图替换图片。
                if( watermark == null ){
                    watermark= BitmapFactory.decodeResource(LumiConfigWrapper.getApp().getResources(), R.mipmap.rx_scan_failure);
                }
                if( watermark != null ) {
                    // The scaled bitmap overwrites the field, and this step runs on every call
                    // that has a non-empty URL.
                    watermark = RxImageUtils.scaleToSize(watermark, watermarkWidth, watermarkHeight);
                }
            }catch (Exception e){
                // Any exception during download, decode or scaling ends up here. The field keeps
                // whatever the last finished step stored, and the check below returns the
                // unmodified source if it is still null.
                e.printStackTrace();
                Logs.d("watermarkImageUrl:"+watermarkUrl);
            }
        }
        if( watermark != null ) {
            // x and y set where the watermark lands on the source bitmap.
            result = RxImageUtils.addImageWatermark(toTransform, watermark, x, y, 1);
        }else {
            result = toTransform;
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
