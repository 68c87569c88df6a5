// Stand-in for ML Kit's barcode (com.google.mlkit:barcode-scanning-common): ML Kit's scanner cannot run on this JVM,
// so stubs/mlkit's BarcodeScanner reads the codes with zxing and hands them on as these. Only the members the app calls.
package com.google.mlkit.vision.barcode.common;

import android.graphics.Rect;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Barcode {
    public static final int FORMAT_UNKNOWN = -1;
    public static final int FORMAT_ALL_FORMATS = 0;
    public static final int FORMAT_CODE_128 = 1;
    public static final int FORMAT_DATA_MATRIX = 16;
    public static final int FORMAT_EAN_13 = 32;
    public static final int FORMAT_QR_CODE = 256;

    @IntDef({FORMAT_UNKNOWN, FORMAT_ALL_FORMATS, FORMAT_CODE_128, FORMAT_DATA_MATRIX, FORMAT_EAN_13, FORMAT_QR_CODE})
    @Retention(RetentionPolicy.CLASS)
    public @interface BarcodeFormat {
    }

    private final String rawValue;
    private final int format;
    private final Rect boundingBox;

    public Barcode(String rawValue, int format, Rect boundingBox) {
        this.rawValue = rawValue;
        this.format = format;
        this.boundingBox = boundingBox;
    }

    public String getRawValue() {
        return rawValue;
    }

    @BarcodeFormat
    public int getFormat() {
        return format;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
