/*
 * Builds a dialog whose content is a shared base layout holding a title, left and right text
 * buttons and a frame that receives the subclass's own layout. All wiring happens during
 * construction: the init block inflates both layouts, looks up the shared views, sizes the window
 * from dialogWidth() and gravity(), and then hands the root view to initView(view).
 */
package com.drabevan.commonui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.drabevan.commonui.R

abstract class BaseDialog(context: Context) : Dialog(context, R.style.NormalDialog)
{
    @Suppress("PropertyName")
    lateinit var view : View
    lateinit var tvTitle : TextView
    lateinit var tvLeft : TextView
    lateinit var tvRight : TextView
    lateinit var layoutBtn : LinearLayout

    /**
     * getResLayout, dialogWidth, gravity and initView(view) are all called from this base
     * constructor, so subclass overrides run before the subclass's own property initializers.
     */
    init
    {
        initView()
    }

    open fun dialogWidth() : Int
    {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    open fun gravity() : Int
    {
        return Gravity.BOTTOM
    }

    abstract fun getResLayout() : Int

    abstract fun initView(view: View)

    fun initView()
    {
        view = View.inflate(context, R.layout.libcommonui_dialog_base, null)
        val frameLayout = view.findViewById<FrameLayout>(R.id.content)
        val inflateView = View.inflate(context, getResLayout(), null)
        frameLayout.addView(inflateView)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvLeft = view.findViewById(R.id.tvLeft)
        tvRight = view.findViewById(R.id.tvRight)
        layoutBtn = view.findViewById(R.id.layoutButtons)
        setContentView(view)

        // Height is always wrap-content, and the decor padding is cleared so that the default
        // MATCH_PARENT width reaches the window edges.
        window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            val params = it.attributes
            params.width = dialogWidth()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = gravity()
            it.attributes = params
        }

        initView(view)
    }

    /**
     * The text colour follows the state, with c3 when enabled and c6 when disabled.
     */
    fun setRightEnable(enable: Boolean)
    {
        tvRight.isEnabled = enable

        if (enable)
        {
            tvRight.setTextColor(context.resources.getColor(R.color.c3))
        }
        else
        {
            tvRight.setTextColor(context.resources.getColor(R.color.c6))
        }
    }

    fun setRight(s: String)
    {
        tvRight.text = s
    }

    fun setTitle(s: String)
    {
        tvTitle.text = s
    }

}
