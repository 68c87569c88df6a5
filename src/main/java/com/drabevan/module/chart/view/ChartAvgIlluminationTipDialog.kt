/*
 * Shows a tip dialog pinned to the bottom of the screen at full width, which only its OK button
 * closes because outside touches are ignored. onCreateView styles the window before inflating the
 * layout, and onViewCreated then wires the button to dismiss.
 */
package com.drabevan.module.chart.view

import com.drabevan.module.chart.R
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

class ChartAvgIlluminationTipDialog : DialogFragment() {


    private fun initDialog() {
        this.dialog?.setCanceledOnTouchOutside(false)
        this.dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.home_tip_item_dialog_bg)
            // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
            this.decorView?.setPadding(0, 0, 0, 0)
            // Assigning the attributes back is what makes the window apply the new gravity and
            // width.
            this.attributes = this.attributes?.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    private fun initView(root: View) {
        root.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initDialog()
        return inflater.inflate(R.layout.home_tip_avg_illumination_dialog, container, false)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        initView(root)
    }
}
