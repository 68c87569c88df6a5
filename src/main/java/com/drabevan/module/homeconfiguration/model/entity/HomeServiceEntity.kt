/*
 * Models a space in a home tree: an entry can hold child spaces in positions, and each space
 * carries attribute/value pairs in resources. Statistics come from walking that tree, summing
 * child counts at a top entry and otherwise reading one resource value into Count. Identity rests
 * on positionId alone.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep
import com.drabevan.external.utils.json.toBean
import java.io.Serializable
import java.util.Objects

@Keep
data class HomeServiceEntity(
    var isTop: Boolean = true,
    var parentPositionId: String? = null,
    var positionId: String? = null,
    var positionName: String? = null,
    var category: String? = null,

    var resources: MutableList<AttrEntity>? = null,
    var positions: MutableList<HomeServiceEntity>? = null,

    //AI推荐数据
    var recommendData: HomeServiceAiControlEntity? = null,

    //生活报告卡
    var lifeReportCard: LifeReportCardEntity? = null,
) : BaseSubjectEntity(), Serializable {

    /**
     * The lists are emptied in place rather than set to null, so any holder of the same list
     * references sees them cleared.
     */
    override fun clearData() {
        super.clearData()
        recommendData = null
        lifeReportCard = null
        positions?.clear()
        resources?.clear()
    }

    fun isHome(): Boolean {
        return isTop
    }

    /**
     * Equality and hashCode both use only positionId, so two entries whose positionId is null
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is HomeServiceEntity) {
            other.positionId == positionId
        } else super.equals(other)
    }

    override fun hashCode(): Int {
        return Objects.hash(positionId)
    }

    override fun toString(): String {
        return positionName ?: ""
    }

    // 顶级且有子空间时汇总子空间的统计，否则解析本身资源中对应属性的值
    fun getStatisticsCount(attr: String): Count? {
        // Only a top entry with a non-empty positions list sums its children; a top entry without
        // children falls back to its own resources.
        if (isTop && !positions.isNullOrEmpty()) {
            var allCount = 0
            var onCount = 0
            var offCount = 0
            var offlineCount = 0
            // Each child recurses and may itself sum its own children; a null child result adds
            // zero, so children giving allCount 3 and null yield allCount 3.
            positions?.map { entity ->
                entity.getStatisticsCount(attr)
            }?.forEach {
                allCount += it?.allCount ?: 0
                onCount += it?.onCount ?: 0
                offCount += it?.offCount ?: 0
                offlineCount += it?.offlineCount ?: 0
            }

            return Count(
                allCount = allCount,
                onCount = onCount,
                offCount = offCount,
                offlineCount = offlineCount
            )
        } else {
            // The first resource whose attr matches is used and its value goes through toBean into
            // Count; no match gives null.
            val attrStr = resources?.find { it.attr == attr }?.value
            return if (attrStr != null) {
                attrStr.toBean(Count::class.java)
            } else {
                null
            }
        }
    }

    fun getValueByAttr(attr: String): String? {
        return resources?.find { it.attr == attr }?.value
    }

    /**
     * 总数
     * 开启的个数
     * 关闭的个数
     * 离线的个数
     */
    data class Count(
        val allCount: Int = 0,
        val onCount: Int = 0,
        val offCount: Int = 0,
        val offlineCount: Int = 0
    )
}
