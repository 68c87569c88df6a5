/*
 * Shows a full-screen dialog that displays a device's saved panorama image, lets the user build a
 * new one, and turns taps on the image into a pan/tilt position write. onViewCreated finds the
 * views and wires the touch handling, the slider and the LiveData observers. A build runs
 * clickCreatePanorama → startCreatePanorama → panoramaViewModel.startTurn, with a three-minute
 * timeout that posts a failure result. Progress, result and finished-photo events from the view
 * model then drive the bottom button, the loading view and the image. panoramaCreatingLiveEvent
 * holds the button state, and the slider and horizontal scroll view keep each other in step.
 */
package com.drabevan.module.camera.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.PadDialogFragment
import com.drabevan.module.camera.setting.spanorama.CameraPosition
import com.drabevan.module.camera.setting.spanorama.PanoramaManager
import com.drabevan.module.camera.setting.spanorama.PanoramaViewModel
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.ModeViewModel
import com.drabevan.module.camera.widget.PanoramaLoadingView
import com.drabevan.module.camera.widget.PanoramaProgressSlider

import java.io.File
import kotlin.math.sqrt

/**
 * A dialog fragment whose layout, dim and outside-touch behaviour come from the PadDialogFragment
 * overrides below; state lives partly here and partly in the activity-scoped PanoramaViewModel.
 */
class CameraPanoramaDialog : PadDialogFragment() {

    /**
     * Built on first use; only the cruise-running notice in the bottom button handler uses it.
     */
    private val dialogHelper by lazy { DialogHelper() }

    /**
     * Scoped to the hosting activity, so the panorama status, device id and events are shared with
     * whatever else uses that activity's store.
     */
    private val panoramaViewModel: PanoramaViewModel by activityViewModels()
    /**
     * Scoped to the root fragment found by CommonUtils.findRootFragment; used here to read and
     * clear the ptz_cruise_enable attribute before a build.
     */
    internal val modeViewModel: ModeViewModel by viewModels({ CommonUtils.findRootFragment(this) })

    private var backPressedCallback: OnBackPressedCallback? = null

    /**
     * Called by the back icon when no stitching is in progress; if it is null, tapping back does
     * nothing.
     */
    private var confirmListener: OnClickListener? = null
    var imageView: ImageView? = null
    private var positionIcon: ImageView? = null

    private var panoramaProgressSlider: PanoramaProgressSlider? = null
    /**
     * Set on ACTION_DOWN in the image view's own coordinates, and used both as the tap point and
     * as the origin for the move distance.
     */
    private var touchStartX = 0f
    private var touchStartY = 0f

    /**
     * Reset on DOWN and CANCEL and set once the finger passes MOVE_THRESHOLD, so a drag never
     * counts as a tap.
     */
    private var hasMoved = false // 标记是否有移动

    private var panoramaLoadingView: PanoramaLoadingView? = null
    private var btnBottom: Button? = null

    private val scrollUpdateRunnable = Runnable {
        updateSliderFromScroll()
    }

    /**
     * Last scrollX seen by the scroll listener, so tree-wide scroll callbacks that leave this
     * scroll view unchanged are ignored.
     */
    private var lastScrollX = 0
    /**
     * The pending debounce runnable, kept so the next scroll change can cancel it.
     */
    private var scrollStableRunnable: Runnable? = null
    /**
     * True for 300 ms after the slider moves the image, so the scroll events that this causes do
     * not feed back into the slider.
     */
    private var isUpdatingFromSlider = false

    /**
     * Compared against straight-line distance: a move of (6, 8) gives exactly 10, which is not
     * above the threshold, so it still counts as a tap.
     */
    private val MOVE_THRESHOLD = 10f // 移动阈值，单位像素

    /**
     * True disables the bottom button and shows the creating text; false re-enables it as
     * recreate; any non-null value also cancels the pending timeout.
     */
    val panoramaCreatingLiveEvent = MutableLiveData<Boolean>()

    override fun getResLayout(): Int {
        return R.layout.camera_panorama_dialog
    }

    override fun getDimAmount(): Float {
        return 0.0f
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // The dialog exists by onResume, so back presses cannot cancel it; the only ways out are
        // the back icon and the exit confirmation.
        dialog?.setCancelable(false)
    }

    override fun onDestroyView() {
        // Cancelled before teardown so a pending timeout cannot post a failure result after this
        // view is gone.
        btnBottom?.removeCallbacks(timeOutRunnable)
        super.onDestroyView()
        // Undoes the panoramaEnable flag set in onViewCreated and returns the shared status to
        // IDLE before releasing the view model.
        panoramaViewModel.panoramaEnable = false
        panoramaViewModel.panoramaStatus = PanoramaViewModel.PanoramaStatus.IDLE
        panoramaViewModel.relese()
    }

    @SuppressLint("ClickableViewAccessibility", "ResourceAsColor", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Held true for as long as this view exists; onDestroyView clears it.
        panoramaViewModel.panoramaEnable = true
        imageView = view.findViewById(R.id.image_view)
        positionIcon = view.findViewById(R.id.position_icon)
        btnBottom = view.findViewById(R.id.btn_bottom)
        panoramaLoadingView = view.findViewById(R.id.PanoramaLoadingView)
        panoramaProgressSlider = view.findViewById(R.id.progress_slider)

        Log.d(TAG, "Position icon found: ${positionIcon != null}")

        // 确保ImageView正确设置scaleType
        imageView?.scaleType = android.widget.ImageView.ScaleType.FIT_CENTER
        imageView?.adjustViewBounds = true

        // 添加ImageView点击事件监听器作为备用
        imageView?.setOnClickListener {
            Log.i(TAG, "ImageView clicked via OnClickListener")
        }

        // 设置ImageView点击监听器，但需要处理触摸事件
        imageView?.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartX = event.x
                    touchStartY = event.y
                    hasMoved = false
                    Log.d(TAG, "Touch started at: ($touchStartX, $touchStartY)")
                }
                // A release counts as a tap only when no move passed the threshold, and it acts
                // only when a non-empty panorama file exists.
                MotionEvent.ACTION_UP -> {
                    if (!hasMoved) {
                        if (isPanoramaAvailable()){
                            // 没有移动，认为是点击
                            Log.i(TAG, "Click detected at: ($touchStartX, $touchStartY)")
                            // Worked example: in a 400×300 view a tap at (300, 75) gives centre
                            // (200, 150), so xRatio = 0.5 and yRatio = −0.5; a zero-sized view
                            // yields 0.
                            val viewWidth = v.width.toFloat()
                            val viewHeight = v.height.toFloat()

                            // 打印ImageView尺寸
                            Log.d(TAG, "ImageView dimensions: width=$viewWidth, height=$viewHeight")

                            // 以ImageView的中心点为原点计算坐标
                            val centerX = viewWidth / 2f
                            val centerY = viewHeight / 2f

                            // 计算相对于中心点的归一化坐标
                            // 返回范围：x [-1, 1]，y [-1, 1]
                            val xRatio = if (viewWidth > 0) (touchStartX - centerX) / centerX else 0f
                            val yRatio = if (viewHeight > 0) (touchStartY - centerY) / centerY else 0f

                            // 打印归一化坐标
                            Log.i(TAG, "ImageView clicked at normalized position (center origin): ($xRatio, $yRatio)")

                            // 显示位置图标
                            showPositionIcon(touchStartX, touchStartY)
                            move2TargetPosition(xRatio, yRatio)
                        }else{
                            Log.d(TAG, "No panorama available for positioning")
                        }
                    } else {
                        Log.d(TAG, "Touch ended after movement - no coordinate print")
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // Distance is measured from the DOWN point, not the previous event, so slow
                    // drift still adds up and passes the threshold.
                    val distance = sqrt(((event.x - touchStartX) * (event.x - touchStartX) +
                            (event.y - touchStartY) * (event.y - touchStartY)).toDouble()).toFloat()
                    if (distance > MOVE_THRESHOLD) {
                        hasMoved = true
                        Log.d(TAG, "Touch moved, distance: $distance")
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    hasMoved = false
                }
            }
            // Returning false lets the view's own click handling still see the event.
            false // 返回false，让事件继续传递
        }

        // 设置ImageView可点击
        imageView?.isClickable = true
        imageView?.isFocusable = true

        // 验证ImageView是否可以接收触摸事件
        Log.d(TAG, "ImageView clickable: ${imageView?.isClickable}")
        Log.d(TAG, "ImageView focusable: ${imageView?.isFocusable}")

        // 记录父视图收到的触摸事件
        view.setOnTouchListener { v, event ->
            Log.d(TAG, "Parent view touch event: ${event.action}")
            false // 返回false，让事件继续传递给子视图
        }

        // Must run after the fragment's view exists, because it looks up the scroll view through
        // view.
        setupProgressSlider()

        panoramaViewModel.panoramaProgressLiveEvent.observe(viewLifecycleOwner) {
            it?:return@observe
            // Progress text is written only while the button is disabled, that is, during a build,
            // with the value formatted as a percentage.
            btnBottom?.let { btn->
                if (!btn.isEnabled){
                    btn.setText(btn.resources.getString(R.string.module_camera_spec_mode_auto_create_yelayout_qiu_binded_creating, "$it%"))
                }
            }
        }

        panoramaCreatingLiveEvent.observe(viewLifecycleOwner) {
            it ?: return@observe
            // Setting true in startCreatePanorama clears any older timeout, and only then does the
            // caller post a fresh one, so at most one timeout runs per build.
            btnBottom?.removeCallbacks(timeOutRunnable)
            if (it){
                btnBottom?.apply {
                    isEnabled = false
                    text = this@CameraPanoramaDialog.resources.getString(R.string.module_camera_spec_mode_auto_create_yelayout_qiu_binded_none)
                    setTextColor(this@CameraPanoramaDialog.resources.getColor(R.color.module_camera_neutral_500_45))
                    setBackgroundResource(R.drawable.camera_general_bg_btn_unfeasible)
                }
            }else{
                btnBottom?.apply {
                    isEnabled = true
                    text = this@CameraPanoramaDialog.resources.getString(R.string.module_camera_spec_mode_auto_create_yelayout_qiu_binded_recreate)
                    setTextColor(this@CameraPanoramaDialog.resources.getColor(R.color.module_camera_primary_500_100))
                    setBackgroundResource(R.drawable.bg_camera_send_btn)
                }
            }
        }

        val titleBar:ImageView = view.findViewById(R.id.iv_back)

        titleBar.setOnClickListener {
            // While stitching, leaving needs confirmation; otherwise the caller's listener decides
            // what back does.
            if (panoramaViewModel.panoramaStatus == PanoramaViewModel.PanoramaStatus.STITCHER){
                showExitDialog(context)
            }else{
                panoramaViewModel.panoramaStatus == PanoramaViewModel.PanoramaStatus.IDLE
                confirmListener?.onClick(this)
            }
        }

        btnBottom?.setOnClickListener {view ->
            if (modeViewModel.getAttrOpen("ptz_cruise_enable")){
                dialogHelper.showNoticeDialog(
                    R.string.module_camera_dialog_title_tip,
                    R.string.module_camera_spec_mode_auto_create_panolama_cruise_run_tips,
                    R.string.module_camera_snackBar_common_cancle,
                    R.string.module_camera_dialog_stop_cruise,
                    context
                ) {
                    modeViewModel.writeNewMode("ptz_cruise_enable", "0") {
                        if (it.isSuccess) {
                            clickCreatePanorama(view)
                        }
                    }
                }
            }else{
               clickCreatePanorama(view)
            }
        }

        isCanceledOnTouchOutside()

        // A false value also arrives from the timeout. Both outcomes reload whatever saved file
        // exists and re-enable the button; only failure shows the error toast.
        panoramaViewModel.panoramaResultLiveEvent.observe(viewLifecycleOwner){
            it?:return@observe
            if (!it){
                Toast.makeText(this.requireActivity(), R.string.module_camera_spec_mode_auto_create_panolama_error, Toast.LENGTH_SHORT).show()
                notifyPanoramaUI()
                panoramaCreatingLiveEvent.value = false
            }else{
                notifyPanoramaUI()
                panoramaCreatingLiveEvent.value = false
            }
        }

        // The value is the path of the finished image. decodeFile returns null if the file cannot
        // be decoded, which clears the image. The view is then reset to the finished layout:
        // loading hidden, button enabled, slider shown and centred.
        panoramaViewModel.photoCreateFinishLiveEvent.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                // 加载图片到ImageView
                val bitmap = BitmapFactory.decodeFile(it)
                imageView?.setImageBitmap(bitmap)
                imageView?.scaleType = android.widget.ImageView.ScaleType.FIT_CENTER
                imageView?.adjustViewBounds = true
                Log.d(TAG, "Image set to ImageView")
                panoramaLoadingView?.visibility = View.GONE
                panoramaLoadingView?.setState(PanoramaLoadingView.LoadingState.IDLE)
                panoramaCreatingLiveEvent.value = false
                hidePositionIcon()
                showProgressSlider()
                setPanoramaToCenter()
            }
        }

        // Brings the screen in line with the saved file as soon as the dialog opens.
        notifyPanoramaUI()
    }

    fun clickCreatePanorama(view:View){
        // A finished panorama needs confirmation before it is overwritten; any other status starts
        // a build at once and arms the 180000 ms timeout on the clicked button.
        if (panoramaViewModel.panoramaStatus == PanoramaViewModel.PanoramaStatus.FINISH){
            showRecreateDialog(context)
        }else{
            startCreatePanorama()
            view.postDelayed(timeOutRunnable,3 * 60 * 1000L)
        }
    }

    /**
     * Reports a failed result, so the result observer shows the error toast and restores the
     * button, exactly as for a real failure.
     */
    val timeOutRunnable = Runnable {
        panoramaViewModel.panoramaResultLiveEvent.postValue(false)
    }

    /**
     * 显示位置图标
     */
    private fun showPositionIcon(x: Float, y: Float) {
        // Posted so the icon has been measured. The icon is centred on the tap, then clamped into
        // the image: with a 40-pixel icon, a tap at x=10 gives −10, which clamps to 0. The cast
        // relies on the icon's parent giving it FrameLayout params.
        positionIcon?.post {
            // 设置图标位置（居中显示）
            val layoutParams = positionIcon!!.layoutParams as FrameLayout.LayoutParams
            layoutParams.leftMargin = (x - positionIcon!!.width / 2).toInt()
            layoutParams.topMargin = (y - positionIcon!!.height / 2).toInt()

            // 确保图标在ImageView范围内
            val maxLeft = (imageView?.width ?: 0) - positionIcon!!.width
            val maxTop = (imageView?.height ?: 0) - positionIcon!!.height
            layoutParams.leftMargin = layoutParams.leftMargin.coerceIn(0, maxLeft)
            layoutParams.topMargin = layoutParams.topMargin.coerceIn(0, maxTop)

            positionIcon!!.layoutParams = layoutParams

            // 显示图标
            positionIcon!!.visibility = View.VISIBLE

            // 简单的显示动画
            positionIcon!!.alpha = 0f
            positionIcon!!.animate()
                .alpha(1f)
                .setDuration(200)
                .start()

            Log.d(TAG, "Position icon shown at: ($x, $y), icon size: ${positionIcon!!.width}x${positionIcon!!.height}")
        }
    }

    private fun hidePositionIcon() {
        positionIcon?.visibility = View.GONE
    }

    /**
     * Links both directions: dragging the slider scrolls the image, and scrolling the image moves
     * the slider once scrolling pauses.
     */
    private fun setupProgressSlider() {
        // 设置滑动条的拖动监听
        panoramaProgressSlider?.setOnProgressChangeListener(object : PanoramaProgressSlider.OnProgressChangeListener {
            override fun onProgressChanged(slider: PanoramaProgressSlider, progress: Float) {
                // 当滑动条被拖动时，更新ImageView的横向滚动位置
                updateImageViewScrollPosition(progress)
            }
        })

        // 监听ImageView的横向滚动来同步滑动条
        val scrollView = view?.findViewById<HorizontalScrollView>(R.id.image_scroll_view)
        // The listener fires for any scroll in the view tree. Each real change cancels the pending
        // update and posts a new one, so a fling with changes every 16 ms updates the slider only
        // once, 100 ms after the last change.
        scrollView?.viewTreeObserver?.addOnScrollChangedListener {
            val scrollX = scrollView.scrollX
            if (scrollX != lastScrollX) {
                lastScrollX = scrollX

                // 清除之前的稳定检测
                scrollStableRunnable?.let {
                    scrollView.removeCallbacks(it)
                }

                // 设置新的稳定检测，100ms内如果没有新的滚动事件，认为是稳定的
                val runnable = Runnable {
                    updateSliderFromScroll()
                }
                scrollStableRunnable = runnable
                scrollView.postDelayed(runnable, 100)
            }
        }
    }

    /**
     * Target is child width minus viewport width times progress: a 2000-wide image in a 1000-wide
     * viewport at 0.25 scrolls to 250. A missing child gives 0.
     */
    private fun updateImageViewScrollPosition(progress: Float) {
        val scrollView = view?.findViewById<HorizontalScrollView>(R.id.image_scroll_view)
        scrollView?.let { sv ->
            val imageView = sv.getChildAt(0)
            val maxScroll = imageView?.width?.minus(sv.width)?:0
            val targetScroll = (maxScroll * progress).toInt()

            // 设置标志，避免触发updateSliderFromScroll
            isUpdatingFromSlider = true

            // 平滑滚动到目标位置
            sv.smoothScrollTo(targetScroll, 0)

            // 延迟重置标志
            sv.postDelayed({
                isUpdatingFromSlider = false
            }, 300)
        }
    }

    /**
     * Builds the path from the device id and SAVE_NAME. If the file exists, it loads the image,
     * shows the slider and centres it; otherwise it shows the empty loading view and hides the
     * slider. Unlike isPanoramaAvailable, an empty file counts here.
     */
    fun notifyPanoramaUI(){
        val path = PanoramaManager.getSavePanoramaPath(panoramaViewModel.mDid.toString(), getApp())

        Log.d(TAG,"panoramaViewModel.mDid=${panoramaViewModel.mDid}    savePath=$path")

        val realPathLink = path + File.separator + SAVE_NAME
        Log.d(TAG,"panoramaViewModel.mDid=${panoramaViewModel.mDid}  path=$realPathLink")
        if (File(realPathLink).exists()){
            btnBottom?.text = resources.getString(R.string.module_camera_spec_mode_auto_create_yelayout_qiu_binded_recreate)
            panoramaLoadingView?.setIdleState()
            panoramaLoadingView?.visibility = View.GONE
            val bitmap = BitmapFactory.decodeFile(realPathLink)
            imageView?.setImageBitmap(bitmap)
            imageView?.scaleType = android.widget.ImageView.ScaleType.FIT_CENTER
            imageView?.adjustViewBounds = true
            hidePositionIcon()
            showProgressSlider()
            setPanoramaToCenter()
        }else{
            btnBottom?.text = resources.getString(R.string.module_camera_spec_mode_auto_create_yelayout_qiu_binded_none)
            panoramaLoadingView?.setIdleState()
            panoramaLoadingView?.visibility = View.VISIBLE
            hideProgressSlider()
        }
    }

    /**
     * Order matters: the creating flag is set first so the button locks and old timeouts are
     * cleared. The loading state is posted so it runs after the view becomes visible, and then the
     * device is told to start turning.
     */
    fun startCreatePanorama(){
        hidePositionIcon()
        hideProgressSlider()
        panoramaCreatingLiveEvent.value = true
        panoramaLoadingView?.apply {
            visibility = View.VISIBLE
            post {
                setLoadingState()
            }
        }
        panoramaViewModel.startTurn()
    }

    /**
     * The ratios are scaled and the sign is flipped; toInt truncates toward zero. For example,
     * xRatio 0.5 gives −92 and yRatio −0.5 gives 10. Success is only logged, and failure is
     * silent.
     */
    fun move2TargetPosition(xRatio: Float, yRatio: Float) {
        //算出来的目标点  xRatio yRatio  (参考左上角的点   x=-xRatio*185  y=-yRatio*20.1）
        val newX = 0 - (xRatio * MAX_WIDTH).toInt()
        val newY = 0 - (yRatio * MAX_HEIGHT).toInt()

        val map = HashMap<String, String>()
        val position = CameraPosition(newX, newY)
        // The position is sent as Gson JSON of CameraPosition under the ptz_position key.
        map["ptz_position"] = Gson().toJson(position)
        panoramaViewModel.writeKeyValue(map){ it ->
           if (it){
               Log.d(TAG, "设定到指定位置成功  " + "newX=" + newX + "  newY=" + newY)
           }
        }
    }

    /**
     * Scale factors for the normalized ratios: a ratio of ±1 maps to ∓185 horizontally and ∓20
     * vertically, after truncation.
     */
    val MAX_WIDTH = 185.0f
    val MAX_HEIGHT = 20.1f

    val TAG = "CameraPanoramaDialog"
    /**
     * File name under the device's panorama directory, shared by notifyPanoramaUI and
     * isPanoramaAvailable.
     */
    val SAVE_NAME = "panorama_finish.jpg"

    /**
     * Returns this so the caller can chain it after construction.
     */
    fun setConfirmClickListener(listener: OnClickListener): CameraPanoramaDialog {
        confirmListener = listener
        return this
    }

    /**
     * Receives the dialog itself so the caller can dismiss it.
     */
    interface OnClickListener {
        fun onClick(dialog: DialogFragment)
    }

    /**
     * Each confirmation is built once on first use and reused afterwards, keeping the context it
     * was first built with.
     */
    var mRecreateDialog : CustomAlertDialog? = null
    var mExitDialog : CustomAlertDialog? = null

    /**
     * Returns at once on a null context. Confirming repeats clickCreatePanorama's non-finished
     * path: start a build and arm the timeout on btnBottom.
     */
    private fun showRecreateDialog(context: Context?) {
        context ?: return
        if (mRecreateDialog == null)
            mRecreateDialog = CustomAlertDialog.Builder(context)
                .title(getString(R.string.module_camera_spec_mode_auto_create_panolama_again))
                .content(getString(R.string.module_camera_spec_mode_auto_create_panolama_again_tips))
                .titleGravity(Gravity.CENTER)
                .addLeftListener(getString(R.string.module_camera_snackBar_common_cancle)) {
                    mRecreateDialog?.dismiss()
                }
                .addRightListener(getString(R.string.module_camera_snackBar_common_confirm)) {
                    mRecreateDialog?.dismiss()
                    startCreatePanorama()
                    btnBottom?.postDelayed(timeOutRunnable, 3 * 60 * 1000L)
                }
                .build()
        mRecreateDialog?.show()
    }

    /**
     * Returns at once on a null context. Stopping dismisses the confirmation and then this dialog,
     * and onDestroyView resets the shared state.
     */
    private fun showExitDialog(context: Context?) {
        context ?: return
        if (mExitDialog == null)
            mExitDialog = CustomAlertDialog.Builder(context)
                .title(getString(R.string.module_camera_terminate_title))
                .content(getString(R.string.module_camera_terminate_tips))
                .titleGravity(Gravity.CENTER)
                .addLeftListener(getString(R.string.module_camera_snackBar_common_cancle)) {
                    mExitDialog?.dismiss()
                }
                .addRightListener(getString(R.string.module_camera_snackBar_stop)) {
                    panoramaViewModel.panoramaStatus == PanoramaViewModel.PanoramaStatus.IDLE
                    mExitDialog?.dismiss()
                    dismiss()
                }
                .build()
        mExitDialog?.show()
    }

    /**
     * Requires the saved file to exist and be non-empty; only the tap-to-position path checks
     * this.
     */
    private fun isPanoramaAvailable(): Boolean{
        var realPathLink = PanoramaManager.getSavePanoramaPath(panoramaViewModel.mDid.toString(), getApp())
        realPathLink += File.separator + SAVE_NAME
        val panoramaFile = File(realPathLink)
        return panoramaFile.exists() && panoramaFile.length() > 0
    }

    /**
     * 设置ImageView显示到中央位置
     */
    private fun setPanoramaToCenter() {
        // Posted so the new bitmap has been laid out. A 2000-wide image in an 800-wide viewport
        // gives maxScroll 1200 and scrolls to 600, which in turn triggers the debounced slider
        // update to 0.5.
        val scrollView = view?.findViewById<HorizontalScrollView>(R.id.image_scroll_view)
        scrollView?.apply {
            // 延迟执行，确保ImageView已经加载完成
            post {
                val imageView = getChildAt(0)
                val maxScroll = (imageView?.width?.minus(width)?:0).coerceAtLeast(0)
                if (maxScroll > 0) {
                    // 滚动到中央位置（50%的位置）
                    scrollTo(maxScroll / 2, 0)
                }
            }
        }
    }

    /**
     * 隐藏进度滑动条
     */
    private fun hideProgressSlider() {
        // INVISIBLE keeps the slider's layout space, unlike the position icon, which uses GONE.
        panoramaProgressSlider?.visibility = View.INVISIBLE
    }

    /**
     * 显示进度滑动条
     */
    private fun showProgressSlider() {
        panoramaProgressSlider?.visibility = View.VISIBLE
    }

    /**
     * 根据ImageView的滚动位置更新滑动条进度
     */
    private fun updateSliderFromScroll() {
        // Skipped while a slider-driven scroll is still running, so the slider is not overwritten
        // by intermediate positions.
        if (isUpdatingFromSlider) return

        val scrollView = view?.findViewById<HorizontalScrollView>(R.id.image_scroll_view)
        scrollView?.let {
            val imageView = it.getChildAt(0)
            val maxScroll = imageView?.width?.minus(it.width)?:0
            // Progress is scrollX over maxScroll: 300 of 1200 gives 0.25. With no overflow the
            // slider stays as it is, which also avoids dividing by zero.
            if (maxScroll > 0) {
                val progress = it.scrollX.toFloat() / maxScroll
                panoramaProgressSlider?.setProgressSilently(progress)
            }
        }
    }

}
