/*
 * Declares a final class CustomUtils with no fields or methods.
 */
package com.drabevan.module.camera.ui.custom;

public final class CustomUtils {
}
