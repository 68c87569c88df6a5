/*
 * Holds one appliance endpoint: device and room ids and names, type strings, a counted flag, a
 * snapshot list of EndPoint objects and a Trait list. Several getters fall back to other fields.
 * Blank room values fall back to positionId and positionName. A blank deviceType becomes the first
 * entry of deviceTypes, and a blank deviceTypeName is looked up through getDeviceTypeName.
 * traitMap is filled from traitList when read while empty, and clearData empties both so the next
 * read rebuilds it. Equality and hashCode both hinge on deviceId and endpointId.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep
import com.drabevan.module.alink.getDeviceTypeName
import com.drabevan.module.alink.model.entitis.EndPoint
import com.drabevan.module.alink.model.entitis.Trait
import java.io.Serializable
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 电器
 * */
@Keep
class EndPointEx() : BaseSubjectEntity(), Serializable {
    /**
     * 设备 id
     */
    var deviceId: String? = null

    /**
     * subjectmodel
     */
    var subjectModel: String? = null

    /**
     *  当前设备节点id
     */
    var endpointId: Int? = null

    /**
     * 设备类型
     */
    var deviceTypes: String? = null

    /**
     * 设备类型
     */
    val deviceTypes_2: List<String> get() = deviceTypes?.split(",") ?: arrayListOf()

    /**
     * 设备名
     */
    var deviceName: String? = null

    /**
     * 房间id
     */
    var positionId: String? = null

    /**
     * 房间名
     */
    var positionName: String? = null

    /**
     * 房间id  旧值
     */
    var endpointPositionId: String? = null
        get() {
            // A stored value that is null or blank, such as "  ", yields positionId instead, so
            // this getter returns positionId whenever the stored value is blank.
            return if (!field.isNullOrBlank() && field?.isBlank() != true) {
                field
            } else positionId
        }

    /**
     * 房间名 - 旧值
     */
    var endpointPositionName: String? = null
        get() {
            // Same fallback as endpointPositionId, here to positionName.
            return if (!field.isNullOrBlank() && field?.isBlank() != true) {
                field
            } else positionName
        }

    /**
     * 设备类型图标
     */
    var endpointIconId: String? = null

    /**
     * endpointname
     */
    var endpointName: String? = null

    /**
     * producthname
     */
    var productName: String? = null

    /**
     * applytid
     */
    var applianceId: String? = null

    /**
     *  0，未统计，1已统计
     */
    var endpointStatistics: Int? = null

    /**
     * True only for exactly 1, so null and 0 both read as not counted.
     */
    fun isStatistics(): Boolean {
        return endpointStatistics != null && endpointStatistics == 1
    }

    /**
     * 某个时间点所有的endpoint
     */
    var endPoints: CopyOnWriteArrayList<EndPoint> = CopyOnWriteArrayList()

    /**
     * 设备的状态
     */
    var state: Int? = null

    /**
     * 连接方式
     */
    var modelType: Int = 0
        private set

    /**
     * 功能
     */
    var traitList: MutableList<Trait> = arrayListOf()

    /**
     * 功能 map
     */
    var traitMap = mutableMapOf<String, Trait>()
        get() = field.apply {
            // The map is filled only while empty, so traits added to traitList after a read stay
            // out until it is cleared. Null paths become "", and for duplicate paths the last
            // trait wins.
            if (isEmpty()) {
                traitList.forEach {
                    put(it.path ?: "", it)
                }
            }
        }

    /**
     * 替换的断点
     */
    val paths: HashSet<String> = HashSet()

    /**
     * 单个功能
     */
    val objProperties: MutableList<String> = arrayListOf()

    /**
     * 当前断点
     */
    val currentEndpoint: EndPoint?
        get() = endPoints?.firstOrNull {
            // Returns the first snapshot whose endpointId matches, or null when none matches or
            // the list is empty.
            endpointId == it.endpointId
        }

    /**
     * 公共断点
     */
    val publicEndpoint: EndPoint?
        get() = endPoints?.firstOrNull {
            // Matches the exact entry "Public" in the endpoint's type list; rootEndpoint does the
            // same with "Root".
            it.getDeviceTypeList().contains("Public")
        }

    /**
     * 根断点
     */
    val rootEndpoint: EndPoint?
        get() = endPoints?.firstOrNull {
            it.getDeviceTypeList().contains("Root")
        }

    /**
     * 是否为统一设备（对接设备）
     */
    fun isMatterDevice(): Boolean {
        // Compares modelType to 15, so the default of 0 gives false.
        return modelType == 15
    }

    /**
     * Resets the base state first, then drops the endpoint snapshot and the traits.
     */
    override fun clearData() {
        super.clearData()
        endPoints.clear()
        // traitMap is emptied too, so it is rebuilt from traitList on the next read.
        traitList.clear()
        traitMap.clear()
    }


    /**
     * 复制
     */
    fun clone(other: EndPointEx) {
        // Copies scalar fields only; endPoints, traits, paths, objProperties, state, modelType,
        // deviceType and deviceTypeName stay unchanged.
        this.deviceId = other.deviceId
        this.subjectModel = other.subjectModel
        this.endpointId = other.endpointId
        this.deviceTypes = other.deviceTypes
        this.deviceName = other.deviceName
        this.positionId = other.positionId
        this.positionName = other.positionName
        // This reads through other's getter, so if other's stored value is blank, its positionId
        // is copied in as this field's stored value.
        this.endpointPositionId = other.endpointPositionId
        this.endpointPositionName = other.endpointPositionName
        this.endpointIconId = other.endpointIconId
        this.endpointName = other.endpointName
        this.productName = other.productName
        this.applianceId = other.applianceId
        this.endpointStatistics = other.endpointStatistics
    }

    override fun equals(other: Any?): Boolean {
        return if (other is EndPointEx) {
            // Non-EndPointEx arguments go to super.equals; hashCode hashes the same deviceId and
            // endpointId, so equal objects share a hash.
            super.equals(other) && other.deviceId == this.deviceId && other.endpointId == this.endpointId
        } else
            super.equals(other)
    }

    override fun hashCode(): Int {
        return Objects.hash(deviceId, endpointId)
    }

    /**
     * 设备类型 这些类型包括了设备的品类、功能和拓张能
     */
    var deviceType: String? = null
        get() {
            // A non-blank stored value wins; otherwise deviceTypes "Light,Public" gives "Light",
            // and null deviceTypes gives null.
            return if (field.isNullOrBlank()) {
                deviceTypes?.split(",")?.getOrNull(0)
            } else {
                if (field.isNullOrBlank()) {
                    deviceTypes?.split(",")?.getOrNull(0)
                } else field
            }
        }
        private set

    fun setStatistics(onOff: Boolean) {
        // true stores 1 and false stores 0, so isStatistics matches the flag afterwards.
        this.endpointStatistics = if (onOff) 1 else 0
    }

    /**
     * 设备类型名
     */
    var deviceTypeName: String? = null
        get() {
            // A blank stored name is resolved from deviceType, passing "" when deviceType is null.
            return if (field.isNullOrBlank()) {
                getDeviceTypeName(deviceType ?: "")
            } else {
                if (field.isNullOrBlank()) {
                    getDeviceTypeName(deviceType ?: "")
                } else field
            }
        }


    override fun toString(): String {
        // Includes loadState from the base class and only a subset of this class's fields.
        return "EndPointEx(loadState=${loadState}, deviceId=$deviceId, subjectModel=$subjectModel, endpointId=$endpointId, deviceTypes=$deviceTypes, deviceName=$deviceName)"
    }
}
