/*
 * Guide dialog for new cards: cancel only closes it, while confirm runs the caller's onConfirm and
 * then closes it.
 */
package com.drabevan.module.homeconfiguration.ui.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.base.BaseDialogFragment

/**
 * 新卡片引导弹窗
 */
@SuppressLint("ValidFragment")
class NewCardGuideDialog(private val onConfirm: () -> Unit) : BaseDialogFragment(R.layout.dialog_new_card_guide) {
    /**
     * Fragment re-creation uses this constructor, after which confirm only closes the dialog.
     */
    constructor() : this({})

    /**
     * Backs the overridden property that the base class reads, and starts false so touches outside
     * do not cancel the dialog.
     */
    private var canceledOnTouchOutside = false
    override var isCanceledOnTouchOutside: Boolean
        get() = canceledOnTouchOutside
        set(value) {
            canceledOnTouchOutside = value
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_cancel).clickWithFilter {
            dismissAllowingStateLoss()
        }

        view.findViewById<TextView>(R.id.tv_confirm).clickWithFilter {
            // The callback runs before dismissal. dismissAllowingStateLoss lets the dialog close
            // even after the activity state has been saved.
            onConfirm()
            dismissAllowingStateLoss()
        }
    }

    override fun show(activity: FragmentActivity) {
        try {
            // The same remove-then-show sequence as InitDialog, with failures logged instead of
            // thrown.
            activity.supportFragmentManager.beginTransaction().remove(this)
                .commitAllowingStateLoss()
            super.show(activity)
        } catch (e: Exception) {
            Logs.e("InitDialog show :$e")
        }
    }
}
