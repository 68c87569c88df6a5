/*
 * When run, calls the fragment's loadData to refresh its data.
 */
package com.drabevan.module.position.ui.fragment.face

class FaceManagerFragmentInitObserverRunnable(private val fragment: FaceManagerFragment) : Runnable {
    override fun run() {
        fragment.loadData()
    }
}
