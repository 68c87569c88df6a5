/*
 * Shows a dialog whose view is a layout resource, by default the module's container, and can host
 * a content fragment inside it. The four-argument show stores the fragment and window size.
 * onViewCreated puts that fragment on the child back stack and dismisses the dialog when the stack
 * empties. onResume applies gravity, size, dim and cancel flags to the window. Back key releases
 * go to the content fragment first, and cancel and dismiss events are forwarded to the listeners
 * set through the interface.
 */
package com.drabevan.module.homeconfiguration.base

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.drabevan.module.homeconfiguration.R
import me.yokeyword.fragmentation.ISupportFragment

/**
 * 弹窗-内部容器.内部内容可自由定义，最外层会自动写入容器.
 *
 */
open class BaseDialogFragment : AppCompatDialogFragment, DialogFragmentInterface {

    // Defaults to the module's dialog container layout
    @JvmOverloads
    constructor(@LayoutRes layoutRes: Int = R.layout.home_dialog_container) : super() {
        this.layoutRes = layoutRes
    }

    /**
     * Content fragment stored by the four-argument show; only when it is non-null does
     * onViewCreated add it and install back handling.
     */
    private var fragment: Fragment? = null
    /**
     * Width and height stay WRAP_CONTENT unless the four-argument show replaces them; getWidth and
     * getHeight return them whatever context is passed.
     */
    private var width = WindowManager.LayoutParams.WRAP_CONTENT
    private var height = WindowManager.LayoutParams.WRAP_CONTENT

    open fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Does nothing when the context is not a FragmentActivity, for example an application context.
     */
    fun show(context: Context) {
        if (context is FragmentActivity) {
            show(context)
        }
    }

    override fun show(activity: FragmentActivity) {
        try {
            // Shows only if this instance is neither added nor visible, and it has no parent
            // fragment or that parent is visible and not hidden. The tag is the class string, e.g.
            // "class com.example.MyDialog". Fragment manager exceptions are printed, not thrown.
            if (!isAdded && !isVisible && parentFragment.let { it == null || (!it.isHidden && it.isVisible) }) {
                if (activity.isDestroyed) return
                show(activity.supportFragmentManager, javaClass.toString())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Content and size are stored before the guard, so they change even when the dialog is not
     * shown.
     */
    override fun show(activity: FragmentActivity, contentFragment: Fragment, width: Int, height: Int) {
        this.fragment = contentFragment
        this.width = width
        this.height = height
        val ft = activity.supportFragmentManager.beginTransaction()
        try {
            if (!isAdded && !isVisible && parentFragment.let { it == null || (!it.isHidden && it.isVisible) }) {
                if (activity.isDestroyed) return
                show(ft, javaClass.toString())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun getHeight(context: Context): Int {
        return this.height
    }

    override fun getTheme(): Int {
        return R.style.DefaultDialogStyle
    }

    override fun getWidth(context: Context): Int {
        return this.width
    }

    override var isCanceledOnTouchOutside = true

    /**
     * Has no effect before the dialog exists. The fields are updated as well, so later onResume
     * calls apply the same values again.
     */
    fun setDismissible(isDismissible: Boolean) {
        val dialog = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isDismissible)
            dialog.setCancelable(isDismissible)
            isCanceledOnTouchOutside = isDismissible
            isCancelable = isDismissible
        }
    }

    private var onCancelListener: DialogInterface.OnCancelListener? = null
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.onCancel(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    val layoutRes: Int

    /**
     * When a content fragment is supplied, the inflated layout must contain
     * R.id.dialog_fragment_container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(this.layoutRes, container ,false)
    }

    /**
     * Runs on every resume, so cancel flags and window attributes are applied again after
     * setDismissible. If the dialog has no window, the method returns before touching it.
     */
    override fun onResume() {
        super.onResume()
        val dialog = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
            dialog.setCancelable(isCancelable)
            val window = dialog.window ?: return
            val params = window.attributes
            params.dimAmount = 0.5f // 默认加半透灰色遮盖
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            params.gravity = getGravity()
            params.width = getWidth(requireContext())
            params.height = getHeight(requireContext())
            window.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After this commit the child back stack holds one entry, so popping the content takes the
        // count to zero and dismisses the dialog.
        fragment?.let { fragment ->
            childFragmentManager.beginTransaction()
                .replace(R.id.dialog_fragment_container, fragment, fragment.tag)
                .addToBackStack(fragment.javaClass.name)
                .commitAllowingStateLoss()
            childFragmentManager.addOnBackStackChangedListener {
                if (childFragmentManager.getBackStackEntryCount() == 0) {
                    dismiss()
                }
            }
            // A back key release goes to the content fragment only when it is an ISupportFragment.
            // Returning false leaves the key to the dialog's own handling.
            dialog?.setOnKeyListener { dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent? ->
                var processed = false
                if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                    val iSupportFragment = if (fragment is ISupportFragment) fragment else null
                    if (iSupportFragment != null) processed = iSupportFragment.onBackPressedSupport()
                }
                return@setOnKeyListener processed
            }
        }
    }

    override fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener) {
        this.onCancelListener = onCancelListener
    }

    override fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener) {
        this.onDismissListener = onDismissListener
    }

}
