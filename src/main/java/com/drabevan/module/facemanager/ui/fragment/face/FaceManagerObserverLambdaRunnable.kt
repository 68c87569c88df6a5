/*
 * Runnable that reloads the fragment's data through loadData each time it runs.
 */
package com.drabevan.module.facemanager.ui.fragment.face

internal class FaceManagerObserverLambdaRunnable(private val fragment: FaceManagerFragment) : Runnable {
    override fun run() {
        fragment.loadData()
    }
}
