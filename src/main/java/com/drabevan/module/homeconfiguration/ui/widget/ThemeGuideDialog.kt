/*
 * A dialog fragment, sized to its content and not closed by taps outside it, that offers two
 * actions supplied as constructor callbacks. Each button runs its callback and then dismisses the
 * dialog. show first removes this instance from the activity's fragment manager, then shows it
 * through the base class.
 */
package com.drabevan.module.homeconfiguration.ui.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.homeconfiguration.base.BaseDialogFragment
import com.evririo.aqaralife.R

class ThemeGuideDialog(private val showThemeGuideLayer: () -> Unit, private val goThemeStore: () -> Unit) : BaseDialogFragment(R.layout.layout_theme_guide_dialog) {

    override var isCanceledOnTouchOutside = false

    override fun getHeight(context: Context): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getWidth(context: Context): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.tvReset).clickWithFilter {
            // The callback runs before the dismiss. The state-loss variant avoids an exception if
            // state has already been saved.
            showThemeGuideLayer.invoke()
            dismissAllowingStateLoss()
        }

        view.findViewById<TextView>(R.id.tvThemeStore).clickWithFilter {
            goThemeStore.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun show(activity: FragmentActivity) {
        try {
            // Any exception from the removal or the show is only logged, so the dialog may simply
            // not appear.
            activity.supportFragmentManager.beginTransaction().remove(this)
                    .commitAllowingStateLoss()
            super.show(activity)
        } catch (e: Exception) {
            Logs.e("InitDialog show :$e")
        }
    }

}
