/*
 * Shows a configurable alert dialog built in two steps: callers set text, button labels, listeners
 * and styling on Builder, and build() passes the builder to the constructor. The constructor
 * copies every builder value into private fields, then its init block applies cancelability and
 * runs initView once. initView inflates the layout, chooses between one OK button and a left/right
 * pair, wires the click handlers, optionally inflates a checkbox row, applies size and colour
 * overrides and finally sets the content view. Later calls to setTitle or the listener setters act
 * on views or fields that already exist, so they take effect only where initView left a hook.
 */
package com.drabevan.commonui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.drabevan.commonui.R
import com.drabevan.commonui.dialog.prioty.IWindow
import com.drabevan.commonui.dialog.prioty.OnWindowDismissListener

import kotlin.properties.Delegates

/**
 * Also implements IWindow, so its show and dismiss-listener methods can be driven through that
 * interface as well as through Dialog.
 */
class CustomAlertDialog(builder: Builder) :
    Dialog(builder.context, R.style.commonui_dialog_BasicBase), IWindow {

    interface OnDialogLeftClickListener {
        fun onDialogLeftClick(view: View?, dialog: Dialog?)
    }

    interface OnDialogRightClickListener {
        fun onDialogRightClick(view: View?, dialog: Dialog?)
    }

    interface OnCheckBoxDialogLeftClickListener {
        fun onDialogLeftClick(view: View?, isChecked: Boolean, dialog: Dialog?)
    }

    private var mContext: Context = builder.context
    private lateinit var mTvTitle: TextView
    /**
     * Assigned in initView, so it can be read once construction has finished; reading it earlier
     * throws IllegalStateException.
     */
    var tvDialogRight: TextView by Delegates.notNull()
    private var mTitle: String? = builder.title
    private var mContent: String? = builder.content
    private var titleGravity: Int = builder.titleGravity
    private var contentGravity: Int = builder.contentGravity
    private var mDialogOk: String? = builder.dialogOk
    private var mDialogLeft: String? = builder.dialogLeft
    private var mDialogRight: String? = builder.dialogRight
    private var mOkListener: View.OnClickListener? = builder.okListener
    private var mLeftListener: View.OnClickListener? = builder.leftListener
    private var mRightListener: View.OnClickListener? = builder.rightListener
    private var imageURL: String? = builder.imageURL

    private var mCancelable: Boolean = builder.cancelable

    private var mOnDialogLeftClickListener: OnDialogLeftClickListener? =
        builder.onDialogLeftClickListener
    private var mOnCheckBoxDialogLeftClickListener: OnCheckBoxDialogLeftClickListener? =
        builder.onCheckBoxDialogLeftClickListener
    private var mOnDialogRightClickListener: OnDialogRightClickListener? =
        builder.onDialogRightClickListener

    private var tvColorReverse: Boolean = builder.tvColorReverse
    private var checkBoxContent: String? = builder.checkBoxContent
    private var isCheck: Boolean? = builder.isCheck
    private var gravity: Int? = builder.gravity
    private var resId: Int? = builder.resId
    private var mBackgroundResId: Int? = builder.backgroundRes
    private var contentColor: Int? = builder.contentColor
    private var contentSize: Int? = builder.contentSize
    private var titleColor: Int? = builder.titleColor
    private var titleSize: Int? = builder.titleSize
    private var layoutMinWidth: Int? = builder.layoutMinWidth
    private var layoutMinHeight: Int? = builder.layoutMinHeight

    /**
     * The property initializers above run before this block, so every builder value is already
     * copied when initView reads the fields.
     */
    init {
        var dialog = this
        dialog.setCancelable(mCancelable)
        dialog.initView()
    }

    private fun initView() {
        window?.apply {
            setWindowAnimations(R.style.commonui_dialog_Dialog)
            setGravity(gravity ?: Gravity.CENTER)
        }
        // The builder defaults this to the library layout; a null resId throws
        // NullPointerException here, during construction.
        var rootView = LayoutInflater.from(mContext).inflate(resId!!, null)

        //获取控件
        mTvTitle = rootView.findViewById(R.id.tv_title)
        var tvContent: TextView = rootView.findViewById(R.id.tv_dialog_content)
        var tvDialogOK: TextView = rootView.findViewById(R.id.tv_dialog_ok)
        var tvDialogLeft: TextView = rootView.findViewById(R.id.tv_dialog_left)
        tvDialogRight = rootView.findViewById(R.id.tv_dialog_right)
        var layoutDialogBtn: View = rootView.findViewById(R.id.layout_dialog_btn)
        var ivDialogImage: ImageView? = rootView.findViewById(R.id.iv_dialog_image)


        //设置对齐方式
        mTvTitle.gravity = titleGravity
        tvContent.gravity = contentGravity
        //标题
        mTvTitle.text = mTitle
        // An empty or null title hides the view; setTitle and setTitleText later change only the
        // text, not this visibility.
        mTvTitle.visibility = if (TextUtils.isEmpty(mTitle)) View.GONE else View.VISIBLE

        //设置可以两者分开排版
        tvContent.text = mContent

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tvContent.breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        }

        if (!TextUtils.isEmpty(imageURL) && ivDialogImage != null) {
            Glide.with(ivDialogImage).load(imageURL).into(ivDialogImage)
        }

        //只有标题时标题不限行数,有正文时标题最多显示两行
        if (TextUtils.isEmpty(mContent)) {
            tvContent.visibility = View.GONE

            val v: Int = context.resources.getDimensionPixelSize(R.dimen.commonui_dialog_title_padding_vertical)

            mTvTitle.setPadding(0, v, 0, v)
            mTvTitle.isSingleLine = false

        } else {
            tvContent.visibility = View.VISIBLE
            mTvTitle.setPadding(0, context.resources.getDimensionPixelSize(R.dimen.commonui_dialog_title_padding_top), 0, 0)
            mTvTitle.maxLines = 2
        }


        //设置了确定按钮,则显示为单按钮
        if (!TextUtils.isEmpty(mDialogOk) || TextUtils.isEmpty(mDialogLeft) || TextUtils.isEmpty(
                mDialogRight
            )
        ) {
            tvDialogOK.visibility = View.VISIBLE
            layoutDialogBtn.visibility = View.GONE
        } else { //显示双按钮
            tvDialogOK.visibility = View.GONE
            layoutDialogBtn.visibility = View.VISIBLE
        }

        kotlin.runCatching {
            val vLine: View? = rootView.findViewById<View>(R.id.v_line)
            // The divider is shown when any of the three labels is non-empty, even if that label
            // belongs to a hidden button.
            if (!TextUtils.isEmpty(mDialogOk) || !TextUtils.isEmpty(mDialogLeft) || !TextUtils.isEmpty(
                    mDialogRight
                )
            ) {
                //分割线,没有按钮没有分割线
                vLine?.visibility = View.VISIBLE
            } else {
                vLine?.visibility = View.GONE
            }
        }


        tvDialogOK.text = mDialogOk
        tvDialogLeft.text = mDialogLeft
        tvDialogRight.text = mDialogRight
        // When set, the left and right labels take the two fixed colour resources instead of the
        // colours the layout gives them.
        if (tvColorReverse) {
            tvDialogLeft.setTextColor(ContextCompat.getColor(tvContent.context, R.color.color_b3b3b3))
            tvDialogRight.setTextColor(
                ContextCompat.getColor(
                    tvContent.context,
                    R.color.color_0377ff
                )
            )
        }

        //确定按钮点击事件
        if (mOkListener != null) {
            // The dialog is dismissed before the caller's listener runs, so the listener sees an
            // already dismissed dialog.
            tvDialogOK.setOnClickListener {
                dismiss()
                mOkListener?.onClick(it)
            }
        } else {
            tvDialogOK.setOnClickListener { dismiss() }
        }

        //取消按钮点击事件
        if (mLeftListener != null) {
            // A plain View.OnClickListener takes priority over the left interface listener and
            // does not dismiss the dialog, so the caller must dismiss it.
            tvDialogLeft.setOnClickListener(mLeftListener)
        } else {
            // The lambda is attached only if the listener exists at construction. It reads the
            // field at click time, so a later setOnDialogLeftClickListener call replaces a
            // listener that was given in the builder, but cannot add one when none was given.
            if (mOnDialogLeftClickListener != null) {
                tvDialogLeft.setOnClickListener { v ->
                    mOnDialogLeftClickListener?.onDialogLeftClick(
                        v,
                        this
                    )
                }
            }
        }

        //按钮点击事件
        if (mRightListener != null) {
            tvDialogRight.setOnClickListener(mRightListener)
        } else {
            // Unlike the left button, this lambda is always attached when no plain listener was
            // given. It reads the field on each click, so setOnDialogRightClickListener works
            // after construction. It does not dismiss the dialog.
            tvDialogRight.setOnClickListener { v ->
                if (mOnDialogRightClickListener != null) {
                    mOnDialogRightClickListener!!.onDialogRightClick(v, this)
                }
            }
        }

        //带checkbox的样式
        if (!TextUtils.isEmpty(checkBoxContent) && checkBoxContent!!.isNotEmpty()) {
            val view = rootView.findViewById<ViewStub>(R.id.vs_checkbox).inflate()
            val layoutCheckBox = view.findViewById<LinearLayout>(R.id.layout_dialog_checkbox)
            val checkBox = view.findViewById<CheckBox>(R.id.dialog_check_box)
            val tvCheckBoxTip = view.findViewById<TextView>(R.id.tv_checkbox_tip)
            layoutCheckBox.visibility = View.VISIBLE
            // Tapping anywhere on the row flips the checkbox, not only the box itself.
            layoutCheckBox.setOnClickListener { checkBox.isChecked = !checkBox.isChecked }
            tvCheckBoxTip.text = checkBoxContent
            // A null initial state means unchecked.
            checkBox.isChecked = isCheck ?: false
            if (mOnCheckBoxDialogLeftClickListener != null) {
                // Set after the left handlers above, so it replaces either of them. The current
                // checked state is read at the moment of the click.
                tvDialogLeft.setOnClickListener { v ->
                    mOnCheckBoxDialogLeftClickListener?.onDialogLeftClick(
                        v, checkBox.isChecked,
                        this
                    )
                }
            }
        }

        // Any exception from the overrides is printed and the rest of the block is skipped, but
        // setContentView below still runs.
        runCatching {
            var llDialog: LinearLayout? = rootView.findViewById(R.id.ll_dialog)

            if (null != mBackgroundResId) {
                llDialog?.setBackgroundResource(mBackgroundResId!!)
            }
            if (null != titleSize) {
                // Sizes are raw pixels, not sp; for example titleSize 48 gives 48 px text whatever
                // the font scale.
                mTvTitle.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    titleSize!!.toFloat()
                )
            }
            if (null != titleColor) {
                // titleColor is treated as a colour resource ID and resolved here, not as an ARGB
                // value.
                mTvTitle.setTextColor(context.resources.getColor(titleColor!!))
            }
            if (null != contentSize) {
                tvContent.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    contentSize!!.toFloat()
                )
            }
            if (null != contentColor) {
                tvContent.setTextColor(context.resources.getColor(contentColor!!))
            }
            if (null != layoutMinWidth) {
                // The layout width is switched to WRAP_CONTENT so that the minimum width decides
                // the size; the ?. calls skip this when the layout has no ll_dialog or no layout
                // params.
                llDialog?.minimumWidth = layoutMinWidth!!
                llDialog?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            if (null != layoutMinHeight) {
                llDialog?.minimumHeight = layoutMinHeight!!
                llDialog?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }.exceptionOrNull()?.printStackTrace()
        setContentView(rootView)
    }


    /**
     * Takes effect only if a checkbox listener was also supplied to the builder, because initView
     * attaches the click lambda only in that case.
     */
    fun setOnCheckBoxDialogLeftClickListener(listener: OnCheckBoxDialogLeftClickListener?) {
        mOnCheckBoxDialogLeftClickListener = listener
    }

    fun setOnDialogLeftClickListener(listener: OnDialogLeftClickListener?) {
        mOnDialogLeftClickListener = listener
    }

    fun setOnDialogRightClickListener(listener: OnDialogRightClickListener?) {
        mOnDialogRightClickListener = listener
    }

    /**
     * Calls setOnDismissListener, so this replaces any dismiss listener set earlier on the dialog,
     * and vice versa.
     */
    override fun setOnWindowDismissListener(onWindowDismissListener: OnWindowDismissListener) {
        setOnDismissListener {
            onWindowDismissListener.onWindowDismiss()
        }
    }

    /**
     * Writes straight to the title view; the mTitle field and the title's visibility are left as
     * initView set them.
     */
    fun setTitle(title: String?) {
        mTvTitle.setText(title)
    }

    fun setTitleText(resId: Int) {
        mTvTitle.setText(resId)
    }

    /**
     * The activity argument is ignored and the dialog shows with the context it was built with.
     */
    override fun show(activity: Activity?) {
        super.show()
    }

    /**
     * Every setter stores a value and returns the builder for chaining. Nothing is checked until
     * build(), and the dialog copies the values at that moment, so later changes to the builder do
     * not reach a dialog that was already built.
     */
    class Builder(//上下文
        val context: Context
    ) {
        //弹框显示资源ID
        var resId: Int? = R.layout.commonui_dialog

        var title: String? = null
        var imageURL: String? = null
        var content: String? = null

        var titleGravity: Int = Gravity.CENTER

        @SuppressLint("RtlHardcoded")
        var contentGravity: Int = Gravity.LEFT

        //弹框显示位置
        var gravity: Int? = Gravity.CENTER

        var dialogOk: String? = null
        var dialogLeft: String? = null
        var dialogRight: String? = null
        var okListener: View.OnClickListener? = null
        var leftListener: View.OnClickListener? = null
        var rightListener: View.OnClickListener? = null
        var onDialogLeftClickListener: OnDialogLeftClickListener? = null
        var onDialogRightClickListener: OnDialogRightClickListener? = null

        //dialog是否可以取消
        var cancelable: Boolean = false

        // checkbox文本
        var checkBoxContent: String? = null

        // 是否勾选
        var isCheck: Boolean? = null

        // 带checkbox时左按钮的监听
        var onCheckBoxDialogLeftClickListener: OnCheckBoxDialogLeftClickListener? = null

        //自定义Dialog的背景资源
        var backgroundRes: Int? = null

        // 文字颜色 反转
        var tvColorReverse: Boolean = false

        //内容字体颜色
        var contentColor: Int? = null

        //内容字体大小
        var contentSize: Int? = null

        //标题字体颜色
        var titleColor: Int? = null

        //标题字体大小
        var titleSize: Int? = null

        //主布局最小宽度
        var layoutMinWidth: Int? = null

        //主布局最小高度
        var layoutMinHeight: Int? = null

        fun imageURL(url: String): Builder {
            imageURL = url
            return this
        }

        //设置标题文本内容
        fun title(title: String?): Builder {
            this.title = title
            return this
        }

        //设置内容文本
        fun content(content: String?): Builder {
            this.content = content
            return this
        }

        //设置标题对齐方式
        fun titleGravity(gravity: Int): Builder {
            titleGravity = gravity
            return this
        }

        //设置内容对齐方式
        fun contentGravity(gravity: Int): Builder {
            contentGravity = gravity
            return this
        }


        //仅设置确定按钮和按钮文字,移除左右按钮动作无效
        fun addOkListener(ok: String?, okListener: View.OnClickListener?): Builder {
            dialogOk = ok
            this.okListener = okListener
            return this
        }

        //仅设置右按钮Text
        fun setRight(dialogRight: String?): Builder {
            this.dialogRight = dialogRight
            return this
        }


        //设置左右按钮Text
        fun dialogLeftAndRight(dialogLeft: String?, dialogRight: String?): Builder {
            // Sets labels only. With no listeners the left button does nothing and the right
            // button's click lambda finds no listener to call.
            this.dialogLeft = dialogLeft
            this.dialogRight = dialogRight
            return this
        }

        //设置左按钮及监听
        fun addLeftListener(
            dialogLeft: String?,
            leftListerner: View.OnClickListener?
        ): Builder {
            this.dialogLeft = dialogLeft
            leftListener = leftListerner
            return this
        }

        //设置右按钮及监听
        fun addRightListener(
            dialogRight: String?,
            rightListener: View.OnClickListener?
        ): Builder {
            this.dialogRight = dialogRight
            this.rightListener = rightListener
            return this
        }

        fun setCancelable_2(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setLayoutMinWidth(layoutMinWidth: Int): Builder {
            this.layoutMinWidth = layoutMinWidth
            return this
        }

        fun setLayoutMinHeight(layoutMinHeight: Int): Builder {
            this.layoutMinHeight = layoutMinHeight
            return this
        }

        fun setTitleSize(titleSize: Int): Builder {
            this.titleSize = titleSize
            return this
        }

        fun setTitleColor(titleColor: Int): Builder {
            this.titleColor = titleColor
            return this
        }

        fun setContentSize(contentSize: Int): Builder {
            this.contentSize = contentSize
            return this
        }

        fun setContentColor(contentColor: Int): Builder {
            this.contentColor = contentColor
            return this
        }

        fun setTvColorReverse_2(tvColorReverse: Boolean): Builder {
            this.tvColorReverse = tvColorReverse
            return this
        }

        fun setBackgroundResId(backgroundResId: Int): Builder {
            backgroundRes = backgroundResId
            return this
        }

        /**
         * Used only when no plain left listener was set, and it is replaced when the checkbox row
         * is shown with a checkbox left listener.
         */
        fun addLeftListener(
            dialogLeft: String?,
            onDialogLeftClickListener: OnDialogLeftClickListener?
        ): Builder {
            this.dialogLeft = dialogLeft
            this.onDialogLeftClickListener = onDialogLeftClickListener
            return this
        }

        fun addRightListener(
            dialogRight: String?,
            onDialogRightClickListener: OnDialogRightClickListener?
        ): Builder {
            this.dialogRight = dialogRight
            this.onDialogRightClickListener = onDialogRightClickListener
            return this
        }

        fun setCheckboxContent(checkBoxContent: String?): Builder {
            this.checkBoxContent = checkBoxContent
            return this
        }

        /**
         * Ignored unless setCheckboxContent supplies non-empty text, because only then is the
         * checkbox inflated.
         */
        fun setCheckBoxState(isCheck: Boolean?): Builder {
            this.isCheck = isCheck
            return this
        }

        //有checkbox的实现按钮
        fun addCheckBoxLeftListener(
            dialogLeft: String?,
            onCheckBoxDialogLeftClickListener: OnCheckBoxDialogLeftClickListener?
        ): Builder {
            this.dialogLeft = dialogLeft
            this.onCheckBoxDialogLeftClickListener = onCheckBoxDialogLeftClickListener
            return this
        }

        fun dialogOk(dialogOk: String?): Builder {
            this.dialogOk = dialogOk
            return this
        }

        //创建dialog
        fun build(): CustomAlertDialog {
            return CustomAlertDialog(this)
        }


    }
}
