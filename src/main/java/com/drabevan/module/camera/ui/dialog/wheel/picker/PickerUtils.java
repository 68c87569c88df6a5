/*
 * Declares a final class that has no fields or methods.
 */
package com.drabevan.module.camera.ui.dialog.wheel.picker;

public final class PickerUtils {
}
