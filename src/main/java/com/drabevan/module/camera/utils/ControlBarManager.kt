/*
 * Slides a top and a bottom control bar in and out when the user taps a target view, and hides
 * them again after a delay. attachToView sets touch listeners on the target and on each bar. A
 * touch on a bar cancels the pending hide and restarts it when the finger lifts. It also sets a
 * flag that stops the same touch from toggling the bars through the target. Timers run on a
 * main-thread handler, like the touch callbacks.
 */
package com.drabevan.module.camera.utils

import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

class ControlBarManager(
    private val topControlBar: View?,
    private val bottomControlBar: View?
) {
    private var isControlsVisible = false  // 控制条是否显示
    private var isTouchingControlBar = false  // 是否正在点击控制条
    private val handler = Handler(Looper.getMainLooper())  // 延迟任务
    /**
     * The delay is read when a timer is posted, so setHideDelay affects only later timers.
     */
    private var hideDelay = 3000L  // 3秒延迟

    private val hideControlsRunnable = Runnable {
        hideControls()
    }

    private fun disableHideControlsTimer() {
        handler.removeCallbacks(hideControlsRunnable)
    }

    /**
     * Removing first keeps a single pending hide, so each reset pushes the deadline a full delay
     * from now.
     */
    private fun resetHideControlsTimer() {
        handler.removeCallbacks(hideControlsRunnable)
        handler.postDelayed(hideControlsRunnable, hideDelay)
    }

    fun attachToView(targetView: ViewGroup) {
        // 点击目标区域时显示或隐藏控制条
        targetView.setOnTouchListener { _, event ->
            if (isTouchingControlBar) {
                // 如果正在点击控制条，则不触发
                return@setOnTouchListener false
            }

            // Toggles only when the finger goes down, so one tap toggles once; a target that is not
            // clickable gets no later event of the tap.
            if (event?.action != MotionEvent.ACTION_DOWN) {
                return@setOnTouchListener false
            }
            // Hiding cancels the timer so a stale hide cannot fire later; showing starts a fresh
            // one.
            if (isControlsVisible) {
                disableHideControlsTimer()
                hideControls()
            } else {
                showControls()
                // 重新设置隐藏控制条的计时器
                resetHideControlsTimer()
            }
            // Returning false leaves the event unconsumed, so the target's own touch handling
            // still runs.
            false
        }

        // 点击顶部控制条时重置计时器
        topControlBar?.setOnTouchListener { _, event ->
            isTouchingControlBar = true
            disableHideControlsTimer()  // 取消隐藏控制条的计时器
            // The flag clears only on up or cancel, so it covers the whole gesture on the bar.
            if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                isTouchingControlBar = false  // 点击结束后允许再次触发
                resetHideControlsTimer()  // 重新设置计时器
            }
            false
        }

        // 点击底部控制条时重置计时器
        bottomControlBar?.setOnTouchListener { _, event ->
            isTouchingControlBar = true
            disableHideControlsTimer()  // 取消隐藏控制条的计时器
            if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                isTouchingControlBar = false
                resetHideControlsTimer()  // 重新设置计时器
            }
            false
        }
    }

    /**
     * The bars are moved off by their own height, not made invisible: a 120 px top bar ends at
     * -120 and the bottom bar at +120. A bar not yet laid out has height 0 and does not move.
     */
    fun hideControls() {
        val topControlAnimator = topControlBar?.let {
            ObjectAnimator.ofFloat(it, "translationY", 0f, -it.height.toFloat())
        }
        val bottomControlAnimator = bottomControlBar?.let {
            ObjectAnimator.ofFloat(it, "translationY", 0f, it.height.toFloat())
        }

        topControlAnimator?.duration = 300
        bottomControlAnimator?.duration = 300

        topControlAnimator?.start()
        bottomControlAnimator?.start()

        isControlsVisible = false
    }

    fun setHideDelay(hideDelay: Long) {
        this.hideDelay = hideDelay
    }

    /**
     * VISIBLE is set first so a bar that starts out hidden can slide from its offset back to 0.
     */
    fun showControls() {
        topControlBar?.visibility = View.VISIBLE
        bottomControlBar?.visibility = View.VISIBLE

        val topControlAnimator = topControlBar?.let {
            ObjectAnimator.ofFloat(it, "translationY", -it.height.toFloat(), 0f)
        }
        val bottomControlAnimator = bottomControlBar?.let {
            ObjectAnimator.ofFloat(it, "translationY", it.height.toFloat(), 0f)
        }

        topControlAnimator?.duration = 300
        bottomControlAnimator?.duration = 300

        topControlAnimator?.start()
        bottomControlAnimator?.start()

        isControlsVisible = true
    }
}
