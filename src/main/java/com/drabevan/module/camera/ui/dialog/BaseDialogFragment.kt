/*
 * Hosts an optional content fragment in a dialog whose own view is a bare FrameLayout. The
 * four-argument show stores the content and size, onViewCreated commits the content into the frame
 * on the child back stack, and a back-stack listener dismisses the dialog once that stack is empty
 * again. The stored width, height and outside-touch flag reach the window only in onResume, so
 * they must be set before the dialog resumes.
 */
package com.drabevan.module.camera.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The centred dialog that [DialogFragmentFactory] gives for a canvas (its other choice is
 * [BaseBottomSheetDialog]): shown alone, or holding a content fragment at the given size; once the
 * content fragment is popped the dialog dismisses itself.
 */
open class BaseDialogFragment : AppCompatDialogFragment(), DialogFragmentInterface {

    /**
     * Null means the dialog shows only its empty frame and no back-stack listener is added.
     */
    private var fragment: Fragment? = null
    private var width = WindowManager.LayoutParams.WRAP_CONTENT
    private var height = WindowManager.LayoutParams.WRAP_CONTENT
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    override var isCanceledOnTouchOutside: Boolean = true

    override fun getWidth(context: Context): Int = width

    override fun getHeight(context: Context): Int = height

    override fun show(fragmentActivity: FragmentActivity) {
        // Adding a fragment that is already added throws, and a destroyed activity cannot take a
        // new transaction; the tag is the runtime class's toString, so all instances of one class
        // share it.
        if (isAdded || fragmentActivity.isDestroyed) return
        show(fragmentActivity.supportFragmentManager, javaClass.toString())
    }

    override fun show(activity: FragmentActivity, fragment: Fragment, width: Int, height: Int) {
        this.fragment = fragment
        this.width = width
        this.height = height
        show(activity)
    }

    /**
     * The generated id gives the replace transaction in onViewCreated a container to target.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val content = fragment ?: return
        // Putting the content on the back stack means popping it leaves zero entries, which the
        // listener below turns into dismiss; allowing state loss lets the commit go through after
        // state has been saved.
        childFragmentManager.beginTransaction()
            .replace(view.id, content)
            .addToBackStack(content.javaClass.name)
            .commitAllowingStateLoss()
        childFragmentManager.addOnBackStackChangedListener {
            if (childFragmentManager.backStackEntryCount == 0) dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        // The window exists only once the dialog is shown, so the stored size is applied here,
        // again on every resume.
        dialog.window?.setLayout(width, height)
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        onDismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The base dismissal runs first, then the listener given to setOnDismissListener.
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }
}
