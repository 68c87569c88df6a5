/*
 * Empty annotation kept only in source for both Java and Kotlin, so it is absent from compiled
 * classes.
 */
package com.drabevan.module.chart.router.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface ChartType {
}
