/*
 * Tracks activities in AppManager and forwards each activity callback to a per-activity
 * ActivityDelegate. onActivityCreated creates the delegate and stores it in the activity's own
 * cache under a kept key. The later callbacks look it up there, and onActivityDestroyed calls its
 * onDestroy and clears that cache. Creation also registers fragment callbacks on fragment-using
 * FragmentActivity instances. These are one shared FragmentLifecycle plus callbacks gathered once
 * from ILifecycleConfiguration entries in mExtras. Activities that are not IActivity are still
 * tracked in AppManager but get no delegate.
 */
package com.drabevan.arms.lifecycle.delegate

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.drabevan.arms.cache.base.Cache
import com.drabevan.arms.cache.di.module.CacheModule
import com.drabevan.arms.lifecycle.ILifecycleConfiguration
import java.util.ArrayList

class ActivityLifecycle(
    private val mApplication: Application,
    private val mExtras: Cache<String, Any?>
) : Application.ActivityLifecycleCallbacks {
    private var mFragmentLifecycle: FragmentManager.FragmentLifecycleCallbacks? = null
    /**
     * Filled once, on the first registration that finds the configuration key in mExtras, then
     * reused for every later activity.
     */
    private var mFragmentLifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>? = null

    private fun fetchActivityDelegate(activity: Activity): ActivityDelegate? {
        return if (activity is IActivity) {
            // Returns null for a non-IActivity or when nothing has been stored under the kept key
            // yet, so callers treat null as "no delegate".
            getCacheFromActivity(activity).get(CacheModule.instance.provideKeyOfKeep("activity_delegate")) as ActivityDelegate?
        } else null
    }

    /*
     * get activity cache
     */
    private fun getCacheFromActivity(activity: IActivity): Cache<String, Any?> {
        // An IActivity whose cache() returns null fails here at once, rather than leaving it
        // without a delegate.
        val cache = activity.cache()
            ?: throw IllegalStateException(Cache::class.java.name + " cannot be null on Activity")
        return cache
    }

    /*
         * register fragment lifecycle callbacks
         */
    private fun registerFragmentCallbacks(activity: Activity) {
        // Activities that are not IActivity count as using fragments, so any plain
        // FragmentActivity still gets the callbacks.
        val isSupportFragment = if (activity is IActivity) activity.useFragment() else true
        if (activity is FragmentActivity && isSupportFragment) {
            mFragmentLifecycle = if (mFragmentLifecycle != null) mFragmentLifecycle else FragmentLifecycle(
                mApplication
            )
            // The true flag makes the callbacks also fire for fragments nested inside other
            // fragments.
            activity.supportFragmentManager
                .registerFragmentLifecycleCallbacks(mFragmentLifecycle!!, true)
            val key = CacheModule.instance.provideKeyOfKeep(ILifecycleConfiguration::class.java.name)
            // The configuration list is read once; removing its key afterwards keeps later
            // activities from injecting the same callbacks again.
            if (mFragmentLifecycles == null &&
                mExtras.containsKey(key)
            ) {
                mFragmentLifecycles = ArrayList()
                (mExtras.get(key) as List<ILifecycleConfiguration>)
                    .forEach {
                        it.injectFragmentLifecycle(mApplication, mFragmentLifecycles!!)
                    }
                mExtras.remove(key)
            }
            mFragmentLifecycles!!.forEach {
                activity.supportFragmentManager
                    .registerFragmentLifecycleCallbacks(it, true)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val intent: Intent? = activity.intent
        // An intent extra "is_not_add_activity_list" set to true keeps the activity out of
        // AppManager's list; a missing intent or extra means it is added.
        val isAddActivityList = if (intent != null) intent.getBooleanExtra(
            "is_not_add_activity_list", false) else false
        if (!isAddActivityList) {
            Log.d("life","add to list ${isAddActivityList} ${activity.componentName}")
            AppManager.instance.addActivity(activity)
        }
        if (activity is IActivity) {
            var activityDelegate = fetchActivityDelegate(activity)
            // A new delegate is made only when none is cached, so onCreate runs on the same object
            // the later callbacks fetch.
            if (activityDelegate == null) {
                val cacheFragment = getCacheFromActivity(activity)
                activityDelegate = ActivityDelegateImpl(activity)
                cacheFragment.put(CacheModule.instance.provideKeyOfKeep("activity_delegate"), activityDelegate)
            }
            activityDelegate.onCreate(savedInstanceState)
        }
        registerFragmentCallbacks(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        AppManager.instance.removeActivity(activity)
        val activityDelegate = fetchActivityDelegate(activity)
        if (activityDelegate != null) {
            activityDelegate.onDestroy()
            // The cast holds because fetchActivityDelegate returns non-null only for an IActivity;
            // clearing drops the delegate, so later lookups return null.
            getCacheFromActivity(activity as IActivity).clear()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        val activityDelegate = fetchActivityDelegate(activity)
        activityDelegate?.onPause()
    }

    override fun onActivityResumed(activity: Activity) {
        AppManager.instance.currentActivity = activity
        val activityDelegate = fetchActivityDelegate(activity)
        activityDelegate?.onResume()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        val activityDelegate = fetchActivityDelegate(activity)
        activityDelegate?.onSaveInstanceState(outState)
    }

    override fun onActivityStarted(activity: Activity) {
        val activityDelegate = fetchActivityDelegate(activity)
        activityDelegate?.onStart()
    }

    override fun onActivityStopped(activity: Activity) {
        // Resets only if this activity is still current: going from A to B, B resumes before A
        // stops, so B stays current.
        if (AppManager.instance.currentActivity === activity) {
            AppManager.instance.currentActivity = null
        }
        val activityDelegate = fetchActivityDelegate(activity)
        activityDelegate?.onStop()
    }

}
