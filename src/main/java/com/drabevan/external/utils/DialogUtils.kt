package com.drabevan.external.utils

import android.app.Dialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.drabevan.external.utils.DialogUtils.CompatDialogBuilder

/**
 * Applies the pad layout on every device and returns the same dialog for chaining.
 */
fun Dialog.compatDialog(
    fragment: Fragment, builder: CompatDialogBuilder
): Dialog {
    return this.apply {
        DialogUtils.INSTANCE.compatPadDialog(this, fragment, builder)
    }
}

/**
 * isPad is evaluated at each call; on non-tablets the dialog is returned untouched.
 */
fun Dialog.compatDialogIfTablet(
    fragment: Fragment, builder: CompatDialogBuilder, isPad: Boolean = isTablet()
): Dialog {
    if (!isPad) {
        return this
    }
    return this.apply {
        DialogUtils.INSTANCE.compatPadDialog(this, fragment, builder)
    }
}

/**
 * Applies the pad layout on every device and returns the same fragment for chaining.
 */
fun DialogFragment.compatDialog(
    fragment: Fragment, builder: CompatDialogBuilder
): DialogFragment {
    return this.apply {
        DialogUtils.INSTANCE.compatPadDialog(this, fragment, builder)
    }
}

/**
 * Returns the fragment unchanged when isPad is false.
 */
fun DialogFragment.compatDialogIfTablet(
    fragment: Fragment, builder: CompatDialogBuilder, isPad: Boolean = isTablet()
): DialogFragment {
    if (!isPad) {
        return this
    }
    return this.apply {
        DialogUtils.INSTANCE.compatPadDialog(this, fragment, builder)
    }
}
