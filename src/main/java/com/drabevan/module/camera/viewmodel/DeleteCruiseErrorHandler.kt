package com.drabevan.module.camera.viewmodel

/**
 * Receives delete errors and does nothing with them.
 */
private object DeleteCruiseErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
