/*
 * Reloads the fragment's data through loadData when run.
 */
package com.drabevan.module.position.ui.fragment.face

class FaceManagerFragmentInitObserverLambda20Runnable(private val fragment: FaceManagerFragment) : Runnable {
    override fun run() {
        fragment.loadData()
    }
}
