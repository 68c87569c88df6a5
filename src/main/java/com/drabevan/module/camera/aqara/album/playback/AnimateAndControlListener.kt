package com.drabevan.module.camera.aqara.album.playback

import android.view.View
import android.view.animation.Animation

/**
 * 动画监听器
 *
 * @param hideAfterAnimation 是否在动画结束后隐藏视图
 * @param view 要操作的视图
 * @param fragment Fragment 引用，用于动画列表和状态管理
 */
internal class AnimateAndControlListener(
    private val hideAfterAnimation: Boolean,
    private val view: View,
    private val fragment: CompoundAlbumPlaybackTopFragment
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    /**
     * Takes the finished animation out of the fragment's list and sets the action back to idle;
     * the view is hidden only after its animation ends.
     */
    override fun onAnimationEnd(animation: Animation?) {
        if (hideAfterAnimation) view.visibility = View.GONE
        fragment.animationList.remove(animation)
        fragment.action = fragment.idle
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
