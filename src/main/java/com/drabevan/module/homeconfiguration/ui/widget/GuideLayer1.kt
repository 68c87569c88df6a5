/*
 * Describes one guide overlay component that shows a tip text with an arrow chosen by fitPosition.
 * The guide library reads its anchor, position and offsets, and inflates its view through getView.
 */
package com.drabevan.module.homeconfiguration.ui.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.getApp

class GuideLayer1(
    private val tips: String, // 提示
    private val fitPosition: Int, // 箭头显示的方向
) : Component {

    override fun getAnchor(): Int {
        return 4
    }

    override fun getFitPosition(): Int {
        return fitPosition
    }

    override fun getView(inflater: LayoutInflater?): View {
        // The view is inflated from the application context with no parent, and the passed
        // inflater is ignored.
        val view = LayoutInflater.from(getApp()).inflate(R.layout.item_guide_view_layer1, null)
        val tvTips = view.findViewById<TextView>(R.id.tvTips)
        tvTips.text = tips
        // Gravity.TOP shows the top arrow and CENTER_VERTICAL shows the left one. Any other value
        // leaves both arrows as the layout declares them.
        when (fitPosition) {
            Gravity.TOP -> view.findViewById<View>(R.id.imgTipsTop).visibility = View.VISIBLE
            Gravity.CENTER_VERTICAL -> view.findViewById<View>(R.id.imgTipsLeft).visibility =
                View.VISIBLE
        }
        return view
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        return 0
    }

}
