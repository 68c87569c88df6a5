/*
 * Groups relay values; every field is nullable and null when unset.
 */
package com.drabevan.module.smart_connect.magicpair.entities

data class Relay(val did: String? = null, val key: String? = null, val port: Int? = null, val aport: Int? = null)
