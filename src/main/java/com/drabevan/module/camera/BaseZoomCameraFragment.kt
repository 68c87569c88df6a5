/*
 * Runs the zoom controls of a camera screen: a ZoomDisplayView readout, a ZoomWheelView dial, a
 * guide bar, a select-area switch and a timed tip label. Subclasses supply zoomChange and
 * updateDeviceZoomValue. A change made on the display or the wheel is copied to the other control,
 * reported through CameraViewModel.reportZoomLevel and sent to the device. Values arriving through
 * ModeViewModel.zoomSeekMode flow back into both controls. initId must run before initZoomView and
 * changeLayout, because those methods read the view fields it fills. Hide timers are posted on the
 * guide bar, a Handler and the tip label, and onDestroyView cancels all three.
 */
package com.drabevan.module.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.AppUtils
import com.drabevan.camera.log.AppLog
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.component.CameraG5ModeFragment
import com.drabevan.module.camera.popup.FocusLengthGuidePopupWindow
import com.drabevan.module.camera.ui.custom.ZoomDisplayView
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.utils.SharedPrefUtils
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.ModeViewModel
import com.drabevan.module.camera.widget.BaseCameraFragment
import com.drabevan.module.camera.widget.zoom.ZoomWheelView
import com.drabevan.module.player.utils.G350ZoomUtils
import java.util.Locale
import kotlin.math.abs
import org.jetbrains.anko.horizontalMargin

abstract class BaseZoomCameraFragment : BaseCameraFragment() {
    var llZoom: ConstraintLayout? = null
    /**
     * When true, checking or unchecking selectAreaSwitch posts nothing to
     * modeViewModel.selectAreaSwitch, so code can set the checkbox without it counting as a user
     * choice.
     */
    var onlyChangeSelectAreaSwitchState: Boolean = false
    var zoomValueTextView: TextView? = null
    var guideBar: ImageView? = null
    var rootLayout: ConstraintLayout? = null
    var zoomDisplay: ZoomDisplayView? = null
    var zoomWheelView: ZoomWheelView? = null
    var selectAreaSwitch: CheckBox? = null
    /**
     * lateinit, so it must be assigned before initZoomView, reportZoomLevel or the focus length
     * guide reads it, or the read throws.
     */
    lateinit var mCameraViewModel: CameraViewModel
    /**
     * Scoped to the fragment returned by CommonUtils.findRootFragment, so fragments under that
     * same root share one ModeViewModel.
     */
    val modeViewModel: ModeViewModel by viewModels({ CommonUtils.findRootFragment(this) })
    /**
     * Last accepted zoom level, starting at 1x; incoming zoomSeekMode values are compared against
     * it to skip near-equal ones.
     */
    private var mScaleValue = 1f
    /**
     * Used only for the timer that hides the zoom value label.
     */
    private val zoomValueHandler = Handler()

    /**
     * Written only by changeLayout; showZoomSeek and showZoomWheelView read it to pick their
     * layout.
     */
    private var isLandscape = false  // 默认竖屏
    private var hideZoomValueRunnable: Runnable? = null
    private var zoomHideRunnable: Runnable? = null
    private var tvZoomTip: TextView? = null
    /**
     * onDestroyView sets this to null, and setZoomVisible builds a new one when it finds null.
     */
    private var delayHideRunnable: Runnable? = Runnable { tvZoomTip?.setVisibility(View.GONE) }


    /**
     * Keeps the wheel and guide bar on screen while the wheel is touched: each down or move event
     * restarts the three-second hide timer, so the controls hide three seconds after the last
     * touch. Other actions leave any pending timer as it is.
     */
    private fun handleTouchEvent(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // 取消之前的隐藏计划
                zoomHideRunnable?.let { guideBar?.removeCallbacks(it) }

                // 设置新的3秒后隐藏计划
                zoomHideRunnable = Runnable {
                    hideZoomSeek()
                    hideZoomWheelView()
                }
                // The timer is posted on guideBar, so with no guideBar nothing is scheduled and
                // the controls stay until something else hides them.
                guideBar?.postDelayed(zoomHideRunnable!!, 3000)
            }
        }
    }
    /**
     * Hiding the guide bar brings the readout back; showZoomSeek does the reverse.
     */
    private fun hideZoomSeek() {
        guideBar?.visibility = View.GONE
        zoomDisplay?.setVisibility(View.VISIBLE)
    }

    private fun hideZoomWheelView() {
        zoomWheelView?.setVisibility(View.GONE)
    }

    /**
     * mScaleValue and the activity-wide value change only inside the view model's callback, so a
     * report that never calls back leaves both unchanged.
     */
    private fun reportZoomLevel(scaleValue: Float) {
        mCameraViewModel.reportZoomLevel(scaleValue = scaleValue) {
            mScaleValue = scaleValue
            activityViewModel.mScaleValue.value = mScaleValue
        }
    }

    /**
     * Shows a two-step guide on G350 configs only. The preference flag is written before the first
     * popup appears, so the guide shows at most once even if it is closed early.
     */
    private fun showSelectFocusLengthGuide(context: Context) {
        if (mCameraViewModel.configEntity?.isG350() != true) return
        if (SharedPrefUtils.getBooleanPref(context, "KEY_FIRST_OPEN_SELECT_FOCUS_LENGTH")) return
        SharedPrefUtils.putBooleanPref(context, "KEY_FIRST_OPEN_SELECT_FOCUS_LENGTH", true)
        val tipPopup = FocusLengthGuidePopupWindow(
            context,
            R.layout.select_area_focus_length_guide_popup
        ) { contentView, popupWindow ->
            (contentView.findViewById(R.id.tv_step) as TextView).text = getString(R.string.guide_popup_next_step, 1)
            (contentView.findViewById(R.id.tv_guide_text) as TextView).text = getString(R.string.guide_popup_text_select_focus_length)
            contentView.findViewById<View>(R.id.btn_next).clickWithFilter {
                popupWindow.dismiss()
            }
        }
        // Dimming layer added to rootLayout for the length of the guide; the second popup's
        // callback removes it.
        val bgView = View(context).apply {
            id = R.id.bg_view
            setBackgroundColor(ContextCompat.getColor(context, R.color.popup_bg_color))
        }
        rootLayout?.addView(bgView)
        // The second step is built and shown inside the callback passed to showAsDropDown, so step
        // 2 is chained after step 1.
        tipPopup.showAsDropDown(zoomDisplay) {
            val tipPopup2 = FocusLengthGuidePopupWindow(
                context,
                R.layout.select_area_focus_length_guide_popup
            ) { contentView, popupWindow ->
                (contentView.findViewById(R.id.tv_step) as TextView).text = getString(R.string.guide_popup_next_step, 2)
                (contentView.findViewById(R.id.tv_guide_text) as TextView).text = getString(R.string.guide_popup_text_select_focus_length_2)
                contentView.findViewById<View>(R.id.btn_next).clickWithFilter {
                    popupWindow.dismiss()
                }
            }
            selectAreaSwitch?.let { anchorView ->
                tipPopup2.showAsDropDown(anchorView) {
                    rootLayout?.removeView(bgView)
                }
            }
        }
    }

    /**
     * The guide bar is shown only in portrait; in landscape only the readout is hidden.
     */
    private fun showZoomSeek() {
        if (!isLandscape) {
            guideBar?.visibility = View.VISIBLE
        }

        zoomDisplay?.setVisibility(View.GONE)
    }

    /**
     * Shows the text for two seconds. Each call cancels the previous hide, so rapid updates keep
     * the label visible until two seconds after the last one.
     */
    private fun showZoomValue(value: String) {
        if (zoomValueTextView == null) {
            rootLayout?.let { rootLayout ->
                val layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Constraints on all four sides centre the label in rootLayout, and a
                    // topMargin of 100 pixels pushes it down.
                    topToTop = ConstraintSet.PARENT_ID
                    bottomToBottom = ConstraintSet.PARENT_ID
                    startToStart = ConstraintSet.PARENT_ID
                    endToEnd = ConstraintSet.PARENT_ID
                    topMargin = 100
                }
                rootLayout.addView(zoomValueTextView, layoutParams)
            }
        }
        zoomValueTextView?.text = value
        zoomValueTextView?.visibility = View.VISIBLE

        // 取消之前的隐藏计划
        hideZoomValueRunnable?.let { zoomValueHandler.removeCallbacks(it) }

        // 设置新的2秒后隐藏计划
        hideZoomValueRunnable = Runnable {
            zoomValueTextView?.visibility = View.GONE
        }
        zoomValueHandler.postDelayed(hideZoomValueRunnable!!, 2000)
    }

    /**
     * Does nothing when the wheel is missing or already visible, so repeated long clicks or move
     * events do not restart the timer. Otherwise it shows the guide bar and wheel and schedules
     * both to hide after three seconds.
     */
    private fun showZoomViews() {
        if (zoomWheelView == null || zoomWheelView?.visibility == View.VISIBLE) return
        showZoomSeek()
        showZoomWheelView()

        // 取消之前的隐藏计划
        zoomHideRunnable?.let { guideBar?.removeCallbacks(it) }

        // 设置新的3秒后隐藏计划
        zoomHideRunnable = Runnable {
            hideZoomSeek()
            hideZoomWheelView()
        }
        guideBar?.postDelayed(zoomHideRunnable!!, 3000)
    }

    /**
     * Sizes the wheel by orientation before showing it. New params are applied only when they are
     * ConstraintLayout.LayoutParams, but the wheel is made visible in every case.
     */
    private fun showZoomWheelView() {
        zoomWheelView?.let { zoomWheelView ->
            if (isLandscape) {
                // 计算固定的左右间距
                val screenWidth = AppUtils.getScreenWidth(app)
                // Integer division: a 1080 px wide screen gives 270 px on each side, leaving 540
                // px across for the wheel.
                val textViewWidth = screenWidth / 4 // 设置一个固定的左右间距，可根据需要调整

                // 修改 zoomWheelView 的 LayoutParams
                val layoutParams = zoomWheelView.getLayoutParams()
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    // 设置固定的左右间距
                    layoutParams.horizontalMargin = textViewWidth

                    layoutParams.apply {
                        // 设置宽高比
                        dimensionRatio = "1:1"
                        // In landscape the wheel sits at 40% of the free vertical space; in
                        // portrait it sits at 62%.
                        verticalBias = 0.40F
                    }

                    // 应用新的 LayoutParams
                    zoomWheelView.setLayoutParams(layoutParams)
                }
            } else {
                val layoutParams = zoomWheelView.getLayoutParams()
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    // In portrait the side margins come from the d50 dimension, not from the
                    // screen width.
                    val newValue = resources.getDimensionPixelSize(R.dimen.d50)
                    // 设置固定的左右间距
                    layoutParams.horizontalMargin = newValue

                    layoutParams.apply {
                        // 设置宽高比
                        dimensionRatio = "1:1"
                        verticalBias = 0.62F // Y值设置为0.62
                    }

                    // 应用新的 LayoutParams
                    zoomWheelView.setLayoutParams(layoutParams)
                }
            }
        }
        zoomWheelView?.setVisibility(View.VISIBLE)
    }


    /**
     * Rewires the constraints of ll_zoom, the zoom value label and cb_select_area for the given
     * orientation. It returns before recording the orientation if llZoom or rootLayout is missing.
     * In landscape, ll_zoom is pinned to the bottom of preview_area on a transparent background
     * and the switch moves below live_content. In portrait, ll_zoom sits below preview_area on
     * black and the switch is anchored to ll_zoom's bottom end.
     */
    fun changeLayout(isLandscape: Boolean) {
        val llZoom = llZoom ?: return
        val rootLayout = rootLayout ?: return
        this.isLandscape = isLandscape
        val constraintSet = ConstraintSet()
        // Cloning copies the current constraints, so only the edges changed below differ, and
        // applyTo at the end commits them together.
        constraintSet.clone(rootLayout)

        constraintSet.apply {
            if (isLandscape) {
                // The opposite vertical anchor is cleared first. If both top and bottom stayed
                // connected, ll_zoom would be centred between them instead of pinned.
                clear(R.id.ll_zoom, ConstraintSet.TOP)
                clear(R.id.ll_zoom, ConstraintSet.START)
                clear(R.id.ll_zoom, ConstraintSet.END)
                connect(R.id.ll_zoom, ConstraintSet.BOTTOM, R.id.preview_area, ConstraintSet.BOTTOM)
                connect(R.id.ll_zoom, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(R.id.ll_zoom, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                zoomValueTextView?.let {
                    clear(it.id, ConstraintSet.TOP)
                    clear(it.id, ConstraintSet.BOTTOM)
                    clear(it.id, ConstraintSet.START)
                    clear(it.id, ConstraintSet.END)
                    connect(
                        it.id,
                        ConstraintSet.BOTTOM,
                        R.id.ll_zoom,
                        ConstraintSet.TOP
                    ) // 绑定到ll_zoom的顶部
                    connect(it.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    connect(it.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    // The label sits d30 above ll_zoom in landscape and d40 above it in portrait.
                    setMargin(it.id, ConstraintSet.BOTTOM, resources.getDimension(R.dimen.d30).toInt())
                }
                clear(R.id.cb_select_area, ConstraintSet.BOTTOM) // 清除副约束
                connect(R.id.cb_select_area, ConstraintSet.START, R.id.live_content, ConstraintSet.START)
                connect(R.id.cb_select_area, ConstraintSet.END, R.id.live_content, ConstraintSet.END)
                connect(R.id.cb_select_area, ConstraintSet.TOP, R.id.live_content, ConstraintSet.BOTTOM)
                setMargin(R.id.cb_select_area, ConstraintSet.END, 0)
                llZoom.setBackgroundColor(Color.TRANSPARENT)
                selectAreaSwitch?.setButtonDrawable(R.drawable.select_zoom_focus_length_switch_landscape_state_list_drawable)
                zoomDisplay?.isLandscapeMode = true
                // Switching to landscape hides the wheel and guide bar; the portrait branch leaves
                // their visibility unchanged.
                hideZoomSeek()
                hideZoomWheelView()
            } else {
                clear(R.id.ll_zoom, ConstraintSet.BOTTOM)
                clear(R.id.ll_zoom, ConstraintSet.START)
                clear(R.id.ll_zoom, ConstraintSet.END)
                connect(R.id.ll_zoom, ConstraintSet.TOP, R.id.preview_area, ConstraintSet.BOTTOM)
                connect(R.id.ll_zoom, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(R.id.ll_zoom, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                zoomValueTextView?.let {
                    clear(it.id, ConstraintSet.TOP)
                    clear(it.id, ConstraintSet.BOTTOM)
                    clear(it.id, ConstraintSet.START)
                    clear(it.id, ConstraintSet.END)
                    connect(
                        it.id,
                        ConstraintSet.BOTTOM,
                        R.id.ll_zoom,
                        ConstraintSet.TOP
                    ) // 绑定到ll_zoom的顶部
                    connect(it.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    connect(it.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    setMargin(it.id, ConstraintSet.BOTTOM, resources.getDimension(R.dimen.d40).toInt())
                }
                clear(R.id.cb_select_area, ConstraintSet.START)
                clear(R.id.cb_select_area, ConstraintSet.TOP)
                connect(R.id.cb_select_area, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(R.id.cb_select_area, ConstraintSet.BOTTOM, R.id.ll_zoom, ConstraintSet.BOTTOM)
                setMargin(R.id.cb_select_area, ConstraintSet.END, resources.getDimension(R.dimen.d30).toInt())
                setMargin(R.id.cb_select_area, ConstraintSet.BOTTOM, resources.getDimension(R.dimen.d20).toInt())
                llZoom.setBackgroundColor(Color.BLACK)
                selectAreaSwitch?.setButtonDrawable(R.drawable.select_zoom_focus_length_switch_portrait_state_list_drawable)
                zoomDisplay?.isLandscapeMode = false
            }
        }
        constraintSet.applyTo(rootLayout)
    }


    /**
     * Returns true when the wheel was visible and has now been hidden. The pending timer is
     * cancelled so it cannot fire later. Returns false when there was nothing to hide.
     */
    fun hideZoomViews(): Boolean {
        if (zoomWheelView?.visibility == View.VISIBLE) {
            zoomHideRunnable?.let { guideBar?.removeCallbacks(it) }
            hideZoomSeek()
            hideZoomWheelView()
            return true
        }
        return false
    }

    /**
     * Fills the view fields from the inflated layout. An ID missing from the layout leaves its
     * field null, and the code here reaches these views through null-safe calls.
     */
    fun initId(view: View) {
        zoomValueTextView = view.findViewById(R.id.tv_zoom_indicator)
        llZoom = view.findViewById(R.id.ll_zoom)
        guideBar = view.findViewById(R.id.guide_bar)
        zoomDisplay = view.findViewById(R.id.zoomDisplay)
        selectAreaSwitch = view.findViewById(R.id.cb_select_area)
        rootLayout = view.findViewById(R.id.rl_live_root)
        zoomWheelView = view.findViewById(R.id.zoomWheelView)
        tvZoomTip = view.findViewById(R.id.tv_zoom_tip)
    }


    @SuppressLint("ClickableViewAccessibility")
    fun initZoomView() {
        // The listeners and observers below are set up only for G350 configs; the select-area
        // switch listener at the end is set for every config.
        if (mCameraViewModel.configEntity?.isG350() == true) {
            llZoom?.visibility = View.VISIBLE
            selectAreaSwitch?.visibility = View.VISIBLE
            hideZoomSeek()
            // A readout change moves the wheel, reports the level and updates the device; a wheel
            // change sets the readout and does the same reporting and device update.
            zoomDisplay?.setOnZoomChangeListener(object : ZoomDisplayView.OnZoomChangeListener {
                override fun onZoomChanged(zoomValue: Float) {
                    AppLog.i(
                        CameraG5ModeFragment::class.java,
                        "GROUP_CAMERA",
                        "onZoomChanged zoomValue=$zoomValue"
                    )

                    zoomWheelView?.moveToZoomLevel(zoomValue)
                    reportZoomLevel(zoomValue)
                    updateDeviceZoomValue(zoomValue)
                }
            })
            zoomWheelView?.setOnZoomChangeListener(object : ZoomWheelView.OnZoomChangeListener {
                override fun onZoomChanged(zoomValue: Float) {
                    zoomDisplay?.zoomValue = zoomValue

                    reportZoomLevel(zoomValue)
                    updateDeviceZoomValue(zoomValue)
                }
            })
            // Dismissing the wheel goes through hideZoomViews, so the guide bar and timer are
            // handled the same way.
            zoomWheelView?.setDismissListener{ hideZoomViews() }

            zoomDisplay?.setLongClickable(true)

            zoomDisplay?.setOnLongClickListener {
                AppLog.i(
                    CameraG5ModeFragment::class.java,
                    "GROUP_CAMERA",
                    "zoomDisplay long click triggered"
                )
                showZoomViews()
                true
            }
            // Dragging on the readout opens the controls just as a long press does.
            zoomDisplay?.onMoveLister = {
                AppLog.i(
                    CameraG5ModeFragment::class.java,
                    "GROUP_CAMERA",
                    "zoomDisplay move triggered"
                )
                showZoomViews()
            }
            // zoomWheelView的触摸事件处理
            zoomWheelView?.setOnTouchListener { _, event ->
                handleTouchEvent(event)
                false // 返回false让事件继续传播给ZoomWheelView
            }
            // zoomSeekMode carries the level as a string. A non-numeric value resets the views and
            // the device to 1x but leaves mScaleValue as it was.
            modeViewModel.zoomSeekMode.observe(getViewLifecycleOwner(), Observer { mode: String ->
                val floatValue = mode.toFloatOrNull()
                if (floatValue != null) {
                    Log.d(
                        "CameraPanoramaDialog",
                        "zoomSeekMode.observe() mScaleValue=$mScaleValue  floatValue=$floatValue"
                    )
                    // zoomChange runs only when the level differs from mScaleValue by more than
                    // 0.09. For example, 2.0 to 2.05 is skipped, while 2.0 to 2.1 passes.
                    if (abs((mScaleValue - floatValue).toDouble()) > 0.09F) {
                        zoomChange(floatValue)
                    }

                    // While the wheel is visible its position is left to the user; only a hidden
                    // wheel is moved to the new level.
                    if (zoomWheelView?.visibility != View.VISIBLE) {
                        zoomWheelView?.moveToZoomLevel(floatValue)
                    }
                    zoomDisplay?.zoomValue = floatValue
                    updateDeviceZoomValue(floatValue)

                    mScaleValue = floatValue
                    activityViewModel.mScaleValue.value = mScaleValue
                } else {
                    zoomDisplay?.zoomValue = 1f
                    zoomWheelView?.moveToZoomLevel(1f)
                    updateDeviceZoomValue(1f)
                }
            })
            // The readout is enabled only when the stream state equals 2. A null state is ignored,
            // leaving the enabled state unchanged.
            activityViewModel.streamStateLiveData.observe(viewLifecycleOwner) { integer: Int? ->
                if (integer != null) {
                    if (integer == 2) {
                        zoomDisplay?.isEnable = true
                    } else {
                        zoomDisplay?.isEnable = false
                    }
                }
            }
        }
        selectAreaSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (onlyChangeSelectAreaSwitchState) return@setOnCheckedChangeListener
            // postValue delivers on the main thread later, and toggles made before delivery can
            // collapse into the latest value.
            modeViewModel.selectAreaSwitch.postValue(isChecked)
        }
    }

    /**
     * Called from the zoomSeekMode observer only for jumps above the 0.09 threshold.
     */
    abstract fun zoomChange(zoomValue: Float)

    /**
     * Called on every readout, wheel or zoomSeekMode change, and with 1f when the mode string is
     * not a number.
     */
    abstract fun updateDeviceZoomValue(zoomValue: Float)

    /**
     * Cancels all three pending hides so none runs after the view hierarchy is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        zoomHideRunnable?.let { guideBar?.removeCallbacks(it) }
        zoomHideRunnable = null
        hideZoomValueRunnable?.let { zoomValueHandler.removeCallbacks(it) }
        hideZoomValueRunnable = null
        delayHideRunnable?.let { tvZoomTip?.removeCallbacks(it) }
        delayHideRunnable = null
    }

    /**
     * Runs the guide check each time the fragment becomes visible; the preference flag keeps the
     * guide to a single showing.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        context?.let { showSelectFocusLengthGuide(it) }
    }

    /**
     * Clamps the value through G350ZoomUtils.checkDeviceZoomBounds, then moves the wheel and
     * readout and sets the tip text. It does not report the level or touch mScaleValue. For
     * example, 2.0 formats as "2.0X", and the regex trims it to "2X", while 2.5 stays "2.5X".
     */
    fun setZoomValue(scaleValue: Float) {
        val zoomValue = G350ZoomUtils.checkDeviceZoomBounds(scaleValue)
        Logs.d("zoomValue=$zoomValue sourceScaleValue=$scaleValue")
        zoomWheelView?.moveToZoomLevel(zoomValue)
        zoomDisplay?.zoomValue = zoomValue
        tvZoomTip?.text = String.format(Locale.getDefault(), "%.1fX", zoomValue).replace("\\.0X+$".toRegex(), "X")
    }

    /**
     * GONE hides the tip after one second. Any other visibility is applied at once and cancels a
     * pending hide, so VISIBLE within that second keeps the tip shown.
     */
    fun setZoomVisible(visibility: Int) {
        val hideRunnable = delayHideRunnable ?: Runnable { tvZoomTip?.setVisibility(View.GONE) }.also { delayHideRunnable = it }
        tvZoomTip?.removeCallbacks(hideRunnable)
        if (visibility == View.GONE) {
            tvZoomTip?.postDelayed(hideRunnable, 1000)
        } else {
            tvZoomTip?.visibility = visibility
        }
    }

}
