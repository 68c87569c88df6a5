/*
 * Declares the share provider contract; by its own doc, initSDK must run before use. WeChat, QQ
 * and logo setters configure content ahead of share, and release frees the SDK.
 */
package com.drabevan.common.service.share

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider

interface IShare : IProvider {

    /**
     * 初始化此SDK，使用前须先初始化
     * */
    fun initSDK(context: Context, pid: String = "")

    /**
     * 释放此SDK
     * */
    fun release(context: Context)

    /**
     * 配置微信appId, secret
     * */
    fun setWX(appId: String, secret: String)

    /**
     * 配置QQ appId, secret
     * */
    fun setQQ(appId: String, secret: String)

    /**
     * 分享内容中的logo
     * */
    fun setLogo(@DrawableRes logoResId: Int)

    /**
     * Every text argument has a default, so callers may pass only the fragment manager.
     */
    fun share(
        fragmentManager: FragmentManager,
        title: String = "",
        shareLink: String = "",
        needCloseButton: Boolean = false
    )

}
