/*
 * Pairs a required specPath with a nullable untyped value, unlike the Dto classes, whose fields
 * are all optional.
 */
package com.evririo.aqaralife.plugin.web.bean

data class SpecStateItem(val specPath: String,val value: Any?)
