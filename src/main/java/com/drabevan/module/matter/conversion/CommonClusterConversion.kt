/*
 * Builds a FuncsBean for one cluster on one endpoint of a Matter device by reading attributes
 * through the device controller and mapping the ids with MatterToAqaraSpec. Each private build*
 * function wraps one readAttributePath call in suspendCoroutine and passes a ReportCallback that
 * resumes it with parsed data or an exception. buildCluster runs buildCommands and then
 * buildAttrs. Each of those intersects the ids the device reports with the supported ids passed
 * in, then maps the survivors to CmdBean or TraitsBean entries. convertStringToList is the shared
 * parser the callbacks apply to reported list values.
 */
package com.drabevan.module.matter.conversion

import android.content.Context
import android.util.Log

import chip.devicecontroller.model.ChipAttributePath

import com.drabevan.lib.matter.DeviceControllerManager
import com.drabevan.module.matter.bean.AqaraLinkForMatterEntity.EpsBean.FuncsBean
import com.drabevan.module.matter.bean.AqaraLinkForMatterEntity.EpsBean.FuncsBean.CmdBean
import com.drabevan.module.matter.bean.AqaraLinkForMatterEntity.EpsBean.FuncsBean.TraitsBean

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.runBlocking

internal class CommonClusterConversion(
    context: Context,
    devicePtr: Long,
    nodeId: Long,
    endpoint: Int,
    clusterId: Long,
) : BaseClusterConversion(
    context,
    devicePtr,
    nodeId,
    endpoint,
    clusterId,
) {
    /**
     * 获取该 cluster 可接受的命令 id 列表
     */
    private suspend fun buildAcceptedCommands(endpointId: Int, clusterId: Long): List<Long> {
        // readAttributePath only starts the read. The coroutine stays suspended until the
        // callback's onReport or onError resumes it.
        return suspendCoroutine { continuation ->
            val callback = AcceptedCommandsReportCallback(continuation, this, endpointId, clusterId)
            DeviceControllerManager.getDeviceController(context).readAttributePath(
                callback,
                devicePtr,
                listOf(ChipAttributePath.newInstance(endpointId, clusterId, 0xFFF9)),
                0
            )
        }
    }

    /**
     * Resumes with null when the attribute's converted value is null, and with an exception when
     * the read fails.
     */
    private suspend fun buildAttrRequest(chipAttributePath: ChipAttributePath): TraitsBean? =
        suspendCoroutine {
            val callback = AttrRequestReportCallback(it, chipAttributePath, this)
            DeviceControllerManager.getDeviceController(context).readAttributePath(
                callback,
                devicePtr,
                listOf(chipAttributePath),
                0
            )
        }

    private suspend fun buildAttrRequestList(chipAttributePaths: List<ChipAttributePath>): List<TraitsBean> =
        suspendCoroutine {
            val callback = AttrRequestListReportCallback(it, chipAttributePaths, this)
            DeviceControllerManager.getDeviceController(context)
                .readAttributePath(callback, devicePtr, chipAttributePaths, 0)
        }


    private suspend fun buildAttributeList(endpointId: Int, clusterId: Long): List<Long> {
        return suspendCoroutine { continuation ->
            val callback = AttributeListReportCallback(continuation, this, endpointId, clusterId)
            DeviceControllerManager.getDeviceController(context).readAttributePath(
                callback,
                devicePtr,
                listOf(ChipAttributePath.newInstance(endpointId, clusterId, 0xFFFB)),
                0
            )
        }
    }

    private suspend fun buildGeneralCommand(endpointId: Int, clusterId: Long): List<Long> =
        suspendCoroutine {
            DeviceControllerManager.getDeviceController(context).readAttributePath(
                GeneralCommandReportCallback(it, this, endpointId, clusterId),
                devicePtr,
                listOf(ChipAttributePath.newInstance(endpointId, clusterId, 0xFFF8)),
                0
            )
        }

    /**
     * Parses the string form of a reported list, for example "[1, 6, 7]" into [1, 6, 7]. Null,
     * blank or "[]" input gives an empty list. Elements must be separated by exactly ", " and be
     * plain integers, or toLong throws.
     */
    internal fun convertStringToList(input: String?): List<Long> {
        if (input.isNullOrBlank()) return emptyList()

        // 移除首尾的方括号
        val content = input.trim('[', ']')

        // 如果移除括号后变成空字符串，返回空列表
        if (content.isBlank()) return emptyList()

        // 按照 ", " 分割成多个字符串，然后转换为 Long
        return content.split(", ").map { it.toLong() }
    }


     /**
      * Builds one path per supported attribute id on this conversion's endpoint and cluster. A
      * null list gives no paths, and a non-numeric id makes toLong throw.
      */
     fun assembleRequestAttrPath(
        supportAttr: List<String>?,
    ): List<ChipAttributePath> {
        val paths = mutableListOf<ChipAttributePath>()
        supportAttr?.forEach {
            val chipAttributePath =
                ChipAttributePath.newInstance(endpointId, clusterId, it.toLong())
            paths.add(chipAttributePath)
        }
        return paths
    }

    /**
     * runBlocking blocks the calling thread until the inner reads finish, then resumes the outer
     * coroutine with their result.
     */
    suspend fun buildAttrs(supportAttrs: List<String>): List<TraitsBean> = suspendCoroutine { continuation ->
        runBlocking {
            //拿到该 cluster 的属性 id 列表
            val clusterIdList = buildAttributeList(endpointId, clusterId)
            // 转换为字符串列表
            val clusterStrList = clusterIdList.map { it.toString() }
            // 使用 intersect 求交集
            val concatList = mutableListOf<String>()
            // Only attributes both reported by the device and listed in supportAttrs are read. For
            // example, a device list [0, 1, 2] with supportAttrs ["1", "5"] gives ["1"]. The order
            // follows the device's list.
            concatList.addAll(clusterStrList.intersect(supportAttrs.toSet()))
            Log.e(
                TAG,
                "cluster id:$clusterId    attribute list:${clusterIdList.joinToString(",")}    supportAttrs:${supportAttrs.joinToString(",")}  concat list:${
                    concatList.joinToString(",")
                }"
            )
            val chipAttributePaths = assembleRequestAttrPath(concatList)
            continuation.resume(buildAttrRequestList(chipAttributePaths))
        }
    }

    override suspend fun buildCluster(
        supportAttrs: List<String>,
        supportCommands: List<String>
    ): FuncsBean? = suspendCoroutine { continuation ->
        runBlocking {
            val cluster = FuncsBean()
            // The FuncsBean id comes from the mapping's fId for this cluster, and stays null if no
            // entry matches.
            cluster.id =
                MatterToAqaraSpec.instance.ctf?.firstOrNull { it.cId == clusterId.toString() }?.fId?.toInt()
            // Commands are read before attributes. A failure in either resumes with an
            // IllegalStateException, and return@runBlocking then skips the resume below.
            try {
                // 解析调用
                cluster.cmds = buildCommands(supportCommands).toMutableList()
                cluster.traits = buildAttrs(supportAttrs).toMutableList()

            } catch (e: Throwable) {
                Log.e(TAG, "build cluster error:${e.message}")
                continuation.resumeWithException(IllegalStateException("build cluster error:${e.message}"))
                return@runBlocking
            }
            // 检查 cmds 和 traits 是否都为空
            if ((cluster.cmds.isNullOrEmpty() && cluster.traits.isNullOrEmpty()).not()) {
                continuation.resume(cluster)
            } else {
                continuation.resume(null)
            }
        }
    }

    suspend fun buildCommands(supportCommands: List<String>): List<CmdBean> = suspendCoroutine { continuation ->
        runBlocking {
            val commandList = mutableListOf<CmdBean>()
            // The two reads run one after the other. An id present in both lists survives
            // intersect only once, because intersect returns a set.
            val acceptedIds = buildAcceptedCommands(endpointId, clusterId)
            val generalIds = buildGeneralCommand(endpointId, clusterId)
            val combined = mutableListOf<Long>().apply {
                addAll(acceptedIds)
                addAll(generalIds)
            }
            // 转换为字符串列表
            val clusterStrList = combined.map { it.toString() }
            // supportCommands entries must use the same decimal form as Long.toString, or no ids
            // match.
            val concatList = clusterStrList.intersect(supportCommands)
            val clusterFunction =
                MatterToAqaraSpec.instance.ctf?.firstOrNull { it.cId == clusterId.toString() }
            //遍历组合道的命令列表
            concatList.forEach {
                // Commands with no cTc entry are dropped. A mapped "8.0" gives cmd id 8, and any
                // other part count gives 1.
                val cmdId = clusterFunction?.cTc?.get(it) ?: return@forEach
                val cmd = CmdBean()
                val cmdIds = cmdId.split(".").map { it.toInt() }
                // 确保列表有两个元素
                cmd.id = if (cmdIds.size == 2) cmdIds[0] else 1
                commandList.add(cmd)
            }
            continuation.resume(commandList)
        }
    }
}
