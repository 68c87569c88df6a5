/*
 * Loads a skin for the skin-support library from a zip kept in the local theme directory, under
 * its own loader strategy type. loadSkinInBackground unzips the named archive and records the
 * resulting path in ThemeStyle. It then passes that path to SkinCompatResources and reads the
 * theme colors from disk before returning. After that, getColor and getColorStateList answer from
 * SkinColorHelper by resource id, while drawables and entry names go through the base loader.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.homeconfiguration.utils.ZipHelper
import com.drabevan.module.homeconfiguration.utils.skin.hepler.SkinColorHelper
import com.drabevan.module.homeconfiguration.utils.skin.hepler.ThemeStyle
import java.io.File
import skin.support.content.res.SkinCompatResources
import skin.support.load.SkinSDCardLoader

class ThemeSDCardLoader : SkinSDCardLoader() {
    companion object {
        //设置皮肤加载方式
        const val SKIN_LOADER_STRATEGY_SDCARD: Int = Int.MAX_VALUE - 1
    }

    /**
     * Context and name are ignored, so the color depends only on resId.
     */
    override fun getColor(context: Context?, name: String?, resId: Int): ColorStateList {
        return SkinColorHelper.instance.getColorStateList(resId)
    }

    override fun getColorStateList(
        context: Context?,
        name: String?,
        resId: Int
    ): ColorStateList {
        return SkinColorHelper.instance.getColorStateList(resId)
    }

    override fun getDrawable(context: Context?, name: String?, resId: Int): Drawable? {
        return super.getDrawable(context, name, resId)
    }

    //设置资源路径
    override fun getSkinPath(context: Context?, skinName: String?): String {

        //替换点  获取当前主题zip 存储的路径
        val absolutePath =
            File("${ThemeStyle.instance.localThemeFilePath()}/${skinName}").absolutePath
        Logs.d("skin path:$absolutePath")
        return absolutePath
    }

    override fun getTargetResourceEntryName(
        context: Context?,
        name: String?,
        resId: Int
    ): String? {
        return super.getTargetResourceEntryName(context, name, resId)
    }

    override fun getType(): Int {
        return SKIN_LOADER_STRATEGY_SDCARD
    }

    override fun loadSkinInBackground(context: Context?, skinName: String?): String {

        //替换点  获取当前主题zip 存储的路径
        val skinPath= ZipHelper.unzipAndDelete("${ThemeStyle.instance.localThemeFilePath()}/${skinName}")
        ThemeStyle.instance.themePath =skinPath
        SkinCompatResources.getInstance().setupSkin(null, context?.packageName, skinPath, this)

        // The colors are read synchronously, so they are loaded before this background call
        // returns.
        SkinColorHelper.instance.readColorsFromFileSync(ThemeStyle.instance.localThemeColorPath())

        return skinPath
    }

}
