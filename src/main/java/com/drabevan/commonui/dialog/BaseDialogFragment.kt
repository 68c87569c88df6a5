/*
 * A DialogFragment base that inflates a subclass layout and, on every resume, reapplies window
 * size, gravity, dim, transparent background and padding from overridable hooks. Showing is
 * guarded: it is skipped when the fragment is already added or visible, when its parent fragment
 * is hidden or not visible, or when the activity is finishing. Exceptions from showing are printed
 * instead of thrown. The soft keyboard is hidden on view teardown, and an optional immersive
 * navigation-bar setup runs after the view is created.
 */
package com.drabevan.commonui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.R
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

abstract class BaseDialogFragment : AutoDisposeDialogFragment(), AndroidExtensions by AndroidExtensionsImpl()
{
    /** 布局的资源id */
    abstract fun getResLayout() : Int

    /** 窗口内边距  */
    open fun paddingLeft() : Int = 0
    open fun paddingRight() : Int = 0
    open fun paddingTop() : Int = 0
    open fun paddingBottom() : Int = 0

    /** 窗口宽高和位置，在onResume()中设置  */
    open fun getWidth() : Int
    {
        // With a context, the width is 90% of the screen width in pixels, e.g. 1080 gives 972;
        // without one it falls back to wrap-content.
        context?.run {
            return (getScreenWidth() * 0.9).toInt()
        }
        return FrameLayout.LayoutParams.WRAP_CONTENT
    }
    open fun getHeight() : Int = FrameLayout.LayoutParams.WRAP_CONTENT
    /**
     * A value of -1 leaves the window's gravity unchanged, because onResume only applies values
     * greater than zero.
     */
    open fun getGravity() : Int = -1

    /** 背景暗度，在onResume()中设置  */
    open fun getDimAmount() : Float = 0.5f

    /** 点击外部是否可以关闭dialog  */
    open fun isCanceledOnTouchOutside() : Boolean = true

    /** 获取屏幕宽度  */
    fun getScreenWidth() : Int = resources.displayMetrics.widthPixels

    /** 是否使用沉浸式  */
    open fun isImmersionBarEnabled() : Boolean = false

    /** 沉浸式 */
    open fun initImmersionBar()
    {
        // Does nothing before the dialog exists or once the fragment has no activity; otherwise it
        // hides and disables the navigation bar through ImmersionBar.
        if (dialog != null)
        {
            activity?.run {
                ImmersionBar.with(this).apply {
                    hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    navigationBarEnable(false)
                    transparentNavigationBar()
                    init()
                }
            }
        }
    }

    private fun hideSoftInput(view : View)
    {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun initView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View?
    {
        // A layout id of zero or below is rejected with IllegalArgumentException, so every
        // subclass must return a real layout resource.
        if (getResLayout() > 0)
        {
            return inflater.inflate(getResLayout(), container, false)
        }
        else
        {
            throw IllegalArgumentException("resource layout id illegal!!")
        }
    }

    override fun onCreate(savedInstanceState : Bundle?)
    {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateDialog(savedInstanceState : Bundle?) : Dialog
    {
        // Without an activity, the framework's default dialog is used. Inside run, isCancelable
        // resolves to this fragment's property, so it is set to false whenever the custom dialog
        // is built.
        return activity?.run {
            val dialog = Dialog(this, R.style.NormalDialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            isCancelable = false
            dialog
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? =
        initView(inflater, container, savedInstanceState)

    override fun onViewCreated(view : View, savedInstanceState : Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        if (isImmersionBarEnabled())
        {
            initImmersionBar()
        }
    }

    override fun onDestroyView()
    {
        // Hides the keyboard through the activity window's decor view before the view is torn
        // down; this is skipped once the fragment has no activity.
        activity?.run {
            //关闭软键盘
            window.run { hideSoftInput(decorView) }
        }

        super.onDestroyView()
    }

    override fun onResume()
    {
        super.onResume()
        // Because this runs on every resume, hook values changed between resumes take effect the
        // next time. FLAG_DIM_BEHIND is set so that dimAmount is actually applied.
        dialog?.run {
            setCanceledOnTouchOutside(isCanceledOnTouchOutside())
            window?.run {
                val params = attributes
                params.dimAmount = getDimAmount()
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                if (getGravity() > 0)
                {
                    params.gravity = getGravity()
                }
                attributes = params
                setLayout(getWidth(), getHeight())
                decorView.setPadding(paddingLeft(), paddingTop(), paddingRight(), paddingBottom())
            }
        }
    }

    override fun show(manager : FragmentManager, tag : String?)
    {
        try
        {
            // Returns quietly instead of adding the fragment a second time or showing it under a
            // hidden or invisible parent.
            when
            {
                isAdded || isVisible -> return
                parentFragment != null && (parentFragment!!.isHidden || !parentFragment!!.isVisible) -> return
            }

            if (activity?.isFinishing == true)
                return

            super.show(manager, tag)
        }
        catch (e : Exception)
        {
            e.printStackTrace()
        }
    }

}
