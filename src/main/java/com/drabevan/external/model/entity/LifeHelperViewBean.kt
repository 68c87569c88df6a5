/*
 * Single-field mutable holder for a title, defaulting to empty.
 */
package com.drabevan.external.model.entity

data class LifeHelperViewBean(var title: String = "")
