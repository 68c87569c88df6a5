/*
 * Implements the face and plate routing contract with ARouter. Each method checks its id, builds a
 * route path, attaches extras, then navigates. The two go methods start a screen, and on a null or
 * blank id they log and return. The three get methods throw IllegalArgumentException instead, then
 * cast the navigation result to ISupportFragment. jump_source is 1 on the device-based routes and
 * 2 on the position-based one, and the family fragment route sends none.
 */
package com.drabevan.module.facemanager

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.utils.log.Logs

import me.yokeyword.fragmentation.ISupportFragment

class LumiFaceManagerRouter : IFaceManagerRouter {
    /**
     * 跳转到人脸管理界面
     * @param deviceId 设备ID
     * @param model 设备model
     */
    override fun goFaceManagementByDeviceId(deviceId: String?, model: String?, homeId: String?) {
        // Blank ids are rejected too, so "  " stops here, while homeId and model may still be
        // null.
        if (deviceId.isNullOrBlank()) {
            Logs.e("device id must not be null")
            return
        }
        ARouter.getInstance()
            .build("/lm_face/FaceActivity")
            .withInt("jump_source", 1)
            .withString("homeId", homeId)
            .withString("device_id", deviceId)
            .withString("model", model)
            .navigation()
    }

    /**
     * 跳转到人脸管理界面
     * @param positionId 部位ID
     */
    override fun goFaceManagementByPositionId(positionId: String?) {
        if (positionId.isNullOrBlank()) {
            Logs.e("position id must not be null")
            return
        }
        // The position id travels under the homeId key, and no device_id or model is sent.
        ARouter.getInstance()
                .build("/lm_face/FaceActivity")
                .withString("homeId", positionId)
                .withInt("jump_source", 2)
                .navigation()
    }

    /**
     * 获取人脸管理界面
     * @param deviceId  设备ID
     * @param model     设备model
     * @param tabIndex  初始选中tab
     * @param editMode 是否为编辑模式
     * @return Fragment
     */
    override fun getFaceManagementFragmentByDeviceId(deviceId: String?, model: String?, homeId: String?,tabIndex: Int, editMode: Boolean): ISupportFragment {
        if (deviceId.isNullOrBlank()) {
            throw IllegalArgumentException("device id must not be null")
        }
        val fragment = ARouter
            .getInstance()
            .build("/lm_face/FaceActivity/fragment")
            .withInt("jump_source", 1)
            .withString("homeId", homeId)
            .withString("device_id", deviceId)
            .withString("model", model)
            .withBoolean("edit_mode", editMode)
            .withInt("tab_index", tabIndex)
            .navigation()
        // The cast is unchecked, so a null result or one of another type throws here rather than
        // returning.
        return fragment as ISupportFragment
    }

    /**
     * 获取家庭人脸管理界面
     * @param positionId    部位ID
     * @param deviceId      设备ID
     * @param model         设备model
     * @param editMode 是否为编辑模式
     * @return Fragment
     */
    override fun getFaceFamilyManagementFragment(positionId: String, deviceId: String, model: String, editMode: Boolean): ISupportFragment {
        // Both ids are declared non-null, so this check only catches empty or whitespace strings,
        // and model is not checked.
        if (positionId.isNullOrBlank() || deviceId.isNullOrBlank()) {
            throw IllegalArgumentException("positionId or deviceId must not be null")
        }
        // Unlike the device-based fragment route, no jump_source or tab_index is added here.
        val fragment = ARouter.getInstance()
            .build("/lm_face/FaceActivity/fragment/fragment")
            .withString("homeId", positionId)
            .withString("device_id", deviceId)
            .withString("model", model)
            .withBoolean("edit_mode", editMode)
            .navigation()
        return fragment as ISupportFragment
    }

    /**
     * 获取车牌管理界面
     * @param deviceId  设备ID
     * @param model     设备model
     * @param tabIndex  初始选中tab
     * @param editMode 是否为编辑模式
     * @return Fragment
     */
    override fun getCarManagementFragmentByDeviceId(deviceId: String?, model: String?, tabIndex: Int, editMode: Boolean): ISupportFragment {
        if (deviceId.isNullOrBlank()) {
            throw IllegalArgumentException("device id must not be null")
        }
        // Sends the same extras as the face fragment route except homeId, but to the car module
        // path.
        val fragment = ARouter
            .getInstance()
            .build("/lm_car/CarActivity/fragment")
            .withInt("jump_source", 1)
            .withString("device_id", deviceId)
            .withString("model", model)
            .withBoolean("edit_mode", editMode)
            .withInt("tab_index", tabIndex)
            .navigation()
        return fragment as ISupportFragment
    }
}
