/*
 * Holds one compile-time view-type constant, TYPE_TITLE, in a companion object.
 */
package com.drabevan.module.camera.component

class RecycleViewTypeConstants {
    companion object {
        const val TYPE_TITLE = 112
    }
}
