package com.drabevan.module.matter.request.bean

/**
 * 设备信息实体类
 */
data class DeviceInfo(
    var borderAgentId: String,              // Border Router 节点标识
    var borderExtAgentId: String,           // Border Router 扩展网络标识
    var did: String,                        // 设备id
    var subDeviceCount: Int,                // 设备下的子设备数量
    var model: String? = null,              // modelId
    var modelType: Int,                     // 型号类型
    var firmwareVersion: String? = null,    // 版本
    var mac: String? = null,                // 物理地址
    var state: String? = null,              // 状态 (“1” 在线)
    var positionId: String? = null,         // 房间id
    var positionName: String? = null,       // 房间名称
    var deviceName: String? = null,         // 设备名称
    var xcode: String? = null,              // 设备xcode
    var value: String? = null               // 能力位标志（十进制字符串）
) {
    /**
     * 检查该设备是否具备 Matter Commissioner 能力（value 的第 2 位）
     */
    fun isMatterCommissioner(): Boolean {
        // value must be a decimal integer string, since toInt() throws NumberFormatException
        // otherwise; null means false. For example, "3" sets both flags and "2" sets only
        // Commissioner.
        if (value != null && (value!!.toInt() and 0x02) == 0x02) {
            return true
        }
        return false
    }

    /**
     * 检查该设备是否具备 Matter Controller 能力（value 的第 1 位）
     */
    fun isMatterController(): Boolean {
        // Bit 0x01 is tested independently of 0x02, so "1" or "3" are Controllers.
        if (value != null && (value!!.toInt() and 0x01) == 0x01) {
            return true
        }
        return false
    }

    /**
     * 是否在线
     */
    fun isOnline(): Boolean {
        // Only the exact string "1" counts as online; null or "01" do not.
        return state == "1"
    }
}
