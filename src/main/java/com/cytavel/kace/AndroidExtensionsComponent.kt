package com.cytavel.kace

import android.view.View

/**
 * Where an owner's views are found.
 */
interface AndroidExtensionsComponent {
    fun <V : View> findViewById(id: Int): V?
}
