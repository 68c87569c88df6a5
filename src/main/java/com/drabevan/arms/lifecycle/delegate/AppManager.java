package com.drabevan.arms.lifecycle.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the Application and the stack of started activities (ActivityLifecycle adds and removes them).
 * Kotlin reads it both as {@code AppManager.instance.app} and {@code AppManager.getInstance().getApp()}.
 */
public final class AppManager {

    public static final AppManager instance = new AppManager();

    private Application mApplication;
    private final List<Activity> mActivityList = new ArrayList<>();
    private Activity mCurrentActivity;

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public void init(Application application) {
        mApplication = application;
    }

    public Application getApp() {
        return mApplication;
    }

    public Context getApplicationContext() {
        return mApplication.getApplicationContext();
    }

    public String getPackageName() {
        return mApplication.getPackageName();
    }

    /**
     * The resumed activity; ActivityLifecycle sets it on resume and clears it on stop.
     */
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        mCurrentActivity = currentActivity;
    }

    /**
     * The last activity added to the stack, or null when none is alive.
     */
    public synchronized Activity getTopActivity() {
        return mActivityList.isEmpty() ? null : mActivityList.get(mActivityList.size() - 1);
    }

    public synchronized List<Activity> getActivityList() {
        return new ArrayList<>(mActivityList);
    }

    public synchronized void addActivity(Activity activity) {
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    /**
     * Finishes every activity on the stack except those of the given classes.
     */
    public void killAll(Class<?>... excludeClasses) {
        List<Class<?>> excludes = Arrays.asList(excludeClasses);
        for (Activity activity : getActivityList()) {
            if (!excludes.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }
}
