/*
 * Reduces the VAS Home and cloud storage open states to one of four singleton package levels. The
 * from function tests its branches in order, so a Plus match wins even when cloud storage is also
 * open. Null or unmatched states give Normal.
 */
package com.drabevan.module.camera.aqara.album.playback

import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import com.drabevan.module.camera.model.entity.VasHomeOpenStatus

sealed class PackageType {
    /** 未开通任何套餐 */
    object Normal : PackageType()

    /** 已开通 Basic 套餐 */
    object Basic : PackageType()

    /** 已开通 Pro 套餐 */
    object Pro : PackageType()

    /** 已开通 Plus 套餐 */
    object Plus : PackageType()

    companion object {
        /**
         * 根据 VAS Home 开通状态和云存储服务状态返回当前套餐类型
         *
         * 优先级：Plus > Pro > Basic > Normal
         */
        fun from(
            vasHomeStatus: VasHomeOpenStatus?,
            cloudStatus: CloudStorageServiceOpenStatus?,
        ): PackageType = when {
            vasHomeStatus?.status == 1 && vasHomeStatus.vasType == 100 -> Plus
            cloudStatus?.status == 1 && cloudStatus.vasType == 101 -> Pro
            // For example, a cloud status of 1 with vasType 103 matches no branch and returns
            // Normal.
            cloudStatus?.status == 1 && cloudStatus.vasType == 102 -> Basic
            else -> Normal
        }
    }
}
