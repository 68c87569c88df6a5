/*
 * Holds one process-wide flag for whether the activity is visible, plus a dismiss listener;
 * WindowTaskScheduleManager.clearTask resets both through onDestroy.
 */
package com.drabevan.commonui.dialog.prioty

class WindowHelper private constructor() {
    var isActivityVisible: Boolean = false
    var windowDismissListener: OnWindowDismissListener? = null


    fun onDestroy() {
        windowDismissListener = null
        isActivityVisible = false
    }

    companion object {
        @Volatile
        private var windowHelper: WindowHelper? = null

        @JvmStatic
        fun getInstance(): WindowHelper {
            // Double-checked locking: the volatile field lets calls skip the lock once the
            // instance exists, and the second null check stops two threads both creating one.
            if (windowHelper == null) {
                @Suppress("Synchronize")
                synchronized(this) {
                    if (windowHelper == null) {
                        windowHelper = WindowHelper()
                    }
                }
            }
            return windowHelper!!
        }

    }



}
