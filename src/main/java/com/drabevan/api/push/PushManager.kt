/*
 * Keeps the process-wide registry of push callbacks and the current PushOperateStrategy.
 * Registration methods are synchronized on the manager, and the set is also a synchronized wrapper
 * whose lock PushDispatch takes when copying it.
 */
package com.drabevan.api.push

import java.util.Collections

class PushManager private constructor() {


    companion object {
        @Volatile
        private var instance: PushManager? = null

        @JvmStatic
        fun getInstance(): PushManager {
            return instance ?: synchronized(this) {
                instance ?: PushManager().also { instance = it }
            }
        }

        @JvmStatic
        fun clearInstance() {
            instance = null
        }
    }

    private var pushOperateStrategy: PushOperateStrategy? = null

    fun initStrategy(pushOperateStrategy: PushOperateStrategy) {
        this.pushOperateStrategy = pushOperateStrategy
    }

    /**
     * Backed by a HashSet, so duplicates are judged by equals/hashCode; adding one callback twice
     * leaves a single entry.
     */
    private val pushCallBacks = Collections.synchronizedSet(HashSet<IPushCallBack>())

    @Synchronized
    fun addPushCallBack(back: IPushCallBack) {
        if (pushCallBacks.contains(back)) {
            return
        } else {
            pushCallBacks.add(back)
        }
    }

    @Synchronized
    fun removePushCallBack(back: IPushCallBack) {
        if (pushCallBacks.contains(back)) {
            pushCallBacks.remove(back)
        } else return
    }

    @Synchronized
    fun removeAllCallBack() {
        pushCallBacks.clear()
    }

    /**
     * Returns the live set rather than a copy, so callers iterating it must hold its lock.
     */
    val allCallback: Set<IPushCallBack>
        get() = pushCallBacks

    val strategy: PushOperateStrategy?
        get() = pushOperateStrategy
}
