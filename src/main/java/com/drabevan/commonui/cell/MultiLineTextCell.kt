/*
 * Builds a settings-style row view by inflating a fixed layout into itself and filling it with a
 * title, an optional subtitle, a right text or button, a left icon, a right icon or dot, an arrow
 * and a bottom line. Each constructor first copies XML attributes into fields through init, then
 * initView inflates the layout and updateCellMode pushes every field into the views. Later setters
 * change one field and re-run only that part's update method. The cell mode decides what the right
 * text view becomes: a switch whose background drawable shows its on or off state, or a button
 * with a default background, color and text. Listeners live in fields and are called from click
 * handlers set on the inner views.
 */
package com.drabevan.commonui.cell

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.evririo.aqaralife.R
import org.jetbrains.anko.dimen

/****************************************

A MultiLineTextCell takes one or two lines of title, and one status text or a button or a switch

    title : title text, with its size and color
    subTitle : second line of the title, with its size and color; hidden when blank
    rightTitle : right text or button text, with its size and color
    rightBtnBackground : right button background

    cellMode : the mode to show (Switch\ButtonArrow\Button)
        if mode = Switch , it will show switch button, and the selected status is the switch default selected
        if mode = ButtonArrow , it will always show arrow and the right button with a default style
        if mode is Button ,  it will show rightButton only

    showDot : show the dot on the right, which also turns the arrow on
    switch on / off styles : background images of the switch
    switch default selected : init status of the switch

*****************************************/
open class MultiLineTextCell : ConstraintLayout {

    /**
     * Current switch state, seeded from XML and flipped on each tap of the right view in Switch
     * mode.
     */
    private var isSwitchSelected :Boolean = false
    private var onSelectedListener: OnSwitchSelectedListener? = null
    private var onButtonClickListener: OnButtonClickListener? = null
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * When true, the dot takes over the right placeholder image and blocks both updateRightIcon
     * overloads.
     */
    private var isShowDot: Boolean = false
    /**
     * Only copied to the arrow view at the end of updateUIByModel, so changes made elsewhere show
     * after the next mode update.
     */
    private var isShowArrow: Boolean = false
    /**
     * Null means no right-side control: the right text shows only when rightTitle is not blank.
     */
    private var cellMode: CellMode? = null
    /**
     * Each lookup resolves on first use, so none of these views may be touched before initView has
     * inflated the layout.
     */
    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val tvSubTitle by lazy { findViewById<TextView>(R.id.tvSubTitle) }
    private val vBottomLine by lazy { findViewById<View>(R.id.v_cell_bottom_line) }
    private val tvRightTitle by lazy { findViewById<TextView>(R.id.tvRightTitle) }
    private val ivRightArrow by lazy { findViewById<ImageView>(R.id.iv_right_arrow) }
    private val ivPlaceHolder by lazy { findViewById<ImageView>(R.id.ivPlaceHolder) }
    private val itemView by lazy { findViewById<View>(R.id.itemView) }
    private val ivLeft by lazy { findViewById<ImageView>(R.id.ivLeft) }
    private var title: String = ""
    /**
     * Sizes are kept in pixels and applied with COMPLEX_UNIT_PX, so they are not scaled a second
     * time.
     */
    private var titleSize: Int =  context.dimen(R.dimen.font_xs)
    private var titleColor: Int = context.resources.getColor(R.color.text_gray_34)
    private var subTitle: String = ""
    private var subTitleSize: Int = context.dimen(R.dimen.font_xxxs)
    private var subTitleColor: Int = context.resources.getColor(R.color.text_gray_99)
    private var rightTitle: String = ""
    private var rightSize: Int = context.dimen(R.dimen.font_xxxs)
    private var rightColor: Int = context.resources.getColor(R.color.color_main_app)
    private var showBottomLine: Boolean = true
    /**
     * Zero means no background; updateUIByModel replaces zero with a mode default in ButtonArrow
     * and Button modes.
     */
    private var rightBtnBg: Int = 0
    private var switchOn: Int = R.drawable.switch_selected
    private var switchOff: Int = R.drawable.switch_normal
    /**
     * -1 marks "no icon"; the update methods skip any id of zero or below.
     */
    private var leftIcon: Int = -1
    private var rightIcon :Int = -1

    /**
     * Every constructor runs the same two steps in order: read attributes, then inflate and apply
     * them.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
        initView()
    }

    @SuppressLint("NewApi")
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
        initView()
    }

    /**
     * With no attribute set, the field defaults stay as they are. Each read falls back to the same
     * default the field starts with.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        attrs?.let { attr ->
            val typedArray = context.obtainStyledAttributes(attr, R.styleable.public_multiline_text)
            title = typedArray.getString(R.styleable.public_multiline_text_title_body) ?: ""

            subTitle = typedArray.getString(R.styleable.public_multiline_text_sub_title_body) ?: ""

            titleColor = typedArray.getColor(R.styleable.public_multiline_text_title_body_color, context.resources.getColor(R.color.text_gray_34))

            subTitleColor = typedArray.getColor(R.styleable.public_multiline_text_sub_title_body_color, context.resources.getColor(R.color.text_gray_99))

            rightTitle = typedArray.getString(R.styleable.public_multiline_text_rightTitle) ?: ""

            showBottomLine = typedArray.getBoolean(R.styleable.public_multiline_text_bottom_line_show, true)

            // Only the values 5, 6 and 7 select a mode; 0, which is also the fallback, and any
            // other number give null.
            cellMode =  when(typedArray.getInt(R.styleable.public_multiline_text_cell_mode,0)){
                5 -> CellMode.Switch
                6 -> CellMode.ButtonArrow
                7 -> CellMode.Button
                else -> null
            }

            isSwitchSelected = typedArray.getBoolean(R.styleable.public_multiline_text_switch_default_selected, false)

            switchOff = typedArray.getResourceId(R.styleable.public_multiline_text_switch_off_style, R.drawable.switch_normal)
            switchOn = typedArray.getResourceId(R.styleable.public_multiline_text_switch_on_style, R.drawable.switch_selected)

            isShowDot = typedArray.getBoolean(R.styleable.public_multiline_text_show_dot, false)

            rightBtnBg = typedArray.getResourceId(R.styleable.public_multiline_text_rightBtnBackground,0)

            titleSize = typedArray.getDimensionPixelSize(R.styleable.public_multiline_text_title_body_font_size,context.dimen(R.dimen.font_xs))

            rightSize = typedArray.getDimensionPixelSize(R.styleable.public_multiline_text_title_right_body_font_size,context.dimen(R.dimen.font_xxxs))

            subTitleSize = typedArray.getDimensionPixelSize(R.styleable.public_multiline_text_sub_title_body_font_size,context.dimen(R.dimen.font_xxxs))

            leftIcon = typedArray.getResourceId(R.styleable.public_multiline_text_cell_icon,-1)

            isShowArrow = typedArray.getBoolean(R.styleable.public_multiline_text_switch_show_arrow,false)

            rightIcon = typedArray.getResourceId(R.styleable.public_multiline_text_dotBackground,-1)
            // Recycled only after every attribute has been read into a field.
            typedArray.recycle()
        }
    }

    private fun initView() {
        // Clears any children so the cell holds only the freshly inflated layout before the views
        // are looked up.
        removeAllViews()
        LayoutInflater.from(context).inflate(R.layout.sp_multiline_text_cell, this)
        // Applies the mode and then refreshes every part of the cell from the fields read by init.
        this.updateCellMode(cellMode)
    }

    //region bottom line
    private fun updateBottomLine() {
        vBottomLine.visibility = if (showBottomLine) View.VISIBLE else View.GONE
    }

    fun bottomLineVisibility(showBottomLine: Boolean) {
        this.showBottomLine = showBottomLine
        updateBottomLine()
    }
    //endregion

    //region left content
    val leftContent: String
        get() = title

    /**
     * Each title setter stores one value and rewrites text, size and color together, so the other
     * two keep their stored values.
     */
    fun titleContent(@StringRes resId: Int) {
        title = context.getString(resId)
        updateTvTitle()
    }

    fun titleContent(content: String) {
        title = content
        updateTvTitle()
    }

    /**
     * Takes a dimension resource id, not a pixel value, and converts it to pixels before storing
     * it.
     */
    fun titleSize(@DimenRes dimensions: Int) {
        titleSize = context.resources.getDimensionPixelSize(dimensions)
        updateTvTitle()
    }

    fun titleColor(@ColorInt titleColor: Int) {
        this.titleColor = titleColor
        updateTvTitle()
    }

    private fun updateTvTitle() {
        tvTitle.text = title
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize.toFloat())
        tvTitle.setTextColor(titleColor)
    }

    fun subTitleContent(@StringRes resId: Int) {
        subTitle = context.getString(resId)
        updateTvSubTitle()
    }

    fun subTitleContent(text: String) {
        subTitle = text
        updateTvSubTitle()
    }

    fun subTitleSize(@DimenRes dimensions: Int) {
        subTitleSize = context.resources.getDimensionPixelSize(dimensions)
        updateTvSubTitle()
    }

    fun subTitleColor(@ColorInt subTitleColor: Int) {
        this.subTitleColor = subTitleColor
        updateTvSubTitle()
    }

    private fun updateTvSubTitle() {
        tvSubTitle.text = subTitle
        tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleSize.toFloat())
        tvSubTitle.setTextColor(subTitleColor)
        // A blank subtitle, such as "   ", removes the second line so the title takes the space
        // alone.
        tvSubTitle.visibility = if (subTitle.isBlank()) View.GONE else View.VISIBLE
    }
    //endregion

    //region right content
    val rightContent: String
        get() = rightTitle

    fun rightTitle(@StringRes resId: Int) {
        rightTitle = context.getString(resId)
        updateRightTitle()
    }

    fun rightTitle(content: String) {
        rightTitle = content
        updateRightTitle()
    }

    fun rightTitleSize(@DimenRes dimensions: Int) {
        rightSize = context.resources.getDimensionPixelSize(dimensions)
        updateRightTitle()
    }

    fun rightTitleColor(@ColorInt rightColor: Int) {
        this.rightColor = rightColor
        updateRightTitle()
    }

    /**
     * The setters call this without forceShow, so after any of them a blank rightTitle hides the
     * right view even in a mode that forced it visible.
     */
    private fun updateRightTitle(forceShow:Boolean = false) {
        tvRightTitle.text = rightTitle
        tvRightTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize.toFloat())
        tvRightTitle.setTextColor(rightColor)
        // In Switch mode rightBtnBg holds the on or off drawable, so this line is what draws the
        // switch state.
        tvRightTitle.setBackgroundResource(rightBtnBg)
        tvRightTitle.visibility = if (rightTitle.isBlank() && !forceShow) View.GONE else View.VISIBLE
    }
    //endregion

    //region arrow dot
    fun dotVisibility(isShowDot: Boolean) {
        this.isShowDot = isShowDot
        updateShowDot()
    }

    /**
     * Hiding happens only when the placeholder still has the dot size, so a right icon sized to
     * padding_m_9 stays visible when the dot is turned off.
     */
    private fun updateShowDot() {
        if (isShowDot) {
            ivPlaceHolder.visibility = View.VISIBLE
        } else if (ivPlaceHolder.layoutParams.width == context.dimen(R.dimen.padding_m_7)) {
            ivPlaceHolder.visibility = View.GONE
        }

        if(isShowDot){
            // The dot always brings the arrow with it; the arrow view itself updates only in
            // updateUIByModel.
            isShowArrow = true
        }
        if (isShowDot) {
            ivPlaceHolder.layoutParams.apply {
                width = context.dimen(R.dimen.padding_m_7)
                height = context.dimen(R.dimen.padding_m_7)
            }
        }
    }
    //endregion

    // listeners
    fun setOnSwitchListener(listener: OnSwitchSelectedListener) {
        onSelectedListener = listener
    }

    fun setOnButtonListener(listener: OnButtonClickListener) {
        onButtonClickListener = listener
    }

    /**
     * Clicks go to the inner view with id itemView, not to the cell itself.
     */
    fun setOnItemListener(listener: OnItemClickListener) {
        onItemClickListener = listener
        itemView.setOnClickListener {
            onItemClickListener?.onItemClick(it)
        }
    }

    // selected
    private fun updateSelected(select :Boolean){
        // Switching swaps the background drawable of the right text view; forceShow keeps it
        // visible when the text is blank.
        rightBtnBg = if(select) switchOn else switchOff
        updateRightTitle(true)
    }

    /**
     * Can be called again at runtime; every part of the cell is redrawn from the current fields.
     */
    fun updateCellMode(cellMode:CellMode?){
        this.cellMode = cellMode
        updateUIByModel(cellMode)
    }

    private fun updateUIByModel(mode :CellMode?){
        var showRightContent = false
        if(mode == CellMode.Switch){
            updateSelected(isSwitchSelected)
            isShowArrow = false
            // Each tap flips the state, redraws it, and then reports the new state, so a listener
            // on an off switch receives true.
            tvRightTitle.setOnClickListener {
                isSwitchSelected = !isSwitchSelected
                updateSelected(isSwitchSelected)
                onSelectedListener?.onSelected(isSwitchSelected)
            }
            showRightContent = true
        }else if(mode == CellMode.ButtonArrow){
            isShowArrow = true

            // The defaults are written back into the fields. A later setter keeps them, and
            // rightContent returns the default string when no text was given.
            rightBtnBg = if(rightBtnBg == 0) { R.drawable.next_arrow_btn_bg } else { rightBtnBg }
            // Compares against the default color, so an explicit main-app color also turns white.
            // For example, if rightTitleColor was set to the main-app color before this call, the
            // text still becomes white.
            rightColor = if(rightColor == context.resources.getColor(R.color.color_main_app)) { context.resources.getColor(R.color.white) } else { rightColor }
            rightTitle = if(rightTitle.isBlank()) { context.getString(R.string.device_identify) } else { rightTitle }
            tvRightTitle.setOnClickListener {
                onButtonClickListener?.onButtonClick(it)
            }
            showRightContent = true
        }else if(mode == CellMode.Button){
            isShowArrow = false
            rightBtnBg = if(rightBtnBg == 0) { R.drawable.pre_arrow_btn_bg } else { rightBtnBg }
            rightColor = if(rightColor == context.resources.getColor(R.color.color_main_app)) { context.resources.getColor(android.R.color.white) } else { rightColor }
            rightTitle = if(rightTitle.isBlank()) { context.getString(R.string.device_identify) } else { rightTitle }
            tvRightTitle.setOnClickListener {
                onButtonClickListener?.onButtonClick(it)
            }
            showRightContent = true
        }
        // Dot handling runs before updateRightIcon, so an active dot makes the stored right icon
        // be skipped.
        updateTvTitle()
        updateTvSubTitle()
        updateRightTitle(showRightContent)
        updateShowDot()
        updateBottomLine()
        updateLeftIcon(leftIcon)
        updateRightIcon(rightIcon)

        // Set last because updateShowDot may have just turned isShowArrow on.
        ivRightArrow.visibility = if(isShowArrow) View.VISIBLE else View.GONE
    }

    /**
     * Loads the image with Glide from a URL; nothing is stored, so a later mode update redraws
     * only the resource icon from leftIcon.
     */
    fun updateLeftIcon(url :String){
        ivLeft.visibility = if(url.isNotBlank()) View.VISIBLE else View.GONE
        if(url.isBlank()){
            return
        }
        Glide.with(ivLeft.context)
            .load(url)
            .into(ivLeft)
    }

    /**
     * The id is stored even when zero or below, but then the view is left as it was, neither shown
     * nor hidden.
     */
    fun updateLeftIcon(@DrawableRes leftIcon :Int){
        this.leftIcon = leftIcon
        if(leftIcon <= 0){
            return
        }
        ivLeft.visibility = View.VISIBLE
        // The drawable goes in as a background, while the URL overload loads Glide content into
        // the same view.
        ivLeft.setBackgroundResource(this.leftIcon)
    }

    /**
     * With the dot active, the call is ignored entirely, including hiding the placeholder for a
     * blank URL.
     */
    fun updateRightIcon(url :String){
        if(isShowDot){
            return
        }

        ivPlaceHolder.visibility = if(url.isNotBlank()) View.VISIBLE else View.GONE
        if(url.isBlank()){
            return
        }
        Glide.with(ivPlaceHolder.context)
            .load(url)
            .into(ivPlaceHolder)
        // The loaded icon is sized to padding_m_9, which differs from the dot size, so
        // updateShowDot will not hide it.
        ivPlaceHolder.layoutParams.height = ivPlaceHolder.context.dimen(R.dimen.padding_m_9)
        ivPlaceHolder.layoutParams.width =  ivPlaceHolder.context.dimen(R.dimen.padding_m_9)

    }

    fun updateRightIcon(@DrawableRes rightIcon :Int){
        if(isShowDot){
            return
        }
        // Stored only when no dot is shown, so an id passed while the dot is active is lost rather
        // than kept for later.
        this.rightIcon = rightIcon
        if(rightIcon <= 0){
            return
        }
        ivPlaceHolder.visibility = View.VISIBLE
        ivPlaceHolder.setBackgroundResource(this.rightIcon)
        ivPlaceHolder.layoutParams.height = ivPlaceHolder.context.dimen(R.dimen.padding_m_9)
        ivPlaceHolder.layoutParams.width =  ivPlaceHolder.context.dimen(R.dimen.padding_m_9)
    }

    //region interface
    interface OnSwitchSelectedListener {
        /**
         * Receives the switch state after the tap has flipped it.
         */
        fun onSelected( onOrNot:Boolean)
    }

    interface OnButtonClickListener {
        fun onButtonClick(view : View)
    }

    interface OnItemClickListener {
        fun onItemClick(view : View)
    }
    //endregion
}
