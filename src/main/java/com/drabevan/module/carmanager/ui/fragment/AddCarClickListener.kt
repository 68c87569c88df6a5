/*
 * Forwards a click on a TextView to the fragment's add-car navigation.
 */
package com.drabevan.module.carmanager.ui.fragment

import android.widget.TextView

internal class AddCarClickListener(
    private val fragment: CarManagerFragment
) : Function1<TextView, Unit> {
    override fun invoke(it: TextView) {
        fragment.goAddCar()
    }
}
