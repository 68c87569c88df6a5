/*
 * Shared Handler bound to the main looper, used to post runnables to the main thread either at
 * once or after a delay. The single instance lives in the nested Holder class, so it is created
 * when Holder is first initialised, which happens on the first getInstance call.
 */
package com.drabevan.module.web.utils;

import android.os.Handler;
import android.os.Looper;

public class MainLooperHelper {
    public Handler handler;

    public MainLooperHelper() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static MainLooperHelper getInstance() {
        return Holder.getInstance();
    }

    public static void post2(Runnable runnable) {
        getInstance().getHandler().post(runnable);
    }

    /**
     * The runnable runs on the main thread no sooner than delayMillis milliseconds later.
     */
    public static void postDelayed2(Runnable runnable, long delayMillis) {
        getInstance().getHandler().postDelayed(runnable, delayMillis);
    }


    public static class Holder {
        public static final MainLooperHelper INSTANCE = new MainLooperHelper();

        public static MainLooperHelper getInstance() {
            return INSTANCE;
        }
    }

    public Handler getHandler() {
        return handler;
    }
}
