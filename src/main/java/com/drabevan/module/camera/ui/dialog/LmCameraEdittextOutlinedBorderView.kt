/*
 * A vertical LinearLayout that inflates an edit text and an error-message text view and configures
 * both from styled attributes. It draws a border whose colour and message follow focus, length and
 * validation state. Typing flows from the inner edit text into this view's TextWatcher callbacks.
 * These can check the text with FormatUtils.isMName, pick a state and paint it through
 * renderEdittextFocusState, then forward the event with errorShow to the OnTextChangeListener. A
 * clear icon sits in the edit text's right compound drawable, and touching that area empties the
 * field. Its visibility goes to the OnClearStatusListener and survives state save and restore
 * through ClearIconSavedState.
 */
package com.drabevan.module.camera.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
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
import com.drabevan.module.camera.ui.TopGravityDrawable
import com.drabevan.module.camera.utils.FormatUtils
import com.evririo.aqaralife.R
import java.lang.reflect.Field
import kotlin.math.roundToInt

class LmCameraEdittextOutlinedBorderView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TextWatcher {

    /**
     * Called on every showClearIcon run with the new visibility, even when it has not changed.
     */
    private var listener: OnClearStatusListener? = null
    /**
     * Holds the last value passed to showClearIcon. It gates clear-icon touch detection and
     * decides whether onSaveInstanceState wraps the state.
     */
    private var mIsClearIconShown: Boolean = false
    private var textChangeListener: OnTextChangeListener? = null

    /**
     * These defaults are overwritten from attributes when set. borderUnselectColor is never read
     * from attributes and is used only for EDITTEXT_BORDER_STATUS_FOCUS_OFF.
     */
    private var borderColor = Color.parseColor("#7096E5")
    private var borderUnselectColor = Color.parseColor("#F2F4F7")
    private var borderErrorColor = ContextCompat.getColor(context, R.color.lm_color_FF3053)
    /**
     * Stroke width in pixels; the attribute dimension is truncated, so 1.5px becomes 1.
     */
    private var borderWidth = 1
    /**
     * The default rounds to -2, which is ViewGroup.LayoutParams.WRAP_CONTENT when applied in
     * initEditTextStyle.
     */
    private var editTextHeight = -2.0f
    /**
     * Master switch ANDed into every clear-icon decision; it is separate from the showClearIcon
     * method of the same name.
     */
    private var showClearIcon = true
    /**
     * Never reassigned in this class, so the icon is only offered while the edit text has focus.
     */
    private var mClearIconDrawWhenFocused = true
    /**
     * Compared against the untrimmed text length in onTextChanged and shown as the denominator of
     * the limit message.
     */
    private var maxLength = 40
    /**
     * State painted when isMatchRules validation fails; setErrorType can switch it, for example to
     * EDITTEXT_BORDER_CONTENT_ERROR.
     */
    private var errorType = EDITTEXT_BORDER_STATUS_ERROR

    companion object {
        @DrawableRes
        private val DEFAULT_CLEAR_ICON_RES_ID = R.drawable.lm_common_icon_edittex_clear_36

        // 输入框的状态
        const val EDITTEXT_BORDER_STATUS_FOCUS_OFF = 0 // 未聚焦状态
        const val EDITTEXT_BORDER_STATUS_FOCUS_ON = 1 // 聚焦状态
        const val EDITTEXT_BORDER_STATUS_ERROR = 2 // 输入非法格式颜色状态
        const val EDITTEXT_BORDER_CONTENT_ERROR = 3 // 内容错误状态
        const val EDITTEXT_BORDER_CONTENT_LIMIT = 4 // 输入长度超出限制
    }

    private var editText: AppCompatEditText? = null
    private var errorHint: TextView? = null
    /**
     * True while the text is over the limit or breaks the rules; gaining focus repaints the
     * focus-on border only when this is false.
     */
    private var errorShow: Boolean = false

    /**
     * Enables the FormatUtils.isMName check in onTextChanged.
     */
    private var isMatchRules = false // false不匹配 检查规则

    private var mClearIconDrawable: Drawable? = null

    init {
        // attachToRoot is true, so the layout's children become children of this view before the
        // findViewById lookups below.
        LayoutInflater.from(context).inflate(R.layout.lm_camera_item_edit_outline_view, this, true)
        editText = findViewById(R.id.edittex)
        errorHint = findViewById(R.id.tv_error_msg)

        orientation = VERTICAL
        // All attribute reading, styling and listener setup happen in this block, so they run only
        // when attrs is non-null.
        attrs?.run {
            val typedArray = context.obtainStyledAttributes(this, R.styleable.LmCameraEdittextOutlinedBorder, 0, 0)
            val hint = typedArray.getText(R.styleable.LmCameraEdittextOutlinedBorder_edittex_hint)
            // 属性的属性值
            val inputType = typedArray.getInt(R.styleable.LmCameraEdittextOutlinedBorder_android_inputType, InputType.TYPE_NULL)
            val maxLines = typedArray.getInt(R.styleable.LmCameraEdittextOutlinedBorder_android_maxLines, 1)
            val minLines = typedArray.getInt(R.styleable.LmCameraEdittextOutlinedBorder_android_minLines, 1)
            maxLength = typedArray.getInt(R.styleable.LmCameraEdittextOutlinedBorder_android_maxLength, 40)
            val gravity = typedArray.getInt(R.styleable.LmCameraEdittextOutlinedBorder_android_gravity, Gravity.TOP or Gravity.START)

            //自定义属性的属性值
            val backgroundDefaultColor = typedArray.getColor(R.styleable.LmCameraEdittextOutlinedBorder_android_textColor, Color.parseColor("#F2F4F7"))
            typedArray.getColor(R.styleable.LmCameraEdittextOutlinedBorder_android_textColorHint, ContextCompat.getColor(context, R.color.lm_color_FF3053))
            borderColor = typedArray.getColor(R.styleable.LmCameraEdittextOutlinedBorder_borderColor, Color.parseColor("#7096E5"))
            borderErrorColor = typedArray.getColor(R.styleable.LmCameraEdittextOutlinedBorder_borderErrorColor, ContextCompat.getColor(context, R.color.lm_color_FF3053))
            borderWidth = typedArray.getDimension(R.styleable.LmCameraEdittextOutlinedBorder_borderStrokeWidth, 1f).toInt()
            editTextHeight = typedArray.getDimension(R.styleable.LmCameraEdittextOutlinedBorder_editextHeight, -2f)
            showClearIcon = typedArray.getBoolean(R.styleable.LmCameraEdittextOutlinedBorder_showClearIcon, true)
            isMatchRules = typedArray.getBoolean(R.styleable.LmCameraEdittextOutlinedBorder_isMatchRules, false)
            if (typedArray.hasValue(R.styleable.LmCameraEdittextOutlinedBorder_clearIconSrc)) {
                // A custom icon gets the edit text as its callback, so a changing drawable
                // invalidates the field it is drawn in. Otherwise the default resource is decoded
                // to a bitmap and wrapped in TopGravityDrawable.
                mClearIconDrawable = typedArray.getDrawable(R.styleable.LmCameraEdittextOutlinedBorder_clearIconSrc)
                mClearIconDrawable?.callback = editText
            } else {
                val drawable = BitmapFactory.decodeResource(resources, DEFAULT_CLEAR_ICON_RES_ID)
                mClearIconDrawable = TopGravityDrawable(resources, drawable)
            }

            // 初始化控件的样式等
            setEditTextHint(hint?.toString() ?: "")
            // The border starts in the focused colour whether or not the field has focus.
            // Listeners are attached last, and the typed array is recycled only after every read.
            renderEdittextFocusState(EDITTEXT_BORDER_STATUS_FOCUS_ON)
            this@LmCameraEdittextOutlinedBorderView.setStyle(inputType, maxLines, minLines, maxLength, gravity)
            setEditTextBackGroundColor(backgroundDefaultColor)
            initEditTextStyle()
            initEditText()
            typedArray.recycle()
        }
    }

    @SuppressLint("DiscouragedPrivateApi", "ClickableViewAccessibility")
    private fun initEditText() {
        editText?.run {
            // API 29 and up have a public cursor-drawable setter. Older versions set TextView's
            // private field by reflection; any failure is swallowed and the default cursor stays.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                setTextCursorDrawable(R.drawable.lm_common_icon_text_cursor)
            } else {
                try {
                    val f: Field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                    f.isAccessible = true
                    f.set(this, R.drawable.lm_common_icon_text_cursor)
                } catch (ignored: Exception) {
                    /* ignore */
                }
            }
            // The listener sits on the edit text, so event.x is in its coordinates. Any event on
            // the icon area clears the text and is rewritten to ACTION_CANCEL, so the edit text
            // does not treat it as a tap. Returning false still passes the event to the edit text.
            setOnTouchListener { _, event ->
                event?.run {
                    if (isClearIconTouched(this)) {
                        editText?.setText(null)
                        action = MotionEvent.ACTION_CANCEL
                        showClearIcon(false)
                    }
                }
                return@setOnTouchListener false
            }
            addTextChangedListener(this@LmCameraEdittextOutlinedBorderView)
            // The icon shows only when the field is focused, non-empty and the switch is on.
            onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
                showClearIcon((!mClearIconDrawWhenFocused || hasFocus) && !TextUtils.isEmpty(text) && showClearIcon)
                if (hasFocus && !errorShow) {
                    renderEdittextFocusState(EDITTEXT_BORDER_STATUS_FOCUS_ON)
                } else if (!hasFocus && errorShow) {
                }
            }
        }
    }

    /**
     * 初始化editText控件的样式
     */
    private fun initEditTextStyle() {
        // 设置editText的高度
        editText?.layoutParams?.height = this.editTextHeight.roundToInt()
        // Applies the new height from the layout params set just above.
        requestLayout()
        invalidate()
    }

    /**
     * 是否点击在清除按钮处
     */
    private fun isClearIconTouched(event: MotionEvent): Boolean {
        val leftX = event.x.toInt()
        val rightX = width - (editText?.compoundPaddingRight ?: 0)
        return (mIsClearIconShown && (leftX >= rightX))
    }

    /**
     * 动态改变editText的边框颜色
     */
    private fun setBackgroundBorderErrorColor(@ColorInt color: Int) {
        // This requires the EditText background to be a StateListDrawable whose first child is a
        // GradientDrawable. Any other background fails the cast. It is mutated so that other
        // fields sharing the resource keep their border.
        val stateListDrawable: StateListDrawable = editText?.background!!.mutate() as StateListDrawable
        val containerState = stateListDrawable.constantState as DrawableContainer.DrawableContainerState?
        containerState?.run {
            // Only the first state's drawable gets the new stroke, using borderWidth.
            val drawable = this.children[0] as GradientDrawable
            drawable.setStroke(borderWidth, color)
        }
    }

    /**
     * 动态改变editxt的背景颜色
     */
    private fun setEditTextBackGroundColor(@ColorInt color: Int) {
        // Relies on the same background layout as the border setter; it sets the fill colour of
        // the first child.
        val stateListDrawable: StateListDrawable = editText?.background as StateListDrawable
        val containerState = stateListDrawable.constantState as DrawableContainer.DrawableContainerState
        val drawable = containerState.children[0] as GradientDrawable
        drawable.setColor(color)
    }

    /**
     * 设置editText 的样式
     */
    private fun setStyle(inputType: Int, maxLines: Int, minLines: Int, maxLength: Int, gravity: Int) {
        editText?.run {
            this.inputType = inputType
        }
        editText?.run {
            this.maxLines = maxLines
            this.minLines = minLines
            this.gravity = gravity
        }
    }


    private fun setTextStyle(typeface: Typeface?) {
        editText?.run {
            this.typeface = typeface
        }

        errorHint?.run {
            this.typeface = typeface
        }
    }

    /**
     *  显示或隐藏清除按钮图标
     */
    private fun showClearIcon(show: Boolean) {
        if (show) {
            if (mClearIconDrawable != null) {
                editText?.setCompoundDrawablesWithIntrinsicBounds(editText?.compoundDrawables?.get(0),
                        null, mClearIconDrawable, null);
            } else {
                editText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, DEFAULT_CLEAR_ICON_RES_ID, 0)
            }
        } else {
            editText?.setCompoundDrawablesWithIntrinsicBounds(editText?.compoundDrawables?.get(0),
                    null, null, null);
        }
        this.mIsClearIconShown = show
        listener?.run {
            onClearStatus(show)
        }
    }


    val getGetTextValue: String
        get() = editText?.text.toString()

    val getEdittext: AppCompatEditText?
        get() = editText

    /**
     * Returns an empty string when the edit text or its text is missing.
     */
    val textValue: String
        get() = editText?.text?.toString() ?: ""

    /**
     * A null argument is ignored. setText fires onTextChanged, so the border state updates. The
     * caret moves to the end, and the icon is set here regardless of focus.
     */
    fun setTextValue(s: String?) {
        s?.run {
            editText?.setText(s)
            editText?.setSelection(s.length)
            showClearIcon(!TextUtils.isEmpty(s) && showClearIcon)
        }
    }

    /**
     * 重新修改输入框的状态
     */
    fun renderEdittextFocusState(errorStatus: Int) {
        when (errorStatus) {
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
                errorHint?.text = context.getString(R.string.lm_camera_edittex_content_error_tip)
            }
            EDITTEXT_BORDER_CONTENT_ERROR -> {
                setBackgroundBorderErrorColor(borderErrorColor)
                errorHint?.text = context.getString(R.string.lm_common_no_enter_special)
            }
            EDITTEXT_BORDER_CONTENT_LIMIT -> {
                setBackgroundBorderErrorColor(borderErrorColor)
                errorHint?.text = context.getString(R.string.lm_camera_edittex_content_limit_tip) + "\t(" + getGetTextValue.length + "/$maxLength)"
            }
        }
        requestLayout()
        invalidate()
    }

    /**
     * Replaces the single stored listener rather than adding one.
     */
    fun addTextChangeListener(textChangeListener: OnTextChangeListener) {
        this.textChangeListener = textChangeListener
    }

    fun setEditTextHint(hint: String) {
        editText?.hint = hint
    }

    /**
     * Takes effect at the next onTextChanged that fails validation.
     */
    fun setErrorType(errorType: Int) {
        this.errorType = errorType
    }

    interface OnClearStatusListener {
        fun onClearStatus(show: Boolean)
    }

    fun setOnClearStatusListener(listener: OnClearStatusListener?) {
        this.listener = listener
    }

    interface OnTextChangeListener {
        fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int, errorStatus: Boolean)
        fun afterTextChanged(s: Editable?)
        fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
    }

    override fun afterTextChanged(s: Editable?) {
        textChangeListener?.afterTextChanged(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        textChangeListener?.beforeTextChanged(s, start, count, after)
    }

    /**
     * Refreshes the icon from the inner edit text's focus before the default focus handling runs.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        editText?.run {
            val hasFocused = !mClearIconDrawWhenFocused || hasFocus()
            showClearIcon(hasFocused && !TextUtils.isEmpty(this.text.toString()) && showClearIcon)
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // A plain state from onSaveInstanceState, saved while the icon was hidden, goes straight
        // to super.
        if (state !is ClearIconSavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        mIsClearIconShown = state.isClearIconShown
        // The restored flag is re-gated by the showClearIcon switch before it is reapplied.
        showClearIcon(mIsClearIconShown && showClearIcon)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // The state is wrapped only when the icon is shown.
        return if (mIsClearIconShown) {
            ClearIconSavedState(superState, true)
        } else {
            superState
        }
    }

    /**
     * Whitespace-only text always resets to focus-on, even if the rule check failed. Otherwise the
     * length limit wins: 45 characters against 40 shows the limit state whatever the rules say.
     * Next comes the rule error, then focus-on. The rule check uses the trimmed text, while the
     * limit uses the raw length.
     */
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        if (isMatchRules) {
            //检查规则
            errorShow = !FormatUtils.isMName(sequence.toString().trim())
        }

        editText?.run {
            // Icon visibility follows the text only while the edit text has focus.
            if (hasFocus() && showClearIcon) {
                showClearIcon(!TextUtils.isEmpty(sequence))
            }
            if (sequence == null || TextUtils.isEmpty(sequence.trim())) {
                errorShow = false
                renderEdittextFocusState(EDITTEXT_BORDER_STATUS_FOCUS_ON)
            } else {
                if (sequence.length > maxLength) {
                    errorShow = true
                    renderEdittextFocusState(EDITTEXT_BORDER_CONTENT_LIMIT)
                } else if (errorShow && isMatchRules) {
                    renderEdittextFocusState(errorType)
                } else {
                    errorShow = false
                    renderEdittextFocusState(EDITTEXT_BORDER_STATUS_FOCUS_ON)
                }
            }
        }

        // The listener receives errorShow as it stands after the state decision above.
        textChangeListener?.run {
            onTextChanged(sequence, start, before, count, errorShow)
        }
    }

    /**
     * Parcel layout is the base state followed by one byte, 1 or 0. The private constructor reads
     * them back in that order.
     */
    class ClearIconSavedState : BaseSavedState {

        val isClearIconShown: Boolean

        private constructor(source: Parcel) : super(source) {
            isClearIconShown = source.readByte().toInt() != 0
        }

        constructor(superState: Parcelable?, show: Boolean) : super(superState) {
            isClearIconShown = show
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeByte((if (isClearIconShown) 1 else 0).toByte())
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
         * unmarshalling looks up.
         */
        companion object CREATOR : Parcelable.Creator<ClearIconSavedState> {

            override fun createFromParcel(source: Parcel): ClearIconSavedState {
                return ClearIconSavedState(source)
            }

            override fun newArray(size: Int): Array<ClearIconSavedState?> {
                return arrayOfNulls(size)
            }

        }

    }

}
