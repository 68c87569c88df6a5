/*
 * Registers the activity on EventBus at create and unregisters it at destroy, but only when it is
 * an IActivity whose useEventBus() returns true; the other hooks do nothing.
 */
package com.drabevan.arms.lifecycle.delegate

import android.app.Activity
import android.os.Bundle
import org.greenrobot.eventbus.EventBus

/**
 * Registers the activity on EventBus while it lives, when it asks for it.
 */
class ActivityDelegateImpl(private var mActivity: Activity?) : ActivityDelegate {
    /**
     * Null when the activity is not an IActivity, so both EventBus steps are skipped for it.
     */
    private val mIActivity: IActivity? = mActivity as? IActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        // The isRegistered check keeps an activity that is already subscribed from being
        // registered twice.
        if (mIActivity?.useEventBus() == true && !EventBus.getDefault().isRegistered(mActivity)) {
            EventBus.getDefault().register(mActivity)
        }
    }

    override fun onStart() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onStop() {}

    override fun onSaveInstanceState(outState: Bundle) {}

    override fun onDestroy() {
        if (mIActivity?.useEventBus() == true) {
            EventBus.getDefault().unregister(mActivity)
        }
        // Drops the activity so this delegate no longer refers to it after destroy.
        mActivity = null
    }
}
