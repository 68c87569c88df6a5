/*
 * Shows a centered, dimmed dialog asking the user to open notifications, and passes button taps to
 * callbacks supplied by the caller. The base dialog reads the dim, gravity, layout and
 * outside-touch hooks. onViewCreated wires the two buttons once the layout exists.
 */
package com.drabevan.module.login.ui.widget

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.login.R

class OpenNotificationDialogFragment(
    private val onConfirm: () -> Unit = {},
    private val onCancel: () -> Unit = {}
) : BaseDialogFragment() {
    // Resolved lazily on first access, which happens in onViewCreated; reading it before the view
    // exists makes the cast fail.
    private val mTvConfirm: TextView by lazy { view?.findViewById<View>(R.id.tvConfirm) as TextView }
    private val mTvCancel: TextView by lazy { view?.findViewById<View>(R.id.tvCancel) as TextView }

    override fun getDimAmount(): Float {
        return 0.35F
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getResLayout(): Int {
        return R.layout.module_login_dialog_for_open_notification
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTvCancel.clickWithFilter {
            onCancel.invoke()
            // Cancel closes the dialog itself, while the confirm handler below only runs
            // onConfirm.
            dismissAllowingStateLoss()
        }
        mTvConfirm.clickWithFilter {
            onConfirm.invoke()
        }
    }

    companion object {
        /**
         * Builds the dialog and shows it at once under the tag "open_notification", returning
         * nothing.
         */
        fun newInstance(
            fragmentManager: FragmentManager,
            onConfirm: () -> Unit,
            onCancel: () -> Unit
        ) {
            OpenNotificationDialogFragment(onConfirm, onCancel).show(
                fragmentManager,
                "open_notification"
            )
        }

        /**
         * Takes onCancel before onConfirm and swaps them into constructor order; the caller must
         * show the returned dialog.
         */
        fun newInstance(
            onCancel: () -> Unit,
            onConfirm: () -> Unit
        ): OpenNotificationDialogFragment {
            return OpenNotificationDialogFragment(onConfirm, onCancel)
        }
    }
}
