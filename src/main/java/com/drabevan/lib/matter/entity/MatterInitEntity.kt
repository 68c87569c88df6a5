/*
 * Mutable data holder bundling rootCa, icaCa, icaPrivate, ipk and fabricId.
 */
package com.drabevan.lib.matter.entity

data class MatterInitEntity(var rootCa: String?, var icaCa: String?, var icaPrivate: String?, var fabricId: Long, var ipk: String?) {
}
