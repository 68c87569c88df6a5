/*
 * Hosts a camera preview that scans QR codes with ML Kit and reports each outcome as a
 * ScannerState through the LiveData returned by getAnalysisState. Live frames go through a
 * BarcodeScanningAnalyzer cropped to the viewfinder, while images from a file or bitmap are
 * decoded by BarcodeDecoder; both paths end in onScanResultCallback. A single code or a failure
 * stops frame analysis and publishes a result. Several codes are drawn as tappable points on the
 * viewfinder, and a tap posts the chosen code. refreshScanner resumes analysis and resets the
 * viewfinder.
 */
package com.drabevan.module.mlkit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.module.analyze.BarcodeScanningAnalyzer
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.BaseCameraScanFragment
import com.king.camera.scan.CameraScan
import com.king.camera.scan.FrameMetadata
import com.king.camera.scan.analyze.Analyzer
import com.king.camera.scan.util.PointUtils
import com.drabevan.module.ui.ViewfinderView
import com.drabevan.module.utils.ScannerState
import com.drabevan.module.utils.ScannerStrategy
import java.io.IOException

class BarcodeCameraScanFragment : BaseCameraScanFragment<List<Barcode>>(), ScannerStrategy,
    AndroidExtensions by AndroidExtensionsImpl() {

    var viewfinderView: ViewfinderView? = null

    override fun getLayoutId(): Int {
        // Falls back to the parent layout when the fragment has no arguments or no layout id.
        return arguments?.getInt(LAYOUT_ID, -1)?.takeIf { it != -1 } ?: super.getLayoutId()
    }

    /**
     * 获取ViewfinderView的Id，返回-1或0时不查找ViewfinderView
     *
     */
    fun getViewfinderViewId(): Int = com.drabevan.module.scan.R.id.viewfinderView

    override fun initCameraScan(cameraScan: CameraScan<List<Barcode>>) {
        super.initCameraScan(cameraScan)
        cameraScan.setNeedTouchZoom(true)
    }

    override fun initUI() {
        val resId = getViewfinderViewId()
        // An id of -1 or 0 leaves viewfinderView null, which disables both cropping and the
        // result-point display.
        if (resId != -1 && resId != 0) {
            viewfinderView = getRootView().findViewById(resId)
        }
        super.initUI()
    }


    override fun createAnalyzer(): Analyzer<List<Barcode>>? {
        val analyzer = BarcodeScanningAnalyzer(Barcode.FORMAT_QR_CODE);
        // The crop rectangle is deferred with post so that getFrame is read after work already
        // queued on the view's thread. Without a viewfinder, the analyzer keeps its own cropping.
        viewfinderView?.let { viewView ->
            viewView?.post {
                analyzer?.cropRect = viewView.getFrame()
            }
        }
        return analyzer

    }

    override fun onDestroyView() {
        // Observers registered with this fragment as owner are removed before the view is torn
        // down.
        scannerLiveData.removeObservers(this)
        viewfinderView = null
        super.onDestroyView()
    }

    /**
     * 生成二维码/条形码图片的解析方法
     */
    @Throws(IOException::class)
    override fun analysisQRFile(context: Context, imageUri: Uri) {
        val image = InputImage.fromFilePath(context, imageUri);
        analyzeImage(image);
    }


    override fun analyzeBitmap(bitmap: Bitmap) {
        val image = InputImage.fromBitmap(bitmap, 0);
        analyzeImage(image);
    }

    private fun analyzeImage(image: InputImage) {
        BarcodeDecoder.decode(image, object : Analyzer.OnAnalyzeListener<List<Barcode>> {
            override fun onSuccess(result: AnalyzeResult<List<Barcode>>) {
                val frameMetadata = FrameMetadata(image.width, image.height, image.rotationDegrees)
                // A still image has no frame bytes, so an empty NV21 buffer is paired with the
                // image's own size and rotation.
                onScanResultCallback(AnalyzeResult(ByteArray(0), ImageFormat.NV21, frameMetadata, result.result))
            }

            override fun onFailure(e: Exception?) {
                // A decode failure is reported as an empty list, which onScanResultCallback turns
                // into ScanFail.
                onScanResultCallback(AnalyzeResult(ByteArray(0), ImageFormat.NV21, FrameMetadata(image.width, image.height, image.rotationDegrees), emptyList()))
            }
        }, Barcode.FORMAT_QR_CODE);
    }

    /**
     * 扫描结果回调
     * @param result
     */
    override fun onScanResultCallback(result: AnalyzeResult<List<Barcode>>) {
        if (result != null && (result.result?.isNotEmpty() == true)) {
            // With more than one code, analysis keeps running and the user picks a code from the
            // drawn points.
            if (result.result?.size ?: 0 > 1) {
                showResultPoint(result)

            } else {
                // Analysis stops so that later frames do not publish again; refreshScanner turns
                // it back on. A code with no raw value is published as an empty string.
                getCameraScan().setAnalyzeImage(false)
                val code = result.result?.firstOrNull()?.rawValue ?: ""
                scannerLiveData.postValue(ScannerState.ScanSuccess(result = code))
            }
        } else {
            getCameraScan().setAnalyzeImage(false)
            // setValue must run on the main thread, unlike the postValue calls used for successes.
            scannerLiveData.setValue(ScannerState.ScanFail(NullPointerException("result is empty")))
        }
    }

    /**
     * 显示扫描结果对应的点的View
     * @param result
     */
    fun showResultPoint(result: AnalyzeResult<List<Barcode>>) {
        viewfinderView?.let { viewView ->
            val pointList: MutableList<Point> = ArrayList()
            val imageWidth = result.imageWidth
            val imageHeight = result.imageHeight
            for (data in result.result!!) {
                val pointF = data?.boundingBox
                if (pointF != null) {
                    // Each barcode's centre is mapped from image coordinates to viewfinder
                    // coordinates. Barcodes without a bounding box get no point.
                    val cameraPoint = PointUtils.transform(
                        pointF.centerX(),
                        pointF.centerY(),
                        imageWidth,
                        imageHeight,
                        viewView.width,
                        viewView.height
                    )
                    pointList.add(cameraPoint)
                }
            }
            viewView?.setResultPoints(pointList)
            viewView.setOnItemClickListener { index ->
                getCameraScan().setAnalyzeImage(false)
                // The tapped index is looked up in the full result list, and an index outside it
                // posts a null code.
                val code = result.result?.getOrNull(index)?.rawValue
                scannerLiveData.postValue(ScannerState.ScanSuccess(result = code))
            }
        }

    }


    override fun refreshScanner() {
        getCameraScan()?.setAnalyzeImage(true)
        viewfinderView?.reset()
    }

    override fun setFlashMode(isFlashMode: Boolean) {
        getCameraScan()?.enableTorch(isFlashMode)
    }

    /**
     * start camera
     */
    override fun startCamera() {
        getCameraScan()?.startCamera()
    }

    /**
     * close camera
     */
    override fun stopCamera() {
        getCameraScan()?.stopCamera()
    }

    /**
     * The LiveData is created on first use and lives as long as the fragment, so the same instance
     * outlives view recreation.
     */
    private val scannerLiveData: MutableLiveData<ScannerState> by lazy {
        MutableLiveData<ScannerState>()
    }
    override fun getAnalysisState(): MutableLiveData<ScannerState> {
        return scannerLiveData
    }

    companion object {
        const val LAYOUT_ID = "layout_id"

        /**
         * The default of -1 makes getLayoutId fall back to the parent's layout.
         */
        fun getInstance(layoutId: Int = -1): BarcodeCameraScanFragment {
            val fragment = BarcodeCameraScanFragment()
            val bundle = Bundle()
            bundle.putInt(LAYOUT_ID, layoutId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
