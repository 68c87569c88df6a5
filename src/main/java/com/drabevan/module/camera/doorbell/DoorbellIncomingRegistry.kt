/*
 * Process-wide record, keyed by device id, of whether an incoming doorbell call is active, plus a
 * weak reference to its host activity. Null or empty ids are ignored. isActive returns false for
 * them and for ids never registered.
 */
package com.drabevan.module.camera.doorbell

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * 门铃回来电状态登记簿
 */
object DoorbellIncomingRegistry {

    data class State(
        var incomingActive: Boolean = false,
        var hostActivityRef: WeakReference<Activity>? = null
    )

    private val stateMap = ConcurrentHashMap<String, State>()

    @JvmStatic
    fun setIncomingActive(did: String?, hostActivity: Activity?) {
        if (did.isNullOrEmpty()) return
        val state = stateMap.getOrPut(did) { State() }
        state.incomingActive = true
        /**
         * A null host keeps any previously stored reference.
         */
        if (hostActivity != null) {
            state.hostActivityRef = WeakReference(hostActivity)
        }
    }

    @JvmStatic
    fun setIncomingInactive(did: String?) {
        if (did.isNullOrEmpty()) return
        // Marking an unseen id inactive still creates an entry for it.
        val state = stateMap.getOrPut(did) { State() }
        state.incomingActive = false
        state.hostActivityRef = null
    }

    @JvmStatic
    fun isActive(did: String?): Boolean {
        if (did.isNullOrEmpty()) return false
        return stateMap[did]?.incomingActive == true
    }
}
