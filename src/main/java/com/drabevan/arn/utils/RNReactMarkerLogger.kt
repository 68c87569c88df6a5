/*
 * Traces React Native startup for one page at a time by listening to ReactMarker events and
 * logging how long each loading stage took. A listener, registered once, forwards each marker to
 * onMarker, which drops markers outside a fixed set. It stamps the rest with
 * SystemClock.elapsedRealtime(), stores the stamp in the current PageTraceContext and logs one
 * line per marker. When CONTENT_APPEARED arrives, it logs a per-stage summary. Callers set the
 * page with onPageCreated, may add onRenderStart, and clear it with onPageDestroyed; the shared
 * context is read and replaced only under the object's lock.
 */
package com.drabevan.arn.utils

import android.os.SystemClock
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import com.drabevan.external.utils.log.Logs
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Differences against pageStartElapsedMs and renderStartElapsedMs are only meaningful if callers
 * pass values from the same elapsedRealtime clock used for the marker stamps.
 */
object RNReactMarkerLogger {
    /**
     * Becomes true on the first ensureRegistered call and is never reset here, so the listener is
     * added at most once per process.
     */
    private val isRegistered = AtomicBoolean(false)

    /**
     * Markers outside this set are neither stored nor logged. REACT_BRIDGE_LOADING_START and
     * REACT_BRIDGE_LOADING_END are logged, but record leaves the metrics unchanged for them.
     */
    private val interestingMarkers = setOf(
        ReactMarkerConstants.CREATE_REACT_CONTEXT_START,
        ReactMarkerConstants.CREATE_REACT_CONTEXT_END,
        ReactMarkerConstants.PROCESS_PACKAGES_START,
        ReactMarkerConstants.PROCESS_PACKAGES_END,
        ReactMarkerConstants.CREATE_CATALYST_INSTANCE_START,
        ReactMarkerConstants.CREATE_CATALYST_INSTANCE_END,
        ReactMarkerConstants.RUN_JS_BUNDLE_START,
        ReactMarkerConstants.RUN_JS_BUNDLE_END,
        ReactMarkerConstants.NATIVE_MODULE_INITIALIZE_START,
        ReactMarkerConstants.NATIVE_MODULE_INITIALIZE_END,
        ReactMarkerConstants.SETUP_REACT_CONTEXT_START,
        ReactMarkerConstants.SETUP_REACT_CONTEXT_END,
        ReactMarkerConstants.ROOT_VIEW_ATTACH_TO_REACT_INSTANCE_MANAGER_START,
        ReactMarkerConstants.ROOT_VIEW_ATTACH_TO_REACT_INSTANCE_MANAGER_END,
        ReactMarkerConstants.CONTENT_APPEARED,
        ReactMarkerConstants.REACT_BRIDGE_LOADING_START,
        ReactMarkerConstants.REACT_BRIDGE_LOADING_END,
    )

    /**
     * Only one page is tracked at once; null means markers are logged without page fields and
     * nothing is recorded.
     */
    @Volatile
    private var pageTraceContext: PageTraceContext? = null

    data class PageTraceContext(
        val pageName: String,
        val model: String,
        val did: String,
        val bundleId: String,
        val pageStartElapsedMs: Long,
        val renderStartElapsedMs: Long = 0L,
        val metrics: MarkerMetrics = MarkerMetrics(),
    )

    /**
     * Zero in any field means the marker has not been seen yet. cost and the summary treat
     * non-positive values as missing rather than as time zero.
     */
    data class MarkerMetrics(
        val createReactContextStartMs: Long = 0,
        val createReactContextEndMs: Long = 0,
        val processPackagesStartMs: Long = 0,
        val processPackagesEndMs: Long = 0,
        val createCatalystStartMs: Long = 0,
        val createCatalystEndMs: Long = 0,
        val nativeModuleInitStartMs: Long = 0,
        val nativeModuleInitEndMs: Long = 0,
        val rootViewAttachStartMs: Long = 0,
        val rootViewAttachEndMs: Long = 0,
        val baseBundleStartMs: Long = 0,
        val baseBundleEndMs: Long = 0,
        val businessBundleStartMs: Long = 0,
        val businessBundleEndMs: Long = 0,
        val contentAppearedMs: Long = 0,
    ) {
        /**
         * Returns a new instance with one field set, so a repeated marker overwrites the earlier
         * stamp and the latest occurrence wins.
         */
        fun record(marker: ReactMarkerConstants, tag: String?, timestampMs: Long): MarkerMetrics =
            when (marker) {
                ReactMarkerConstants.CREATE_REACT_CONTEXT_START -> copy(createReactContextStartMs = timestampMs)
                ReactMarkerConstants.CREATE_REACT_CONTEXT_END -> copy(createReactContextEndMs = timestampMs)
                ReactMarkerConstants.PROCESS_PACKAGES_START -> copy(processPackagesStartMs = timestampMs)
                ReactMarkerConstants.PROCESS_PACKAGES_END -> copy(processPackagesEndMs = timestampMs)
                ReactMarkerConstants.CREATE_CATALYST_INSTANCE_START -> copy(createCatalystStartMs = timestampMs)
                ReactMarkerConstants.CREATE_CATALYST_INSTANCE_END -> copy(createCatalystEndMs = timestampMs)
                ReactMarkerConstants.NATIVE_MODULE_INITIALIZE_START -> copy(nativeModuleInitStartMs = timestampMs)
                ReactMarkerConstants.NATIVE_MODULE_INITIALIZE_END -> copy(nativeModuleInitEndMs = timestampMs)
                ReactMarkerConstants.ROOT_VIEW_ATTACH_TO_REACT_INSTANCE_MANAGER_START -> copy(rootViewAttachStartMs = timestampMs)
                ReactMarkerConstants.ROOT_VIEW_ATTACH_TO_REACT_INSTANCE_MANAGER_END -> copy(rootViewAttachEndMs = timestampMs)
                // The tag chooses the slot: "assets/base.bundle" counts as the base bundle, while
                // "index.android.bundle" or a null tag counts as the business bundle.
                ReactMarkerConstants.RUN_JS_BUNDLE_START -> if (isBaseBundleTag(tag)) {
                    copy(baseBundleStartMs = timestampMs)
                } else {
                    copy(businessBundleStartMs = timestampMs)
                }
                ReactMarkerConstants.RUN_JS_BUNDLE_END -> if (isBaseBundleTag(tag)) {
                    copy(baseBundleEndMs = timestampMs)
                } else {
                    copy(businessBundleEndMs = timestampMs)
                }
                ReactMarkerConstants.CONTENT_APPEARED -> copy(contentAppearedMs = timestampMs)
                else -> this
            }
    }

    /**
     * Kept in a field so the same listener instance is the one passed to ReactMarker.addListener.
     */
    private val markerListener = ReactMarker.MarkerListener { marker, tag, instanceKey ->
        onMarker(marker, tag, instanceKey)
    }

    fun ensureRegistered() {
        // compareAndSet lets exactly one of several concurrent callers reach addListener.
        if (!isRegistered.compareAndSet(false, true)) return
        ReactMarker.addListener(markerListener)
        Logs.d("RNLoadTrace", "ReactMarker listener registered")
    }

    /**
     * Replaces any current context outright, so metrics and render start from a previous page are
     * discarded.
     */
    fun onPageCreated(
        pageName: String,
        model: String,
        did: String,
        bundleId: String,
        pageStartElapsedMs: Long,
    ) {
        synchronized(this) {
            pageTraceContext = PageTraceContext(
                pageName = pageName,
                model = model,
                did = did,
                bundleId = bundleId,
                pageStartElapsedMs = pageStartElapsedMs,
            )
        }
    }

    /**
     * Clears only when model and did match, so a late destroy from an earlier page leaves a newer
     * page's context in place.
     */
    fun onPageDestroyed(model: String, did: String) = synchronized(this) {
        val context = pageTraceContext ?: return
        if (context.model == model && context.did == did) {
            pageTraceContext = null
        }
    }

    /**
     * Does nothing if no page is current. A value of 0 or less is later treated as not set.
     */
    fun onRenderStart(renderStartMs: Long) = synchronized(this) {
        val context = pageTraceContext ?: return
        pageTraceContext = context.copy(renderStartElapsedMs = renderStartMs)
    }

    private fun onMarker(marker: ReactMarkerConstants, tag: String?, instanceKey: Int) {
        if (marker !in interestingMarkers) return

        val now = SystemClock.elapsedRealtime()
        // also returns the context as it was before the update, so this snapshot does not yet
        // include the current marker.
        val context = synchronized(this) {
            pageTraceContext?.also { pageTraceContext = it.copy(metrics = it.metrics.record(marker, tag, now)) }
        }
        if (context != null) {
            // Re-applies the marker to the snapshot so the summary sees the same metrics that were
            // just stored.
            val metrics = context.metrics.record(marker, tag, now)
            if (marker == ReactMarkerConstants.CONTENT_APPEARED) {
                logStageSummary(context.copy(metrics = metrics))
            }
        }

        // With no context these pieces all become empty, and the log line carries only the stage
        // name and instanceKey.
        val elapsedSincePageStart = context?.let { now - it.pageStartElapsedMs }
        val elapsedSinceRenderStart = context?.renderStartElapsedMs
            ?.takeIf { it > 0L }
            ?.let { now - it }
        // Null or empty tags are left out of the log line.
        val tagText = tag?.takeIf { it.isNotEmpty() }?.let { ", tag=$it" }.orEmpty()
        val renderText = elapsedSinceRenderStart?.let { ", sinceRender=${it}ms" }.orEmpty()
        val pageContext = context?.let {
            ", page=${it.pageName}, model=${it.model}, did=${it.did}, bundleId=${it.bundleId}"
        }.orEmpty()
        val pageElapsedText = elapsedSincePageStart?.let { ", sincePage=${it}ms" }.orEmpty()

        Logs.d(
            "RNLoadTrace",
            "ReactMarker stage=${marker.name}, instanceKey=$instanceKey$pageElapsedText$renderText$pageContext$tagText",
        )
    }

    /**
     * With pageStart 1000, renderStart 1300 and contentAppeared 2500, the summary shows
     * nativePrepare=300ms, renderToContent=1200ms and pageToContent=1500ms. Unlike stage costs,
     * these three differences are not checked for a negative result.
     */
    private fun logStageSummary(context: PageTraceContext) {
        val metrics = context.metrics
        val renderStartMs = context.renderStartElapsedMs.takeIf { it > 0L }
        val prepareNativeMs = renderStartMs?.minus(context.pageStartElapsedMs)
        val createReactContextMs = cost(metrics, metrics.createReactContextStartMs, metrics.createReactContextEndMs)
        val processPackagesMs = cost(metrics, metrics.processPackagesStartMs, metrics.processPackagesEndMs)
        val createCatalystMs = cost(metrics, metrics.createCatalystStartMs, metrics.createCatalystEndMs)
        val nativeModuleInitMs = cost(metrics, metrics.nativeModuleInitStartMs, metrics.nativeModuleInitEndMs)
        val rootViewAttachMs = cost(metrics, metrics.rootViewAttachStartMs, metrics.rootViewAttachEndMs)
        val baseBundleMs = cost(metrics, metrics.baseBundleStartMs, metrics.baseBundleEndMs)
        val businessBundleMs = cost(metrics, metrics.businessBundleStartMs, metrics.businessBundleEndMs)
        // Measures the gap from the end of the business bundle run to the first content.
        val businessToContentMs = deltaFrom(metrics, metrics.businessBundleEndMs, metrics.contentAppearedMs)
        val contentAppearedMs = metrics.contentAppearedMs.takeIf { it > 0L }
        val renderToContentMs = renderStartMs?.let { start ->
            contentAppearedMs?.minus(start)
        }
        val totalMs = contentAppearedMs?.minus(context.pageStartElapsedMs)

        Logs.d(
            "RNLoadTrace",
            "StageSummary" +
                ", page=${context.pageName}" +
                ", model=${context.model}" +
                ", did=${context.did}" +
                ", bundleId=${context.bundleId}" +
                ", nativePrepare=${formatCost(prepareNativeMs)}" +
                ", reactContextCreate=${formatCost(createReactContextMs)}" +
                ", processPackages=${formatCost(processPackagesMs)}" +
                ", createCatalyst=${formatCost(createCatalystMs)}" +
                ", nativeModuleInit=${formatCost(nativeModuleInitMs)}" +
                ", rootViewAttach=${formatCost(rootViewAttachMs)}" +
                ", baseBundleExec=${formatCost(baseBundleMs)}" +
                ", businessBundleExec=${formatCost(businessBundleMs)}" +
                ", businessToContent=${formatCost(businessToContentMs)}" +
                ", renderToContent=${formatCost(renderToContentMs)}" +
                ", pageToContent=${formatCost(totalMs)}",
        )
    }

    /**
     * With start 1200 and end 1350 this gives 150. A missing side (0) or an end before its start
     * gives null, which formatCost prints as "n/a".
     */
    private fun cost(
        metrics: MarkerMetrics,
        startMs: Long,
        endMs: Long,
    ): Long? {
        if (startMs <= 0L || endMs <= 0L || endMs < startMs) return null
        return endMs - startMs
    }

    /**
     * Uses the same rule as cost: null unless both stamps are positive and ordered.
     */
    private fun deltaFrom(
        metrics: MarkerMetrics,
        startMs: Long,
        endMs: Long,
    ): Long? {
        if (startMs <= 0L || endMs <= 0L || endMs < startMs) return null
        return endMs - startMs
    }

    private fun formatCost(value: Long?): String = value?.let { "${it}ms" } ?: "n/a"

    private fun isBaseBundleTag(tag: String?): Boolean =
        tag?.contains("/base.bundle") == true || tag?.endsWith("base.bundle") == true
}
