/*
 * Applies a theme package as the skin through SkinCompatManager, using the skin name that
 * ThemeStyle gives for the package, and reports the result to an optional SkinApplyListener. On
 * failure it logs the error and calls failed; on success it notifies HomeLaunchRouter, then logs
 * and calls success.
 */
package com.drabevan.module.homeconfiguration.utils.skin.hepler

import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.homeconfiguration.HomeLaunchRouter

import skin.support.SkinCompatManager

class SkinHelper private constructor() {
    companion object : SingletonHolder<SkinHelper>(::SkinHelper)

    interface SkinApplyListener {
        /**
         * 班换成功
         */
        fun success()

        /**
         * 班换失败
         */
        fun failed()
    }

    /**
     * 加载SD卡皮肤
     * @param pack 主题包名
     * @param listener 皮肤切换结果回调
     */
    fun loadSDCardSkin(pack: String,listener: SkinApplyListener?) {
        val skinName = ThemeStyle.getInstance().getSkinName(pack)
        SkinCompatManager.getInstance().loadSkin(
            skinName,
            object : SkinCompatManager.SkinLoaderListener {
                override fun onFailed(errMsg: String?) {
                    Logs.d("主题[$skinName]应用失败:$errMsg")
                    // The listener is nullable, so the skin is still loaded and logged when no
                    // caller listens.
                    listener?.failed()
                }

                override fun onStart() {
                    Logs.d("主题[$skinName]应用开始")
                }

                override fun onSuccess() {
                    // The router is notified before the listener, so the router has handled the
                    // theme change by the time success runs.
                    HomeLaunchRouter.getInstance().onChangeTheme()
                    Logs.d("主题[$skinName]应用成功")
                    listener?.success()
                }
            }
            ,
            2147483646  )
    }
}
