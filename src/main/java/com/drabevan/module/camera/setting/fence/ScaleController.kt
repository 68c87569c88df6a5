/*
 * Lets a SeekBar scale a target view uniformly between 50% and 200% and keeps that scale in
 * SharedPreferences. Construction wires the SeekBar listener first and then restores the saved
 * scale, so the restored value overwrites the listener setup's initial progress. Each user drag,
 * and each reset, rescales the view, asks the attached DraggableLineView to reapply its
 * constraints, updates the label and saves.
 */
package com.drabevan.module.camera.setting.fence

import android.content.Context
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

class ScaleController(
    private val context: Context,
    private val targetView: View,
    private val scaleSeekBar: SeekBar?,
    private val scaleText: TextView?
) {

    private var draggableLineView: DraggableLineView? = null

    companion object {
        private const val PREFS_NAME = "ScaleControllerPrefs"
        private const val KEY_SCALE = "view_scale"
    }

    /**
     * At this point no DraggableLineView is attached yet, so the restore step cannot reapply its
     * constraints.
     */
    init {
        setupScaleSeekBar()
        restoreScaleState()
    }

    fun setDraggableLineView(draggableLineView: DraggableLineView?) {
        this.draggableLineView = draggableLineView
    }

    private fun restoreScaleState() {
        // 使用传入的上下文，而不是 targetView.context
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // The scale is read from the private prefs file. With nothing saved yet it falls back to
        // 1.0.
        val scale = prefs.getFloat(KEY_SCALE, 1.0f) // 默认100%

        targetView.scaleX = scale
        targetView.scaleY = scale

        draggableLineView?.reapplyConstraints()
        updateScaleSeekBarFromView()
    }

    private fun saveScaleState() {
        // Only scaleX is stored. Restore applies it to both axes, which is correct only because
        // every setter here keeps them equal. apply() writes asynchronously.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putFloat(KEY_SCALE, targetView.scaleX)
            .apply()
    }

    private fun setupScaleSeekBar() {
        scaleSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags act here. Programmatic progress changes from this class do
                // nothing in the listener.
                if (fromUser) {
                    // 0-100 对应 50%-200%
                    val scale = 0.5f + (progress / 100f) * 1.5f

                    targetView.scaleX = scale
                    targetView.scaleY = scale

                    // 重新应用轴线约束
                    draggableLineView?.reapplyConstraints()

                    // 更新UI显示
                    val scalePercent = (scale * 100).toInt()
                    scaleText?.text = "缩放: $scalePercent%"

                    println("缩放因子: $scale, 百分比: $scalePercent%")

                    saveScaleState()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // 设置初始位置（50，对应100%）
        scaleSeekBar?.progress = 50
    }

    fun getCurrentScale(): Float = targetView.scaleX

    fun resetScale() {
        targetView.scaleX = 1.0f
        targetView.scaleY = 1.0f
        updateScaleSeekBarFromView()
        scaleText?.text = "缩放: 100%"
        saveScaleState()
    }

    // 根据当前缩放更新滑动条
    fun updateScaleSeekBarFromView() {
        val scale = targetView.scaleX
        // 50%-200% 映射到 0-100
        val progress = ((scale - 0.5f) / 1.5f * 100).toInt()
        scaleSeekBar?.progress = progress
        scaleText?.text = "缩放: ${(scale * 100).toInt()}%"
    }
}
