/*
 * An image toggle for React Native that shows an on or off drawable. Its state changes only
 * through setIsSelected, which swaps the image and the stored flag together. A tap does not flip
 * the state. It emits "topChange" with the current value, and JS decides the next one.
 */
package com.drabevan.arn.pkgs.ahswitchview

import com.drabevan.arn.R

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView

import com.facebook.react.bridge.Arguments
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter

@SuppressLint("AppCompatCustomView")
class SwitchView : ImageView {


    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context, attributeSet)
    }

    /**
     * Starts true to match the ic_on image that initView sets.
     */
    private var isSelectedStatus = true

    private fun initView(context: Context, attrs: AttributeSet?) {
        setImageResource(R.drawable.ic_on)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        scaleType = ScaleType.CENTER_INSIDE
        setOnClickListener {
            val event = Arguments.createMap().apply {
                putBoolean("isSelected", isSelectedStatus)
            }
            (context as ThemedReactContext).getJSModule(RCTEventEmitter::class.java)
                .receiveEvent(
                    it.id,
                    "topChange",
                    event
                )
        }
    }


    fun setIsSelected(isSelected: Boolean) {
        setImageResource(if (isSelected) R.drawable.ic_on else R.drawable.ic_off)
        isSelectedStatus = isSelected
    }

}
