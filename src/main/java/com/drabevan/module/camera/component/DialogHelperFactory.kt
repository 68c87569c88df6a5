/*
 * Singleton producer that builds a new DialogHelper on every invocation.
 */
package com.drabevan.module.camera.component

import com.drabevan.module.camera.ui.dialog.DialogHelper

internal object DialogHelperFactory : () -> DialogHelper {
    override fun invoke(): DialogHelper {
        return DialogHelper()
    }
}
