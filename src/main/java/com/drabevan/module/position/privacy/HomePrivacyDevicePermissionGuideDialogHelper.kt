/*
 * Shows the device-permission guide only once. A boolean in the "share_data" preferences records
 * that it was shown, and later calls skip the dialog and run the confirm callback at once. On the
 * first call the callback runs only when the user taps confirm.
 */
package com.drabevan.module.position.privacy

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.prefer.Prefer

object HomePrivacyDevicePermissionGuideDialogHelper {

    private const val KEY_GUIDE_DIALOG_IS_SHOWN = "home_device_privacy_dialog_is_shown"

    private const val COMMON_FILE_NAME = "share_data"

    fun showDevicePrivacyGuideDialog(fragment: Fragment, manager: FragmentManager,
                                     confirmFunction: () -> Unit) {
        if (isGuideDialogIsShown()) {
            confirmFunction.invoke()
            return
        }
        // The flag is set before showing, so closing the guide without confirming, or a failed
        // show, still counts as shown.
        guideDialogHasBeenShown()
        val guideDialog = HomePrivacyDevicePermissionGuideDialog { confirmFunction.invoke() }
        DialogUtils.INSTANCE.compatPadDialog(guideDialog, fragment, DialogUtils.CompatDialogBuilder())
        guideDialog.show(manager,"PrivacyDevicePermissionGuideDialog")
    }

    private fun isGuideDialogIsShown() : Boolean {
        return Prefer.getBoolean(
            KEY_GUIDE_DIALOG_IS_SHOWN,
            false,
            COMMON_FILE_NAME
        )
    }

    private fun guideDialogHasBeenShown() {
        Prefer.putBoolean(
            KEY_GUIDE_DIALOG_IS_SHOWN,
            true,
            COMMON_FILE_NAME
        )
    }
}
