/*
 * Keeps the application-wide set of push listeners that PushDispatch reads on every event.
 * Registration and removal go through a synchronized set, so they may be called from any thread.
 * The live set is exposed through allCallback.
 */
package com.drabevan.external.manager.push

import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.utils.log.Logs

import java.util.Collections
import java.util.HashSet

class PushManager private constructor() {
    companion object : SingletonHolder<PushManager>(::PushManager)

    /**
     * Membership uses each callback's equals and hashCode, so two equal callbacks are counted
     * once. allCallback returns this same live set, not a copy, so anyone iterating it must
     * synchronize on it.
     */
    private val pushCallBacks: MutableSet<IPushCallBack> = Collections.synchronizedSet(HashSet<IPushCallBack>())

    /**
     * 获取PushCallback
     */
    val allCallback: Set<IPushCallBack> get() = pushCallBacks

    /**
     * 添加PushCallback
     */
    fun addPushCallBack(pushCallback: IPushCallBack) {
        // add alone would already ignore a duplicate. The check is there so the duplicate gets
        // logged.
        if (pushCallBacks.contains(pushCallback)) {
            Logs.d("exist the same push callback $pushCallback")
            return
        }
        pushCallBacks.add(pushCallback)
    }

    /**
     * 移除所有的PushCallback
     */
    fun removeAllCallBack() {
        // After this, events are still dispatched but reach no listener.
        pushCallBacks.clear()
    }

    /**
     * 移除PushCallback
     */
    fun removePushCallBack(pushCallback: IPushCallBack) {
        // A callback that is not registered is only logged, never treated as an error.
        if (!pushCallBacks.contains(pushCallback)) {
            Logs.d("not exist push callback $pushCallback")
            return
        }
        pushCallBacks.remove(pushCallback)
    }
}
