/*
 * Shows a small two-button menu (start and cancel) with its right edge at the anchor view's
 * horizontal center and its top at the anchor's bottom. Each call to show inflates a fresh view
 * and replaces the held PopupWindow. Both buttons run their optional callback and then close the
 * window.
 */
package com.drabevan.module.camera.popup

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.drabevan.module.camera.R

class ActionPopupWindow(
    private val context: Context,
    private val onStartClick: (() -> Unit)? = null,
    private val onCancelClick: (() -> Unit)? = null
) {
    /**
     * Holds only the window from the latest show call, and dismiss acts on that one.
     */
    private var popupWindow: PopupWindow? = null

    fun show(anchorView: View) {
        val inflater = LayoutInflater.from(context)
        val popupView = inflater.inflate(R.layout.popup_action, null)

        popupView.elevation = context.resources.getDimension(R.dimen.dp_3)

        // The final true makes the window focusable, so it takes key events such as Back while it
        // is open.
        popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        popupWindow?.isOutsideTouchable = true

        val cancelButton: TextView = popupView.findViewById(R.id.cancel)
        val startButton: TextView = popupView.findViewById(R.id.start)

        cancelButton.setOnClickListener {
            onCancelClick?.invoke()
            dismiss()
        }

        startButton.setOnClickListener {
            onStartClick?.invoke()
            dismiss()
        }

        // 计算 PopupWindow 显示位置
        anchorView.post {
            // This runs after the anchor has been laid out, so its screen position and size are
            // real values rather than zero.
            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)

            val anchorLeft = location[0]
            val anchorTop = location[1]
            val anchorWidth = anchorView.width

            // 获取 PopupWindow 的宽度
            popupView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // The view is measured by hand because it is not yet on screen; without that,
            // measuredWidth would still be 0.
            val popupWidth = popupWindow?.contentView?.measuredWidth ?: 0
            
            // 计算弹窗位置，使其右边缘对齐触发View的水平中心，并显示在其下方
            val xOffset = anchorLeft - popupWidth + anchorWidth / 2
            // With anchor x 500, width 100 and popup width 300, xOffset is 500 - 300 + 50 = 250,
            // so the right edge lands at 550, the anchor's center; y adds the anchor's height to
            // its top so the popup starts just below it.
            val yOffset = anchorTop + anchorView.height

            popupWindow?.showAtLocation(
                anchorView,
                Gravity.NO_GRAVITY,
                xOffset,
                yOffset
            )
        }
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }
}
