/*
 * Settings arrive through the show overloads and setters before the dialog exists and are held in
 * fields. They take effect as the lifecycle reaches them: the content fragment, touch-outside flag
 * and show listener in onViewCreated, the window size in onStart. Each show overload tags the
 * fragment with the class name, so sheets of the same class share a tag.
 */
package com.drabevan.commonui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.drabevan.commonui.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The kit's bottom-sheet half of DialogFragmentFactory (it was missing; written from the factory and
 * the interface it returns): a bottom sheet that shows a content fragment in the kit's dialog frame
 * (R.id.container) and hands its cancel, dismiss and show events to the listeners set on it.
 */
open class BaseBottomSheetDialog : BottomSheetDialogFragment(), DialogFragmentInterface {
    private var content: Fragment? = null
    private var widthPx = ViewGroup.LayoutParams.MATCH_PARENT
    private var heightPx = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * Read only in onViewCreated, so changing it after that point does not reach the current
     * dialog.
     */
    private var canceledOnTouchOutside = true
    private var onCancelListener: DialogInterface.OnCancelListener? = null
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var onShowListener: DialogInterface.OnShowListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.libcommonui_dailog_impl, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces whatever is in the container, under the content fragment's own tag;
        // commitAllowingStateLoss lets the commit run even after the host's state is saved.
        content?.let { childFragmentManager.beginTransaction().replace(R.id.container, it, it.tag).commitAllowingStateLoss() }
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
        // The lambda reads the field when the dialog shows, so a listener set after this line but
        // before showing is still called.
        dialog?.setOnShowListener { onShowListener?.onShow(it) }
    }

    override fun onStart() {
        super.onStart()
        // Applied on each start, once the window exists; values are pixels or
        // ViewGroup.LayoutParams constants such as MATCH_PARENT.
        dialog?.window?.setLayout(widthPx, heightPx)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs after super, so the fragment has handled the cancel before the listener hears it.
        onCancelListener?.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    override fun show(fragment: Fragment, targetFragment: Fragment, width: Int, height: Int) {
        content = targetFragment
        widthPx = width
        heightPx = height
        // Uses the manager that holds the given fragment, so the sheet is its sibling, not its
        // child.
        show(fragment.parentFragmentManager, javaClass.toString())
    }

    override fun show(activity: FragmentActivity) {
        show(activity.supportFragmentManager, javaClass.toString())
    }

    override fun show(activity: FragmentActivity, fragment: Fragment, width: Int, height: Int) {
        content = fragment
        widthPx = width
        heightPx = height
        show(activity.supportFragmentManager, javaClass.toString())
    }

    override fun isCanceledOnTouchOutsided(): Boolean = canceledOnTouchOutside

    override fun setCanceledOnTouchOutsided(cancel: Boolean) {
        canceledOnTouchOutside = cancel
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        onDismissListener = listener
    }

    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener) {
        onCancelListener = listener
    }

    override fun setOnShowListener(listener: DialogInterface.OnShowListener) {
        onShowListener = listener
    }

    override fun dialog(): Dialog? = dialog
}
