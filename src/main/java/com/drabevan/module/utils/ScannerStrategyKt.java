/*
 * Wraps ScanUtils.createQrCode, turning any exception into a printed stack trace and a null
 * result; logo size comes from createQrCode's own scaling.
 */
package com.drabevan.module.utils;

import android.graphics.Bitmap;

import org.jetbrains.annotations.Nullable;

public final class ScannerStrategyKt {
    @Nullable
    public static final Bitmap createQrImage(@Nullable String url, int widthPix, int heightPix, int logoWidth, int logoHeight, int logoMargin, @Nullable Bitmap logoBmp) {
        try {
            return ScanUtils.createQrCode(url, widthPix, heightPix, logoBmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
