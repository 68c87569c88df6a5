/*
 * Shows the camera video with an editable polygon fence drawn on top, and saves that fence to the
 * camera as resource "4.29.701". onCreate builds a ScaleController and a ViewManager around the
 * video card and the draggable line view. It then loads the saved fence into the view, copies its
 * points into oldPoints, and separately reads the preset position from "14.88.85". Submitting
 * turns the view's pixel points into fractions of the view size and writes them back, then sends
 * the stored preset position. Tapping an empty area switches between show() and hide(), which
 * share isFullscreen and hideHandler.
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
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.module.camera.R
import com.drabevan.module.camera.VideoCardView
import com.drabevan.module.camera.databinding.LmCameraActivityCameraFenceBinding
import com.drabevan.module.camera.model.entity.PresetPositionEntity

import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Registered with ARouter under this path, so the screen is opened by path rather than by class.
 */
@Route(path = "/lm_camera/CAMERA_AQARA_FENCE_ACTIVITY")

class CameraFenceActivity : BaseVideoActivity() {
    private lateinit var binding: LmCameraActivityCameraFenceBinding

    /**
     * Created in onCreate; the refresh dialog and the fence load reach it only through safe calls,
     * so before then they do nothing.
     */
    var viewManager: ViewManager? = null
    /**
     * Both dialogs are built on first use and then reused, so their titles and listeners are fixed
     * after the first show.
     */
    var mExitDialog: CustomAlertDialog? = null
    var mRefreshDialog: CustomAlertDialog? = null
    /**
     * Filled by queryPresetPosition and sent unchanged by setPresetPosition when the fence is
     * submitted.
     */
    val presetPositionEntity: PresetPositionEntity by lazy { PresetPositionEntity() }
    /**
     * Bound to the looper of the thread that constructs the activity; the !! throws if that thread
     * has none.
     */
    private val hideHandler = Handler(Looper.myLooper()!!)

    @SuppressLint("InlinedApi")
    private val hidePart2Runnable = Runnable {
        setFullScreenMode()
    }
    private val showPart2Runnable = Runnable {
        hide()
    }
    private val hideRunnable = Runnable { hide() }

    /**
     * Cancels any pending call to hide(); the delay is not used.
     */
    private fun delayedHide(delay: Int) {
        hideHandler.removeCallbacks(hideRunnable)
    }

    /**
     * Hides the action bar but makes the fullscreen controls visible, and marks the screen as not
     * fullscreen, which toggle() reads on the next tap.
     */
    private fun hide() {
        supportActionBar?.hide()
        binding.fullscreenControls.visibility = View.VISIBLE
        isFullscreen = false

        hideHandler.removeCallbacks(showPart2Runnable)
    }

    private fun showExitDialog(context: Context?) {
        if (context == null) return

        if (mExitDialog == null) {
            mExitDialog = CustomAlertDialog.Builder(context)
                .title(getString(R.string.text_exit_dialog))
                .titleGravity(Gravity.CENTER)
                .addLeftListener(getString(R.string.common_cancel)) {
                    mExitDialog?.dismiss()
                }
                .addRightListener(getString(R.string.power_on)) {
                    // onBackPressed is overridden to finish the screen, so confirming leaves
                    // without saving the moved points.
                    onBackPressed()
                    mExitDialog?.dismiss()
                }.build()
        }
        mExitDialog?.show()
    }

    private fun showRefreshDialog(context: Context?) {
        if (context == null) return

        if (mRefreshDialog == null) {
            mRefreshDialog = CustomAlertDialog.Builder(context)
                .title(getString(R.string.camera_reset_fence_title))
                .titleGravity(Gravity.CENTER)
                .addLeftListener(getString(R.string.common_cancel)) {
                    mRefreshDialog?.dismiss()
                }
                .addRightListener(getString(R.string.common_ok)) {
                    mRefreshDialog?.dismiss()
                    // The default fence is written first, and the view is reset only when the
                    // write reports success or an empty result, so a failed write leaves the drawn
                    // fence as it was.
                    lifecycleScope.launch {
                        val data = viewManager?.getDefaultData()
                        val fromJson: String = Gson().toJson(data)
                        val params = hashMapOf<String, String>()
                        params["4.29.701"] = fromJson
                        // With no device id nothing is written, although the dialog is already
                        // dismissed.
                        val did = cameraEntity?.did ?: return@launch
                        val res = settingViewModel.writeResourceKotlin(did, params)

                        if (res.isSuccess || res.isEmpty) {
                            viewManager?.notifyPointsData(data)
                        }
                    }
                }
                .build()
        }
        mRefreshDialog?.show()
    }

    /**
     * onCreate reads binding right after super.onCreate, so this inflation must have run by then
     * or the lateinit access throws.
     */
    override fun initBindingView() {
        binding = LmCameraActivityCameraFenceBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initVideoView(): VideoCardView = binding.cardView


    override fun onBackPressed() {
        finishActivity()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so it is already true while the base onCreate runs.
        isSupportFullscreen = true
        super.onCreate(savedInstanceState)

        val scaleController = ScaleController(this, binding.cardView, null, null)
        viewManager = ViewManager(this, binding.draggableLineView, scaleController)

        // Only the first response entry and its first polygon are used; any missing or empty piece
        // ends the load quietly and leaves the view in its initial state.
        lifecycleScope.launch {
            val resources = ArrayList<String>()
            resources.add("4.29.701")
            val did = cameraEntity?.did ?: return@launch
            val res = settingViewModel.queryResourceKotlin(
                did,
                resources
            )
            if (res.isSuccess || res.isEmpty) {
                val data = res.data?.data ?: return@launch
                if (data.isEmpty()) return@launch
                val responseEntity = data[0] ?: return@launch
                val value = responseEntity.value ?: return@launch
                val fenceListData =
                    Gson().fromJson(value, FenceListData::class.java) ?: return@launch

                if (fenceListData.polygons == null) return@launch
                if (fenceListData.polygons.isEmpty()) return@launch
                val fenceData = fenceListData.polygons[0]
                viewManager?.notifyPointsData(fenceData)
                val points = fenceData.points
                // oldPoints is cleared even when the loaded polygon has no points, so it never
                // keeps points from an earlier load.
                oldPoints.clear()
                if (points != null) {
                    oldPoints.addAll(points)
                }
            }
        }

        initListener()

        queryPresetPosition()
        showGuideGesture()
    }

    private fun initListener() {
        binding.exitImage.setOnClickListener {
            // A confirmation is asked only after the user has moved the lines; otherwise the
            // screen closes at once.
            if (binding.draggableLineView.isMoved) {
                showExitDialog(this)
            } else {
                finishActivity()
            }
        }

        binding.refreshImage.setOnClickListener {
            showRefreshDialog(this)
        }

        binding.submitImage.setOnClickListener { _ ->
            // a fence whose lines cross each other is not saved
            if (binding.draggableLineView.hasCrossings) {
                Toast.makeText(
                    this,
                    getApp().getText(R.string.camera_fence_no_failure),
                    Toast.LENGTH_SHORT
                )
                    .show()
                return@setOnClickListener
            }

            // The fence write and the preset position write are started one after another, and
            // neither waits for the other.
            lifecycleScope.launch {
                val fenceData = currentFenceData
                val fromJson: String = Gson().toJson(fenceData)

                val params = hashMapOf<String, String>()
                params["4.29.701"] = fromJson

                val did = cameraEntity?.did ?: return@launch
                val res = settingViewModel.writeResourceKotlin(did, params)

                // Success or an empty result closes the screen; any other result keeps the user
                // here with the edited points.
                if (res.isSuccess || res.isEmpty) {
                    finishActivity()
                } else {
                    Toast.makeText(
                        this@CameraFenceActivity,
                        getString(R.string.common_action_query_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            setPresetPosition()
        }

        binding.draggableLineView.setOnEmptyAreaClickListener(object :
            DraggableLineView.OnEmptyAreaClickListener {
            override fun onEmptyAreaClicked(x: Float, y: Float) {
                toggle()
            }
        })
    }

    /**
     * Rebuilt from the view on every read. Each pixel point is divided by the view size, so (270,
     * 90) in a 540 by 360 view becomes x "0.50000000" and y "0.25000000". Locale.US keeps a dot as
     * the decimal separator on every device locale.
     */
    val currentFenceData: FenceListData
        get() {
            val points =
                binding.draggableLineView.points
            val fiWidth = binding.draggableLineView.width
            val fiHeight = binding.draggableLineView.height

            val fenceListData = FenceListData()
            val polygons = ArrayList<FenceData>()
            fenceListData.polygon_num = "1"//one fence
            fenceListData.polygon_visible = "1"//show fence
            fenceListData.polygons = polygons

            val fenceDataPoints = ArrayList<FenceData.PointsBean>()
            for (pointF in points) {
                val pointBean = FenceData.PointsBean()
                pointBean.x = String.format(Locale.US, "%.8f", pointF.x / fiWidth)
                pointBean.y = String.format(Locale.US, "%.8f", pointF.y / fiHeight)
                fenceDataPoints.add(pointBean)
            }

            val fenceData = FenceData()
            fenceData.id = "1"//fence number
            // The count is the number of view points, so it always matches the list built above.
            fenceData.points_num = points.size.toString()
            fenceData.points = fenceDataPoints
            polygons.add(fenceData)

            return fenceListData
        }

    private fun toggle() {
        if (isFullscreen) hide() else show()
    }

    /**
     * The reverse of hide(): removes the controls and marks the screen fullscreen.
     */
    private fun show() {
        binding.fullscreenControls.visibility = View.GONE
        isFullscreen = true

        hideHandler.removeCallbacks(hidePart2Runnable)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // delayedHide only cancels a pending hide, so the 100 has no effect.
        delayedHide(100)
    }

    fun finishActivity() {
        finish()
    }

    /**
     * Records the device id, then stores the raw string of the first returned value as the
     * position; failures and empty data leave the previous position.
     */
    fun queryPresetPosition() {
        lifecycleScope.launch {
            val resources = ArrayList<String>()
            resources.add("14.88.85")
            val did = cameraEntity?.did ?: return@launch

            presetPositionEntity.did = did
            val res = settingViewModel.queryResourceKotlin(
                did,
                resources
            )
            if (res.isSuccess || res.isEmpty) {
                val data = res.data?.data ?: return@launch
                if (data.isEmpty()) return@launch
                val responseEntity = data[0] ?: return@launch
                val value = responseEntity.value ?: return@launch
                presetPositionEntity.position = value
            }
        }
    }

    /**
     * The result is not acted on, whatever it is.
     */
    fun setPresetPosition() {
        lifecycleScope.launch {
            val did = cameraEntity?.did ?: return@launch
            presetPositionEntity.did = did
            val res = settingViewModel
                .addPresetPositionKotlin(did, presetPositionEntity)
            if (res.isSuccess || res.isEmpty) {

            }
        }
    }

    /**
     * Holds the points of the fence as loaded, kept as the same formatted strings the server
     * returned.
     */
    var oldPoints: ArrayList<FenceData.PointsBean> = ArrayList()

    /**
     * Compares the coordinate strings exactly, so "0.5" and "0.50000000" count as different
     * points.
     */
    fun arePointsEqual(point1: FenceData.PointsBean, point2: FenceData.PointsBean): Boolean {
        val sameX = point2.x == point1.x
        val sameY = point2.y == point1.y
        return sameX && sameY
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showGuideGesture() {
        // The guide is shown per device id until the user taps it once, which records it as seen.
        if (!GuideManager.hadFenceGuide(this, cameraEntity?.did)) {
            binding.guideGestureLayout.visibility = View.VISIBLE
            binding.guideGestureLayout.setOnClickListener {
                binding.guideGestureLayout.visibility = View.GONE
                GuideManager.setFenceGuide(this, cameraEntity?.did, true)
            }
        } else {
            binding.guideGestureLayout.visibility = View.GONE
        }
    }
}
