/*
 * Shows the six TextViews of an inflated layout as one LinearLayout and lets callers change the
 * color or size of all six at once. Both constructors run initView. It inflates the layout,
 * collects the six TextViews, then adds the inflated tree as a full-width child. The setters rely
 * on codesList, so initView must have run before they are called.
 */
package com.drabevan.arn.pkgs.ahverifycode

import com.drabevan.arn.R

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class VerifyCodeView : LinearLayout {


  private lateinit var view: View
  /**
   * The TextViews in id order, number_1_id through number_6_id.
   */
  private lateinit var codesList: List<TextView>

  constructor(context: Context) : super(context) {
    initView(context, null)
  }

  constructor(context: Context, attrs: AttributeSet) : super(
    context,
    attrs
  ) {
    initView(context, attrs)
  }

  
  private fun initView(context: Context, attrs: AttributeSet?) {
      // With a null root the inflated tree gets no layout params of its own, so the addView call
      // below supplies match-parent width and wrap-content height.
      view = View.inflate(context, R.layout.activity_54x76, null);
  
      codesList = mutableListOf(
        R.id.number_1_id,
        R.id.number_2_id,
        R.id.number_3_id,
        R.id.number_4_id,
        R.id.number_5_id,
        R.id.number_6_id
      ).map { view.findViewById<TextView>(it) }

      addView(view, LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
      ))
  }

  fun setTextColor(color: Int) {
    codesList.forEach { it.setTextColor(color) }
  }

  fun setTextSize(size: Float) {
    // The TextView textSize setter takes the value in sp units, so 18f gives 18sp text.
    codesList.forEach { it.textSize = size }
  }
  
}
