/*
 * Shows a centered popup that neither the back button nor a tap outside can close, so the confirm
 * button is the only way to dismiss it. Tapping it stores the sync-dialog-shown flag through
 * SyncGuidePrefs and then dismisses. The constructor is private, so every instance comes from
 * newInstance with these XPopup builder settings.
 */
package com.evririo.aqaralife.main.sync

import android.content.Context
import android.view.View
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.R
import com.evririo.aqaralife.utils.RouterHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * First-sync completion popup.
 */
class SyncCompletePopup private constructor(context: Context) : CenterPopupView(context) {

    /**
     * Main.immediate runs the launched block at once when already on the main thread, so dismiss()
     * runs on the UI thread after the write resumes.
     */
    private val popupScope = CoroutineScope(Dispatchers.Main.immediate)

    companion object {
        fun newInstance(context: Context): SyncCompletePopup {
            return XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .autoOpenSoftInput(false)
                .asCustom(SyncCompletePopup(context)) as SyncCompletePopup
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_first_sync_complete
    }

    /**
     * Tablets cap at 30% of app width. Other devices take the smaller of sw_300dp and 84% of app
     * width, so a 1000px-wide phone caps at min(sw_300dp, 840).
     */
    override fun getMaxWidth(): Int {
        val tabletWidth = (XPopupUtils.getAppWidth(context) * 0.3f).toInt()
        val normalWidth = min(
            resources.getDimensionPixelSize(R.dimen.sw_300dp),
            (XPopupUtils.getAppWidth(context) * 0.84f).toInt()
        )
        return if (RouterHelper.isTablet()) tabletWidth else normalWidth
    }

    override fun onCreate() {
        super.onCreate()

        val confirmBtn = findViewById<View>(R.id.confirmBtn)
        confirmBtn?.clickWithFilter {
            // The flag is written before dismiss(), so the popup stays open until the preference
            // edit finishes.
            popupScope.launch {
                SyncGuidePrefs.setSyncDialogShown(context.applicationContext, true)
                dismiss()
            }
        }
    }
}
