/*
 * Defines two-letter codes as constants: lowercase language codes (zh, en, ja, ko, ru) in ISO
 * 639-1 form and uppercase country codes in ISO 3166-1 alpha-2 form, each kept in the case its
 * standard uses.
 */
package com.drabevan.module.position.model;

import org.jetbrains.annotations.NotNull;

public final class SystemConstantsKt {
    @NotNull
    public static final String LANG_CHINESE = "zh";
    @NotNull
    public static final String LANG_ENGLISH = "en";
    @NotNull
    public static final String LANG_JAPAN = "ja";
    @NotNull
    public static final String LANG_KOREA = "ko";
    @NotNull
    public static final String LANG_RUSSIA = "ru";
    @NotNull
    public static final String COUNTRY_CODE_CN = "CN";
    @NotNull
    public static final String COUNTRY_CODE_US = "US";
    @NotNull
    public static final String COUNTRY_CODE_RU = "RU";
    @NotNull
    public static final String COUNTRY_CODE_KR = "KR";
}
