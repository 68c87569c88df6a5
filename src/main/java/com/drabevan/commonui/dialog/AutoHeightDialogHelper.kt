/*
 * Caps a dialog's content height to a maximum, which defaults to 80% of the screen height. On each
 * ON_RESUME it searches the provided root for the first RecyclerView, registers an adapter
 * observer and measures once. Every data change then posts a measure pass that resizes the
 * RecyclerView and the root. New heights go to layout params, or only to the autoHeight callback
 * when one is given. ON_DESTROY unregisters the observer; the helper works only after the caller
 * adds it to a lifecycle.
 */
package com.drabevan.commonui.dialog

import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver

import com.drabevan.external.utils.log.Logs

import kotlin.math.roundToInt

/**
 * rootContentProvider is called on each setup and measure pass; returning null skips that pass.
 */
class AutoHeightDialogHelper(
    private val rootContentProvider: () -> ViewGroup?,
    val autoHeight: ((Int) -> Unit)? = null,
    val maxHeight: (() -> Int)? = null
) : LifecycleObserver {

    private var recyclerView: RecyclerView? = null
    private var observer: AdapterDataObserver? = null

    private fun clearObserver() {
        recyclerView?.adapter?.let { adapter ->
            observer?.let { adapter.unregisterAdapterDataObserver(it) }
        }
        observer = null
    }

    /**
     * Depth-first in child order; returns the first RecyclerView met, or null.
     */
    private fun findRecyclerView(root: View?): RecyclerView? {
        if (root == null) return null
        return when (root) {
            is RecyclerView -> root
            is ViewGroup -> {
                var result: RecyclerView? = null
                for (i in 0 until root.childCount) {
                    val target = root.getChildAt(i)
                    val rv = findRecyclerView(target)
                    if (rv != null) {
                        result = rv
                        break
                    }
                }
                result
            }

            else -> null
        }
    }

    /**
     * rv is the root itself when no RecyclerView with an adapter was found. post defers the work
     * until the container's pending layout has run.
     */
    private fun measureAndResizeDialog(rv: ViewGroup) {
        // 这里需要获取到 RecyclerView 布局下的根 ViewGroup，进行后续的计算
        val container = rootContentProvider() ?: return
        container.post {
            // 使用最大高度作为判断的阈值
            val maxH = maxHeight?.invoke() ?: (rv.resources.displayMetrics.heightPixels * 0.8).roundToInt()
            // A height of 0 means rv has not been laid out, so its height is measured directly
            // against the limit.
            if (rv.height == 0) {
                // rv 尚未布局，手动测量
                rv.measure(
                    View.MeasureSpec.makeMeasureSpec(rv.width, View.MeasureSpec.EXACTLY),
                    // 高度测量模式为 AT_MOST，大小为最大高度
                    View.MeasureSpec.makeMeasureSpec(maxH, View.MeasureSpec.AT_MOST)
                )
                val rvH = rv.measuredHeight
                if (rvH == 0) {
                    // rv 测量高度为 0，可能没有数据，跳过
                    Logs.i("rv may not have data. Skip it")
                    return@post
                }
                // Example: container 500, rvH 1400, limit 1600 gives all 1900 > 1600, so rv is set
                // to 1100 and the container to 1600.
                val all = container.height + rvH
                if (all > maxH) {
                    // 最终高度超出最大高，将 rv 的高度调小
                    val targetHeight = (maxH - container.height)
                    updateDialogHeight(rv, targetHeight)
                }
                // 最终最外层的 ViewGroup 的高度应该不能超过最大高度
                updateDialogHeight(container, minOf(all, maxH))
            } else {
                // rv is already laid out and counted in container.height, so only the container is
                // capped.
                val targetHeight = minOf(container.height, maxH)
                updateDialogHeight(container, targetHeight)
            }
        }
    }

    private fun measuredHeight(view: View): Int {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return view.measuredHeight
    }

    private fun setupRecyclerHeightWatcher() {
        val root = rootContentProvider() ?: return
        // 找 RecyclerView
        val rv = findRecyclerView(root)
        recyclerView = rv
        // Without a list to watch, the root is measured once and no observer is kept.
        if (rv == null || rv.adapter == null) {
            // 没有 RecyclerView 或其 adapter，直接按根布局计算
            measureAndResizeDialog(root)
            return
        }
        // Removes the observer from an earlier resume so repeated ON_RESUME calls do not stack
        // observers.
        observer?.let {
            rv.adapter?.unregisterAdapterDataObserver(it)
        }
        // Every kind of data change routes through onChanged to the same remeasure.
        observer = object : AdapterDataObserver() {
            override fun onChanged() {
                measureAndResizeDialog(rv)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                onChanged()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                onChanged()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                onChanged()
            }
        }
        rv.adapter?.registerAdapterDataObserver(observer!!)

        // 首次
        measureAndResizeDialog(rv)
    }

    /**
     * With autoHeight set, no view is touched here; the callback must apply the height.
     */
    private fun updateDialogHeight(root: ViewGroup, targetHeight: Int) {
        if (autoHeight == null) {
            val layoutParams = root.layoutParams ?: return
            // Skips requestLayout when the height already matches, avoiding needless relayout.
            if (layoutParams.height != targetHeight) {
                layoutParams.height = targetHeight
                root.layoutParams = layoutParams
                root.requestLayout()
            }
        } else {
            autoHeight.invoke(targetHeight)
        }
    }

    /**
     * Runs on every resume, re-finding the RecyclerView in case the content changed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner) {
        setupRecyclerHeightWatcher()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        clearObserver()
    }
}
