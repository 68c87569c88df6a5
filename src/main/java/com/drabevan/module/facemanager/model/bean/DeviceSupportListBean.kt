/*
 * Holds one row of a device list: a row kind (head or content), a shape-type string, and, for
 * content rows, device fields copied from a FaceDeviceInfo.
 */
package com.drabevan.module.facemanager.model.bean

/**
 * 多设备适用设备列表model
 */
class DeviceSupportListBean(
    var viewType: String,
    var viewShapeType: String
) {
    companion object {
        val TYPE_HEAD = "TYPE_HEAD"
        val TYPE_CONTENT = "TYPE_CONTENT"

        val TYPE_VIEW_MIDDLE = "TYPE_VIEW_MIDDLE"
        val TYPE_VIEW_TOP = "TYPE_VIEW_TOP"
        val TYPE_VIEW_BOTTOM = "TYPE_VIEW_BOTTOM"
        val TYPE_VIEW_DEFAULT = "TYPE_VIEW_DEFAULT"
    }

    var did: String = ""
    var deviceName: String = ""
    var state = 0
    var model: String = ""
    var iconUrl = ""
    var positionName = ""


    /**
     * Builds a content row. A null info leaves every device field at its empty-string or zero
     * default.
     */
    constructor(info: FaceDeviceInfo?, viewShapeType: String) : this(
        viewType = TYPE_CONTENT,
        viewShapeType = viewShapeType
    ) {
        setParams(info)
    }

    /**
     * Each call overwrites all six fields, replacing earlier values, while null changes nothing.
     */
    fun setParams(info: FaceDeviceInfo?) {
        info?.let {
            did = it.did
            deviceName = it.deviceName
            state = it.state
            model = it.model
            iconUrl = it.iconUrl
            positionName = it.positionName
        }
    }
}
