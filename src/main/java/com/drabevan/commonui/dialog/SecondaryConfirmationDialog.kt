/*
 * Builds a confirmation dialog with up to two buttons. A UI type constant picks its look, and
 * chainable setters adjust it. Each setter only stores a field and returns the dialog. The fields
 * are read by the overridden getters and, above all, by onViewCreated. That method inflates a
 * horizontal or vertical button row into fl_bottom_button and applies the caller's colours,
 * backgrounds and texts. The branch for uiType then fills any values still unset with defaults and
 * shows or hides the cancel button, the confirm button, an underlined link and a check box. Button
 * taps go to the stored listeners or dismiss the dialog.
 */
package com.drabevan.commonui.dialog

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.view.isVisible
import com.drabevan.commonui.R
import com.drabevan.commonui.isTablet
import com.drabevan.external.utils.clickWithFilter
import org.jetbrains.anko.textColor

/**
 * Configure it with the setters before its view is created. Only onViewCreated copies the fields
 * into views, so setters called later change fields but not views already built.
 */
class SecondaryConfirmationDialog : BaseImplDialogFragment() {

    /**
     * Values passed to setUIType; each selects a branch in onViewCreated. A value outside
     * 1000..1009 matches no branch, so only the common setup runs and the buttons keep the
     * layout's own look plus any caller overrides.
     */
    companion object {
        // UI Type
        const val TYPE_DELETE = 1000
        const val TYPE_CONFIRM = 1001
        const val TYPE_WITHOUT_CANCEL = 1002
        const val TYPE_LINK_DESC = 1003
        const val TYPE_CHECK_BOX = 1004
        const val TYPE_LINK_DESC_WITHOUT_CANCEL = 1005
        const val TYPE_DELETE_WITH_CHECK_BOX = 1006
        const val TYPE_CONFIRM_WITH_LINK_DESC = 1007
        const val TYPE_WITHOUT_CONFIRM = 1008
        const val TYPE_WITHOUT_CONFIRM_WITH_CHECK_BOX = 1009
    }

    /**
     * Window gravity, BOTTOM by default. CENTER also changes the width in getWidth and the button
     * area's background in onViewCreated.
     */
    private var gravity = Gravity.BOTTOM
    private var contentGravity = Gravity.START
    private var titleGravity = Gravity.CENTER
    private var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    private var onDialogDismissListener: OnDialogDismissListener? = null
    /**
     * Colour and resource fields use 0 to mean unset: the common setup skips them and the type
     * branches then apply their defaults. So a colour of 0 (fully transparent) can never be
     * chosen, and an unset content colour becomes black.
     */
    private var contentColorInt = 0
    private var cancelTextColorInt = 0
    private var cancelBgColorInt = 0
    private var confirmTextColorInt = 0
    private var confirmBgColorInt = 0
    private var checkBoxTextColor: Int = 0
    private var cancelBgResourceId = 0
    private var confirmBgResourceId = 0
    /**
     * Empty strings mean unset; the type branches then put default resource strings on the
     * buttons.
     */
    private var content: String = ""
    private var cancelString: String = ""
    private var confirmString: String = ""
    private var title: String = ""
    private var linkDescStr: String = ""
    private var checkBoxStr: String = ""
    private var canceledOnTouchOutside = false
    private var btnVertical = false

    /**
     * When non-null it is shown instead of content, keeping its spans.
     */
    private var contentSpan: SpannableString? = null

    private var contentView: TextView? = null

    /**
     * -0x1 equals Color.WHITE, so the link is white until setLinkDescClickListener stores a
     * colour.
     */
    private var linkDescColor = -0x1

    /**
     * When null, tapping the button dismisses the dialog; when set, the listener gets the tap and
     * closing the dialog is left to it.
     */
    private var cancelClickListener: OnClickListener? = null
    private var confirmClickListener: OnClickListener? = null
    private var cancelView: TextView? = null
    private var confirmView: TextView? = null

    private var editView: EditText? = null

    private var tvTitle: TextView? = null
    private var tvLinkDesc: TextView? = null

    private var onLinkDescClickListener: OnLinkDescClickListener? = null

    /**
     * Precondition: first read while the view exists, or the cast throws. The check box found then
     * is kept until the next view is created.
     */
    private var cbRecordView: AppCompatCheckBox? = null
    private val cbRecord: AppCompatCheckBox
        get() = cbRecordView ?: (view?.findViewById<View>(R.id.cb_record) as AppCompatCheckBox).also { cbRecordView = it }

    /**
     * Default TYPE_DELETE gives a red confirm button with the doorlock_delete text.
     */
    private var uiType = TYPE_DELETE

    /**
     * Tablet gets 30% of the screen width, a phone with CENTER gravity 90%, any other phone
     * MATCH_PARENT. Example: a 1080 px phone with CENTER gives (1080 * 0.9).toInt() = 972; a 1366
     * px tablet gives 409.8, truncated to 409.
     */
    override fun getWidth(): Int {
        return if (isTablet(activity)) {
            //平板
            (getScreenWidth() * 0.3).toInt()
        } else if (gravity == Gravity.CENTER) {
            (getScreenWidth() * 0.9).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun getGravity(): Int {
        return gravity
    }

    /**
     * False unless setCanceledOnTouchOutside(true) was called.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return this.canceledOnTouchOutside;
    }

    override fun getResLayout(): Int {
        return R.layout.dialog_secondary_confirmation
    }

    fun getUiType(): Int {
        return uiType
    }

    /**
     * Reads the cached check box, so after the view is gone it still returns the last state of the
     * box found. Only the check-box types show the box; in the others it stays hidden and
     * unchecked unless the layout says otherwise.
     */
    fun isChecked(): Boolean {
        return cbRecord.isChecked
    }

    /**
     * Any configuration change, such as rotation, closes the dialog instead of rebuilding it.
     * dismissAllowingStateLoss avoids the exception dismiss would throw once state has been saved,
     * and isAdded skips fragments no longer attached.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate;
        // STYLE_NO_TITLE drops the title bar.
        setStyle(STYLE_NO_TITLE, R.style.Base_Theme_AppCompat_Light_Dialog_FixedSize)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super; it also fires when onConfigurationChanged closes the dialog, not only
        // after button taps.
        onDialogDismissListener?.onDismiss(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutId: Int
        // btnVertical picks the stacked or the side-by-side button row.
        if (btnVertical) {
            layoutId = R.layout.dialog_secondary_confirmation_button_vertical
        } else {
            layoutId = R.layout.dialog_secondary_confirmation_button
        }
        // Inflated with no parent, then added into fl_bottom_button. The button lookups run
        // afterwards so they can find tv_confirm and tv_cancel inside this row.
        val layoutView = LayoutInflater.from(context).inflate(layoutId, null)
        view.findViewById<ViewGroup>(R.id.fl_bottom_button).addView(layoutView)

        confirmView = view.findViewById<TextView>(R.id.tv_confirm)
        cancelView = view.findViewById<TextView>(R.id.tv_cancel)

        // First pass: apply only the caller's explicit colour, background and text. Zero or blank
        // values leave the layout's look for the type branch below to fill.
        confirmView?.let {
            if (confirmTextColorInt != 0) {
                it.setTextColor(confirmTextColorInt);
            }
            if (confirmBgResourceId != 0) {
                it.setBackgroundResource(confirmBgResourceId);
            }
            // isNotBlank here but isNullOrEmpty in TYPE_DELETE and initConfirmUI: a text of only
            // spaces is neither set here nor replaced by a default there, so the layout's text
            // stays.
            if (confirmString.isNotBlank()) {
                it.text = confirmString;
            }
            // The listener gets the dialog and the button's current text, which may be a default
            // string rather than confirmString.
            it.clickWithFilter {
                if (confirmClickListener != null) {
                    confirmClickListener?.onClick(this, it.text.toString())
                } else {
                    dismiss()
                }
            }
        }


        // Same rules as the confirm button. No type branch changes the cancel background, so
        // cancelBgResourceId is the only way to restyle it.
        cancelView?.let {
            if (cancelTextColorInt != 0) {
                it.setTextColor(cancelTextColorInt);
            }
            if (cancelBgResourceId != 0) {
                it.setBackgroundResource(cancelBgResourceId);
            }
            if (cancelString.isNotBlank()) {
                it.text = cancelString;
            }
            it.clickWithFilter {
                if (cancelClickListener != null) {
                    cancelClickListener?.onClick(this, it.text.toString())
                } else {
                    dismiss()
                }
            }

        }

        tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvTitle?.gravity = titleGravity

        // contentSpan wins over content. LinkMovementMethod makes clickable spans react to taps,
        // and the transparent highlight hides the press highlight on them.
        contentView = view.findViewById<TextView>(R.id.tvContent)
        contentView?.text = contentSpan ?: content
        contentView?.movementMethod = LinkMovementMethod.getInstance()
        contentView?.highlightColor = Color.TRANSPARENT
        contentView?.textColor = if(contentColorInt == 0) Color.BLACK else contentColorInt

        // Hidden when neither contentSpan nor content gives any text, for example when neither
        // setter was called.
        contentView?.visibility = if(contentView?.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        tvLinkDesc = view.findViewById<TextView>(R.id.tv_link_desc)
        // Refreshes the cache behind cbRecord for this view, so a recreated view never uses a
        // check box from an earlier one.
        cbRecordView = view.findViewById<AppCompatCheckBox>(R.id.cb_record)
        // Link and check box start hidden; only the branches that need them show them again.
        tvLinkDesc?.visibility = View.GONE

        cbRecord.visibility = View.GONE

        cbRecord.textColor = if(checkBoxTextColor == 0) resources.getColor(R.color.base_txt_static_9) else checkBoxTextColor

        // Most branches only fill what the caller left unset, then hide or widen buttons for their
        // layout.
        when (uiType) {
            // Example: with only setContentInfo called, the confirm button gets
            // shape_bg_red_r1000, white text and doorlock_delete, and cancel gets common_cancle.
            TYPE_DELETE -> {
                confirmView?.let {
                    if (confirmBgResourceId == 0) {
                        it.setBackgroundResource(R.drawable.shape_bg_red_r1000);
                    }
                    if (confirmTextColorInt == 0) {
                        it.setTextColor(it.resources.getColor(R.color.color_FFFFFF_1));
                    }
                    if (confirmString.isNullOrEmpty()) {
                        it.text = it.resources.getString(R.string.doorlock_delete);
                    }
                }
                cancelView?.let {
                    if (cancelString.isNullOrEmpty()) {
                        it.text = it.resources.getString(R.string.common_cancle);
                    }
                }
            }

            TYPE_CONFIRM -> {
                initConfirmUI()
            }
            // With cancel hidden, confirm is stretched across the row and its side margins
            // dropped. The cast requires the button's parent to be a LinearLayout in both button
            // layouts, or it throws.
            TYPE_WITHOUT_CANCEL -> {
                initConfirmUI()
                cancelView?.isVisible = false
                confirmView?.apply {
                    val widthParams = layoutParams as LinearLayout.LayoutParams
                    widthParams.width = FrameLayout.LayoutParams.MATCH_PARENT
                    widthParams.marginStart = 0
                    widthParams.marginEnd = 0
                    layoutParams = widthParams
                }
            }
            // The underlined link appears only when setLinkDescClickListener gave a non-empty
            // string; otherwise these types look like their plain counterparts.
            TYPE_LINK_DESC, TYPE_LINK_DESC_WITHOUT_CANCEL, TYPE_CONFIRM_WITH_LINK_DESC -> {
                if (!TextUtils.isEmpty(linkDescStr)) {
                    tvLinkDesc?.apply {
                        text = linkDescStr
                        val paint = paint
                        // Adds the underline flag and keeps the other paint flags.
                        paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG
                        setTextColor(linkDescColor)
                        // With a null listener the tap does nothing and the dialog stays open.
                        setOnClickListener {
                            if (onLinkDescClickListener != null) {
                                onLinkDescClickListener?.onLinkDescClick(this@SecondaryConfirmationDialog)
                            }
                        }
                        visibility = View.VISIBLE
                    }
                }

                // A second choice within the link types picks the button style.
                when (uiType) {
                    TYPE_LINK_DESC_WITHOUT_CANCEL -> {
                        cancelView?.isVisible = false
                        confirmView?.let {
                            if (confirmBgResourceId == 0) {
                                it.setBackgroundResource(R.drawable.shape_bg_main_r1000)
                            }
                            if (confirmTextColorInt == 0) {
                                it.setTextColor(it.resources.getColor(android.R.color.white))
                            }
                            // Unlike initConfirmUI, the text is set unconditionally here, and it
                            // falls back to doorlock_delete rather than common_confiom.
                            it.text = confirmString.ifEmpty { it.resources.getString(R.string.doorlock_delete) }
                        }
                        confirmView?.apply {
                            val widthParams = layoutParams as LinearLayout.LayoutParams
                            widthParams.width = FrameLayout.LayoutParams.MATCH_PARENT
                            widthParams.marginStart = 0
                            widthParams.marginEnd = 0
                            layoutParams = widthParams
                        }
                    }

                    TYPE_CONFIRM_WITH_LINK_DESC -> {
                        initConfirmUI()
                    }

                    else -> {
                        // TYPE_LINK_DESC gets a pink confirm button by default; a caller's text
                        // colour is applied again, with the same result as the first pass.
                        confirmView?.let {
                            if (confirmBgResourceId == 0) {
                                it.setBackgroundResource(R.drawable.shape_bg_pink_r1000);
                            }
                            if (confirmTextColorInt == 0) {
                                it.setTextColor(it.resources.getColor(R.color.color_FFFFFF_1));
                            } else {
                                it.setTextColor(confirmTextColorInt);
                            }
                            it.text = if (confirmString.isNullOrEmpty()) {
                                it.resources.getString(R.string.doorlock_delete)
                            } else {
                                confirmString
                            }
                        }
                    }
                }
            }
            // Shows the check box with an optional label and attaches the stored listener;
            // isChecked reads its state later.
            TYPE_CHECK_BOX -> {
                initConfirmUI()

                cbRecord.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(checkBoxStr)) {
                    cbRecord.text = checkBoxStr
                }
                cbRecord.setOnCheckedChangeListener(onCheckedChangeListener);
            }
            // Unlike TYPE_DELETE, the caller's background and text colour are reapplied here
            // rather than only defaults filled.
            TYPE_DELETE_WITH_CHECK_BOX -> {
                confirmView?.let {
                    if (confirmBgResourceId == 0) {
                        it.setBackgroundResource(R.drawable.shape_bg_red_r1000)
                    } else {
                        it.setBackgroundResource(confirmBgResourceId)
                    }
                    if (confirmTextColorInt == 0) {
                        it.setTextColor(it.resources.getColor(R.color.color_FFFFFF_1));
                    } else {
                        it.setTextColor(confirmTextColorInt)
                    }

                    it.text = if (confirmString.isNullOrEmpty()) {
                        it.resources.getString(R.string.doorlock_delete)
                    } else {
                        confirmString
                    }
                }

                cbRecord.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(checkBoxStr)) {
                    cbRecord.text = checkBoxStr
                }
                cbRecord.setOnCheckedChangeListener(onCheckedChangeListener);
            }
            // Cancel becomes the only button, stretched full width; its text turns base_txt_red
            // unless a cancel colour was set. initConfirmUI still runs so that cancel gets its
            // default text.
            TYPE_WITHOUT_CONFIRM -> {
                initConfirmUI()
                confirmView?.isVisible = false

                if (cancelTextColorInt == 0) {
                    cancelView?.setTextColor(resources.getColor(R.color.base_txt_red))
                }

                cancelView?.apply {
                    val widthParams = layoutParams as LinearLayout.LayoutParams
                    widthParams.width = FrameLayout.LayoutParams.MATCH_PARENT
                    widthParams.marginStart = 0
                    widthParams.marginEnd = 0
                    layoutParams = widthParams
                }
            }
            // Same as TYPE_WITHOUT_CONFIRM, plus the check box with its label and listener.
            TYPE_WITHOUT_CONFIRM_WITH_CHECK_BOX -> {
                initConfirmUI()
                confirmView?.isVisible = false

                if (cancelTextColorInt == 0) {
                    cancelView?.setTextColor(resources.getColor(R.color.base_txt_red))
                }
                cancelView?.apply {
                    val widthParams = layoutParams as LinearLayout.LayoutParams
                    widthParams.width = FrameLayout.LayoutParams.MATCH_PARENT
                    widthParams.marginStart = 0
                    widthParams.marginEnd = 0
                    layoutParams = widthParams
                }

                cbRecord.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(checkBoxStr)) {
                    cbRecord.text = checkBoxStr
                }
                cbRecord.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        }

        // The title is set after the branches and hidden when empty; its gravity was applied
        // earlier.
        tvTitle?.let {
            it.visibility =
                if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
            it.text = title
        }

        // Only CENTER swaps the button area's background; other gravities keep the layout's.
        if (gravity == Gravity.CENTER) {
            view.findViewById<ViewGroup>(R.id.fl_bottom_button)
                .setBackgroundResource(R.drawable.shape_success_dialog)
        }

        contentView?.gravity = contentGravity

    }

    /**
     * Fills unset confirm values with shape_bg_main_r1000, white text and common_confiom, and
     * unset cancel text with common_cancle. Fields the caller set keep what the first pass
     * applied.
     */
    private fun initConfirmUI() {
        confirmView?.let {
            if (confirmBgResourceId == 0) {
                it.setBackgroundResource(R.drawable.shape_bg_main_r1000)
            }
            if (confirmTextColorInt == 0) {
                it.setTextColor(it.resources.getColor(android.R.color.white));
            }
            if (confirmString.isNullOrEmpty()) {
                it.text = it.resources.getString(R.string.common_confiom);
            }
        }
        cancelView?.let {
            if (cancelString.isNullOrEmpty()) {
                it.text = it.resources.getString(R.string.common_cancle);
            }
        }
    }

    /**
     * Nothing switches back to the horizontal row once this is called.
     */
    fun setBtnVertical(): SecondaryConfirmationDialog {
        this.btnVertical = true
        return this
    }

    fun setCancelBgColor(cancelBgColorInt: Int): SecondaryConfirmationDialog {
        this.cancelBgColorInt = cancelBgColorInt
        return this
    }

    fun setCancelBgResource(cancelBgResourceId: Int): SecondaryConfirmationDialog {
        this.cancelBgResourceId = cancelBgResourceId
        return this
    }

    /**
     * Leaving string empty keeps the default button text; the listener replaces the default
     * dismiss-on-tap.
     */
    fun setCancelClickListener(
        string: String = "",
        listener: OnClickListener
    ): SecondaryConfirmationDialog {
        this.cancelString = string
        this.cancelClickListener = listener
        return this
    }

    /**
     * 0 keeps the layout's colour, or base_txt_red in the two without-confirm types.
     */
    fun setCancelTextColor(cancelTextColorInt: Int): SecondaryConfirmationDialog {
        this.cancelTextColorInt = cancelTextColorInt
        return this
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): SecondaryConfirmationDialog {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

    fun setCheckBoxTextColor(checkBoxTextColor: Int): SecondaryConfirmationDialog {
        this.checkBoxTextColor = checkBoxTextColor
        return this
    }

    fun setCheckBoxTxt(cbText: String): SecondaryConfirmationDialog {
        this.checkBoxStr = cbText
        return this
    }

    fun setConfirmBgColor(confirmBgColorInt: Int): SecondaryConfirmationDialog {
        this.confirmBgColorInt = confirmBgColorInt
        return this
    }

    fun setConfirmBgResource(confirmBgResourceId: Int): SecondaryConfirmationDialog {
        this.confirmBgResourceId = confirmBgResourceId
        return this
    }

    fun setConfirmClickListener(
        string: String = "",
        listener: OnClickListener
    ): SecondaryConfirmationDialog {
        this.confirmString = string
        this.confirmClickListener = listener
        return this
    }


    fun setConfirmTextColor(confirmTextColorInt: Int): SecondaryConfirmationDialog {
        this.confirmTextColorInt = confirmTextColorInt
        return this
    }

    fun setContentColor(contentColorInt: Int): SecondaryConfirmationDialog {
        this.contentColorInt = contentColorInt
        return this
    }

    fun setContentGravity(contentGravity: Int): SecondaryConfirmationDialog {
        this.contentGravity = contentGravity
        return this
    }

    /**
     * Ignored while a non-null contentSpan is set.
     */
    fun setContentInfo(content: String): SecondaryConfirmationDialog {
        this.content = content
        return this
    }

    fun setContentSpan(contentSpan: SpannableString?): SecondaryConfirmationDialog {
        this.contentSpan = contentSpan
        return this
    }

    fun setGravity(gravity: Int): SecondaryConfirmationDialog {
        this.gravity = gravity
        return this
    }

    /**
     * The link appears only for the three link types, and only with a non-empty string.
     */
    fun setLinkDescClickListener(
        string: String = "",
        @ColorInt linkDescColor: Int,
        onLinkDescClickListener: OnLinkDescClickListener?
    ): SecondaryConfirmationDialog {
        linkDescStr = string
        this.linkDescColor = linkDescColor
        this.onLinkDescClickListener = onLinkDescClickListener
        return this
    }

    /**
     * The listener is attached only in the three check-box types.
     */
    fun setOnCheckedChangeLinstener(listener: CompoundButton.OnCheckedChangeListener): SecondaryConfirmationDialog {
        this.onCheckedChangeListener = listener
        return this
    }

    fun setOnDialogDismissListener(listener: OnDialogDismissListener): SecondaryConfirmationDialog {
        this.onDialogDismissListener = listener
        return this
    }

    fun setTitle(title: String): SecondaryConfirmationDialog {
        this.title = title
        return this
    }

    fun setTitleGravity(titleGravity: Int): SecondaryConfirmationDialog {
        this.titleGravity = titleGravity
        return this
    }

    /**
     * Chainable form; the value is read only in onViewCreated.
     */
    fun setUIType(uiType: Int): SecondaryConfirmationDialog {
        this.uiType = uiType
        return this
    }

    /**
     * Same effect as setUIType but returns Unit, so it cannot be chained.
     */
    fun setUiType(uiType: Int) {
        this.uiType = uiType
    }
}
