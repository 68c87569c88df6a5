// Stand-in for MultiLanguages (com.hjq.language), not served by any registry: keeps the app's chosen
// Locale in SharedPreferences and applies it to the application's and each activity's resources.
package com.hjq.language;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.LocaleList;

import java.util.Locale;

public final class MultiLanguages {
    private static final String PREFS = "language_setting";
    private static final String KEY_LANGUAGE = "key_language";

    private static Application application;
    private static Locale defaultLanguage;

    private MultiLanguages() {
    }

    /** Applies the saved language to the application and to every activity as it is created. */
    public static void init(Application app) {
        application = app;
        updateAppLanguage(app);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                updateAppLanguage(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** A context whose configuration carries the app language (for attachBaseContext). */
    public static Context attach(Context context) {
        if (context == null) return null;
        Locale locale = getAppLanguage(context);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        if (locale.equals(getLocale(config))) return context;
        setLocale(config, locale);
        return context.createConfigurationContext(config);
    }

    /** The chosen language; without a choice the default language, else the system language. */
    public static Locale getAppLanguage(Context context) {
        String tag = prefs(context).getString(KEY_LANGUAGE, null);
        if (tag != null && !tag.isEmpty()) return Locale.forLanguageTag(tag);
        if (defaultLanguage != null) return defaultLanguage;
        return getSystemLanguage();
    }

    /**
     * Saves the language and applies it to the context's and the application's resources.
     * Returns whether the language changed (the shown screens then need recreating).
     */
    public static boolean setAppLanguage(Context context, Locale locale) {
        boolean changed = !locale.equals(getAppLanguage(context));
        prefs(context).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
        updateAppLanguage(context);
        if (application != null && context != application) updateAppLanguage(application);
        return changed;
    }

    /** The language used while the user has chosen none. */
    public static void setDefaultLanguage(Locale locale) {
        defaultLanguage = locale;
        if (application != null) updateAppLanguage(application);
    }

    /** Puts the app language back into the context's resources (e.g. after a WebView reset it). */
    public static void updateAppLanguage(Context context) {
        Resources resources = context.getResources();
        Locale locale = getAppLanguage(context);
        Configuration config = resources.getConfiguration();
        if (locale.equals(getLocale(config))) return;
        setLocale(config, locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static Locale getSystemLanguage() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    private static Locale getLocale(Configuration config) {
        return config.getLocales().isEmpty() ? null : config.getLocales().get(0);
    }

    private static void setLocale(Configuration config, Locale locale) {
        config.setLocales(new LocaleList(locale));
    }

    private static SharedPreferences prefs(Context context) {
        Context app = application != null ? application : context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
