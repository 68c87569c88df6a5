/*
 * Runs ML Kit barcode detection on each frame image that CommonAnalyzer hands over, and returns
 * the scanner's asynchronous task for the barcode list.
 */
package com.drabevan.module.analyze;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public class BarcodeScanningAnalyzer extends CommonAnalyzer<List<Barcode>> {

    /**
     * Created once in the constructor and reused for every frame.
     */
    public BarcodeScanner scanner;

    public BarcodeScanningAnalyzer() {
        this.scanner = BarcodeScanning.getClient();
    }


    /**
     * Limits detection to the given formats; one format is required and any number of others may
     * follow.
     */
    public BarcodeScanningAnalyzer(@Barcode.BarcodeFormat int barcodeFormat, @Barcode.BarcodeFormat int... barcodeFormats) {
        this(new BarcodeScannerOptions.Builder().setBarcodeFormats(barcodeFormat, barcodeFormats).build());
    }

    public BarcodeScanningAnalyzer(BarcodeScannerOptions options) {
        // A null options object falls back to the default client, which scans every supported
        // format.
        if (options != null) {
            this.scanner = BarcodeScanning.getClient(options);
        } else {
            this.scanner = BarcodeScanning.getClient();
        }
    }

    @NonNull
    @Override
    public Task<List<Barcode>> analyzeImage(InputImage inputImage) {
        return scanner.process(inputImage);
    }
}
