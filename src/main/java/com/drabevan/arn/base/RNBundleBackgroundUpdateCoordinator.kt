/*
 * Merges background update requests for the base bundle and for business bundles, which are keyed
 * by name, so that at most one update per key runs through this coordinator at a time. Each
 * request takes one of four paths. It is dropped during a five-second cooldown after the key's
 * last completion, attaches to a running flight or queued request, is queued while any RN page is
 * open (pageRef above zero), or starts a flight and hands a listener to the bundle manager or the
 * caller's start function. Queued requests are drained on the main thread by one debounced
 * runnable, which rechecks every 1.5 s until no page is open and then replays them through the
 * same request methods. One lock guards all shared state, and callbacks run outside it.
 */
package com.drabevan.arn.base

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.common.bean.RNBundleUpdateEntity
import com.drabevan.arn.load.bundle.IRNBundleManager
import com.drabevan.arn.load.bundle.IRNBundleUpdateListener
import com.drabevan.arn.load.bundle.RNBundleUpdateStatus
import com.drabevan.arn.load.bundle.RNLocalBundleInfo
import com.drabevan.external.utils.log.Logs

/**
 * RN 背版与业务包后台更新协调器。
 *
 * 用于合并各入口触发的更新请求，避免重复发起同一轮后台检查/下载。
 */
internal object RNBundleBackgroundUpdateCoordinator {

    /**
     * Key under which the base bundle's completion time is stored in lastCompletedAt, the same map
     * that holds business bundle keys.
     */
    private const val BASE_KEY = "__base__"
    /**
     * Delay between checks of pageRef while requests are queued; every new schedule call restarts
     * this delay.
     */
    private const val ACTIVE_PAGE_RETRY_MS = 1_500L
    /**
     * Window after a flight ends during which new requests for the same key are dropped; a finish
     * at 10_000 ms elapsed makes a request at 14_000 ms skip (4_000 < 5_000) and one at 15_000 ms
     * start.
     */
    private const val COMPLETION_COOLDOWN_MS = 5_000L
    /**
     * Guards every mutable field below; held only for bookkeeping, never while a bundle manager,
     * startUpdate or a ready callback runs.
     */
    private val lock = Any()
    /**
     * Pending checks are posted here, so the drain and its re-entry into the request methods run
     * on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Running base update, or null; its identity lets one flight's listener avoid ending a later
     * flight.
     */
    private var baseFlight: BackgroundFlight? = null
    /**
     * Running business updates by bundle key; the value only marks the key as busy, and its
     * callback list is never filled.
     */
    private val businessFlights = linkedMapOf<String, BackgroundFlight>()
    /**
     * elapsedRealtime of the last completion per key, read for the cooldown; entries are removed
     * only by clear().
     */
    private val lastCompletedAt = mutableMapOf<String, Long>()
    /**
     * Single queued base request; later requests made while pages are open merge their callbacks
     * into it.
     */
    private var pendingBaseRequest: PendingBaseRequest? = null
    /**
     * Queued business requests by key, in insertion order; a second request for a queued key is
     * dropped, so the first startUpdate wins.
     */
    private val pendingBusinessRequests = linkedMapOf<String, PendingBusinessRequest>()
    /**
     * Most recently posted drain runnable; a runnable that no longer finds itself stored here
     * returns without doing anything.
     */
    private var processPendingRunnable: Runnable? = null

    /**
     * Starts or joins a base-bundle update. The decision is made under the lock and recorded in
     * shouldStart, invokeNow and startedFlight, then acted on after the lock is released.
     * onReadyCallback runs at once during the cooldown. Otherwise it runs at the flight's first
     * SILENT_UPDATE, when the flight ends, or after the queued request is replayed.
     */
    fun requestBaseUpdate(
        bundleManager: IRNBundleManager,
        ownerTag: String,
        onReadyCallback: (() -> Unit)? = null
    ) {
        var invokeNow = false
        var startedFlight: BackgroundFlight? = null
        val shouldStart = synchronized(lock) {
            val now = SystemClock.elapsedRealtime()
            val lastDoneAt = lastCompletedAt[BASE_KEY]
            // Cooldown hit: nothing starts, and the caller's callback fires right after the lock
            // is released, treating the recent update as ready.
            if (lastDoneAt != null && now - lastDoneAt < COMPLETION_COOLDOWN_MS) {
                Logs.d(
                    "RNLoadTrace",
                    "RNBundleBackgroundUpdateCoordinator stage=skip_base_recently_completed, owner=$ownerTag, cooldown=${now - lastDoneAt}ms"
                )
                invokeNow = true
                false
            } else {
                val existing = baseFlight
                if (existing != null) {
                    // Joining a running flight. If that flight has already dispatched its
                    // SILENT_UPDATE callbacks, this one waits until the flight ends.
                    onReadyCallback?.let { existing.onReadyCallbacks.add(it) }
                    Logs.d(
                        "RNLoadTrace",
                        "RNBundleBackgroundUpdateCoordinator stage=attach_base_existing, owner=$ownerTag, waiters=${existing.onReadyCallbacks.size}"
                    )
                    false
                } else {
                    // While an RN page is open no base update starts; the request waits for the
                    // idle drain instead.
                    val hasActivePages = hasActiveRnPages()
                    if (hasActivePages) {
                        val pending = pendingBaseRequest
                        if (pending != null) {
                            onReadyCallback?.let { pending.onReadyCallbacks.add(it) }
                            Logs.d(
                                "RNLoadTrace",
                                "RNBundleBackgroundUpdateCoordinator stage=queue_base_existing, owner=$ownerTag, waiters=${pending.onReadyCallbacks.size}, pageRef=${ArnBridge.getInstance().pageRef}"
                            )
                        } else {
                            pendingBaseRequest = PendingBaseRequest(
                                bundleManager = bundleManager,
                                ownerTag = ownerTag,
                                onReadyCallbacks = mutableListOf<() -> Unit>().apply {
                                    onReadyCallback?.let { add(it) }
                                }
                            )
                            Logs.d(
                                "RNLoadTrace",
                                "RNBundleBackgroundUpdateCoordinator stage=queue_base_wait_idle, owner=$ownerTag, pageRef=${ArnBridge.getInstance().pageRef}"
                            )
                        }
                        // Runs on every queued request, so each one cancels the posted check and
                        // restarts the 1.5 s delay.
                        scheduleProcessPendingUpdates(reason = "base:$ownerTag")
                        false
                    } else {
                        // Registered before the lock is released, so concurrent callers see the
                        // flight and attach instead of starting a second update.
                        baseFlight = BackgroundFlight(
                            onReadyCallbacks = mutableListOf<() -> Unit>().apply {
                                onReadyCallback?.let { add(it) }
                            }
                        )
                        // Captured for the listener, so its completion clears only this flight and
                        // not one started after clear() or completeBaseFlight().
                        startedFlight = baseFlight
                        Logs.d(
                            "RNLoadTrace",
                            "RNBundleBackgroundUpdateCoordinator stage=start_base_flight, owner=$ownerTag"
                        )
                        true
                    }
                }
            }
        }
        if (!shouldStart) {
            if (invokeNow) {
                // Runs on the caller's thread, outside the lock.
                onReadyCallback?.invoke()
            }
            return
        }
        bundleManager.updateBaseBundle(object : IRNBundleUpdateListener {
            override fun onUpdateStatusChanged(
                status: RNBundleUpdateStatus,
                entity: RNBundleUpdateEntity?,
                progress: Int,
                localInfo: RNLocalBundleInfo?
            ) {
                Logs.d(
                    "RNLoadTrace",
                    "RNBundleBackgroundUpdateCoordinator stage=base_status, status=$status, progress=$progress"
                )
                // SILENT_UPDATE releases the waiting callbacks early while the flight stays
                // registered; a later terminal status still ends it.
                if (status == RNBundleUpdateStatus.SILENT_UPDATE) {
                    dispatchBaseReadyCallbacks()
                }
                // A terminal status clears the flight, starts its cooldown and runs any callbacks
                // not yet dispatched.
                if (isBaseTerminal(status)) {
                    completeBaseFlight(startedFlight)
                }
            }

            override fun onUpdateError(code: Int, errorMsg: String) {
                Logs.d(
                    "RNLoadTrace",
                    "RNBundleBackgroundUpdateCoordinator stage=base_error, code=$code, msg=$errorMsg"
                )
                // An error also ends the flight and runs its callbacks, so waiters are released
                // whether or not the update succeeded.
                completeBaseFlight(startedFlight)
            }
        })
    }

    /**
     * Starts or joins a business-bundle update for bundleKey, without any ready callback. A
     * request is dropped if the key is in cooldown or already has a running or queued update; its
     * startUpdate is then never called. Otherwise startUpdate is queued while pages are open, or
     * called outside the lock with a listener that ends the flight.
     */
    fun requestBusinessUpdate(
        bundleKey: String,
        ownerTag: String,
        startUpdate: (IRNBundleUpdateListener) -> Unit
    ) {
        val shouldStart = synchronized(lock) {
            val now = SystemClock.elapsedRealtime()
            val lastDoneAt = lastCompletedAt[bundleKey]
            if (lastDoneAt != null && now - lastDoneAt < COMPLETION_COOLDOWN_MS) {
                Logs.d(
                    "RNLoadTrace",
                    "RNBundleBackgroundUpdateCoordinator stage=skip_business_recently_completed, owner=$ownerTag, bundleKey=$bundleKey, cooldown=${now - lastDoneAt}ms"
                )
                false
            } else if (businessFlights.containsKey(bundleKey) || pendingBusinessRequests.containsKey(bundleKey)) {
                Logs.d(
                    "RNLoadTrace",
                    "RNBundleBackgroundUpdateCoordinator stage=attach_business_existing, owner=$ownerTag, bundleKey=$bundleKey, pending=${pendingBusinessRequests.containsKey(bundleKey)}"
                )
                false
            } else {
                if (hasActiveRnPages()) {
                    pendingBusinessRequests[bundleKey] = PendingBusinessRequest(
                        bundleKey = bundleKey,
                        ownerTag = ownerTag,
                        startUpdate = startUpdate
                    )
                    Logs.d(
                        "RNLoadTrace",
                        "RNBundleBackgroundUpdateCoordinator stage=queue_business_wait_idle, owner=$ownerTag, bundleKey=$bundleKey, pageRef=${ArnBridge.getInstance().pageRef}"
                    )
                    scheduleProcessPendingUpdates(reason = "business:$bundleKey")
                    false
                } else {
                    // An empty flight only marks the key as busy until a terminal status or an
                    // error removes it.
                    businessFlights[bundleKey] = BackgroundFlight()
                    Logs.d(
                        "RNLoadTrace",
                        "RNBundleBackgroundUpdateCoordinator stage=start_business_flight, owner=$ownerTag, bundleKey=$bundleKey"
                    )
                    true
                }
            }
        }
        if (!shouldStart) {
            return
        }
        startUpdate(object : IRNBundleUpdateListener {
            override fun onUpdateStatusChanged(
                status: RNBundleUpdateStatus,
                entity: RNBundleUpdateEntity?,
                progress: Int,
                localInfo: RNLocalBundleInfo?
            ) {
                Logs.d(
                    "RNLoadTrace",
                    "RNBundleBackgroundUpdateCoordinator stage=business_status, bundleKey=$bundleKey, status=$status, progress=$progress"
                )
                if (isBusinessTerminal(status)) {
                    // Removal is by key only; if clear() has already run and no flight holds the
                    // key, nothing is removed and no cooldown is recorded.
                    completeBusinessFlight(bundleKey)
                }
            }

            override fun onUpdateError(code: Int, errorMsg: String) {
                Logs.d(
                    "RNLoadTrace",
                    "RNBundleBackgroundUpdateCoordinator stage=business_error, bundleKey=$bundleKey, code=$code, msg=$errorMsg"
                )
                completeBusinessFlight(bundleKey)
            }
        })
    }

    /**
     * Ends whatever base flight is running, whichever call started it, and runs its callbacks.
     */
    fun completeBaseFlight() {
        completeBaseFlight(null)
    }

    /**
     * A null expected matches any flight, and a non-null one matches only the same instance. The
     * early returns inside synchronized leave the whole method, so no callbacks run when no flight
     * matches.
     */
    private fun completeBaseFlight(expected: BackgroundFlight?) {
        val callbacks = synchronized(lock) {
            val flight = baseFlight ?: return
            if (expected != null && flight !== expected) return
            baseFlight = null
            lastCompletedAt[BASE_KEY] = SystemClock.elapsedRealtime()
            // Copied under the lock, so the callbacks run outside it and may call back into the
            // coordinator.
            flight.onReadyCallbacks.toList()
        }
        // Each callback is isolated: one that throws is logged and the rest still run.
        callbacks.forEach { callback ->
            runCatching { callback.invoke() }
                .onFailure { e ->
                    Logs.e(
                        "RNLoadTrace",
                        "RNBundleBackgroundUpdateCoordinator stage=base_callback_error, error=${e.message}"
                    )
                }
        }
    }

    /**
     * Runs the current base flight's callbacks without ending the flight, and clears the list so
     * completion does not run them again. It does nothing when there is no flight or no waiter.
     */
    fun dispatchBaseReadyCallbacks() {
        val callbacks = synchronized(lock) {
            val flight = baseFlight ?: return
            if (flight.onReadyCallbacks.isEmpty()) {
                return
            }
            val copy = flight.onReadyCallbacks.toList()
            flight.onReadyCallbacks.clear()
            copy
        }
        callbacks.forEach { callback ->
            runCatching { callback.invoke() }
                .onFailure { e ->
                    Logs.e(
                        "RNLoadTrace",
                        "RNBundleBackgroundUpdateCoordinator stage=base_ready_callback_error, error=${e.message}"
                    )
                }
        }
    }

    /**
     * Records a cooldown only when a flight for the key was actually running, so repeated calls
     * keep the first timestamp.
     */
    fun completeBusinessFlight(bundleKey: String) {
        synchronized(lock) {
            if (businessFlights.remove(bundleKey) != null) {
                lastCompletedAt[bundleKey] = SystemClock.elapsedRealtime()
            }
        }
    }

    /**
     * NOT_NEED_UPDATE, SILENT_FINISH and FINISH end a base flight; any other status, including
     * SILENT_UPDATE, leaves it running.
     */
    fun isBaseTerminal(status: RNBundleUpdateStatus): Boolean {
        return when (status) {
            RNBundleUpdateStatus.NOT_NEED_UPDATE,
            RNBundleUpdateStatus.SILENT_FINISH,
            RNBundleUpdateStatus.FINISH -> true
            else -> false
        }
    }

    /**
     * Same three terminal statuses as isBaseTerminal, checked separately for business flights.
     */
    fun isBusinessTerminal(status: RNBundleUpdateStatus): Boolean {
        return when (status) {
            RNBundleUpdateStatus.NOT_NEED_UPDATE,
            RNBundleUpdateStatus.SILENT_FINISH,
            RNBundleUpdateStatus.FINISH -> true
            else -> false
        }
    }

    private fun hasActiveRnPages(): Boolean {
        // A pageRef above zero counts as an open RN page; zero or below counts as idle.
        return ArnBridge.getInstance().pageRef > 0
    }

    // Keeps retrying while any RN page is active, then runs the queued requests.
    private fun scheduleProcessPendingUpdates(delayMs: Long = ACTIVE_PAGE_RETRY_MS, reason: String = "") {
        // Holder that lets the runnable compare itself with processPendingRunnable, since the
        // lambda cannot refer to itself directly.
        var self: Runnable? = null
        val runnable = Runnable {
            synchronized(lock) {
                // A runnable replaced by a newer schedule call, or dropped by clear(), stops here
                // even if it was dequeued before removeCallbacks ran.
                if (processPendingRunnable !== self) return@Runnable
                processPendingRunnable = null
            }
            if (hasActiveRnPages()) {
                val state = synchronized(lock) {
                    PendingState(pendingBaseRequest != null, pendingBusinessRequests.size)
                }
                Logs.d(
                    "RNLoadTrace",
                    "RNBundleBackgroundUpdateCoordinator stage=delay_pending_updates_wait_idle, pageRef=${ArnBridge.getInstance().pageRef}, pendingBase=${state.hasPendingBase}, pendingBusiness=${state.pendingBusinessCount}, reason=$reason"
                )
                // Reposting through this method stores the new runnable, so the loop continues
                // until pageRef drops to zero.
                scheduleProcessPendingUpdates(reason = reason)
                return@Runnable
            }
            drainPendingRequests()
        }
        self = runnable
        synchronized(lock) {
            // Only one drain check is ever pending: the older one is removed and the delay starts
            // over.
            processPendingRunnable?.let { mainHandler.removeCallbacks(it) }
            processPendingRunnable = runnable
            mainHandler.postDelayed(runnable, delayMs)
        }
    }

    private fun drainPendingRequests() {
        // Both queues are taken and emptied under the lock, so requests arriving during the drain
        // form a fresh queue.
        val (pendingBaseRequest, pendingBusinessRequests) = synchronized(lock) {
            val current = this.pendingBaseRequest
            this.pendingBaseRequest = null
            val values = this.pendingBusinessRequests.values.toList()
            this.pendingBusinessRequests.clear()
            Pair(current, values)
        }

        pendingBaseRequest?.let { pending ->
            Logs.d(
                "RNLoadTrace",
                "RNBundleBackgroundUpdateCoordinator stage=run_pending_base_after_idle, owner=${pending.ownerTag}"
            )
            // Replayed through requestBaseUpdate, so the request still honours the cooldown, joins
            // a running flight, or queues again if a page opened meanwhile. The merged callbacks
            // are wrapped into one, and each keeps its own failure isolation.
            requestBaseUpdate(
                bundleManager = pending.bundleManager,
                ownerTag = "${pending.ownerTag}#idle",
                onReadyCallback = {
                    pending.onReadyCallbacks.forEach { callback ->
                        runCatching { callback.invoke() }
                            .onFailure { e ->
                                Logs.e(
                                    "RNLoadTrace",
                                    "RNBundleBackgroundUpdateCoordinator stage=pending_base_callback_error, error=${e.message}"
                                )
                            }
                    }
                }
            )
        }

        pendingBusinessRequests.forEach { pending ->
            Logs.d(
                "RNLoadTrace",
                "RNBundleBackgroundUpdateCoordinator stage=run_pending_business_after_idle, owner=${pending.ownerTag}, bundleKey=${pending.bundleKey}"
            )
            // Replayed in insertion order, and each goes through the same cooldown and busy checks
            // as a fresh request.
            requestBusinessUpdate(
                bundleKey = pending.bundleKey,
                ownerTag = "${pending.ownerTag}#idle",
                startUpdate = pending.startUpdate
            )
        }
    }

    /**
     * Drops all flights, queues, cooldowns and the posted check without running any waiting
     * callbacks. A base update still in progress then reaches its terminal status, finds no
     * matching flight and does nothing.
     */
    fun clear() {
        synchronized(lock) {
            baseFlight = null
            businessFlights.clear()
            lastCompletedAt.clear()
            pendingBaseRequest = null
            pendingBusinessRequests.clear()
            processPendingRunnable?.let { mainHandler.removeCallbacks(it) }
            processPendingRunnable = null
        }
    }

    /**
     * Marks one running update; for the base bundle it also holds the callbacks still waiting for
     * readiness.
     */
    data class BackgroundFlight(
        val onReadyCallbacks: MutableList<() -> Unit> = mutableListOf()
    )

    /**
     * Holds the first base request made while pages were open, with later callbacks merged in;
     * only the first bundleManager and ownerTag are replayed.
     */
    data class PendingBaseRequest(
        val bundleManager: IRNBundleManager,
        val ownerTag: String,
        val onReadyCallbacks: MutableList<() -> Unit>
    )

    data class PendingBusinessRequest(
        val bundleKey: String,
        val ownerTag: String,
        val startUpdate: (IRNBundleUpdateListener) -> Unit
    )

    /**
     * Snapshot taken under the lock, used only for the wait log.
     */
    data class PendingState(
        val hasPendingBase: Boolean,
        val pendingBusinessCount: Int
    )
}
