/*
 * Maps every throwable to a single callback(true) call and discards the error itself.
 */
package com.drabevan.module.camera.viewmodel

internal class UpdateLocalCruiseErrorHandler(
    val callback: (Boolean) -> Unit,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(true)
    }
}
