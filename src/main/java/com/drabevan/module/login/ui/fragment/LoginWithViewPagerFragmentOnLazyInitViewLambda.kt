/*
 * A single stateless no-op callback that receives a LinearLayout and leaves it unchanged.
 */
package com.drabevan.module.login.ui.fragment

import android.widget.LinearLayout

internal object LoginWithViewPagerFragmentOnLazyInitViewLambda : (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
    }
}
