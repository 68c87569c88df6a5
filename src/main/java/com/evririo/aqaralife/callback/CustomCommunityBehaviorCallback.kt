package com.evririo.aqaralife.callback

import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.account.IAccount
import com.drabevan.module.web.callback.ICommunityBehaviorCallback
import com.drabevan.module.web.callback.IWebFragmentBridge

/**
 * The app's side of the Community page's JS bridge (CommunityBehavior): where links open, who the
 * user is, and sharing. The user info comes from the account service; no social platform is set
 * up in the app, so a share reports failure to the page.
 */
class CustomCommunityBehaviorCallback : ICommunityBehaviorCallback {

    private var bridge: IWebFragmentBridge? = null
    private var lifecycleOwner: LifecycleOwner? = null

    override fun setWebFragmentBridge(bridge: IWebFragmentBridge) {
        this.bridge = bridge
    }

    override fun onBindLifecycle(lifecycle: LifecycleOwner) {
        lifecycleOwner = lifecycle
    }

    override fun getWebActivityRoute(): String = "/lm_module_web/webActivity"

    override fun shareToSocialPlatform(
        shareParams: ICommunityBehaviorCallback.ShareParams,
        callback: ICommunityBehaviorCallback.IShareResultListener?
    ) {
        callback?.onFailed(-1)
    }

    override fun getUserInfo(): String? = account()?.getUserInfoJson()

    override fun getSignInfo(): String? = null

    private fun account(): IAccount? =
        ARouter.getInstance().build("/account/IAccount").navigation() as? IAccount
}
