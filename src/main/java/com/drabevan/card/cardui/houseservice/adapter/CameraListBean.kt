/*
 * Holds the data for one CameraListAdapter row: the shown name and icon, plus the DeviceSubject
 * they came from. It also answers the diff checks used when the list is replaced.
 */
package com.drabevan.card.cardui.houseservice.adapter

import androidx.annotation.Keep
import com.drabevan.card.model.DeviceSubject
import com.drabevan.card.utils.adapter.IDiffUtil

@Keep
data class CameraListBean(
    val name: String,
    val icon: String,

    val bean: DeviceSubject,

    var isSelected: Boolean = false
) : IDiffUtil {
    /**
     * 判断两个对象是不是同一个
     */
    override fun areItemsTheSame(item: IDiffUtil): Boolean {
        // Two rows are the same item when their devices share a deviceId; an IDiffUtil of any
        // other type never matches.
        return (item as? CameraListBean)?.let { other ->
            bean.deviceId == other.bean.deviceId
        } ?: false
    }

    /**
     * 判断是不是变化
     */
    override fun areContentsTheSame(item: IDiffUtil): Boolean {
        return (item as? CameraListBean)?.let { other ->
            name == other.name && icon == other.icon && isSelected == other.isSelected
        } ?: false
    }

    override fun getChangePayload(item: IDiffUtil): Any?  = item
}
