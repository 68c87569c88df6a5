/*
 * Annotation without members, retained only in source for Java and Kotlin alike.
 */
package com.drabevan.module.camera.model.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Retention(RetentionPolicy.SOURCE)
public @interface Status {

}
