/*
 * Error callback that only prints the throwable's stack trace and does nothing else with the
 * failure.
 */
package com.drabevan.module.position.model.repository

internal object DefaultHomeErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }

}
