/*
 * A two-button tips dialog whose title, subtitle and button labels are plain fields the caller
 * sets before showing it; onViewCreated copies them into the layout. Each button calls its
 * registered OnCancelListener with the dialog, or dismisses when none is set. Optional blocks let
 * the caller adjust each button's RxTextView after its text is set, and the listeners are cleared
 * in onDestroy.
 */
package com.drabevan.module.homeconfiguration.ui.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.drabevan.module.homeconfiguration.base.BaseDialogFragment
import com.drabevan.commonui.layout.RxTextView
import com.evririo.aqaralife.R

/**
 * Another layout can be passed in. Views it lacks are skipped by the null-safe lookups below.
 */
class TipsDialog(layoutResId: Int = R.layout.item_tips_dialog) : BaseDialogFragment(layoutResId) {

    override var isCanceledOnTouchOutside = false

    var title: String = ""
    var subTitle: String = ""

    var left: String = ""

    var right: String = ""


    /**
     * Used as click callbacks, not cancel handlers. When one is set, the button does not dismiss
     * the dialog itself.
     */
    private var leftClickListener: DialogInterface.OnCancelListener? = null
    private var rightClickListener: DialogInterface.OnCancelListener? = null

    var rightTextUIBlock: ((RxTextView) -> Unit)? = null

    var leftTextUIBlock: ((RxTextView) -> Unit)? = null


    fun setLeftClickListener(leftClickListener: DialogInterface.OnCancelListener? = null) {
        this.leftClickListener = leftClickListener
    }

    fun setRightClickListener(rightClickListener: DialogInterface.OnCancelListener? = null) {
        this.rightClickListener = rightClickListener
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropped so the destroyed fragment no longer holds the caller's callbacks.
        leftClickListener = null
        rightClickListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.title)?.also {
            it.text = title
        }

        requireView().findViewById<TextView>(R.id.contentS)?.also {
            it.text = subTitle
        }


        // A blank left label leaves the layout's own text in place. The right label is always
        // written, even when it is empty.
        if (left.isNotBlank()) {
            requireView().findViewById<RxTextView>(R.id.tv_left)?.also { view ->
                view.text = left
            }
        }

        requireView().findViewById<RxTextView>(R.id.tv_right)?.also { view ->
            view.text = right
        }

        // The styling blocks run after the labels are set, so they can override text or
        // appearance.
        requireView().findViewById<RxTextView>(R.id.tv_right)?.also {
            rightTextUIBlock?.invoke(requireView().findViewById(R.id.tv_right))
        }
        requireView().findViewById<RxTextView>(R.id.tv_left)?.also {
            leftTextUIBlock?.invoke(requireView().findViewById(R.id.tv_left))
        }

        requireView().findViewById<RxTextView>(R.id.tv_left)?.also { view ->
            view.setOnClickListener {
                // With a listener present, the listener decides whether to close the dialog,
                // because dismiss is called only when no listener is set.
                if (leftClickListener != null) {
                    leftClickListener?.onCancel(this.dialog)
                } else {
                    dismiss()
                }
            }
        }

        requireView().findViewById<RxTextView>(R.id.tv_right)?.also { view ->
            view.setOnClickListener {
                if (rightClickListener != null) {
                    rightClickListener?.onCancel(this.dialog)
                } else {
                    dismiss()
                }
            }
        }

    }

}
