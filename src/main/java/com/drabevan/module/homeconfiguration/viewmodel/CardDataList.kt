/*
 * Returns a new empty mutable map from string keys to sets of Trait on every invocation, so no two
 * callers share one map.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import com.drabevan.module.alink.model.entitis.Trait

internal object CardDataList : () -> MutableMap<String, HashSet<Trait>> {
    override fun invoke(): MutableMap<String, HashSet<Trait>> = mutableMapOf()
}
