/*
 * A no-op Boolean callback that ignores the value passed to it.
 */
package com.drabevan.module.camera.viewmodel

internal object UpdateLocalCruiseListHandler : (Boolean) -> Unit {
    override fun invoke(aBoolean: Boolean) {}
}
