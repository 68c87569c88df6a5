/*
 * Base class for converters that turn one Matter cluster into a FuncsBean. The cluster is
 * identified by node id, device pointer, endpoint and cluster id. Subclasses implement
 * buildCluster.
 */
package com.drabevan.module.matter.conversion

import android.content.Context
import com.drabevan.module.matter.bean.AqaraLinkForMatterEntity

abstract class BaseClusterConversion(aContext: Context, aNodeId: Long, aDevicePtr: Long, aEndpointId : Int, aClusterId : Long) {
    /**
     * javaClass.name gives the full name of the runtime subclass, not of this base class.
     */
    val TAG = javaClass.name

    var context: Context = aContext
    var nodeId: Long = aNodeId
    var devicePtr: Long = aDevicePtr
    var endpointId: Int = aEndpointId
    var clusterId: Long = aClusterId

    /**
     * Convert matter cluster information to lan cluster
     */
    @Throws(InterruptedException::class)
    abstract suspend fun buildCluster(firstList: List<String>, secondList : List<String>) : AqaraLinkForMatterEntity.EpsBean.FuncsBean?



}
