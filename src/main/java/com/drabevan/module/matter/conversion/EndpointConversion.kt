/*
 * Reads one endpoint of a Matter node through its Descriptor cluster and turns it into an EpsBean.
 * conversionData drives the work: it keeps the server clusters that are also in
 * MatterToAqaraSpec's cIds, maps the endpoint's device types, then asks MatterClusterFactory for a
 * converter per cluster and collects each built FuncsBean. The callback reads are wrapped in
 * suspendCoroutine, and a failed flag lets the outer continuation resume only once.
 */
package com.drabevan.module.matter.conversion

import android.util.Log
import androidx.fragment.app.FragmentActivity
import chip.devicecontroller.ChipClusters
import chip.devicecontroller.ChipStructs
import com.drabevan.module.matter.bean.AqaraLinkForMatterEntity
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class EndpointConversion(val context: FragmentActivity, val nodeId: Long, val devicePtr: Long, val endpointId: Int) {

    /**
     * Filled in place by conversionData with type, funcs and id, then returned.
     */
    var endpoint = AqaraLinkForMatterEntity.EpsBean()

    /**
     * Gets one entry per cluster whose converter builds a non-null FuncsBean, and is assigned to
     * endpoint.funcs at the end.
     */
    val funcsBeanList = mutableListOf<AqaraLinkForMatterEntity.EpsBean.FuncsBean>()

    private val TAG = "EndpointConversion"

    /**
     * Result is the intersection of the configured cIds and the device's server list, e.g. cIds 6,
     * 8 and server list 6, 29 give 6; a null cIds gives an empty list.
     */
    private suspend fun obtainServerList(devicePtr: Long, endpointId: Int) = suspendCoroutine<List<Long>> { continuation ->
        ChipClusters.DescriptorCluster(devicePtr, endpointId).readServerListAttribute(object : ChipClusters.DescriptorCluster.ServerListAttributeCallback { override fun onSuccess(serverList: MutableList<Long>?) {
            MatterToAqaraSpec.instance.cIds?.let { continuation.resume(it.map { value -> value.toLong() }.intersect(serverList?.toSet() ?: emptySet()).toList()) } ?: run { continuation.resume(mutableListOf()) }
        }

            override fun onError(error: Exception?) {
                error?.printStackTrace()
                continuation.resumeWithException(IllegalStateException("obtainServerList error:${error?.message}"))
            }

        })
    }

    /**
     * 获取matter节点某一端点数据, 转为liblumiapplink数据
     */
    suspend fun conversionData(): AqaraLinkForMatterEntity.EpsBean = suspendCoroutine { continuation ->
        runBlocking {
            val clusterIds = obtainServerList(devicePtr, endpointId)
            Log.e(TAG, "endpoint:$endpointId clusterIds:${clusterIds.joinToString(",")}}")
            try {
                // An unsupported device type raises IllegalArgumentException and clears the type;
                // any other failure is only logged and leaves the previous type.
                endpoint.type = obtainDeviceType(devicePtr, endpointId)
            } catch (e: Throwable) {
                Log.e(TAG, "device type exception:${e.message}")
                if (e is IllegalArgumentException) {
                    // 映射表上找不到设备类型
                    endpoint.type = null
                }
            }
            // the continuation may only be resumed once
            var failed = false
            // Each cluster gets its own blocking run, so clusters are handled one after another in
            // server-list order.
            clusterIds.forEach {
                runBlocking {
                    val conversion = MatterClusterFactory.obtainClusterConversion(context, nodeId, devicePtr, it, endpointId)
                    // 在需要转化的列表中
                    val item = MatterToAqaraSpec.instance.ctf?.firstOrNull { config -> config.cId == it.toString() }
                    // A cluster with no ctf entry of matching cId is skipped even when a converter
                    // exists.
                    if (item == null) return@runBlocking
                    Log.e(TAG, "endpoint:$endpointId  build cluster start:${conversion != null}")
                    // 拼装数据出现异常
                    try {
                        if (conversion != null) {
                            // The keys of the entry's aTt and cTc maps are passed as lists; a null
                            // map gives an empty list, and a null build result adds nothing.
                            funcsBeanList.add(
                                conversion.buildCluster(
                                    item.aTt?.keys?.toList() ?: emptyList(),
                                    item.cTc?.keys?.toList() ?: emptyList()
                                ) ?: return@runBlocking
                            )
                        }
                    } catch (e: Throwable) {
                        // Only the first build failure resumes with an exception; later failures
                        // and the final resume are suppressed, though the remaining clusters are
                        // still processed.
                        if (!failed) {
                            failed = true
                            continuation.resumeWithException(IllegalStateException("build matter data failed"))
                        }
                    }
                }
            }
            endpoint.funcs = funcsBeanList
            endpoint.id = endpointId
            if (!failed) {
                continuation.resume(endpoint)
            }
        }
    }

    /**
     * Maps each reported device type through mtTat, e.g. type 256 with an entry "256" to "3" gives
     * 3; a null list gives an empty array.
     */
    suspend fun obtainDeviceType(devicePtr: Long, endpointId: Int) = suspendCoroutine<IntArray> { continuation ->
        ChipClusters.DescriptorCluster(devicePtr, endpointId).readDeviceTypeListAttribute(object : ChipClusters.DescriptorCluster.DeviceTypeListAttributeCallback {
            override fun onSuccess(deviceTypes: MutableList<ChipStructs.DescriptorClusterDeviceTypeStruct>?) {
                val array = ArrayList<Int>()
                deviceTypes?.forEach { type ->
                    // 映射表上找不到设备类型
                    if (MatterToAqaraSpec.instance.mtTat?.containsKey(type.deviceType.toString()) != true) {
                        // One unmapped type rejects the whole endpoint, and the return leaves
                        // onSuccess so the continuation is not resumed again.
                        continuation.resumeWithException(IllegalArgumentException("device type not supported"))
                        return
                    }
                    MatterToAqaraSpec.instance.mtTat?.get(type.deviceType.toString())?.let { array.add(it.toInt()) }
                }
                continuation.resume(array.toIntArray())
            }

            override fun onError(error: Exception?) {
                continuation.resumeWithException(IllegalStateException("obtainDeviceType exception:${error?.message}"))
            }
        })
    }
}
