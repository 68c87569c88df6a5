/*
 * Builds a reusable confirmation dialog whose behaviour is set through chained setters before it
 * is shown. The setters only store text, colours, listeners, gravity and a uiType constant.
 * onViewCreated then reads all of them once to bind the views and pick the button styling for that
 * type. Width depends on tablet detection and gravity, and any configuration change dismisses the
 * dialog outright.
 */
package com.drabevan.module.camera.ui.dialog

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatCheckBox
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.utils.isTablet
import com.drabevan.module.camera.R

class SecondaryConfirmationDialog : BaseDialogFragment() {

    /**
     * 配置变化时关闭弹窗
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The isAdded guard skips dismissal when the fragment is not attached.
        // dismissAllowingStateLoss commits even if the host state has already been saved.
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    private var contentView: TextView? = null
    private var confirmView: TextView? = null
    private var cancelView: TextView? = null
    private var tvTitle: TextView? = null
    private var tvLinkDesc: TextView? = null
    /**
     * Looked up from the current view on first access and kept until the next view is created;
     * the cast fails while no view exists, so isChecked only works after onViewCreated.
     */
    private var cbRecordView: AppCompatCheckBox? = null
    private val cbRecord: AppCompatCheckBox
        get() = cbRecordView ?: (view?.findViewById<View>(R.id.cb_record) as AppCompatCheckBox).also { cbRecordView = it }

    private var editView: EditText? = null
    private var content = ""
    private var cancelString = ""
    private var confirmString = ""
    private var title = ""
    /**
     * Zero means unset. It is used only for centred dialogs on non-tablets, where it replaces the
     * 90% default.
     */
    private var width: Int = 0
    /**
     * Drives three things: the window gravity returned by getGravity, the width rule in getWidth,
     * and the rounded background swap for CENTER in onViewCreated.
     */
    private var gravity = Gravity.BOTTOM
    private var contentGravity = Gravity.CENTER
    private var linkDescStr = ""
    private var checkBoxStr = ""

    @ColorInt
    private var linkDescColor: Int = Color.WHITE

    /**
     * Selects the branch in onViewCreated. A value outside the six constants matches no branch, so
     * the confirm and cancel labels and styling stay as the layout defines them.
     */
    var uiType = TYPE_DELETE

    private var canceledOnTouchOutside = true

    override fun getResLayout(): Int {
        return R.layout.camera_dialog_secondary_confirmation
    }

    /**
     * 平板取屏宽的30%，居中时未指定宽度取屏宽的90%，其余铺满
     */
    override fun getWidth(): Int {
        // Example with a 1080 px screen: a tablet gets 324, a centred phone dialog with no width
        // set gets 972 (or the px value given to setWidthPx), and a bottom dialog gets
        // MATCH_PARENT.
        val width = when {
            isTablet() -> (getScreenWidth() * 0.3).toInt()
            gravity == Gravity.CENTER -> {
                if (this.width == 0) (getScreenWidth() * 0.9).toInt() else this.width
            }
            else -> ViewGroup.LayoutParams.MATCH_PARENT
        }
        return width
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return canceledOnTouchOutside
    }

    /**
     * 获取是否被选中
     */
    fun isChecked() = cbRecord.isChecked

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmView = view.findViewById(R.id.confirmView)
        cancelView = view.findViewById(R.id.cancel_view)
        tvTitle = view.findViewById(R.id.title)
        // Without a cancel listener the cancel button simply dismisses; with one, the listener
        // decides whether to dismiss.
        if (cancelClickListener == null) {
            cancelView?.setOnClickListener { dismiss() }
        } else {
            cancelView!!.setOnClickListener {
                cancelClickListener!!.onClick(this, "")
            }
        }
        // No default action is attached to confirm, so without a listener the tap does nothing
        // here.
        confirmClickListener?.let { listener ->
            confirmView?.setOnClickListener { listener.onClick(this, "") }
        }

        contentView = view.findViewById(R.id.tv_content)
        contentView?.text = content

        tvLinkDesc = view.findViewById(R.id.tv_link_desc)
        // Assigned directly so the cached cbRecord getter refers to this view's checkbox rather
        // than one from an earlier view.
        cbRecordView = view.findViewById(R.id.cb_record)
        // The link text and the checkbox start hidden. Only the link-description types and
        // TYPE_CHECK_BOX make them visible again.
        tvLinkDesc?.visibility = View.GONE

        cbRecord.visibility = View.GONE

        when (uiType) {
            // This branch does not call initConfirmUI, so a cancel label passed to
            // setCancelClickListener is not applied. Confirm falls back to the delete string.
            TYPE_DELETE -> {
                confirmView?.let { confirmView ->
                    confirmView.setBackgroundResource(R.drawable.zevent_cloud_bg_secondary_confirmation_btn)
                    confirmView.setTextColor(confirmView.resources.getColor(R.color.white))
                    confirmView.text = if (confirmString.isNullOrEmpty()) {
                        confirmView.resources.getString(R.string.cn_delete)
                    } else {
                        confirmString
                    }
                }
            }
            TYPE_CONFIRM -> {
                initConfirmUI()
            }
            // Hides cancel and stretches confirm across the row with len_41 margins on both sides.
            // This relies on confirm's parent being a LinearLayout.
            TYPE_WITHOUT_CANCEL -> {
                initConfirmUI()
                cancelView?.visibility = View.GONE
                confirmView?.let { confirmView ->
                    val confirmLp = confirmView.layoutParams as LinearLayout.LayoutParams
                    confirmLp.width = LinearLayout.LayoutParams.MATCH_PARENT
                    confirmLp.marginStart = resources.getDimension(R.dimen.len_41).toInt()
                    confirmLp.marginEnd = resources.getDimension(R.dimen.len_41).toInt()
                    confirmView.layoutParams = confirmLp
                }
            }
            TYPE_LINK_DESC, TYPE_LINK_DESC_WITHOUT_CANCEL -> {
                // The link text is only shown when a non-empty string was given to
                // setLinkDescClickListener. The OR keeps existing paint flags while adding the
                // underline.
                if (!TextUtils.isEmpty(linkDescStr)) {
                    tvLinkDesc?.let {
                        it.text = linkDescStr
                        it.paint.flags = it.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                        it.setTextColor(linkDescColor)
                        it.setOnClickListener {
                            onLinkDescClickListener?.onLinkDescClick(this)
                        }
                        it.visibility = View.VISIBLE
                    }
                }
                // This variant lays out the single full-width confirm button the same way as
                // TYPE_WITHOUT_CANCEL, but its default label is the delete string, not the confirm
                // string.
                if (uiType == TYPE_LINK_DESC_WITHOUT_CANCEL) {
                    cancelView?.visibility = View.GONE
                    confirmView?.let { confirmView ->
                        confirmView.setBackgroundResource(R.drawable.zevent_cloud_bg_confirm_btn)
                        confirmView.setTextColor(confirmView.resources.getColor(android.R.color.white))
                        confirmView.text =
                            if (confirmString.isEmpty()) {
                                confirmView.resources.getString(R.string.cn_delete)
                            } else {
                                confirmString
                            }
                    }
                    confirmView?.let { confirmView ->
                        val confirmLp = confirmView.layoutParams as LinearLayout.LayoutParams
                        confirmLp.width = LinearLayout.LayoutParams.MATCH_PARENT
                        confirmLp.marginStart = resources.getDimension(R.dimen.len_41).toInt()
                        confirmLp.marginEnd = resources.getDimension(R.dimen.len_41).toInt()
                        confirmView.layoutParams = confirmLp
                    }
                } else {
                    confirmView?.let { confirmView ->
                        confirmView.setBackgroundResource(R.drawable.zevent_cloud_bg_link_desc_btn)
                        confirmView.setTextColor(confirmView.resources.getColor(R.color.white))
                        confirmView.text =
                            if (confirmString.isNullOrEmpty()) {
                                confirmView.resources.getString(R.string.cn_delete)
                            } else {
                                confirmString
                            }
                    }
                }
            }
            // The checkbox label is replaced only when checkBoxStr is non-empty. A null listener
            // leaves the checkbox with no change callback.
            TYPE_CHECK_BOX -> {
                initConfirmUI()
                cbRecord.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(checkBoxStr)) {
                    cbRecord.text = checkBoxStr
                }
                cbRecord.setOnCheckedChangeListener(onCheckedChangeListener)
            }
        }

        // An empty title hides the title view entirely instead of showing a blank line.
        tvTitle?.let {
            it.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
            it.text = title
        }

        // Centred dialogs get the rounded white background on alert_dialog; other gravities keep
        // the layout's own background.
        if (gravity == Gravity.CENTER) {
            view.findViewById<ViewGroup>(R.id.alert_dialog).setBackgroundResource(
                R.drawable.bg_corner_white_r_13
            )
        }
        contentView?.gravity = contentGravity
    }

    /**
     * Applies the shared confirm styling. Empty confirm or cancel strings fall back to the
     * cn_confirm and cn_cancel resources.
     */
    private fun initConfirmUI() {
        confirmView?.let { confirmView ->
            confirmView.setBackgroundResource(R.drawable.zevent_cloud_bg_confirm_btn)
            confirmView.setTextColor(confirmView.resources.getColor(android.R.color.white))
            confirmView.text = if (!confirmString.isNullOrEmpty()) {
                confirmString
            } else {
                confirmView.resources.getString(R.string.cn_confirm)
            }
        }
        cancelView?.text = if (!cancelString.isNullOrEmpty()) {
            cancelString
        } else {
            cancelView?.resources?.getString(R.string.cn_cancel)
        }
    }

    private var cancelClickListener: OnClickListener? = null

    /**
     * An empty string keeps the default label chosen in onViewCreated. The listener replaces the
     * dismiss-on-cancel behaviour.
     */
    fun setCancelClickListener(
        string: String = "",
        listener: OnClickListener
    ) = this.apply {
        this.cancelString = string
        this.cancelClickListener = listener
    }

    private var confirmClickListener: OnClickListener? = null

    fun setConfirmClickListener(
        string: String = "",
        listener: OnClickListener
    ) = this.apply {
        // confirmString is also used by the delete and link-description branches, where an empty
        // value falls back to the delete string.
        this.confirmString = string
        this.confirmClickListener = listener
    }

    // 监听复选框选中事件
    private var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    fun setOnCheckedChangeLinstener(
        listener: CompoundButton.OnCheckedChangeListener
    ) = this.apply {
        this.onCheckedChangeListener = listener
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): SecondaryConfirmationDialog =
        this.apply {
            this.canceledOnTouchOutside = canceledOnTouchOutside
        }

    fun setTitle(title: String) =
        this.apply {
            this.title = title
        }

    /**
     * Unlike the other setters this returns Unit. The value only takes effect when gravity is
     * CENTER on a non-tablet.
     */
    fun setWidthPx(width: Int) {
        this.width = width
    }

    fun setContentInfo(content: String) =
        this.apply {
            this.content = content
        }

    fun setGravity(gravity: Int) = this.apply { this.gravity = gravity }

    fun setContentGravity(contentGravity: Int) = this.apply { this.contentGravity = contentGravity }

    fun setUIType(uiType: Int) = this.apply { this.uiType = uiType }

    fun setLinkDescClickListener(
        string: String = "",
        @ColorInt linkDescColor: Int,
        onLinkDescClickListener: OnLinkDescClickListener?
    ) =
        this.apply {
            this.linkDescStr = string
            this.linkDescColor = linkDescColor
            this.onLinkDescClickListener = onLinkDescClickListener
        }

    fun setCheckBoxTxt(cbText: String) =
        this.apply {
            this.checkBoxStr = cbText
        }

    private var onLinkDescClickListener: OnLinkDescClickListener? = null

    override fun getGravity(): Int {
        return gravity
    }

    /**
     * Values compared in onViewCreated's when; any other integer selects no styling branch.
     */
    companion object {
        const val TYPE_DELETE = 1000
        const val TYPE_CONFIRM = 1001
        const val TYPE_WITHOUT_CANCEL = 1002
        const val TYPE_LINK_DESC = 1003
        const val TYPE_CHECK_BOX = 1004
        const val TYPE_LINK_DESC_WITHOUT_CANCEL = 1005
    }
}
