package com.drabevan.module.camera.setting.network;

import com.drabevan.arms.lifecycle.delegate.AppManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The language the app shows, for the camera pages: languageCode() is its two-letter code ("en", "zh"), used to
 * format text; getLanguageCode() is its number as the camera takes it (the position in the app's language list,
 * com.evririo.aqara.language.LanguageUtil.languageNames; English when the language is not in the list).
 */
public final class LanguageUtil {

    private LanguageUtil() {
    }

    public static String languageCode() {
        Locale locale = AppManager.getInstance().getApp().getResources().getConfiguration().getLocales().get(0);
        return locale.getLanguage();
    }

    public static int getLanguageCode() {
        List<String> tags = new ArrayList<>(com.evririo.aqara.language.LanguageUtil.languageNames.keySet());
        String language = languageCode();
        for (int i = 0; i < tags.size(); i++) {
            if (Locale.forLanguageTag(tags.get(i)).getLanguage().equals(language)) {
                return i;
            }
        }
        return tags.indexOf("en-US");
    }
}
