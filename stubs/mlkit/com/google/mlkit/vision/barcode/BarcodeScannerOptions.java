// Stand-in for ML Kit's scanner options (com.google.mlkit:barcode-scanning): the formats stubs/mlkit's
// BarcodeScanner looks for. Only the members the app calls.
package com.google.mlkit.vision.barcode;

import com.google.mlkit.vision.barcode.common.Barcode;

public class BarcodeScannerOptions {
    final int[] formats;

    private BarcodeScannerOptions(int[] formats) {
        this.formats = formats;
    }

    public static class Builder {
        private int[] formats = {Barcode.FORMAT_ALL_FORMATS};

        public Builder setBarcodeFormats(@Barcode.BarcodeFormat int format, @Barcode.BarcodeFormat int... moreFormats) {
            formats = new int[moreFormats.length + 1];
            formats[0] = format;
            System.arraycopy(moreFormats, 0, formats, 1, moreFormats.length);
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(formats);
        }
    }
}
