/*
 * Turns the app's chosen locale, read through MultiLanguages, into language tags checked against
 * the languageNames table, falling back to English forms when the language and country pair is not
 * listed. It also stores the system language code in the share_data preferences and reads it back,
 * and collects one string resource as rendered under every locale that the app's assets report.
 * getSupportedLanguageTag builds on getCurrentLanguageTag, so a change to the shape that
 * getCurrentLanguageTag returns affects both.
 */
package com.evririo.aqara.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.hjq.language.MultiLanguages;
import com.drabevan.external.utils.log.Logs;
import com.evririo.aqara.application.base.AppContext;
import com.evririo.aqara.application.utils.SPUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class LanguageUtil {
    /**
     * Preference key under which saveSystemLanguage writes, and getSavedLanguage reads, the bare
     * language code.
     */
    public static final String systemLanguageKey = "system_language";

    // 支持的语言标签及其本地名称
    public static LinkedHashMap<String, String> languageNames = new LinkedHashMap<>();

    static {
        // 中国
        languageNames.put("zh-CN", "简体中文");
        // Keys use the language-COUNTRY form with a hyphen; the map keeps insertion order, which
        // decides the key that the prefix scan in getSupportedLanguageTag returns when several
        // keys share a language.
        languageNames.put("zh-HK", "繁體中文（香港）");
        languageNames.put("zh-TW", "繁體中文（台灣）");
        languageNames.put("en-US", "English");
        languageNames.put("ko-KR", "한국어");
        languageNames.put("ru-RU", "Русский");
        languageNames.put("de-DE", "Deutsch");
        languageNames.put("fr-FR", "Français");
        languageNames.put("es-ES", "Español");
        languageNames.put("ja-JP", "日本語");
        languageNames.put("pl-PL", "Polski");
        languageNames.put("tr-TR", "Türkçe");
        languageNames.put("cs-CZ", "Čeština");
        languageNames.put("sk-SK", "Slovenčina");
        languageNames.put("th-TH", "ภาษาไทย");
        languageNames.put("vi-VN", "Tiếng Việt");
        languageNames.put("id-ID", "Bahasa Indonesia");
        languageNames.put("sv-SE", "Svenska");
        languageNames.put("nl-NL", "Nederlands");
        languageNames.put("hu-HU", "Magyar");
        languageNames.put("it-IT", "Italiano");
        languageNames.put("el-GR", "Ελληνικά");
    }

    public static void setLanguage(Context context, String language) {
    }

    public static Context wrapContext(Context context, String language) {
        return context;
    }

    public static void initLanguage(Context context) {
    }

    /**
     * For each asset locale, builds a copy of the current configuration, reads resId through a
     * context made from that copy, and keys the result by the parsed Locale; tags such as en_US
     * are first turned into hyphen form. Tags that parse to the same Locale keep the last string
     * read, and a locale without its own translation still yields the resource Android falls back
     * to.
     */
    public static Map<Locale, String> getLocalizedStrings(Context context, int resId) {
        Map<Locale, String> localizedStrings = new HashMap<>();
        Resources resources = context.getResources();
        String[] locales = resources.getAssets().getLocales();

        for (String localeTag : locales) {
            try {
                // 将语言标签转换为 Locale 对象，如 "en-US", "zh-Hans", "fr-FR" 等
                Locale locale = Locale.forLanguageTag(localeTag.replace('_', '-'));
                // 创建新的配置（不用原地修改）
                android.content.res.Configuration config =
                        new android.content.res.Configuration(context.getResources().getConfiguration());
                // The configuration was copied above, so setting its locale leaves the caller's
                // context untouched.
                config.setLocale(locale);
                // 为指定语言创建上下文并获取资源
                Context localizedContext = context.createConfigurationContext(config);
                String localizedString = localizedContext.getResources().getString(resId);
                localizedStrings.put(locale, localizedString);

            } catch (Exception e) {
                // A failure for one locale, such as a missing resId, drops only that entry, and
                // the loop goes on with the rest.
                Log.w("LocaleUtils", "Skip locale: " + localeTag, e);
            }
        }

        return localizedStrings;
    }

    public static boolean isRtlLanguage(Context context) {
        return false;
    }

    /**
     * Stores only the language part of the resources' current locale, for example zh rather than
     * zh-CN, so the saved value cannot tell regions apart.
     */
    public static void saveSystemLanguage(Context context) {
        Configuration config = context.getResources().getConfiguration();
        Locale defaultLocale = config.locale;
        String newLanguage = defaultLocale.getLanguage();
        SPUtils.put(context, systemLanguageKey, newLanguage, "share_data");
    }


    /**
     * The result comes from the app language chosen through MultiLanguages, not from the resources
     * configuration, and it carries no country.
     */
    public static String getCurrentLanguage(Context context) {
        Configuration config = context.getResources().getConfiguration();
        config.locale.getLanguage();
        Locale currentLocale = MultiLanguages.getAppLanguage(context);
        return currentLocale.getLanguage();
    }

    /**
     * Returns a language code that getSupportedLanguageTag can extend, or en when the app locale's
     * language and country pair is not a key of languageNames. Traced: zh-CN gives zh, zh-TW gives
     * zh_TW and Indonesian gives id, while en-GB or de-AT give en because neither pair is listed.
     */
    public static String getCurrentLanguageTag() {
        String languageTag;
        Locale currentLocale = MultiLanguages.getAppLanguage(AppContext.getContext());
        if (TextUtils.equals(currentLocale.getLanguage(), "zh")) {
            if (TextUtils.equals(currentLocale.getCountry(), "CN")) {
                languageTag = "zh";
            } else if (TextUtils.equals(currentLocale.getCountry(), "TW")) {
                languageTag = "zh_TW";
            } else if (TextUtils.equals(currentLocale.getCountry(), "HK")) {
                languageTag = "zh_HK";
            } else {
                languageTag = "zh";
            }
        } else {
            // Java reports Indonesian under the legacy code in, so it is mapped to id to match the
            // id-ID key.
            languageTag = TextUtils.equals(currentLocale.getLanguage(), "in") ? "id" : currentLocale.getLanguage();
        }
        String ret;
        // Chinese regional tags already carry their country and only swap the underscore; other
        // tags get the locale's country appended before the table lookup.
        if (languageTag.contains("_")) {
            ret = languageTag.replace("_", "-");
        } else {
            ret = languageTag + "-" + currentLocale.getCountry();
        }
        if (!languageNames.containsKey(ret)) {
            return "en";
        } else {
            return languageTag;
        }
    }

    /**
     * Drops any region from the current tag and reattaches the app locale's country, returning
     * that key if it is listed. Traced: zh_TW becomes zh and then zh-TW, which is listed; for a
     * de-AT locale the current tag is en, en-AT is not listed, and the prefix scan returns en-US,
     * the first key starting with en-.
     */
    public static String getSupportedLanguageTag() {
        String languageTag = getCurrentLanguageTag().replace("_", "-");
        String[] langParts = languageTag.split("-");
        if (langParts.length > 1) {
            languageTag = langParts[0];
        }
        Locale currentLocale = MultiLanguages.getAppLanguage(AppContext.getContext());
        String languageKey = languageTag + "-" + currentLocale.getCountry();
        if (!languageNames.containsKey(languageKey)) {
            Logs.w(new Object[]{"LanguageUtil", "Language key not found: " + languageKey + ", fallback matching..."});
            for (String key : languageNames.keySet()) {
                if (key.startsWith(languageTag + "-")) {
                    return key;
                }
            }
            return "en-US";
        } else {
            return languageKey;
        }
    }

    public static String getSavedLanguage(Context context) {
        return (String) SPUtils.get(context, systemLanguageKey, "", "share_data");
    }

    public static boolean isChineseLanguage() {
        Locale locale = MultiLanguages.getAppLanguage(AppContext.getContext());
        String language = locale.getLanguage();
        // endsWith matches the plain zh code that Locale returns for Chinese, whatever the region.
        if (language.endsWith("zh")) {
            return true;
        } else {
            return false;
        }
    }
}
