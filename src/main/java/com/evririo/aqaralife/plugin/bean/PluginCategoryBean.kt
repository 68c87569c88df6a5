/*
 * Immutable value pairing a plugin category code with its name.
 */
package com.evririo.aqaralife.plugin.bean

/**
 * Defaults on both parameters also give the JVM a no-argument constructor.
 */
data class PluginCategoryBean(val code:String = "", val name:String = "")
