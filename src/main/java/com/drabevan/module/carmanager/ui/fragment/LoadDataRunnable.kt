/*
 * Lets the fragment's data load run wherever a Runnable is accepted.
 */
package com.drabevan.module.carmanager.ui.fragment

internal class LoadDataRunnable(
    private val fragment: CarManagerFragment
) : Runnable {
    override fun run() {
        fragment.loadData()
    }
}
