/*
 * A no-op Boolean callback that ignores its value, visible only within its own source file.
 */
package com.drabevan.module.camera.viewmodel

private object SetCloseUpHandler : (Boolean) -> Unit {
    override fun invoke(aBoolean: Boolean) {}
}
