// Stand-in for ML Kit's barcode scanner (com.google.mlkit:barcode-scanning), whose native part and Play services
// runtime do not run on this JVM: it reads the codes in the picture it is given with zxing (served). As ML Kit's,
// a picture without a code gives an empty list.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeScanner {
    /**
     * Only these four formats are mapped, so a request for all formats looks for just these, while
     * ML Kit reads many more kinds.
     */
    private static final int[] ML_KIT = {Barcode.FORMAT_QR_CODE, Barcode.FORMAT_CODE_128, Barcode.FORMAT_EAN_13, Barcode.FORMAT_DATA_MATRIX};
    private static final BarcodeFormat[] ZXING = {BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128, BarcodeFormat.EAN_13, BarcodeFormat.DATA_MATRIX};

    private final MultiFormatReader reader = new MultiFormatReader();

    BarcodeScanner(BarcodeScannerOptions options) {
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int format : options.formats) {
            for (int i = 0; i < ML_KIT.length; i++) {
                if (format == Barcode.FORMAT_ALL_FORMATS || format == ML_KIT[i]) formats.add(ZXING[i]);
            }
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, true);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);
    }

    public Task<List<Barcode>> process(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result found = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            int format = Barcode.FORMAT_UNKNOWN;
            for (int i = 0; i < ZXING.length; i++) {
                if (ZXING[i] == found.getBarcodeFormat()) format = ML_KIT[i];
            }
            // At most one code comes back per picture and the task is already complete, whereas ML
            // Kit returns every code it finds and completes its task later.
            return Tasks.forResult(Collections.singletonList(new Barcode(found.getText(), format, box(found.getResultPoints()))));
        } catch (NotFoundException e) {
            return Tasks.forResult(Collections.emptyList());
        } finally {
            reader.reset();
        }
    }

    public void close() {
    }

    private static Rect box(ResultPoint[] points) {
        if (points == null || points.length == 0) return null;
        Rect box = new Rect((int) points[0].getX(), (int) points[0].getY(), (int) points[0].getX(), (int) points[0].getY());
        for (ResultPoint point : points) box.union((int) point.getX(), (int) point.getY());
        return box;
    }
}
