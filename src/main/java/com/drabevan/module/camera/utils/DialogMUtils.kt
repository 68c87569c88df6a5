/*
 * Moves a dialog's window so that it matches the width of a fragment's view and sits at that
 * view's bottom, offset by the status bar height, and keeps the window hidden until it has been
 * placed. The Dialog overload does the work. It hides the decor view, then posts a step that reads
 * the fragment view's on-screen position and the decor view's laid-out height. The DialogFragment
 * overload waits for the fragment's onResume and hands the dialog to the Dialog overload. It then
 * queues its own dismiss listener behind that placement step. All callers share one INSTANCE, so
 * viewAlpha and maskView are common state.
 */
package com.drabevan.module.camera.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.drabevan.external.utils.StatusBarCompat

class DialogMUtils {
    companion object {
        @JvmStatic
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DialogMUtils()
        }
    }

    private val TAG = DialogMUtils::class.java.name
    private var maskView: View? = null
    var viewAlpha: Float = 0.3f

    fun showDialog(
        dialog: Dialog,
        fragment: Fragment,
        outsideCancelTouchable: Boolean,
        position: Int
    ) {
        val window = dialog.window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        val params = window?.attributes
        val owner = fragment.view
        // With no fragment view there is nothing to align to, so the method stops here with only
        // the soft input mode applied.
        if (owner == null) return
        val decorView = window?.decorView
        dialog.setCanceledOnTouchOutside(outsideCancelTouchable)
        // INVISIBLE rather than GONE, so the window is still laid out and gets a height, while the
        // user does not see it before it moves.
        decorView?.visibility = View.INVISIBLE
        // This one-shot listener replaces any click listener already set on the fragment's view.
        // On the first click it hides the window and then removes itself.
        if (outsideCancelTouchable) {
            fragment.view?.setOnClickListener {
                decorView?.visibility = View.GONE
                fragment.view?.setOnClickListener(null)
            }
        }

        // Place the dialog right under the fragment's view once the decor view is laid out
        decorView?.post {
            val pos = IntArray(2)
            owner.getLocationOnScreen(pos)
            val location = pos

            val parentWidth = owner.width
            val parentHeight = owner.height
            // Read inside post because the decor view has a real height only after layout.
            val selfHeight = decorView.height
            val statusBar = StatusBarCompat.getStatusBarHeight(fragment.context)
            val isViewGroup: Boolean = fragment.view is ViewGroup
            window?.setGravity(Gravity.TOP or Gravity.START)
            params?.x = location[0] + 0
            // Example: the owner top is at y=400, its height is 600, the dialog height is 300 and
            // the status bar is 24, which gives y=724. The dialog's bottom then lands at 1024,
            // that is, the owner's bottom plus the status bar.
            params?.y = location[1] + parentHeight - selfHeight + statusBar
            params?.width = parentWidth + 0
            if (window != null && params != null) {
                window.attributes = params
            }
            decorView.visibility = View.VISIBLE

            // Set inside the posted block, so it overwrites any dismiss listener that was set
            // before this block ran.
            dialog.setOnDismissListener {
                if (fragment.view is ViewGroup) {
                    if (maskView != null) {
                        runCatching { removeView(fragment.context, maskView) }
                    }
                }
            }
        }
    }

    fun showDialog(
        dialogFragment: DialogFragment,
        fragment: Fragment,
        outsideCancelTouchable: Boolean,
        position: Int
    ) {
        // The fragment's dialog exists only after it has been created, so placement waits for
        // onResume. Every later resume places the dialog again.
        dialogFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                dialogFragment.dialog?.also {
                    showDialog(it, fragment, outsideCancelTouchable, position)
                    // Queued after the placement above, so the DialogFragment keeps receiving dismissal.
                    val placed = it
                    // Posted to the same queue after showDialog's own post, so it runs after that
                    // post has replaced the dismiss listener, and the DialogFragment is set back
                    // as the listener.
                    it.window?.decorView?.post { placed.setOnDismissListener(dialogFragment) }
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // The observer then removes itself, so no further lifecycle events reach it.
                runCatching { removeView(fragment.context, maskView) }
                dialogFragment.lifecycle.removeObserver(this)
            }
        })
    }

    /**
     * Returns a black view at the current viewAlpha, sized and placed by gravity for a FrameLayout
     * parent.
     */
    private fun createMaskView(context: Context?, width: Int, height: Int, gravity: Int): View {
        val maskView = View(context)
        maskView.setBackgroundColor(Color.BLACK)
        maskView.alpha = viewAlpha
        val layoutParams = FrameLayout.LayoutParams(width, height)
        layoutParams.gravity = gravity
        maskView.layoutParams = layoutParams
        return maskView
    }

    private fun removeView(context: Context?, maskView: View?) {
        // Only an Activity gives access to the window's content view. A null context or any other
        // kind of context leaves the views unchanged.
        if (context == null || context !is Activity) return
        val contentView = context.window.decorView.findViewById<ViewGroup>(android.R.id.content)
        if (contentView == null) {
            return
        }
        if (maskView != null) {
            contentView.removeView(maskView)
        }
    }
}
