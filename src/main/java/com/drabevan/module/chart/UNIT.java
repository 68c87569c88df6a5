/*
 * Marker annotation kept only in source for both Java and Kotlin, so compiled classes drop it and
 * reflection cannot see it.
 */
package com.drabevan.module.chart;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Retention(RetentionPolicy.SOURCE)
public @interface UNIT {
}
