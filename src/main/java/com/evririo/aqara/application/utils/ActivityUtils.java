/*
 * Keeps an app-wide list of weak references to activities, so they can be looked up by position or
 * simple class name, finished together, or dropped. It also offers static helpers for mobile data,
 * running services and unwrapping a Context to its Activity. One shared instance comes from
 * getSharedInstance through the Holder class. Weak references let activities be collected while
 * still listed. Lookups skip cleared entries, and removeActivitiesByName purges them.
 * pendingRemoval is a scratch list that each method fills and clears within the same call.
 */
package com.evririo.aqara.application.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import com.evririo.aqara.application.repository.aiot.ConstructorMarker;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {
    public static final String tag = "ActivityUtils";

    /**
     * Holder's static field is created when Holder is first used, which the JVM does once, so
     * getSharedInstance always returns the same object.
     */
    public static class Holder {
        public static final ActivityUtils instance = new ActivityUtils(null);

        public static ActivityUtils getInstance() {
            return instance;
        }
    }

    public static ActivityUtils getSharedInstance() {
        return Holder.getInstance();
    }

    public List<WeakReference> pendingRemoval = new ArrayList<>();
    public List<WeakReference<Activity>> activities = new ArrayList<>();

    /**
     * Delegates to the no-arg constructor. The marker is not read, and Holder passes null.
     */
    public ActivityUtils(ConstructorMarker marker) {
        this();
    }

    public ActivityUtils() {

    }

    /**
     * The identity check skips cleared references, so a live activity is stored once. Cleared
     * entries stay in the list.
     */
    public void addActivity(Activity activity) {
        for (WeakReference<Activity> activityWeakReference : activities) {
            if (activityWeakReference.get() != null) {
                if (activityWeakReference.get() == activity) {
                    return;
                }
            }
        }

        activities.add(new WeakReference<Activity>(activity));
    }

    /**
     * Finishes every live activity but leaves activities unchanged, so getActivityCount still
     * counts them afterwards.
     */
    public void finishAllActivities() {
        pendingRemoval.addAll(activities);
        for (WeakReference weakReference : pendingRemoval) {
            Activity activity = (Activity) weakReference.get();
            if (activity != null) {
                activity.finish();
            }
        }

        pendingRemoval.clear();
    }

    public void finishActivitiesExcept(String except) {
        pendingRemoval.addAll(activities);
        // Walks from the end, so removing an entry does not shift the ones still to visit. For
        // example, [Main, Detail, Settings] with except "Main" finishes and removes Detail and
        // Settings and keeps Main; cleared references also stay.
        for (int i = activities.size() - 1; i >= 0; i--) {
            WeakReference<Activity> activityWeakReference = activities.get(i);
            Activity activity = activityWeakReference.get();
            if (activity != null && !activity.getClass().getSimpleName().equals(except)) {
                activity.finish();
                activities.remove(activityWeakReference);
            }
        }

        pendingRemoval.clear();
    }

    /**
     * Returns null both for an index out of range and for an entry whose activity has been
     * collected.
     */
    public Activity getActivityAt(int index) {
        if (index >= 0 && index < activities.size()) {
            return activities.get(index).get();
        }

        return null;
    }

    /**
     * Matches by simple class name and returns the first live match. name must be non-null.
     */
    public Activity findActivityByName(String name) {

        for (WeakReference<Activity> activityWeakReference : activities) {
            if (activityWeakReference.get() != null) {
                if (name.equals(activityWeakReference.get().getClass().getSimpleName())) {
                    return activityWeakReference.get();
                }
            }
        }
        return null;
    }

    public int getActivityCount() {
        return activities.size();
    }

    /**
     * Drops matching and cleared entries without finishing them. They are gathered first and
     * removed after the loop, since removing inside a for-each over an ArrayList throws
     * ConcurrentModificationException.
     */
    public void removeActivitiesByName(String name) {
        for (WeakReference<Activity> activityWeakReference : activities) {
            Activity activity = activityWeakReference.get();

            if (activity != null) {
                if (name.equals(activity.getClass().getSimpleName())) {
                    pendingRemoval.add(activityWeakReference);
                }
            } else {
                pendingRemoval.add(activityWeakReference);
            }

        }

        activities.removeAll(pendingRemoval);
        pendingRemoval.clear();
    }

    /**
     * getDeclaredMethod throws rather than returning null when the method is missing. Any failure,
     * whether a missing method or a refused call, lands in the catch and yields false.
     */
    public static boolean isMobileDataEnabled(Context context) {
        try {
            TelephonyManager telephonyService = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // get the setting for "mobile data"
            Method method = telephonyService.getClass().getDeclaredMethod("getDataEnabled");
            if (method != null) {
                return (Boolean) method.invoke(telephonyService);
            }
        } catch (Exception e) {
            // Some problem accessible private API
        }
        return false;
    }

    /**
     * Only the first 30 services returned by getRunningServices are checked, comparing each fully
     * qualified class name with serviceName. A null or empty name returns false before any lookup.
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        if (("").equals(serviceName) || serviceName == null) {
            return false;
        }
        ActivityManager myManager = (ActivityManager) context.getApplicationContext().
                getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString()
                    .equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any reflection failure is swallowed, so the caller cannot tell whether the setting changed.
     */
    public static void setMobileDataEnabled(Context context, boolean enabled) {
        try {
            final TelephonyManager telephonyService = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            Method method = telephonyService.getClass().getDeclaredMethod("setDataEnabled", boolean.class);
            if (method != null) {
                method.invoke(telephonyService, enabled);
            }
        } catch (Exception e) {
        }
    }


    /**
     * 通过Context获取所在的Activity
     */
    public static Activity getActivityFromContext(@NonNull Context context) {
        // Unwraps ContextWrapper layers recursively until an Activity appears. A
        // ContextThemeWrapper around an Activity returns that Activity, while a chain ending in a
        // context that is neither returns null.
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return getActivityFromContext(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }


}
