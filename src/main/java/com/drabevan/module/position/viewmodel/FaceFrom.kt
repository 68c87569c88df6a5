/*
 * Sealed origins of a face entry, each with a fixed numeric code.
 */
package com.drabevan.module.position.viewmodel

sealed class FaceFrom(val from: Int) {
    object Device : FaceFrom(1)
    object Home : FaceFrom(2)
}
