package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep

/**
 * Kept so field names survive shrinking; -1 marks unset shareType, permission and state, and 0
 * marks unset times.
 */
@Keep
data class MessageEntity (
    var shareId: String = "",// 共享id
    var shareType: Int = -1, // 共享类型
    var createTime: Long = 0,  // 创建时间
    var updateTime: Long = 0,   // 更新时间
    var remark: String = "",  // 备注
    var nickName: String = "",  // 昵称
    var acceptInfo: RoleInfo? = null,  // 被邀请人
    var ownerInfo: RoleInfo? = null,    // 持有者
    var permission: Int = -1,    //权限
    var hint: String = "",    //说明
    var positionId: String = "",    //位置id
    var positionName: String = "",    // 位置名称
    var state: Int = -1     // 状态
)
