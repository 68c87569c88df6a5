/*
 * Wraps an inflated EditText and a hint TextView in a vertical LinearLayout. It colours the
 * field's border and sets a message from a small set of state codes, and shows a tappable clear
 * icon at the field's right edge. Styled attributes are read once in init, which applies hint,
 * styling, background fill and height before wiring the EditText's touch, text and focus
 * listeners. Each text change runs through onTextChanged, which picks a state code from blank
 * input, maxLength and an optional format rule, renders it and reports the error flag to an
 * OnTextChangeListener. Clear icon visibility is tracked in mIsClearIconShown, reported to
 * OnClearStatusListener and kept across state saves by ClearIconSavedState.
 */
package com.drabevan.commonui.edittext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.drabevan.external.utils.FormatUtils
import com.evririo.aqaralife.R
import com.drabevan.module.camera.ui.TopGravityDrawable
import kotlin.math.roundToInt

/**
 * Implements TextWatcher itself and is registered as the EditText's watcher in initEditText;
 * before and after callbacks are forwarded unchanged to textChangeListener.
 */
class EdittextOutlinedBorderView @JvmOverloads constructor(context: Context,
                                                           attrs: AttributeSet?,
                                                           defStyleAttr: Int = 0,
                                                           defStyleRes: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr, defStyleRes), TextWatcher {
    /**
     * True while the content breaks a rule; set in onTextChanged and read by the focus listener so
     * that regaining focus does not overwrite an error border.
     */
    private var errorShow = false
    private var textChangeListener: OnTextChangeListener? = null
    /**
     * Height in pixels for the inner EditText; the default -2.0f rounds to -2, the value of
     * ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    private var editTextHeight = -2.0f
    /**
     * Master switch for the clear icon; every place that shows the icon ANDs its own condition
     * with this flag.
     */
    private var showClearIcon = true
    private var mClearIconDrawWhenFocused = true
    /**
     * Limit compared against the text length in onTextChanged and shown as the denominator of the
     * limit message.
     */
    private var maxLength = 40
    private var editText: AppCompatEditText? = null
    private var mClearIconDrawable: Drawable? = null
    private var errorHint: TextView? = null
    private var listener: OnClearStatusListener? = null
    private var borderColor = ContextCompat.getColor(context, R.color.editext_outlinedborder_backcolor)
    /**
     * Only the FOCUS_OFF state uses this stroke colour, and no attribute overrides it.
     */
    private var borderUnselectColor = ContextCompat.getColor(context, R.color.public_C_95FFFFFF)
    private var borderErrorColor = ContextCompat.getColor(context, R.color.public_C_ffFF2525)
    /**
     * Stroke width in pixels; the float from getDimension is truncated, so 2.75 becomes 2.
     */
    private var borderWidth = 1
    /**
     * State code rendered when the format rule fails; setErrorType replaces it.
     */
    private var errorType = EDITTEXT_BORDER_STATUS_ERROR
    /**
     * When true, every text change is checked by FormatUtils and the result drives errorShow.
     */
    private var isMatchRules = false

    /**
     * Indicate whether the clear icon is shown or not.
     */
    private var mIsClearIconShown = false

    /**
     * Everything after finding the views and setting orientation depends on attrs being non-null.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.public_view_editext_border, this, true)
        editText = findViewById(R.id.edittext)
        errorHint = findViewById(R.id.tip_text)
        orientation = VERTICAL
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.publicEdittextOutlinedBorder, 0, 0)
            val hint = attributes.getText(R.styleable.publicEdittextOutlinedBorder_public_hint)
            val inputType = attributes.getInt(R.styleable.publicEdittextOutlinedBorder_public_inputType, 0)
            val maxLines = attributes.getInt(R.styleable.publicEdittextOutlinedBorder_publlic_maxLines, 1)
            val minLines = attributes.getInt(R.styleable.publicEdittextOutlinedBorder_publlic_minLines, 1)
            maxLength = attributes.getInt(R.styleable.publicEdittextOutlinedBorder_public_maxLength, 40)
            val gravity = attributes.getInt(R.styleable.publicEdittextOutlinedBorder_public_gravity, Gravity.START or Gravity.TOP)
            val backColor = attributes.getColor(R.styleable.publicEdittextOutlinedBorder_public_backColor, ContextCompat.getColor(context, R.color.public_C_95FFFFFF))
            val errorColor = attributes.getColor(R.styleable.publicEdittextOutlinedBorder_public_errorColor, ContextCompat.getColor(context, R.color.public_C_ffFF2525))
            borderColor = attributes.getColor(R.styleable.publicEdittextOutlinedBorder_public_borderColor, ContextCompat.getColor(context, R.color.editext_outlinedborder_backcolor))
            borderErrorColor = attributes.getColor(R.styleable.publicEdittextOutlinedBorder_public_borderErrorColor, ContextCompat.getColor(context, R.color.public_C_ffFF2525))
            borderWidth = attributes.getDimension(R.styleable.publicEdittextOutlinedBorder_public_borderWidth, 1f).toInt()
            editTextHeight = attributes.getDimension(R.styleable.publicEdittextOutlinedBorder_public_height, -2.0f)
            showClearIcon = attributes.getBoolean(R.styleable.publicEdittextOutlinedBorder_public_showClearIcon, true)
            isMatchRules = attributes.getBoolean(R.styleable.publicEdittextOutlinedBorder_public_isMatchRules, false)
            // An explicit clear icon wins; otherwise the default resource is used, wrapped in
            // TopGravityDrawable when clearIconGravity is TOP, which is also its default.
            if (attributes.hasValue(R.styleable.publicEdittextOutlinedBorder_public_clearIcon)) {
                mClearIconDrawable = attributes.getDrawable(R.styleable.publicEdittextOutlinedBorder_public_clearIcon)
                if (mClearIconDrawable != null) {
                    // Makes the EditText the drawable's callback, so the drawable's invalidations
                    // redraw the EditText.
                    mClearIconDrawable!!.callback = editText
                }
            } else {
                val clearIconGravity = attributes.getInt(R.styleable.publicEdittextOutlinedBorder_public_clearIconGravity, Gravity.TOP)
                if (clearIconGravity == Gravity.TOP) {
                    val bitmap = BitmapFactory.decodeResource(resources, DEFAULT_CLEAR_ICON_RES_ID)
                    mClearIconDrawable = TopGravityDrawable(resources, bitmap)
                } else {
                    mClearIconDrawable = ContextCompat.getDrawable(context, DEFAULT_CLEAR_ICON_RES_ID)
                }
            }
            setEditTextHint(hint?.toString() ?: "")
            // Starts with the focused border colour and an empty message; this and
            // setEditTextBackGroundColor need the inflated EditText's background to be a
            // StateListDrawable whose first child is a GradientDrawable.
            renderEdittextFocusState(EDITTEXT_BORDER_STATUS_FOCUS_ON)
            setStyle(inputType, maxLines, minLines, maxLength, gravity)
            setEditTextBackGroundColor(backColor)
            initEditTextStyle()
            initEditText()
            attributes.recycle()
        }
    }

    /**
     * Sets the cursor drawable and then wires three listeners: a touch listener that clears the
     * text when the icon area is hit, this view as TextWatcher, and a focus listener that toggles
     * the icon and restores the focused border.
     */
    @SuppressLint("ClickableViewAccessibility", "DiscouragedPrivateApi")
    private fun initEditText() {
        editText?.apply {
            // Set the cursor drawable; older versions need reflection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setTextCursorDrawable(R.drawable.public_img_edit_cursor)
            } else {
                try {
                    // Below API 29 there is no setter, so the private TextView field is written
                    // directly; any failure is caught and ignored, leaving the default cursor.
                    val field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                    field.isAccessible = true
                    field.set(this, R.drawable.public_img_edit_cursor)
                } catch (e: Exception) {
                }
            }
            // Setting null text fires onTextChanged, which resets the border. The event is turned
            // into ACTION_CANCEL and false is returned, so the EditText still receives it but as
            // an ended gesture rather than a tap.
            setOnTouchListener { _, event ->
                if (event != null && isClearIconTouched(event)) {
                    editText?.setText(null)
                    event.action = MotionEvent.ACTION_CANCEL
                    // Hide the clear icon right away
                    showClearIcon(false)
                }
                false
            }
            addTextChangedListener(this@EdittextOutlinedBorderView)
            // The icon shows only with focus (mClearIconDrawWhenFocused is true), non-empty text
            // and showClearIcon on; an existing error keeps its border when focus returns.
            this.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
                showClearIcon((!mClearIconDrawWhenFocused || hasFocus) && !TextUtils.isEmpty(text) && showClearIcon)
                if (hasFocus && !errorShow) {
                    renderEdittextFocusState(EDITTEXT_BORDER_STATUS_FOCUS_ON)
                } else if (!hasFocus) {
                }
            }
        }
    }

    /**
     * Try to change the height of edit text.
     * The parameter is only used to set the height of actual edit text, not
     * this layout parameters.
     */
    private fun initEditTextStyle() {
        // Height applies only when the EditText has layout params, which the child receives when
        // inflated with this view as its attached parent.
        if (editText != null && editText?.layoutParams != null) {
            editText?.layoutParams?.height = editTextHeight.roundToInt()
        }
        requestLayout()
        invalidate()
    }

    /**
     * Check whether the clear icon is touched or not.
     */
    private fun isClearIconTouched(event: MotionEvent): Boolean {
        // Hit test uses x only: a press counts when it lies within compoundPaddingRight of this
        // layout's right edge, e.g. width 600 and padding 80 accept x from 520 up, and only while
        // the icon is shown.
        return mIsClearIconShown && event.x.toInt() >= width - (editText?.compoundPaddingRight
            ?: 0)
    }

    private fun setBackgroundBorderErrorColor(@ColorInt color: Int) {
        // Changes the stroke of the selector's first child only, through this view's mutated
        // constant state. The background must be a StateListDrawable whose first child is a
        // GradientDrawable, or the cast throws.
        val stateListDrawable = editText?.background!!.mutate() as StateListDrawable?
        val drawableContainerState = stateListDrawable?.constantState as DrawableContainer.DrawableContainerState?
        if (drawableContainerState != null) {
            val children = drawableContainerState.children
            val gradientDrawable = children[0] as GradientDrawable
            // Every state uses the same borderWidth, so states differ only in stroke colour.
            gradientDrawable.setStroke(borderWidth, color)
        }
    }

    /**
     * Fills the selector's first child without mutating first, unlike
     * setBackgroundBorderErrorColor; the casts and !! throw if the background is not that shape.
     */
    private fun setEditTextBackGroundColor(@ColorInt color: Int) {
        val stateListDrawable = editText?.background as StateListDrawable?
        val drawableContainerState = stateListDrawable?.constantState as DrawableContainer.DrawableContainerState?
        val children = drawableContainerState?.children
        val gradientDrawable = children!![0] as GradientDrawable
        gradientDrawable.setColor(color)
    }

    /**
     * Set the style, such as alignment, number of line and so on.
     */
    private fun setStyle(inputType: Int, maxLines: Int, minLines: Int, maxLength: Int, gravity: Int) {
        // Set the input type of EditText.
        editText?.run {
            this@run.inputType = inputType
        }
        // Set the number of lines and gravity of EditText.
        editText?.apply {
            this@apply.maxLines = maxLines
            this@apply.minLines = minLines
            // Gravity defaults to START or TOP when the attribute is missing.
            this@apply.gravity = gravity
        }
    }

    /**
     * Set the text style of editText and hint value.
     */
    private fun setTextStyle(typeface: Typeface?) {
        // Applies one typeface to both the input and the message view; a null typeface is passed
        // to both.
        editText?.apply {
            this@apply.typeface = typeface
        }
        errorHint?.apply {
            this@apply.typeface = typeface
        }
    }

    /**
     * Show or remove the clear icon.
     */
    private fun showClearIcon(isShown: Boolean) {
        // The left drawable at index 0 is kept while the right slot is set or cleared; top and
        // bottom are always set to null.
        if (isShown) {    // Set the drawable to right.
            if (mClearIconDrawable != null) {
                val drawable = editText?.compoundDrawables?.get(0)
                editText?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, mClearIconDrawable, null)
            } else {
                // Reached when mClearIconDrawable is null, for example when init ran without
                // attrs.
                editText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, DEFAULT_CLEAR_ICON_RES_ID, 0)
            }
        } else {    // Remove the drawable from right.
            val drawable = editText?.compoundDrawables?.get(0)
            editText?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
        // Flag and listener are updated on every call, even when visibility did not change.
        mIsClearIconShown = isShown
        listener?.onClearStatus(mIsClearIconShown)
    }

    fun getGetTextValue(): String {
        return editText?.text.toString()
    }

    fun getGetEdittext(): AppCompatEditText? {
        return editText
    }

    fun setOnClearStatusListener(listener: OnClearStatusListener?) {
        this.listener = listener
    }

    fun setErrorType(type: Int) {
        errorType = type
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // Wraps the super state only while the icon is shown; otherwise the plain super state is
        // saved, and restore takes its plain branch, leaving the flag as it is.
        return if (mIsClearIconShown) ClearIconSavedState(superState, true) else superState
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is ClearIconSavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        mIsClearIconShown = state.isClearIconShown
        // The icon comes back only if showClearIcon still allows it.
        showClearIcon(mIsClearIconShown && showClearIcon)
    }

    /**
     * View.BaseSavedState used to keep data across configuration changes
     */
    class ClearIconSavedState : BaseSavedState {
        val isClearIconShown: Boolean

        private constructor(parcel: Parcel) : super(parcel) {
            // Reads the flag after the super fields, matching the order writeToParcel uses: one
            // byte, 1 for shown and 0 for hidden.
            isClearIconShown = parcel.readByte().toInt() != 0
        }

        constructor(superState: Parcelable?, isShown: Boolean) : super(superState) {
            isClearIconShown = isShown
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeByte((if (isClearIconShown) 1 else 0).toByte())
        }

        /**
         * Named CREATOR so the Parcelable framework finds it as a static field on the class.
         */
        companion object CREATOR : Parcelable.Creator<ClearIconSavedState> {
            override fun createFromParcel(parcel: Parcel): ClearIconSavedState {
                return ClearIconSavedState(parcel)
            }

            override fun newArray(size: Int): Array<ClearIconSavedState?> {
                return arrayOfNulls(size)
            }
        }

    }

    interface OnClearStatusListener {
        fun onClearStatus(isShown: Boolean)
    }

    /**
     * Runs when this layout's own focus changes, but decides from the EditText's focus and text.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        editText?.let {
            // Show clear icon if and only if Edit Text is focused and having content.
            showClearIcon((!mClearIconDrawWhenFocused || it.hasFocus())
                && !TextUtils.isEmpty(it.text.toString())
                && showClearIcon)
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        if (isMatchRules) {
            // errorShow becomes the negation of the check on the trimmed text; the branches below
            // can still override it.
            errorShow = !FormatUtils.isPosDevServiceFormatValid(charSequence.toString().trim()) //返回true是符合正则
        }
        editText?.apply {
            //文本改变的时候也要做显示Icon判断
            if (this.hasFocus() && showClearIcon) { // Update content
                showClearIcon(!TextUtils.isEmpty(charSequence))
            }
            // Branch order matters: blank text clears any error first, then the length limit, then
            // the format rule. E.g. maxLength 40 and 41 characters gives CONTENT_LIMIT with
            // errorShow true, whether or not the rule also fails and even with isMatchRules off.
            if (charSequence == null || TextUtils.isEmpty(charSequence.trim())) {
                errorShow = false
                renderEdittextFocusState(EDITTEXT_BORDER_STATUS_FOCUS_ON)
            } else {
                if (charSequence.length > maxLength) {
                    errorShow = true
                    renderEdittextFocusState(EDITTEXT_BORDER_CONTENT_LIMIT)
                } else {
                    // Only a rule failure reaches the errorType state; without isMatchRules,
                    // errorShow is always reset here.
                    if (errorShow && isMatchRules) {
                        renderEdittextFocusState(errorType)
                    } else {
                        errorShow = false
                        renderEdittextFocusState(EDITTEXT_BORDER_STATUS_FOCUS_ON)
                    }
                }
            }

        }
        // The listener receives errorShow as left by the branches above.
        textChangeListener?.onTextChanged(charSequence, start, before, count, errorShow)
    }

    /**
     * Sets the stroke colour and message for a state code; an unknown code changes neither but
     * still requests layout and a redraw.
     */
    fun renderEdittextFocusState(flagI: Int) {
        when (flagI) {
            EDITTEXT_BORDER_STATUS_FOCUS_OFF -> {
                setBackgroundBorderErrorColor(borderUnselectColor)
                errorHint?.text = ""
            }
            EDITTEXT_BORDER_STATUS_FOCUS_ON -> {
                setBackgroundBorderErrorColor(borderColor)
                errorHint?.text = ""
            }
            EDITTEXT_BORDER_STATUS_ERROR -> {
                setBackgroundBorderErrorColor(borderErrorColor)
                errorHint?.text = context.getString(R.string.irisnet_composewords_limitexceeding)
            }
            EDITTEXT_BORDER_CONTENT_ERROR -> {
                setBackgroundBorderErrorColor(borderErrorColor)
                errorHint?.text = context.getString(R.string.proofread_charges)

            }
            EDITTEXT_BORDER_CONTENT_LIMIT -> {
                setBackgroundBorderErrorColor(borderErrorColor)
                // The message is the resource text, a tab and the current length over the limit,
                // e.g. 41 characters with maxLength 40 ends in (41/40).
                errorHint?.text = context.getString(R.string.areanotes_Beyond) + "\t(" + getGetTextValue().length.toString() + "/" + maxLength.toString() + ")"
            }
            else -> {

            }
        }
        requestLayout()
        invalidate()
    }

    override fun afterTextChanged(s: Editable?) {
        textChangeListener?.afterTextChanged(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        textChangeListener?.beforeTextChanged(s, start, count, after)
    }

    fun setEditTextHint(hint: String) {
        editText?.apply {
            this@apply.hint = hint
        }
    }

    /**
     * Null is ignored. The cursor goes to the end, and the icon is set here because onTextChanged
     * only updates it while the EditText has focus.
     */
    fun setTextValue(text: String?) {
        text?.let {
            editText?.setText(text)
            editText?.setSelection(text.length)//光标在文字末尾
            showClearIcon(!TextUtils.isEmpty(it) && showClearIcon)
        }
    }

    /**
     * Returns an empty string when the EditText or its text is null.
     */
    fun getTextValue(): String {
        return editText?.text?.toString() ?: ""
    }

    /**
     * Holds a single listener; a second call replaces the first.
     */
    fun addTextChangeListener(listener: OnTextChangeListener) {
        this.textChangeListener = listener
    }

    interface OnTextChangeListener {
        fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int, isError: Boolean)

        fun afterTextChanged(s: Editable?)

        fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
    }

    /**
     * Codes accepted by renderEdittextFocusState and setErrorType.
     */
    companion object {
        const val EDITTEXT_BORDER_STATUS_FOCUS_OFF = 0 //未选中状态
        const val EDITTEXT_BORDER_STATUS_FOCUS_ON = 1  //选中状态
        const val EDITTEXT_BORDER_STATUS_ERROR = 2  //错误状态  重名等
        const val EDITTEXT_BORDER_CONTENT_ERROR = 3   //内容Error  如输入非正常字符等，不让操作
        const val EDITTEXT_BORDER_CONTENT_LIMIT = 4   //内容超过限定操作范围

        /**
         * Used whenever no custom clear icon was prepared.
         */
        @DrawableRes
        private val DEFAULT_CLEAR_ICON_RES_ID = R.drawable.public_icon_clear
    }


}
