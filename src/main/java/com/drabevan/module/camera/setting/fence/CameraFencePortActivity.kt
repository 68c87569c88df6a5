/*
 * Edits a single polygon fence drawn over a camera's live video and keeps it in step with the
 * device resource "4.29.701". On creation it reads that resource for the camera's did, parses the
 * JSON into FenceListData and hands the first polygon to ViewManager, which drives the draggable
 * line view; the same points are also kept in oldPoints. Submitting turns the view's points into
 * strings relative to the view's width and height, writes them back, and then saves
 * presetPositionEntity, whose position was read from resource "14.88.85". The refresh dialog
 * writes ViewManager's default polygon instead, and taps on empty areas toggle the overlay
 * controls.
 */
package com.drabevan.module.camera.setting.fence

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.module.camera.R
import com.drabevan.module.camera.VideoCardView
import com.drabevan.module.camera.databinding.LmCameraActivityCameraPortFenceBinding
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import com.drabevan.module.p2p.model.entity.ReadPointValueRespondEntity
import kotlinx.coroutines.launch
import java.util.Locale

@Route(path = "/lm_camera/CAMERA_AQARA_FENCE_PORT_ACTIVITY")
class CameraFencePortActivity : BaseVideoActivity() {

    private lateinit var binding: LmCameraActivityCameraPortFenceBinding

    var mExitDialog: CustomAlertDialog? = null
    var mRefreshDialog: CustomAlertDialog? = null

    var viewManager: ViewManager? = null

    /**
     * Filled in two steps: queryPresetPosition sets did and position from the "14.88.85" reading,
     * and setPresetPosition sends the same object on submit, so a position that was never read is
     * sent with whatever the entity holds by default.
     */
    val presetPositionEntity by lazy {
        PresetPositionEntity()
    }

    override fun initVideoView(): VideoCardView {
        return this.binding.cardView
    }

    /**
     * Assigns the lateinit binding that every other member reads, so nothing may touch binding
     * before this has run.
     */
    override fun initBindingView() {
        this.binding = LmCameraActivityCameraPortFenceBinding.inflate(this.layoutInflater)
        setContentView(this.binding.root)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        this.isSupportFullscreen = true
        super.onCreate(savedInstanceState)
        // binding is lateinit, so this line throws unless initBindingView has already run.
        this.viewManager = ViewManager(
            this, this.binding.draggableLineView,
            ScaleController(this, this.binding.cardView, null, null)
        )

        this.lifecycleScope.launch {
            val supportParams = ArrayList<String>()
            supportParams.add("4.29.701")
            val did = this@CameraFencePortActivity.cameraEntity?.did ?: return@launch
            val response = this@CameraFencePortActivity.settingViewModel.queryResourceKotlin(did, supportParams)
            // An empty response is handled like a success here, and with either one only the first
            // point value returned is read.
            if (response.isSuccess || response.isEmpty) {
                val points = (response.data as? ReadPointValueRespondEntity)?.data
                if (!points.isNullOrEmpty()) {
                    val pointInfo = points[0]
                    pointInfo?.value?.let {
                        val fenceListData = Gson().fromJson<FenceListData>(it, FenceListData::class.java)
                        // A null result or a null polygon list ends the load without notifying
                        // ViewManager; when there are several polygons, only the first is used.
                        if (fenceListData == null || fenceListData.polygons == null) return@launch
                        if (fenceListData.polygons?.isNotEmpty() == true) {
                            val fenceData = fenceListData.polygons[0]
                            this@CameraFencePortActivity.viewManager?.notifyPointsData(fenceData)
                            // Cleared before refilling so a repeated load never stacks two copies;
                            // afterwards it holds the loaded polygon's points in the device's own
                            // string form.
                            oldPoints.clear()
                            fenceData.points?.run {
                                oldPoints.addAll(this)
                            }
                        }
                    }
                }
            }
        }

        initListener()
        queryPresetPosition()

        //show guide gesture
        showGuideGesture()
    }

    private fun initListener() {

        // isMoved decides whether leaving needs confirmation: an untouched fence closes at once,
        // an edited one goes through the exit dialog.
        this.binding.exitImage.setOnClickListener {
            if (this.binding.draggableLineView.isMoved) {
                showExitDialog(this)
            } else {
                finishActivity()
            }
        }

        this.binding.refreshImage.setOnClickListener {
            showRefreshDialog(this)
        }

        this.binding.submitImage.setOnClickListener {
            // A self-crossing polygon is refused with a toast before anything is written.
            if (this.binding.draggableLineView.hasCrossings) {
                val errorMessage = app.getText(R.string.lm_camera_crossing_message)
                Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            lifecycleScope.launch {
                val jsonEntity = this@CameraFencePortActivity.getCurrentFenceData()
                val pointId = "4.29.701"
                val pointVaue = Gson().toJson(jsonEntity)
                val map = HashMap<String, String>()
                map[pointId] = pointVaue
                val did = this@CameraFencePortActivity.cameraEntity?.did ?: return@launch
                val entity = this@CameraFencePortActivity.settingViewModel.writeResourceKotlin(did, map)
                // This mirrors the load rule: failure means neither success nor empty, which shows
                // a toast and keeps the screen open; otherwise the activity finishes.
                if (!entity.isSuccess && !entity.isEmpty) {
                    val errorMessage = this@CameraFencePortActivity.getString(R.string.lm_camera_upgrade_failed_notice_description)
                    Toast.makeText(this@CameraFencePortActivity, errorMessage, Toast.LENGTH_SHORT).show()
                } else {
                    this@CameraFencePortActivity.finishActivity()
                }
            }
            // Called right after the write coroutine is launched, so the preset position is sent
            // whether or not the fence write later succeeds.
            this.setPresetPosition()
        }

        // Taps on an empty area of the fence view toggle the overlay controls; the tap coordinates
        // are not used.
        this.binding.draggableLineView.onEmptyAreaClickListener =
            object : DraggableLineView.OnEmptyAreaClickListener {
                override fun onEmptyAreaClicked(x: Float, y: Float) {
                    this@CameraFencePortActivity.toggle()
                }
            }
    }

    override fun onBackPressed() {
        this.finishActivity()
    }

    fun finishActivity() {
        finish()
    }

    /**
     * Stores the camera did and the raw value of resource "14.88.85" in presetPositionEntity; a
     * response that is neither success nor empty, or that has no value, leaves position unchanged.
     */
    fun queryPresetPosition() {
        this.lifecycleScope.launch {
            val supportParams = ArrayList<String>()
            supportParams.add("14.88.85")
            val did = this@CameraFencePortActivity.cameraEntity?.did ?: return@launch
            this@CameraFencePortActivity.presetPositionEntity.did = did
            val response = this@CameraFencePortActivity.settingViewModel.queryResourceKotlin(did, supportParams)
            if (response.isSuccess || response.isEmpty) {
                val points = (response.data as? ReadPointValueRespondEntity)?.data
                if (!points.isNullOrEmpty()) {
                    val pointInfo = points[0]
                    pointInfo?.value?.let {
                        this@CameraFencePortActivity.presetPositionEntity.position = it
                    }
                }
            }
        }
    }

    /**
     * Snapshot of the polygon as loaded from the device, filled only by the load in onCreate.
     */
    var oldPoints = ArrayList<FenceData.PointsBean>()

    /**
     * Sets did again before sending, so the entity carries it even if queryPresetPosition never
     * reached that step; the result of addPresetPositionKotlin is not checked.
     */
    fun setPresetPosition() {
        this@CameraFencePortActivity.lifecycleScope.launch {
            val did = this@CameraFencePortActivity.cameraEntity?.did ?: return@launch
            this@CameraFencePortActivity.presetPositionEntity.did = did
            this@CameraFencePortActivity.settingViewModel.addPresetPositionKotlin(did, this@CameraFencePortActivity.presetPositionEntity)
        }
    }

    private fun showRefreshDialog(context: Context?) {
        if (context == null) {
            return
        }
        // Built once and reused on later taps; the left button only dismisses.
        if (mRefreshDialog == null) {
            mRefreshDialog = CustomAlertDialog.Builder(context)
                .title(getString(R.string.lm_camera_reset_default_ai_alert_question))
                .titleGravity(Gravity.CENTER)
                .addLeftListener(getString(R.string.lm_camera_camera_preference_cancel)) {
                    mRefreshDialog?.dismiss()
                }
                .addRightListener(getString(R.string.lm_camera_general_reset)) {
                    mRefreshDialog?.dismiss()
                    // request
                    this@CameraFencePortActivity.lifecycleScope.launch {
                        // The default polygon is written to the device first, and only a success
                        // or empty response pushes it into the view, so a failed reset leaves the
                        // edited fence on screen.
                        val defaultData = viewManager?.getDefaultData()
                        val pointId = "4.29.701"
                        val pointVaue = Gson().toJson(defaultData)
                        val map = HashMap<String, String>()
                        map[pointId] = pointVaue
                        val did = cameraEntity?.did ?: return@launch
                        val entity = settingViewModel.writeResourceKotlin(did, map)
                        if (entity.isSuccess || entity.isEmpty) {
                            viewManager?.notifyPointsData(defaultData)
                        }
                    }
                }
                .build()
        }
        mRefreshDialog?.show()
    }

    private fun showExitDialog(context: Context?) {
        if (context == null) {
            return
        }
        // Like the refresh dialog, it is created once and then reused.
        if (mExitDialog == null) {
            mExitDialog = CustomAlertDialog.Builder(context)
                .title(getString(R.string.lm_camera_leave_without_saving_alert_question))
                .titleGravity(Gravity.CENTER)
                .addLeftListener(getString(R.string.lm_camera_camera_preference_cancel)) {
                    mExitDialog?.dismiss()
                }
                .addRightListener(getString(R.string.lm_camera_do_exit)) {
                    // onBackPressed goes straight to finish, so confirming discards the edits
                    // without writing anything.
                    onBackPressed()
                    mExitDialog?.dismiss()
                }
                .build()
        }
        mExitDialog?.show()
    }



    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        delayedHide(100)
    }

    // 隐藏的runnable。
    private val hideRunnable: Runnable = Runnable { hide() }

    // 隐藏逻辑处理的Handler。
    private val hideHandler: Handler = Handler(Looper.myLooper()!!)

    @SuppressLint("InlinedApi")
    private val hidePart2Runnable = Runnable {
        setFullScreenMode()
    }

    private val showPart2Runnable = Runnable {
        hide()
    }

    /**
     * Makes the overlay controls visible, clears isFullscreen and cancels any pending
     * showPart2Runnable, so the next toggle calls show.
     */
    private fun hide() {
        // Hide UI first
        this.supportActionBar?.hide()
        this.binding.fullscreenControls.visibility = View.VISIBLE
        this.isFullscreen = false
        this.hideHandler.removeCallbacks(this.showPart2Runnable)
    }



    private fun delayedHide(delayMillis: Int) {
        this.hideHandler.removeCallbacks(this.hideRunnable)
    }


    /**
     * isFullscreen true means the overlay controls are hidden: show() sets them GONE and the flag
     * true, hide() sets them VISIBLE and the flag false, so each tap flips between the two states.
     */
    private fun toggle() {
        if (this.isFullscreen) {
            this.hide()
        } else {
            this.show()
        }
    }

    private fun show() {
        this.binding.fullscreenControls.visibility = View.GONE
        this.isFullscreen = true
        this.hideHandler.removeCallbacks(this.hidePart2Runnable)
    }

    /**
     * The guide appears once per camera did: the first tap on the overlay records it through
     * GuideManager, and later openings set the layout straight to GONE.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun showGuideGesture() {
        if (!GuideManager.hadFenceGuide(this, cameraEntity?.did)) {
            this.binding.guideGestureLayout.visibility = View.VISIBLE
            this.binding.guideGestureLayout.setOnClickListener {
                this@CameraFencePortActivity.binding.guideGestureLayout.visibility = View.GONE
                GuideManager.setFenceGuide(this, cameraEntity?.did, true)
            }
        } else {
            this.binding.guideGestureLayout.visibility = View.GONE
        }
    }

    /**
     * Builds a payload with polygon_num and polygon_visible both "1" and one polygon whose
     * points_num is the point count; every number is stored as a string.
     */
    fun getCurrentFenceData(): FenceListData {
        val perPoints = this@CameraFencePortActivity.binding.draggableLineView.points
        val totalWidth = this.binding.draggableLineView.width
        val totalHeight = this.binding.draggableLineView.height

        val fenceListData = FenceListData()
        val fenceDataList = ArrayList<FenceData>()
        fenceListData.polygon_num = "1"
        fenceListData.polygon_visible = "1"
        fenceListData.polygons = fenceDataList

        val perFencePoints = ArrayList<FenceData.PointsBean>()
        perPoints.forEach {
            val bean = FenceData.PointsBean()
            // Each coordinate is divided by the view's size, so it is relative to the view: x=540
            // in a 1080-pixel-wide view becomes "0.50000000". Locale.US keeps a dot as the decimal
            // separator whatever the device locale is.
            bean.x = String.format(Locale.US, "%.8f", it.x.div(totalWidth))
            bean.y = String.format(Locale.US, "%.8f", it.y.div(totalHeight))
            perFencePoints.add(bean)
        }

        val perFenceData = FenceData()
        perFenceData.points_num = perPoints.size.toString()
        perFenceData.points = perFencePoints

        fenceDataList.add(perFenceData)
        return fenceListData
    }

    /**
     * Compares the string forms exactly, so "0.5" and "0.50000000" count as different points even
     * though their numbers match.
     */
    fun arePointsEqual(point1: FenceData.PointsBean, point2: FenceData.PointsBean): Boolean {
        val xEqual = (point2.x == point1.x)
        val yEqual = (point2.y == point1.y)
        return xEqual && yEqual
    }
}
