/*
 * Exposes a fixed fragment as a no-argument function, suited to producer parameters such as
 * ViewModelStoreOwnerProducer's.
 */
package com.drabevan.module.position.ui.fragment.face

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
