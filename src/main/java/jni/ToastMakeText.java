/*
 * Shows a Toast from any thread. show2 packs the application context, text and duration into an
 * OnUiThread runnable and posts it to the activity's UI thread, where run builds and shows the
 * toast. Duration limits the int to LENGTH_SHORT or LENGTH_LONG for annotation checks.
 */
package jni;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("unused")
public class ToastMakeText {
    @IntDef({Toast.LENGTH_SHORT, Toast.LENGTH_LONG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {
    }

    public static void show2(Activity activity, CharSequence text, @Duration int duration) {
        // The runnable gets the application context, not the activity itself.
        activity.runOnUiThread(new ToastMakeText.OnUiThread(activity.getApplicationContext(), text, duration));
    }

    public static class OnUiThread implements Runnable {
        public Context context;
        public CharSequence message;
        public int duration;

        public OnUiThread(Context context, CharSequence message, @Duration int duration) {
            this.context = context;
            this.message = message;
            this.duration = duration;
        }

        @Override
        public void run() {
            // A null context skips the toast silently.
            if (null != this.context) {
                Toast.makeText(this.context, this.message, this.duration).show();
            }
        }
    }
}
