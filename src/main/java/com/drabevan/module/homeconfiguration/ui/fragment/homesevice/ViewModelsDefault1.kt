/*
 * Returns the fragment it was built with each time it is invoked.
 */
package com.drabevan.module.homeconfiguration.ui.fragment.homesevice

import androidx.fragment.app.Fragment

class ViewModelsDefault1(val fragment: Fragment) :()->Fragment{
    override fun invoke(): Fragment {
        return fragment 
    }
}
