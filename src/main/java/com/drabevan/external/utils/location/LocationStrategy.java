/*
 * Declares a contract for location tracking, used by initializing with an Android Context,
 * registering an optional listener, and starting or stopping updates.
 */
package com.drabevan.external.utils.location;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LocationStrategy {

    void initLocation(@NotNull Context context);

    void startLocation();

    void setLocationChangedListener(@Nullable LocationStrategy.OnLocationChangedListener onLocationChangedListener);

    void stopLocation();

    interface OnLocationChangedListener {
        /**
         * The location argument may be null, so listeners must handle a missing value.
         */
        void locationChanged(@Nullable Location location);
    }
}
