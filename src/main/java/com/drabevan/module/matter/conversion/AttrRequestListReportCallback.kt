/*
 * Turns one multi-attribute read into a list of TraitsBean for a suspended coroutine. For each
 * requested path, onReport finds the cluster's MatterToAqaraSpec entry and splits the mapped
 * string for that attribute into a trait id and an arg id. It then reads and converts the
 * attribute's reported value and groups the resulting args under one TraitsBean per trait id.
 * onError resumes with an IllegalStateException instead.
 */
package com.drabevan.module.matter.conversion

import android.util.Log

import chip.devicecontroller.ReportCallback
import chip.devicecontroller.model.ChipAttributePath
import chip.devicecontroller.model.ChipEventPath
import chip.devicecontroller.model.NodeState

import com.drabevan.module.matter.bean.AqaraLinkForMatterEntity.EpsBean.FuncsBean.TraitsBean
import com.drabevan.module.matter.bean.AqaraLinkForMatterEntity.EpsBean.FuncsBean.TraitsBean.ArgsBean
import com.drabevan.module.matter.utils.CommonMatterValueConvertor

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class AttrRequestListReportCallback(
    private val continuation: Continuation<List<TraitsBean>>,
    private val chipAttributePaths: List<ChipAttributePath>,
    private val conversion: CommonClusterConversion
) : ReportCallback {

    override fun onError(
        attributePath: ChipAttributePath?,
        eventPath: ChipEventPath?,
        ex: Exception
    ) {
        continuation.resumeWithException(IllegalStateException("buildAttrRequest error:${attributePath?.attributeId}  ${ex.message}"))
    }

    override fun onReport(nodeState: NodeState?) {
        val traitsBeanList = mutableListOf<TraitsBean>()
        nodeState?.let {
            chipAttributePaths.forEach { chipAttributePath ->
                val traitsBean = TraitsBean()
                val args = ArgsBean()
                // The mapping entry is matched on the string forms of cId and the conversion's
                // clusterId. When no entry matches, idStr stays null and both ids take the
                // fallbacks below.
                val matterToAqaraSpec =
                    MatterToAqaraSpec.instance.ctf?.firstOrNull { it.cId.toString() == conversion.clusterId.toString() }
                // 获取并处理字符串
                val idStr = matterToAqaraSpec?.aTt?.get(chipAttributePath.attributeId.id.toString())
                val ids = idStr?.split(".")?.map { it.toInt() }
                // A mapped string such as "6.1" splits into [6, 1] and gives arg id 1. Any other
                // part count, or a missing mapping, also gives 1.
                args.id = if (ids?.size == 2) ids[1] else 1
                val valueStr =
                    it.endpointStates[conversion.endpointId]
                        ?.clusterStates?.get(conversion.clusterId)
                        ?.attributeStates?.get(chipAttributePath.attributeId.id)
                        ?.value
                args.value = when {
                    // Only under trait id 32973 is an Int value halved, by integer division, so 7
                    // becomes 3. Every other value passes through unchanged to convertValue.
                    ids?.size == 2 && ids[0] == 32973 && valueStr is Int -> {
                        // 如果对应的对象是 Int 类型，则将其值除以2
                        valueStr / 2
                    }
                    // 其他情况直接使用 valueStr
                    else -> {
                        valueStr
                    }
                }
                    .let { value ->
                        CommonMatterValueConvertor.convertValue(value = value)
                    }
                // The trait id is null when the mapping is missing or does not have two parts, so
                // all such attributes collect under a single null-id TraitsBean through the
                // grouping below.
                traitsBean.id = if (ids?.size == 2) ids[0] else null
                Log.e(conversion.TAG, "read attr cluster id:${chipAttributePath.clusterId} ${chipAttributePath.attributeId}")
                // 检查是否已经存在相同id的元素
                val existingIndex = traitsBeanList.indexOfFirst { it.id == traitsBean.id }
                if (existingIndex >= 0) {
                    // 如果找到相同id的元素，则更新其args
                    val existingTraitsBean = traitsBeanList[existingIndex]
                    val updatedArgs = existingTraitsBean.args ?: mutableListOf()
                    updatedArgs.add(args)
                    existingTraitsBean.args = updatedArgs
                    traitsBeanList[existingIndex] = existingTraitsBean
                } else {
                    // 如果不存在相同id的元素，则添加新的元素
                    traitsBean.args = mutableListOf(args)
                    traitsBeanList.add(traitsBean)
                }
            }
        }

        // A null NodeState skips the loop, so the coroutine resumes with an empty list rather than
        // failing.
        continuation.resume(traitsBeanList)
    }
}
