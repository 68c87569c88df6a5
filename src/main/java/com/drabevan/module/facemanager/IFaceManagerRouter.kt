package com.drabevan.module.facemanager

import me.yokeyword.fragmentation.ISupportFragment

/**
 * Entry points into face and plate management. The go methods start FaceActivity. The get methods
 * return a fragment for the caller to host and default to tab 0, not in edit mode.
 */
interface IFaceManagerRouter {
    /**
     * 跳转到人脸管理界面
     * @param deviceId 设备ID
     * @param model 设备model
     */
    fun goFaceManagementByDeviceId(deviceId: String?, model: String?, homeId: String?)

    /**
     * 跳转到人脸管理界面
     * @param positionId 部位ID
     */
    fun goFaceManagementByPositionId(positionId: String?)

    /**
     * 获取人脸管理界面
     * @param deviceId  设备ID
     * @param model     设备model
     * @param tabIndex  初始选中tab
     * @param editMode 是否为编辑模式
     * @return Fragment
     */
    fun getFaceManagementFragmentByDeviceId(deviceId: String?,model:String?,homeId: String?, tabIndex: Int = 0, editMode: Boolean = false):ISupportFragment

    /**
     * 获取家庭人脸管理界面
     * @param positionId    部位ID
     * @param deviceId      设备ID
     * @param model         设备model
     * @param editMode 是否为编辑模式
     * @return Fragment
     */
    fun getFaceFamilyManagementFragment(positionId: String,deviceId: String,model:String,editMode: Boolean = false):ISupportFragment

    /**
     * 获取车牌管理界面
     * @param deviceId  设备ID
     * @param model     设备model
     * @param tabIndex  初始选中tab
     * @param editMode 是否为编辑模式
     * @return Fragment
     */
    fun getCarManagementFragmentByDeviceId(deviceId: String?,model:String?,tabIndex: Int = 0, editMode: Boolean = false):ISupportFragment
}
