/*
 * Shows a floating, draggable entry button on the next activity resumed after a plugin launch is
 * registered. registerPendingLaunch records a pending launch along with the activity that was
 * current at the time. The lifecycle callbacks, installed once by init, expire that launch after
 * 15 seconds or bind it to the first resumed activity other than the origin, attaching the entry
 * view and turning it into a bound session. The bound activity keeps the entry until it finishes
 * or is destroyed, when detachIfBound dismisses the sheet and removes the view. Pending and bound
 * state share one lock, and the entry's position is persisted in shared preferences and restored,
 * clamped, after layout.
 */
package com.evririo.aqaralife.plugin.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.ViewPluginSwitchEntryBinding
import com.evririo.aqaralife.plugin.model.PluginSwitchLaunchContext
import java.lang.ref.WeakReference
import kotlin.math.abs

object PluginSwitchSessionController {

    /**
     * Pending launches older than this on the elapsed-realtime clock are dropped at the next
     * resume, before binding is tried.
     */
    private const val PENDING_EXPIRATION_MS = 15_000L
    /**
     * Tag used to find the entry inside the content view, both to remove a leftover one before
     * attaching and to remove it on detach.
     */
    private const val ENTRY_TAG = "plugin_switch_entry"
    /**
     * The position is stored once for the whole app, so every activity that shows the entry reuses
     * the last saved position.
     */
    private const val ENTRY_POSITION_PREFS = "plugin_switch_entry_prefs"
    private const val ENTRY_POSITION_X_KEY = "entry_position_x"
    private const val ENTRY_POSITION_Y_KEY = "entry_position_y"

    /**
     * launchContext is mutable so a newer launch for the same did, or a pending launch resumed in
     * the already bound activity, can update it without reattaching the view.
     */
    data class BoundSession(
        var launchContext: PluginSwitchLaunchContext,
        val activityRef: WeakReference<Activity>
    )

    /**
     * originActivityRef holds the activity that was current at registration, which shouldBind
     * excludes from binding.
     */
    data class PendingLaunch(
        val launchContext: PluginSwitchLaunchContext,
        val createdAtMs: Long,
        val originActivityRef: WeakReference<Activity>
    )

    /**
     * Guards pendingLaunch, boundSession and isInitialized; view work is always done outside it.
     */
    private val lock = Any()
    private var pendingLaunch: PendingLaunch? = null
    private var boundSession: BoundSession? = null
    private var isInitialized = false

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

        override fun onActivityStarted(activity: Activity) = Unit

        // Expiry runs first so a stale pending launch cannot bind.
        override fun onActivityResumed(activity: Activity) {
            clearStalePendingLaunch()
            bindPendingLaunch(activity)
        }

        override fun onActivityPaused(activity: Activity) = Unit

        // A finishing activity loses its entry at stop instead of waiting for destroy; an activity
        // merely sent to the background keeps it.
        override fun onActivityStopped(activity: Activity) {
            if (activity.isFinishing) {
                detachIfBound(activity)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityDestroyed(activity: Activity) {
            // Also covers activities destroyed without finishing; a recreated instance gets no
            // entry back, because binding already cleared the pending launch.
            detachIfBound(activity)
        }
    }

    /**
     * Idempotent, so the callbacks are registered at most once however often this is called.
     */
    fun init(application: Application) {
        synchronized(lock) {
            if (isInitialized) return
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            isInitialized = true
        }
    }

    fun registerPendingLaunch(pluginId: String, did: String) {
        // Blank ids leave all existing state untouched.
        if (pluginId.isBlank() || did.isBlank()) return
        val launchContext = PluginSwitchLaunchContext(pluginId = pluginId, did = did)
        // May be null; the weak reference then yields null, which never matches a resumed
        // activity, so no activity is excluded.
        val currentActivity = AppManager.getInstance().currentActivity

        synchronized(lock) {
            // Replaces any earlier pending launch and restarts its 15-second window.
            pendingLaunch = PendingLaunch(
                launchContext = launchContext,
                createdAtMs = SystemClock.elapsedRealtime(),
                originActivityRef = WeakReference(currentActivity)
            )

            // An entry already shown for the same did picks up the new context at once, so its
            // next click uses the new pluginId, while the pending launch can still bind elsewhere.
            val session = boundSession
            if (session != null && session.launchContext.did == did) {
                session.launchContext = launchContext
            }
        }
    }

    /**
     * The bound session wins over a pending launch; null when neither exists.
     */
    fun currentLaunchContext(): PluginSwitchLaunchContext? = synchronized(lock) {
        boundSession?.launchContext ?: pendingLaunch?.launchContext
    }

    /**
     * Identity check against the weakly held activity; another activity or a cleared reference
     * makes the call a no-op.
     */
    fun detachIfBound(activity: Activity) {
        val isBoundActivity = synchronized(lock) {
            boundSession?.activityRef?.get() === activity
        }
        if (!isBoundActivity) return

        // The sheet and view go first; removing the view also persists its position.
        PluginSwitchSheetDialog.dismiss(activity)
        removeEntryView(activity)

        synchronized(lock) {
            boundSession = null
        }
    }

    private fun bindPendingLaunch(activity: Activity) {
        // Snapshot taken under the lock, while the view work below runs without it.
        val pending = synchronized(lock) { pendingLaunch } ?: return
        if (!shouldBind(activity, pending)) return

        // attachEntryView also records the session; the block below sets it again and consumes the
        // pending launch even if no view was added.
        attachEntryView(activity, pending.launchContext)

        synchronized(lock) {
            boundSession = BoundSession(
                launchContext = pending.launchContext,
                activityRef = WeakReference(activity)
            )
            pendingLaunch = null
        }
    }

    // The launching activity never gets the entry; an already bound activity only takes the new context.
    private fun shouldBind(activity: Activity, pending: PendingLaunch): Boolean {
        val originActivity = pending.originActivityRef.get()
        // Example: registered from activity A, then A resumes again; nothing binds and the launch
        // waits for another activity or expiry.
        if (originActivity === activity) return false

        val boundActivity = synchronized(lock) { boundSession?.activityRef?.get() }
        // An activity already showing the entry keeps its view and only absorbs the pending
        // launch.
        if (boundActivity === activity) {
            synchronized(lock) {
                boundSession?.launchContext = pending.launchContext
                pendingLaunch = null
            }
            return false
        }

        return true
    }

    private fun attachEntryView(activity: Activity, launchContext: PluginSwitchLaunchContext) {
        val contentView = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // Clears any leftover entry so each content view holds at most one.
        removeEntryView(activity)

        val marginEndPx = activity.resources.getDimensionPixelSize(R.dimen.dimens_8)
        val marginBottomPx = activity.resources.getDimensionPixelSize(R.dimen.x24)
        // Not attached during inflation; it is added below with explicit layout params.
        val binding = ViewPluginSwitchEntryBinding.inflate(
            LayoutInflater.from(activity),
            contentView,
            false
        )
        // The bottom-end gravity only places the view until the posted restore sets x and y.
        val layoutParams = FrameLayout.LayoutParams(
            activity.resources.getDimensionPixelSize(R.dimen.x60),
            activity.resources.getDimensionPixelSize(R.dimen.x60),
            Gravity.BOTTOM or Gravity.END
        ).apply {
            this.marginEnd = marginEndPx
            this.bottomMargin = marginBottomPx
        }

        binding.root.tag = ENTRY_TAG
        binding.root.setOnClickListener {
            // The context is read at click time, so updates made after attaching are used.
            val context = currentLaunchContext() ?: return@setOnClickListener
            PluginSwitchSheetDialog.show(activity, context)
        }
        binding.root.setOnTouchListener(buildEntryDragListener(activity, contentView, marginEndPx, marginBottomPx))
        ViewCompat.setElevation(binding.root, activity.resources.getDimension(R.dimen.dimens_7))

        contentView.addView(binding.root, layoutParams)
        // Posted so the content and entry widths are measured before clamping.
        binding.root.post {
            restoreEntryPosition(activity, contentView, binding.root, marginEndPx, marginBottomPx)
        }

        synchronized(lock) {
            boundSession = BoundSession(launchContext, WeakReference(activity))
        }
    }

    private fun removeEntryView(activity: Activity) {
        val contentView = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        contentView.findViewWithTag<View>(ENTRY_TAG)?.let {
            // Saved on every removal, so the next entry appears where this one was.
            persistEntryPosition(activity, it.x, it.y)
            contentView.removeView(it)
        }
    }

    private fun buildEntryDragListener(
        activity: Activity,
        contentView: ViewGroup,
        marginEndPx: Int,
        marginBottomPx: Int
    ): View.OnTouchListener {
        // Movement within this distance still counts as a tap.
        val touchSlop = ViewConfiguration.get(activity).scaledTouchSlop
        // Captured by the listener, so each entry view keeps its own gesture state across events.
        var downRawX = 0f
        var downRawY = 0f
        var startX = 0f
        var startY = 0f
        var isDragging = false

        return View.OnTouchListener { view, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = event.rawX
                    downRawY = event.rawY
                    // Drags are relative to where the view sat at touch-down, not to the finger's
                    // position inside it.
                    startX = view.x
                    startY = view.y
                    isDragging = false
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val deltaX = event.rawX - downRawX
                    val deltaY = event.rawY - downRawY

                    // Example: slop 8 px, a move of 5 px does nothing, then 12 px starts the drag
                    // and places the view at start plus 12, the full offset.
                    if (!isDragging && (abs(deltaX) > touchSlop || abs(deltaY) > touchSlop)) {
                        isDragging = true
                        // Stops scrolling parents from taking over the gesture once a drag starts.
                        view.parent?.requestDisallowInterceptTouchEvent(true)
                    }

                    if (isDragging) {
                        val targetPosition = clampEntryPosition(
                            targetX = startX + deltaX,
                            targetY = startY + deltaY,
                            contentView = contentView,
                            entryView = view,
                            marginEndPx = marginEndPx,
                            marginBottomPx = marginBottomPx
                        )
                        view.x = targetPosition.first
                        view.y = targetPosition.second
                    }
                    true
                }

                MotionEvent.ACTION_UP -> {
                    if (isDragging) {
                        persistEntryPosition(activity, view.x, view.y)
                    } else {
                        // Because ACTION_DOWN is consumed here, taps only reach the click listener
                        // through this call.
                        view.performClick()
                    }
                    true
                }

                // A cancelled gesture saves any drag but never counts as a click.
                MotionEvent.ACTION_CANCEL -> {
                    if (isDragging) {
                        persistEntryPosition(activity, view.x, view.y)
                    }
                    true
                }

                else -> false
            }
        }
    }

    private fun restoreEntryPosition(
        activity: Activity,
        contentView: ViewGroup,
        entryView: View,
        marginEndPx: Int,
        marginBottomPx: Int
    ) {
        // The default matches the bottom-end corner set by the layout gravity.
        val defaultX = (contentView.width - entryView.width - marginEndPx).toFloat()
        val defaultY = (contentView.height - entryView.height - marginBottomPx).toFloat()
        // A position saved on a larger screen or another orientation is clamped to fit the current
        // one.
        val savedPosition = readSavedEntryPosition(activity)
        val targetPosition = clampEntryPosition(
            targetX = savedPosition?.first ?: defaultX,
            targetY = savedPosition?.second ?: defaultY,
            contentView = contentView,
            entryView = entryView,
            marginEndPx = marginEndPx,
            marginBottomPx = marginBottomPx
        )
        entryView.x = targetPosition.first
        entryView.y = targetPosition.second
    }

    // The end margin is used as the lower bound on both axes.
    private fun clampEntryPosition(
        targetX: Float,
        targetY: Float,
        contentView: ViewGroup,
        entryView: View,
        marginEndPx: Int,
        marginBottomPx: Int
    ): Pair<Float, Float> {
        val minX = marginEndPx.toFloat()
        // Keeps the range non-empty; e.g. content width 100, entry 60, margin 24 gives 16, lifted
        // to 24, so the view is pinned at the minimum.
        val maxX = (contentView.width - entryView.width - marginEndPx).toFloat().coerceAtLeast(minX)
        val minY = marginEndPx.toFloat()
        val maxY = (contentView.height - entryView.height - marginBottomPx).toFloat().coerceAtLeast(minY)
        return targetX.coerceIn(minX, maxX) to targetY.coerceIn(minY, maxY)
    }

    private fun readSavedEntryPosition(activity: Activity): Pair<Float, Float>? {
        val prefs = activity.applicationContext.getSharedPreferences(
            ENTRY_POSITION_PREFS,
            Context.MODE_PRIVATE
        )
        // Both keys are required, so the 0f defaults below are never used.
        if (!prefs.contains(ENTRY_POSITION_X_KEY) || !prefs.contains(ENTRY_POSITION_Y_KEY)) {
            return null
        }
        return prefs.getFloat(ENTRY_POSITION_X_KEY, 0f) to prefs.getFloat(ENTRY_POSITION_Y_KEY, 0f)
    }

    /**
     * apply queues the write asynchronously, so saving does not block the touch or lifecycle
     * callback.
     */
    private fun persistEntryPosition(activity: Activity, x: Float, y: Float) {
        activity.applicationContext.getSharedPreferences(
            ENTRY_POSITION_PREFS,
            Context.MODE_PRIVATE
        ).edit()
            .putFloat(ENTRY_POSITION_X_KEY, x)
            .putFloat(ENTRY_POSITION_Y_KEY, y)
            .apply()
    }

    private fun clearStalePendingLaunch() {
        synchronized(lock) {
            val pending = pendingLaunch ?: return
            // Example: created at 100000 ms, a resume at 115001 ms gives 15001 and drops it, while
            // one at exactly 115000 ms keeps it.
            if (SystemClock.elapsedRealtime() - pending.createdAtMs > PENDING_EXPIRATION_MS) {
                pendingLaunch = null
            }
        }
    }
}
