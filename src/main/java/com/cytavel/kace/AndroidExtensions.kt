/*
 * Extends AndroidExtensionsBase with a default findViewByIdCached whose body throws
 * IllegalStateException whenever it runs, never returning a view.
 */
package com.cytavel.kace

import android.view.View

interface AndroidExtensions : AndroidExtensionsBase {
    /**
     * dummy method for AndroidExtensionsBase
     */
    @Suppress("MissingOnDestroyComponent")
    override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? {
        error("Never called.")
    }
}
