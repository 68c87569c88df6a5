/*
 * Pairs a numeric cluster code and a name with the ChipClusters class for that cluster.
 */
package com.drabevan.module.matter.constant

import chip.devicecontroller.ChipClusters

class ClusterWrapper(code: Long, clusterName : String, cluster : Class<out ChipClusters.BaseChipCluster>) {
    val code: Long
    val clusterName : String
    val cluster : Class<out ChipClusters.BaseChipCluster>
    /**
     * Copies the constructor arguments into read-only properties, so they never change after
     * construction.
     */
    init {
        this.code = code
        this.clusterName = clusterName
        this.cluster = cluster
    }
}
