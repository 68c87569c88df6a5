/*
 * Registered under an ARouter path, this touch listener ignores init and forwards every
 * MotionEvent it receives to the LiveEventBus channel lumi_rn_touch_event.
 */
package com.evririo.aqaralife.reactnative

import android.content.Context
import android.view.MotionEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.sdk.reactnative.api.LumiReactNativeTouchListener

@Route(path = "/app/rn/touch_listener")
class LumiRNTouchListener : LumiReactNativeTouchListener{
    override fun init(context: Context?) {
    }

    override fun dispatchTouchEvent(event: MotionEvent) {
        LiveEventBus.get<Any>("lumi_rn_touch_event").post(event)
    }
}
