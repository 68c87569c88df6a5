/*
 * Loading dialog fragment that shows an optional tip text and spins an indicator image while its
 * view exists.
 */
package com.drabevan.module.homeconfiguration.ui.widget

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.base.BaseDialogFragment

class InitDialog @JvmOverloads constructor(layoutId: Int = R.layout.dialog_loading_common) :
    BaseDialogFragment(layoutId) {

    private var canceledOnTouchOutside = false
    private var ivLoading: ImageView? = null
    /**
     * This is read only in onViewCreated, so setTips must be called before the view is created to
     * have any effect.
     */
    private var tips: String? = null

    override var isCanceledOnTouchOutside: Boolean
        get() = canceledOnTouchOutside
        set(value) {
            canceledOnTouchOutside = value
        }


    /**
     * Reads as false when no dialog has been created yet.
     */
    val isShowing: Boolean
        get() { return dialog?.isShowing ?: false
        }


    override fun onDestroyView() {
        // The rotation is stopped before the base class tears the view down.
        ivLoading?.clearAnimation()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (tips != null) {
            val tvTips = view.findViewById<TextView>(R.id.tv_tips)
            tvTips.text = tips
        }
        ivLoading = view.findViewById(R.id.iv_init_loading)
        ivLoading?.run {
            val operatingAnim = AnimationUtils.loadAnimation(this@InitDialog.context, R.anim.loading_rotate)
            startAnimation(operatingAnim)
        }
    }

    fun setTips(tips: String?) {
        this.tips = tips
    }

    override fun show(activity: FragmentActivity) {
        try {
            // This fragment is removed first in case it is still attached from an earlier show.
            // Any exception is logged rather than thrown, so a failed show just leaves the dialog
            // hidden.
            activity.supportFragmentManager.beginTransaction().remove(this)
                .commitAllowingStateLoss()
            super.show(activity)
        } catch (e: Exception) {
            Logs.e("InitDialog show :$e")
        }
    }
}
