/*
 * Error callback that ignores every throwable it receives, with nothing logged or rethrown.
 */
package com.drabevan.module.camera.viewmodel

internal object DeleteCruiseErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
