/*
 * Keeps one process-wide Context in a static field; getContext returns null until setContext is
 * called.
 */
package com.drabevan.module.camera;

import android.content.Context;

public class CameraContext {
    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        CameraContext.context = context;
    }
}
