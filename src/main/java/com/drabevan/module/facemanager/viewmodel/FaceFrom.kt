/*
 * A sealed set of entry sources for the face screens, each carrying an integer code.
 */
package com.drabevan.module.facemanager.viewmodel

sealed class FaceFrom(val from: Int) {
    object Device : FaceFrom(1)
    object Home : FaceFrom(2)
}
