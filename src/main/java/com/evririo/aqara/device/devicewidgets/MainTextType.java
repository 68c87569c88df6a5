/*
 * Declares an empty marker annotation kept only in source for both Java and Kotlin, so none of it
 * reaches compiled code.
 */
package com.evririo.aqara.device.devicewidgets;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface MainTextType {
}
