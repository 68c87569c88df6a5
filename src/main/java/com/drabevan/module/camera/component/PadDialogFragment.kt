/*
 * Positions and sizes a dialog window over the view of the root fragment found by
 * CommonUtils.findRootFragment, instead of over the whole screen. Defaults are top-start gravity,
 * full width and height, no dimming, and a no-title style with PadDialogFragmentStyle. On every
 * resume the window attributes are rewritten from the root view's position and size on screen, so
 * the dialog follows that view.
 */
package com.drabevan.module.camera.component

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.utils.StatusBarCompat
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.CommonUtils

abstract class PadDialogFragment : BaseDialogFragment() {

    /**
     * Caches the root fragment's view after the first successful lookup.
     */
    private var rootView: View? = null

    /**
     * If the root fragment has no view yet, the cache stays null and the lookup is retried on the
     * next call.
     */
    private fun getRootView(): View? {
        if (rootView == null) {
            val rootFragment = CommonUtils.findRootFragment(this)
            rootView = rootFragment.view
        }
        return rootView
    }


    override fun getDimAmount(): Float {
        return 0f
    }


    override fun getGravity(): Int {
        return Gravity.START or Gravity.TOP
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置为无标题样式的DialogFragment
        setStyle(STYLE_NO_TITLE, R.style.PadDialogFragmentStyle)

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), theme)
    }

    override fun onResume() {
        super.onResume()
        // When tapping outside may cancel, a tap on the design_bottom_sheet frame dismisses. Its
        // children are made clickable so taps on them are consumed and do not reach the frame's
        // listener.
        val frameLayout = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (isCanceledOnTouchOutside() && frameLayout != null) {
            frameLayout.setOnClickListener { dismissAllowingStateLoss() }
            val count = frameLayout.childCount
            for (i in 0 until count) {
                frameLayout.getChildAt(i).isClickable = true
            }
        }
        val dialog = dialog!!
        val window = dialog.window!!
        val layoutParams = window.attributes
        val rootView = getRootView()
        // Without a root view this stays {0, 0}, so the window is placed at the screen origin.
        val locationOnScreen = IntArray(2)
        rootView?.getLocationOnScreen(locationOnScreen)
        StatusBarCompat.getStatusBarHeight(context)
        layoutParams.x = locationOnScreen[0]
        layoutParams.y = locationOnScreen[1]
        // With a bottom gravity, a root view at y=200 that is 1000 tall and content 400 tall gives
        // y = 200 + (1000 - 400) = 800. The content's bottom then lines up with the root view's
        // bottom.
        if (layoutParams.height == WindowManager.LayoutParams.MATCH_PARENT) {
            layoutParams.height = rootView?.height ?: layoutParams.height
        } else{
            val rootViewHeight = rootView?.height ?: 0
            val contentViewHeight = view?.height ?: 0
            val gravity = layoutParams.gravity
            // If neither branch matches, y keeps the root view's top, as set above.
            when {
                (gravity and Gravity.BOTTOM) == Gravity.BOTTOM -> {
                    layoutParams.y = locationOnScreen[1] + (rootViewHeight - contentViewHeight)
                }
                (gravity and Gravity.TOP) == Gravity.TOP -> {
                    layoutParams.y = locationOnScreen[1]
                }
            }
        }
        if (layoutParams.width == WindowManager.LayoutParams.MATCH_PARENT) {
            layoutParams.width = rootView?.width ?: layoutParams.width
        }
        // The edited attributes take effect only once they are assigned back to the window.
        window.attributes = layoutParams
    }

}
