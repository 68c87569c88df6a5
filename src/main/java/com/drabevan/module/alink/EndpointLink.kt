/*
 * Holds global lazily created registries. String-keyed `LinkedTreeMap`s compare keys
 * case-insensitively and are built with null values allowed, while the Int-keyed maps for
 * functions, traits and commands match keys exactly.
 */
package com.drabevan.module.alink

import com.google.gson.internal.LinkedTreeMap
import com.drabevan.module.alink.model.entitis.AqaraSpecConfigCmdEntity
import com.drabevan.module.alink.model.entitis.Function
import com.drabevan.module.alink.model.entitis.Trait

/**
 * Keys such as "ABC" and "abc" map to the same entry because of the case-insensitive comparator.
 */
val aqaraSpecDeviceMap: LinkedTreeMap<String, List<Int>> by lazy { LinkedTreeMap(String.CASE_INSENSITIVE_ORDER, true) }

val aqaraSpecFunctionLinkMap: LinkedTreeMap<String, Int> by lazy { LinkedTreeMap(String.CASE_INSENSITIVE_ORDER, true) }
/**
 * This plain mutable map matches its Int keys exactly.
 */
val aqaraSpecFunctionMap = mutableMapOf<Int, Function>()

val aqaraSpecTraitLinkMap: LinkedTreeMap<String, Int> by lazy { LinkedTreeMap(String.CASE_INSENSITIVE_ORDER, true) }
val aqaraSpecTraitMap = mutableMapOf<Int, Trait>()

val aqaraSpecCmdLinkMap: LinkedTreeMap<String, Int> by lazy { LinkedTreeMap(String.CASE_INSENSITIVE_ORDER, true) }
val aqaraSpecCmdMap = mutableMapOf<Int, AqaraSpecConfigCmdEntity>()
