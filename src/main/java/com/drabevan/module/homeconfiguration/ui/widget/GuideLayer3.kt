/*
 * A guide component that pairs a tip text with an image, inflated from the application context
 * with no parent. Its anchor, fit position and offsets are fixed values.
 */
package com.drabevan.module.homeconfiguration.ui.widget

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import com.binioter.guideview.Component
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.getApp

class GuideLayer3(private val tips: String, @IdRes private val imgRes: Int) : Component {

    override fun getAnchor(): Int {
        return 2
    }

    override fun getFitPosition(): Int {
        return 32
    }

    /**
     * Every call inflates a new view and fills both fields from the constructor values, so
     * repeated calls give independent views.
     */
    override fun getView(inflater: LayoutInflater?): View {
        val view = LayoutInflater.from(getApp()).inflate(R.layout.item_guide_view_layer3, null)
        val tvTips = view.findViewById<TextView>(R.id.tvTips)
        val ivImg = view.findViewById<ImageView>(R.id.ivImg)
        tvTips.text = tips
        ivImg.setImageResource(imgRes)
        return view
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        return 0
    }

}
