/*
 * Applies the current theme from a local file only. checkResourceUpdate reports failure when no
 * file exists; otherwise it reports success and loads the skin through SkinHelper. On success the
 * callback marks the theme for cloud upload, posts a tab colour event and reports finish; on
 * failure it deletes the file and reports failure.
 */
package com.drabevan.module.homeconfiguration

import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.homeconfiguration.utils.skin.hepler.SkinHelper
import com.drabevan.module.homeconfiguration.utils.skin.hepler.ThemeStyle

class LMHomeThemeResourceLocalManager: ILMHomeThemeResourceManager {

    override fun checkResourceUpdate(listener: OnThemeResourceUpdateListener) {
        val curTheme = ThemeStyle.getInstance().getCurrentTheme()

        if (ThemeStyle.getInstance().hasLocalThemeFile(curTheme)) { //如果本地有主题文件
            Logs.d("4，本地有主题，并且与云端配置相同同，直接应用")
            // Success is reported before the skin loads, so the same listener may next get
            // onLoadThemeResourceFail.
            listener.onUpdateThemeResourceSuccess(curTheme)
            applySkin(curTheme, listener)
        } else {
            listener.onLoadThemeResourceFail()
        }
    }

    private fun applySkin(applySkinName: String, listener: OnThemeResourceUpdateListener) {
        SkinHelper.getInstance().loadSDCardSkin(applySkinName, object : SkinHelper.SkinApplyListener {
            override fun success() {
                Logs.d("【" + "$applySkinName" + "】主题应用成功")

                ThemeStyle.getInstance().setThemeUploadCloud(applySkinName) { }

                LiveEventBus.get<String>("event_change_tab_color").post("通知tab栏更换颜色")
                listener.onLoadThemeResourceFinish(applySkinName)
            }

            override fun failed() {
                Logs.d("【" + "$applySkinName" + "】主题应用失败")
                // With the file gone, the next check for this theme takes the failure branch.
                ThemeStyle.getInstance().deleteLocalThemeFile(applySkinName)
                listener.onLoadThemeResourceFail()
            }
        })
    }

    override fun release() {
    }
}
