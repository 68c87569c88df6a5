/*
 * A plain Android host for an RN page. It creates the main RN fragment with the intent extras as
 * its arguments, keeps only a weak reference to it, and forwards activity results to it. Each
 * touch event is first shown to a touch listener looked up once through ARouter, and then goes
 * through normal dispatch.
 */
package com.drabevan.arn.container

import com.drabevan.arn.R

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.sdk.reactnative.api.LumiReactNativeTouchListener
import java.lang.ref.WeakReference

/**
 * 纯RN容器
 */
@Route(path = "/lm_rn/page/main_page")
internal class LumiRNMainActivity : BaseActivity() {
    private var touchListener: LumiReactNativeTouchListener? = null
    /**
     * Marks the lookup as done even when it fails, so a missing listener is not searched for again
     * on every touch.
     */
    private var touchListenerResolved = false
    /**
     * A weak reference, so the activity does not keep the fragment alive; results are dropped once
     * it has been collected.
     */
    private var fragmenRf: WeakReference<LumiRNMainFragment> = WeakReference(null)

    private fun resolveTouchListener(): LumiReactNativeTouchListener? {
        if (touchListenerResolved) {
            return touchListener
        }
        touchListenerResolved = true
        // Null when the route is missing, when the navigation result is not a
        // LumiReactNativeTouchListener, or when navigation throws.
        touchListener = try {
            val listener =
                ARouter.getInstance().build("/app/rn/touch_listener").navigation(this, object : NavigationCallback {
                    override fun onFound(postcard: Postcard?) {}
                    override fun onLost(postcard: Postcard?) {}
                    override fun onArrival(postcard: Postcard?) {}
                    override fun onInterrupt(postcard: Postcard?) {}
                })
            listener as? LumiReactNativeTouchListener
        } catch (e: Exception) {
            null
        }
        return touchListener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        // The listener's return value is ignored; the event always goes on to normal dispatch
        // afterwards.
        resolveTouchListener()?.dispatchTouchEvent(ev)

        return super.dispatchTouchEvent(ev)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.rn_main_acticity
    }


    override fun initData(savedInstanceState: Bundle?) {
        val mainFragment = LumiRNMainFragment().apply {
            // The fragment's arguments are the activity's extras as they stand, which may be null.
            arguments = intent.extras
        }
        fragmenRf = WeakReference(mainFragment)
        loadRootFragment(R.id.containerLayout, mainFragment)
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // 将结果转发给RN容器Fragment
        val fragment = fragmenRf.get()
        fragment?.onActivityResult(requestCode, resultCode, data)
    }
}
