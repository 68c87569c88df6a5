/*
 * A search bar that inflates its own layout into itself and styles the inner edit text, cancel
 * button and background from XML attributes, falling back to app resource defaults. The
 * three-argument constructor sets the defaults, lets each attribute present in XML override one,
 * then calls configView to bind the child views and copy the values onto them, so the public
 * methods rely on construction having finished.
 */
package com.evririo.aqara.search.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.drabevan.commonui.ClearableEditText
import com.evririo.aqaralife.R

import org.jetbrains.anko.hintTextColor
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColor

class CommonSearchView : FrameLayout {

    private lateinit var bgView : View
    private lateinit var cancelBtn : TextView
    private lateinit var clearableEditText: ClearableEditText
    private lateinit var searchImg: ImageView

    /**
     * These style fields are read by configView only, once, during construction; changing them
     * later does not touch the views.
     */
    private var searchTextColor : Int = 0
    private var searchTextHintColor : Int = 0
    private var isShowCancelBtn : Boolean = false
    private var bgRes : Drawable? = null
    private var searchViewTextHint : String? = null
    private var contentView : View? = null
    /**
     * Pixel size from android:textSize; zero means the attribute was absent, and configView then
     * keeps the layout's own text size.
     */
    private  var searchTextSize : Int = 0



    /**
     * The shorter constructors chain into the three-argument one, so every creation path inflates
     * and configures the view.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        searchTextColor = context.resources.getColor(R.color.common_font_color)
        searchTextHintColor = context.resources.getColor(R.color.hint_font_color)
        isShowCancelBtn = true
        bgRes = context.resources.getDrawable(R.drawable.bg_common_search)
        searchViewTextHint = context.resources.getString(R.string.search_key_hint)
        // Inflating with this as root attaches the layout's views as children of this FrameLayout
        // and hands back this view, which configView then searches by id.
        contentView = View.inflate(context, R.layout.aqara_common_search_view, this)

        // Defaults are set before reading, so each hasValue branch overrides only what the XML
        // specifies; a view declared without isShowCancelBtn keeps the cancel button visible.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommonSearchView, defStyle, 0)

        if (a.hasValue(R.styleable.CommonSearchView_android_textSize)) {
            searchTextSize = a.getDimensionPixelSize(R.styleable.CommonSearchView_android_textSize, 13)
        }

        if (a.hasValue(R.styleable.CommonSearchView_android_textColor)) {
            searchTextColor = a.getColor(R.styleable.CommonSearchView_android_textColor,context.resources.getColor(R.color.common_font_color))
        }

        if (a.hasValue(R.styleable.CommonSearchView_android_textColorHint)) {
            searchTextHintColor = a.getColor(R.styleable.CommonSearchView_android_textColorHint,context.resources.getColor(R.color.hint_font_color))
        }

        if (a.hasValue(R.styleable.CommonSearchView_isShowCancelBtn)) {
            isShowCancelBtn = a.getBoolean(R.styleable.CommonSearchView_isShowCancelBtn,true)
        }

        if (a.hasValue(R.styleable.CommonSearchView_android_hint)) {
            searchViewTextHint = a.getString(R.styleable.CommonSearchView_android_hint)
        }

        if (a.hasValue(R.styleable.CommonSearchView_android_background)) {
            bgRes = a.getDrawable(R.styleable.CommonSearchView_android_background)
        }

        // Recycling must follow the last read; configView uses only the copied fields, not the
        // TypedArray.
        a.recycle()
        configView()
    }


    private fun configView(){
        contentView?.apply {
            cancelBtn = findViewById(R.id.cancel_btn)
            clearableEditText = findViewById(R.id.searchEdittext)
            searchImg = findViewById(R.id.searchImg)
            bgView = findViewById(R.id.bg_view)
            cancelBtn.visibility = if (isShowCancelBtn){View.VISIBLE}else{View.GONE}
            if (searchTextSize > 0) {
                // COMPLEX_UNIT_PX is used because getDimensionPixelSize already turned the XML
                // dimension into pixels, so a 13sp attribute is applied once rather than scaled
                // again.
                clearableEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX,searchTextSize.toFloat())
            }
            clearableEditText.textColor = searchTextColor
            clearableEditText.hintTextColor = searchTextHintColor
            clearableEditText.hint = searchViewTextHint
            bgView.background = bgRes
        }
    }

    fun getSearchView() : ClearableEditText {
        return clearableEditText
    }

    /**
     * Each call replaces the cancel button's click handler; the given listener receives the
     * clicked button view.
     */
    fun setCancelListener(listener: OnClickListener){
        cancelBtn.onClick {
            listener.onClick(it)
        }
    }
}
