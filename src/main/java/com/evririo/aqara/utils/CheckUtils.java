/*
 * Decides whether an Activity, Fragment or View is in a state where UI may be updated. Whenever
 * the answer is false, it logs the reason under TAG. The fragment and view checks both finish by
 * delegating to the activity check, reaching the activity through getActivity or through
 * ActivityUtils.getActivityFromContext.
 */
package com.evririo.aqara.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evririo.aqara.application.utils.ActivityUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CheckUtils  {
    @NotNull
    public final static CheckUtils INSTANCE =  new CheckUtils();

    @NotNull
    private static final String TAG = CheckUtils.class.getSimpleName();


    private CheckUtils() {
    }

    public final boolean isActivityStateFitUiUpdate(@Nullable  Activity activity) {
        if (activity == null) {
            Log.d(TAG, "Activity is null");
            return false;
        } else if (!activity.isFinishing() && !activity.isDestroyed()) {
            return true;
        }
        Log.d(TAG, "Activity is finishing or destroyed");
        return false;
    }

    public final boolean isFragmentStateFitUiUpdate(@Nullable Fragment fragment) {
        if (fragment == null) {
            Log.d(TAG, "Fragment is null");
            return false;
        } else if (!fragment.isDetached() && fragment.getContext() != null) {
            // An added fragment whose state is already saved is rejected, even when it is attached
            // and has a context.
            if (fragment.isAdded() && fragment.isStateSaved()) {
                Log.d(TAG, "Fragment is state saved, not allow to update ui.");
                return false;
            }
            // If getActivity returns null, the activity check returns false, so the fragment is
            // rejected.
            if (!this.isActivityStateFitUiUpdate(fragment.getActivity())) {
                Log.d(TAG, "Activity is not fit state");
                return false;
            }
            return true;
        } else {
            Log.d(TAG, "Fragment is detached or context is null");
            return false;
        }
    }

    public final boolean isViewStateFitUiUpdate(@Nullable View view) {
        if (view == null) {
            Log.d(TAG, "View is null");
            return false;
        } else if (!this.isActivityStateFitUiUpdate(ActivityUtils.getActivityFromContext(view.getContext()))) {
            Log.d(TAG, "View's parent activity state is not fit update ui");
            return false;
        }
        return true;
    }
}
