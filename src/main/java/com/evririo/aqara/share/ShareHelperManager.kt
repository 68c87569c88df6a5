/*
 * Forwards each share operation to an IShareHelper found through ARouter and cached after the
 * first non-null lookup. The setters pass title, text, image, url and the success flag to that
 * helper and the getters read them from it. Each method returns the helper's result as a nullable
 * value, where null means no helper was available rather than false or empty; while the lookup
 * yields null, every call retries it.
 */
package com.evririo.aqara.share

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter

object ShareHelperManager {

    private var shareHelper: IShareHelper? = null

    /**
     * Only a null cache triggers navigation, so once found the same helper serves every later
     * call.
     */
    private fun getShareHelper(): IShareHelper? {
        if (shareHelper == null) {
            shareHelper = ARouter.getInstance().navigation(IShareHelper::class.java)
        }
        return shareHelper
    }

    fun getContent(): String? {
        return getShareHelper()?.getContent()
    }


    fun getImage(): String? {
        return getShareHelper()?.getImage()
    }


    fun getTitle(): String? {
        return getShareHelper()?.getTitle()
    }

    fun getUrl(): String? {
        return getShareHelper()?.getUrl()
    }


    fun getWeChatInfo(activity: Activity, authListener: ThirdPartAuthListener): Unit? {
        return getShareHelper()?.getWeChatInfo(activity, authListener)
    }


    fun initializeShare(context: Context): Unit? {
        return getShareHelper()?.initializeShare(context)
    }


    /**
     * Callers must tell null apart from false here; for example, isInstalled(...) ?: false folds a
     * missing helper into not installed.
     */
    fun isInstalled(activity: Activity, shareType: ShareType): Boolean? {
        return getShareHelper()?.isInstalled(activity, shareType)
    }


    fun isShareSuccess(): Boolean? {
        return getShareHelper()?.isShareSuccess()
    }


    fun isWeChatInstalled(activity: Activity): Boolean? {
        return getShareHelper()?.isWeChatInstalled(activity)
    }


    /**
     * The activity result is passed through unchanged, including a null data intent.
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, @androidx.annotation.Nullable data: Intent?): Unit? {
        return getShareHelper()?.onActivityResult(activity, requestCode, resultCode, data)
    }


    fun preInit(context: Context): Unit? {
        return getShareHelper()?.preInit(context)
    }


    fun release(context: Context): Unit? {
        return getShareHelper()?.release(context)
    }


    fun setContent(content: String): Unit? {
        return getShareHelper()?.setContent(content)
    }


    fun setImage(image: String): Unit? {
        return getShareHelper()?.setImage(image)
    }


    fun setShareResultListener(listener: IShareHelper.ShareResultListener?): Unit? {
        return getShareHelper()?.setShareResultListener(listener)
    }


    fun setShareSuccess(success: Boolean): Unit? {
        return getShareHelper()?.setShareSuccess(success)
    }


    fun setTitle(title: String): Unit? {
        return getShareHelper()?.setTitle(title)
    }


    fun setUrl(url: String): Unit? {
        return getShareHelper()?.setUrl(url)
    }


    fun share(activity: Activity, shareType: ShareType, userName: String, phoneNum: String, receiverEmail: String): Unit? {
        return getShareHelper()?.share(activity, shareType, userName, phoneNum, receiverEmail)
    }


    fun shareMini(activity: Activity, title: String, description: String, imageUrl: String, path: String): Unit? {
        return getShareHelper()?.shareMini(activity, title, description, imageUrl, path)
    }

}
