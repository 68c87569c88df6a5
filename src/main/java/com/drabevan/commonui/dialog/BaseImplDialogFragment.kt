/*
 * A centred dialog fragment that can host another fragment, sized in pixels passed to show. The
 * show overloads store the content fragment and size, then go through the guarded base show with a
 * tag built from this class. onViewCreated places the content into R.id.container in the child
 * fragment manager, dismisses the dialog when that back stack empties, and routes back-key
 * releases to the content. Cancel, dismiss and show listeners and the outside-touch flag are kept
 * in fields and applied from the framework callbacks and the base onResume.
 */
package com.drabevan.commonui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.drabevan.commonui.R
import com.drabevan.external.utils.log.Logs
import me.yokeyword.fragmentation.ISupportFragment

open class BaseImplDialogFragment constructor(@LayoutRes private val layoutRes : Int = R.layout.libcommonui_dailog_impl) : BaseDialogFragment(), DialogFragmentInterface
{
    // Width and height default to wrap-content and are changed only by the two show overloads that
    // take a content fragment.
    private var widthPx = FrameLayout.LayoutParams.WRAP_CONTENT
    private var heightPx = FrameLayout.LayoutParams.WRAP_CONTENT
    private var isCanceledOnTouchOutsided = true
    private var fragment : Fragment? = null
    private var onCancelListener : DialogInterface.OnCancelListener? = null
    private var onDismissListener : DialogInterface.OnDismissListener? = null
    private var onShowListener : DialogInterface.OnShowListener? = null

    override fun getResLayout() : Int = layoutRes

    override fun getTheme() : Int = R.style.NormalDialog

    // requireContext throws when the fragment is not attached; the context is passed on, but the
    // result comes only from the stored pixel size.
    override fun getWidth() : Int = getWidth(requireContext())

    override fun getHeight() : Int = getHeight(requireContext())

    override fun getGravity() : Int = Gravity.CENTER

    override fun isCanceledOnTouchOutside() : Boolean = isCanceledOnTouchOutsided()

    override fun onCancel(dialog : DialogInterface)
    {
        super.onCancel(dialog)
        onCancelListener?.onCancel(dialog)
    }

    override fun onDismiss(dialog : DialogInterface)
    {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Runs only when a content fragment was given; showing without one leaves the container
        // empty.
        fragment?.let { content ->
            childFragmentManager.beginTransaction()
                .replace(R.id.container, content, content.tag)
                .addToBackStack(content.javaClass.name)
                .commitAllowingStateLoss()
            //监听内容Fragment的pop事件
            childFragmentManager.addOnBackStackChangedListener {
                // The content is on the back stack, so popping it brings the count to 0 and closes
                // the dialog.
                if (childFragmentManager.backStackEntryCount == 0)
                {
                    dismiss()
                }
            }
            dialog?.run {
                // Only a back-key release is forwarded. It counts as handled only when the content
                // is an ISupportFragment whose onBackPressedSupport returns true; otherwise the
                // dialog handles back as usual.
                setOnKeyListener { _, keyCode, event -> if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) (content as? ISupportFragment)?.onBackPressedSupport() == true else false }
            }
        }
        dialog?.run {
            setOnShowListener { onShowListener?.onShow(dialog) }
        }

    }

    /** 设置dialog是否可以关闭 */
    fun setDismissible(isDismissible : Boolean)
    {
        // Has no effect before the dialog is created. onResume later resets outside-touch cancel
        // from isCanceledOnTouchOutsided, so only the cancelable part lasts past a resume.
        dialog?.run {
            setCanceledOnTouchOutside(isDismissible)
            setCancelable(isDismissible)
        }
    }

    override fun show(parentFragment : Fragment, contentFragment : Fragment, widthPx : Int, heightPx : Int)
    {
        this.fragment = contentFragment
        this.widthPx = widthPx
        this.heightPx = heightPx
        val ft = parentFragment.parentFragmentManager
        super.show(ft, this::class.java.toString())
    }

    override fun show(activity : FragmentActivity, contentFragment : Fragment, widthPx : Int, heightPx : Int)
    {
        this.fragment = contentFragment
        this.widthPx = widthPx
        this.heightPx = heightPx
        val ft = activity.supportFragmentManager
        super.show(ft, this::class.java.toString())
    }

    // Keeps whatever content fragment and size an earlier call stored.
    override fun show(activity : FragmentActivity)
    {
        val ft = activity.supportFragmentManager
        super.show(ft, this::class.java.toString())
    }

    // A FragmentActivity is passed to the activity overload; any other context is only logged and
    // nothing is shown.
    fun show(context : Context)
    {
        if (context is FragmentActivity)
        {
            show(context)
        }
        else
        {
            Logs.e("context is not FragmentActivity")
        }
    }

    override fun dialog() : Dialog? = dialog

    override fun isCanceledOnTouchOutsided() : Boolean = isCanceledOnTouchOutsided

    // Read in onResume, so it must be set before show or before the next resume to take effect.
    override fun setCanceledOnTouchOutsided(canceledOnTouchOutsided : Boolean)
    {
        this.isCanceledOnTouchOutsided = canceledOnTouchOutsided
    }

    override fun setOnCancelListener(onCancelListener : DialogInterface.OnCancelListener)
    {
        this.onCancelListener = onCancelListener
    }

    override fun setOnDismissListener(onDismissListener : DialogInterface.OnDismissListener)
    {
        this.onDismissListener = onDismissListener
    }

    override fun setOnShowListener(onShowListener : DialogInterface.OnShowListener)
    {
        this.onShowListener = onShowListener
    }

    override fun getHeight(context : Context) : Int = this.heightPx

    override fun getWidth(context : Context) : Int = this.widthPx

}
