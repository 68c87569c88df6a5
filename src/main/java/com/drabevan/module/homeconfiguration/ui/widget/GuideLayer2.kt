/*
 * Builds a guide component with a next-step button and a skip button. When isLast is true, the
 * next button gets the final label and skip is hidden. Clicks are forwarded to an optional
 * OnNextClickListener, set through the chainable setOnNextClickListener.
 */
package com.drabevan.module.homeconfiguration.ui.widget

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.getApp

class GuideLayer2(private val isLast: Boolean) : Component {
    private var onClickListener: OnNextClickListener? = null

    override fun getAnchor(): Int {
        return 4
    }

    override fun getFitPosition(): Int {
        return 32
    }

    override fun getView(inflater: LayoutInflater?): View {
        val view = LayoutInflater.from(getApp()).inflate(R.layout.item_guide_view_layer2, null)
        val nextStep = view.findViewById<TextView>(R.id.next_step_tips)
        val skip = view.findViewById<TextView>(R.id.skip)
        // On the last step only the next button remains, so the listener's onSkip can fire only on
        // earlier steps.
        nextStep.text = if (isLast) {
            getApp().getString(R.string.access_to_experience)
        } else {
            getApp().getString(R.string.next_step_tips)
        }
        if (isLast) {
            skip.visibility = View.GONE
        } else {
            skip.visibility = View.VISIBLE
        }
        // The listener is read at click time, so it may be set after getView. With no listener
        // set, the clicks do nothing.
        nextStep.clickWithFilter {
            onClickListener?.onNextStep()
        }

        skip.clickWithFilter {
            onClickListener?.onSkip()
        }
        return view
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        return 0
    }

    fun setOnNextClickListener(onClickListener: OnNextClickListener): GuideLayer2 {
        this.onClickListener = onClickListener
        return this
    }

    interface OnNextClickListener {
        fun onNextStep();
        fun onSkip();
    }
}
