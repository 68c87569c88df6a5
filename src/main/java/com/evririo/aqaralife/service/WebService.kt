/*
 * Registers the IChartWeb service at /web/IWeb, where only goTermsOrPrivacy does work: it opens
 * the web activity route for a URL. Every other override has an empty body.
 */
package com.evririo.aqaralife.service

import android.content.Context

import androidx.lifecycle.ViewModelStoreOwner

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.web.IChartWeb

import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/web/IWeb")
class WebService : IChartWeb {

    override fun init(context: Context?) {

    }

    override fun reloadUrl(owner: ViewModelStoreOwner, newUrl: String) {

    }

    override fun goTargetUrl(url: String, title: String): ISupportFragment? {

        // Callers always receive null here, so no fragment is ever returned.
        return null
    }

    override fun goTargetUrlWithActivity(url: String, title: String) {

    }

    override fun goTermsOrPrivacy(context: Context, url: String) {
        // The page opens windowed with JS call handling turned off, and it starts from the
        // caller's context.
        ARouter.getInstance().build("/lm_module_web/webActivity")
                .withString("url",url)
                .withBoolean("isFullScreen",false)
                .withBoolean("enableJsCallHandler",false)
                .navigation(context)
    }

    override fun launchDeviceHistory(from: String?, deviceId: String?, deviceModel: String?, deviceName: String?) {

    }

    override fun launchDeviceHistory(from: String?, deviceId: String?, deviceModel: String?, resourceIds: Array<out String>, firstDpTriggerTime: Long) {

    }
}
