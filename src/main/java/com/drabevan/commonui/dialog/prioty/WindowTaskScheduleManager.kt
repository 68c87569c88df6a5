/*
 * Queues windows by priority and shows them one after another. addWindow and enableWindow put
 * entries into a single list and attach a dismiss listener to each window. That listener removes
 * the dismissed entry and calls showNextWindow, which shows the highest-priority entry if it is
 * enabled. An entry becomes showable only when enableWindow sets isCanShow and attaches its
 * window, so the highest entry holds back all lower ones until it is enabled and then dismissed,
 * or removed by disableWindow. clearTask empties the queue and resets WindowHelper.
 */
package com.drabevan.commonui.dialog.prioty

import android.app.Activity
import android.text.TextUtils
import android.util.Log

class WindowTaskScheduleManager private constructor() {

    /**
     * An entry leaves only through its dismiss listener, disableWindow or clearTask.
     */
    private var windows: MutableList<WindowParams> = arrayListOf()
    /**
     * When true, showNextWindow and enableWindow show nothing, though the public show(activity)
     * does not check it.
     */
    var isBlockTask = false

    /**
     * start show window with max priority
     */
    @Synchronized
    fun show(activity: Activity?) {
        // On equal priorities the earliest added entry wins, since maxByOrNull keeps the first
        // maximum.
        val maxPriorityWindow = getMaxPriorityWindow()
        if (maxPriorityWindow != null) {
            // If the top entry is not yet enabled, nothing is shown; lower entries are not tried.
            if (!maxPriorityWindow.isCanShow) {
                return
            }
            if (maxPriorityWindow.window != null && isActivityAlive(activity)) {
                maxPriorityWindow.window?.show(activity)
            }
        }
    }


    /**
     * @param params window params
     */
    @Synchronized
    private fun show(activity: Activity?, params: WindowParams?) {
        if (params == null) return
        if (params.window == null) return
        if (!isActivityAlive(activity)) return
        // Only one window at a time: while any entry reports isShowing, this one waits until a
        // dismiss triggers showNextWindow.
        val showingWindow = getShowingWindow()
        if (showingWindow != null) return
        val priority = params.priority
        val maxPriorityWindow = getMaxPriorityWindow()
        if (maxPriorityWindow != null && params.isCanShow) {
            // Example: with entries of priority 5 and 3, enabling the 3 shows nothing; once the 5
            // is dismissed and removed, showNextWindow shows the 3.
            if (priority >= maxPriorityWindow.priority) {
                params.window?.show(activity)
            }
        }
    }

    @Synchronized
    private fun getMaxPriorityWindow(): WindowParams? {
        return windows.maxByOrNull { param ->
            param.priority
        }
    }

    @Synchronized
    private fun getShowingWindow(): WindowParams? {
        return windows.firstOrNull {
            it.window?.isShowing() == true
        }
    }

    @Synchronized
    private fun getTargetWindow(priority: Int): WindowParams? {
        // Returns null when no entry has this priority; ties on showOrder go to the first added
        // entry.
        return windows.filter { param ->
            param.priority == priority
        }.maxByOrNull {
            it.showOrder
        }
    }

    /**
     * has add this window for showing
     */
    private fun hasAddWindow(params: WindowParams?): Boolean {
        if (windows.isNotEmpty() && params != null) {
            // Duplicates match on priority plus uuid, so two params of priority 2 that both keep
            // the default uuid count as one, and the second is only logged.
            return windows.any { it.priority == params.priority && TextUtils.equals(it.uuid, params.uuid) }
        } else {
            return false
        }
    }


    /**
     * Activity is alive
     */
    private fun isActivityAlive(activity: Activity?): Boolean {
        return activity != null && !activity.isDestroyed && !activity.isFinishing
    }

    @Synchronized
    private fun showNextWindow(activity: Activity?) {
        if (isBlockTask){
            return
        }
        val maxPriorityWindow = getMaxPriorityWindow()
        if (maxPriorityWindow != null) {
            if (!maxPriorityWindow.isCanShow){
                return
            }
            if (maxPriorityWindow.window != null && isActivityAlive(activity)) {
                maxPriorityWindow.window?.show(activity)
            }
        }
    }


    /**
     * add a new window to task list
     */
    @Synchronized
    fun addWindow(activity: Activity?, params: WindowParams?) {
        if (params != null && !hasAddWindow(params)) {
            // The listener keeps the activity passed here and uses it later to show the next
            // window, so dismissing a window moves the queue forward.
            params.window?.setOnWindowDismissListener(object : OnWindowDismissListener{
                override fun onWindowDismiss() {
                    windows.remove(params)
                    showNextWindow(activity)
                }
            })
            windows.add(params)
        } else {
            Log.d("WindowManager", "this window param has add ${params.toString()}")
        }
    }

    /**
     * clear all windows
     */
    @Synchronized
    fun clearTask(dismissShowing: Boolean = true) {
        if (dismissShowing){
            // Only entries whose window reports showing are dismissed; the list is emptied
            // afterwards in both cases.
            windows.onEach { param ->
                if (param.window != null && param.window?.isShowing() != false){
                    param.window?.dismiss()
                }
            }
        }
        windows.clear()
        WindowHelper.getInstance().onDestroy()

    }

    /**
     * disable window for  show
     * @param priority showPriority
     */
    @Synchronized
    fun disableWindow(priority: Int) {
        val targetWindow = getTargetWindow(priority)
        if (targetWindow != null) {
            // An entry without a window stays in the list; only entries holding a window are
            // removed.
            if (targetWindow.window == null) return
            windows.remove(targetWindow)
        }
    }


    /**
     * enable window for show, waiting for showing
     * @param priority showPriority
     */
    @Synchronized
    fun enableWindow(activity: Activity, priority: Int, window: IWindow) {
        // With an entry for this priority, that entry is made showable and given the window;
        // otherwise a new entry is built with the default uuid and showOrder.
        val targetWindow = getTargetWindow(priority)
        if (targetWindow != null) {
            // A window not attached through addWindow has no listener yet, so it gets one now.
            if (targetWindow.window !== window) {
                window.setOnWindowDismissListener(object : OnWindowDismissListener{
                    override fun onWindowDismiss() {
                        windows.remove(targetWindow)
                        showNextWindow(activity)
                    }
                })
            }
            targetWindow.isCanShow = true
            targetWindow.window = window
            if (!isBlockTask){
                show(activity, targetWindow)
            }
        } else {
            val build = WindowParams.Builder()
                .priority(priority)
                .canShow(true)
                .window(window)
                .build()
            window.setOnWindowDismissListener(object : OnWindowDismissListener{
                override fun onWindowDismiss() {
                    windows.remove(build)
                    showNextWindow(activity)
                }
            })
            // No entry had this priority, so hasAddWindow finds no duplicate and addWindow always
            // appends this entry.
            addWindow(activity, build)
            if (!isBlockTask){
                show(activity, build)
            }

        }
    }


    companion object {
        /**
         * Same double-checked locking as WindowHelper, giving one scheduler and one queue per
         * process.
         */
        @Volatile
        private var instance: WindowTaskScheduleManager? = null

        @JvmStatic
        fun getInstance(): WindowTaskScheduleManager {

            if (instance == null) {
                @Suppress("Synchronize")
                synchronized(this) {
                    if (instance == null) {
                        instance = WindowTaskScheduleManager()
                    }
                }
            }
            return instance!!
        }

    }

}
