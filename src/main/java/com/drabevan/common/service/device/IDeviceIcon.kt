/*
 * Declares an ARouter provider that maps a device model to icons, either loaded into an ImageView,
 * returned as a local resource id, or returned as a URL.
 */
package com.drabevan.common.service.device

import android.widget.ImageView

import com.alibaba.android.arouter.facade.template.IProvider

interface IDeviceIcon : IProvider {

    /**
     * 根据model加载的不同ICON
     * 线上/灰色
     * 线下/灰色
     */
    fun loadDeviceIcon(imageView: ImageView?, model: String?, onlineIconId: Int, offlineIconId: Int)

    /**
     * 加载设备ICON，原始返回icon编辑器返回图片
     */
    fun loadDeviceImage(imageView: ImageView?, model: String?, deviceIconId: Int)

    /**
     * 根据model获取用于本地的ICON
     */
    fun getDeviceImgResByModel(model: String?): Int

    /**
     * 根据subjectType得到ICON type
     */
    fun getIconTypeBySubjectType(subjectType: Int): Int

    /**
     * 获取设备图标url
     */
    fun getDeviceIconUrl(model: String): String

    /**
     * Both flags default to null, so callers may leave them unset instead of passing false.
     */
    fun getDeviceIconUrlByTheme(model: String, isDarkTheme: Boolean? = null, isRound: Boolean? = null): String
}
