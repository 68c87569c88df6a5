/*
 * Callback that ignores its Int flag, closes the fragment's loading dialog and shows the possibly
 * null message through showToast.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

internal class HomeAllCardDismissAndToast(
    private val fragment: HomeAllCardFragment
) : (Int, String?) -> Unit {

    override fun invoke(flagI: Int, message: String?) {
        fragment.loadingDialog.dismiss()
        fragment.showToast(message)
    }
}
