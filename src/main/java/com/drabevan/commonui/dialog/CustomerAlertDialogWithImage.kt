/*
 * Builds an alert dialog with an optional remote image, a text and two buttons, and adapts it to
 * the IWindow interface. Callers fill a Builder with the content, image URL and left and right
 * button labels and listeners, then call build(). The constructor copies those values, and
 * fillContent binds them to views. initView, an override of BaseDialog, looks up the image and
 * text views and hides the title. Button taps go to the supplied DialogInterface listeners, which
 * receive the dialog and the tapped view's id.
 */
package com.drabevan.commonui.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.drabevan.commonui.dialog.prioty.IWindow
import com.drabevan.commonui.dialog.prioty.OnWindowDismissListener
import com.drabevan.commonui.R

class CustomerAlertDialogWithImage(
    builder: Builder,
    context: Context
) : BaseDialog(context), IWindow {

    var content: TextView? = null
    var imageView: ImageView? = null
    var contentStr: String? = null
    var imageURL: String? = null

    var leftBtnStr: String? = null
    var rightBtnStr: String? = null

    private var mLeftListener: DialogInterface.OnClickListener? = null
    private var mRightListener: DialogInterface.OnClickListener? = null

    /**
     * Copies the builder values before fillContent, which reads them, so fillContent has to stay
     * last in this block.
     */
    init {
        contentStr = builder.content
        imageURL = builder.imageURL

        leftBtnStr = builder.dialogLeft
        mLeftListener = builder.leftListener

        rightBtnStr = builder.dialogRight
        mRightListener = builder.rightListener

        fillContent()
    }


    private fun fillContent() {
        tvLeft.text = leftBtnStr

        // A null or empty URL hides the image view; otherwise Glide loads the URL into it. Both
        // branches do nothing when imageView is null.
        if (imageURL.isNullOrEmpty()) {
            imageView?.visibility = View.GONE
        } else  imageView?.let {
            Glide.with(it).load(imageURL).into(it)
        }

        content?.text = contentStr

        tvLeft.text = leftBtnStr
        // The listener gets this dialog and the button's id as its which argument, so one listener
        // can tell the two buttons apart. A null listener makes the tap do nothing.
        tvLeft.setOnClickListener {
            mLeftListener?.onClick(
                this@CustomerAlertDialogWithImage,
                tvLeft.id
            )
        }
        tvRight.text = rightBtnStr
        tvRight.setOnClickListener {
            mRightListener?.onClick(
                this@CustomerAlertDialogWithImage,
                tvRight.id
            )
        }
    }

    override fun getResLayout(): Int {
        return R.layout.dialog_widget_with_image3
    }

    override fun initView(view: View) {
        // Lets the back key cancel the dialog.
        setCancelable(true)
        imageView = view.findViewById<ImageView>(R.id.logo)
        // BaseDialog's frame is R.id.content too, so the text is looked up inside the frame's child.
        content = view.findViewById<ViewGroup>(R.id.content).getChildAt(0).findViewById<TextView>(R.id.content)

        tvTitle.visibility = View.GONE
    }

    override fun setOnWindowDismissListener(onWindowDismissListener: OnWindowDismissListener) {
        // An Android Dialog keeps a single dismiss listener, so this replaces any that was set
        // before.
        setOnDismissListener { it: DialogInterface? ->
            onWindowDismissListener.onWindowDismiss()
        }
    }

    /**
     * 兼容接口IWindow
     */
    override fun show(activity: Activity?) {
        // The activity argument is ignored; the dialog shows in the context it was built with.
        super.show()
    }

    /**
     * Each add call sets a label and its listener together and returns the builder for chaining.
     * Calling it again overwrites both.
     */
    class Builder(val context: Context) {

        var content: String? = null
        var imageURL: String? = null

        var leftListener: DialogInterface.OnClickListener? = null
        var dialogLeft: String? = null

        var rightListener: DialogInterface.OnClickListener? = null
        var dialogRight: String? = null

        fun addLeftListener(
            dialogLeft: String?,
            leftListener: DialogInterface.OnClickListener?
        ): Builder {
            this.dialogLeft = dialogLeft
            this.leftListener = leftListener
            return this
        }

        fun addRightListener(
            dialogRight: String?,
            rightListener: DialogInterface.OnClickListener?
        ): Builder {
            this.dialogRight = dialogRight
            this.rightListener = rightListener
            return this
        }

        /**
         * Each call makes a new dialog from the builder's current values.
         */
        fun build(): CustomerAlertDialogWithImage {
            return CustomerAlertDialogWithImage(this, context)
        }
    }
}
