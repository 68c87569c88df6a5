/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.drabevan.module.camera.floatui;

public final class EmptyFloatUiHolder {

}
