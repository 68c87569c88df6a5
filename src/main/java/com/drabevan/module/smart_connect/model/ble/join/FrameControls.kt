/*
 * Mutable holder for the flags decoded from a two-byte BLE frame-control field; the defaults shown
 * stay in place whenever no decoding happens.
 */
package com.drabevan.module.smart_connect.model.ble.join

class FrameControls {
    var bleVersion = "0001"//蓝牙版本
    var frameType = "01"//帧类型
    var deviceBind = false    //设备需要用户绑定
    var frameEncrypted = false
    var hasMacAddress = false
    var requireConnect = false
    /**
     * needRegister starts true while the other flags start false.
     */
    var needRegister = true
    var identify = false
    var priority: Int = 0

    override fun toString(): String {
        return "FrameControls(bleVersion='$bleVersion', frameType='$frameType', deviceBind=$deviceBind, frameEncrypted=$frameEncrypted, hasMacAddress=$hasMacAddress, requireConnect=$requireConnect, needRegister=$needRegister, priority=$priority)"
    }


}
