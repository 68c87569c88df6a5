/*
 * Shows toasts from any thread by posting to the main looper, and shares one Toast instance
 * between the text and resource-id overloads.
 */
package com.evririo.aqaralife.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.evririo.aqara.application.base.AppContext;

public class ToastUtil {
    private static Toast mToast;
    /**
     * Bound to the main looper so Toast creation and updates run on the UI thread whatever thread
     * calls showToast.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void showToast(final String text, final int duration) {
        // Null or empty text is ignored without posting anything.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // One Toast is reused, and later calls replace its text and duration instead of queueing.
        handler.post(() -> {
            if (mToast == null) {
                mToast = Toast.makeText(AppContext.getContext(), text, duration);
            } else {
                mToast.setText(text);
                mToast.setDuration(duration);
            }
            mToast.show();

        });
    }

    public static void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * Unlike the text overload, this one has no empty check and sets center gravity; because the
     * Toast is shared, later text toasts also appear centered.
     */
    public static void showToast(final int id, final int duration) {
        handler.post(() -> {
            if (mToast == null) {
                mToast = Toast.makeText(AppContext.getContext(), id, duration);
            } else {
                mToast.setText(AppContext.getContext().getString(id));
                mToast.setDuration(duration);
            }
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        });
    }
}
