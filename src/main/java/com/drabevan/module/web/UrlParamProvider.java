/*
 * Supplies user, locale, unit and position values as nullable getters, so any value may be absent
 * and callers must handle null, including the boxed Integer ones.
 */
package com.drabevan.module.web;

import org.jetbrains.annotations.Nullable;

public interface UrlParamProvider {

    @Nullable
    String getUserId();

    @Nullable
    String getToken();

    @Nullable
    Integer getPermission();

    @Nullable
    String getCountryCode();

    @Nullable
    String getVersion();

    @Nullable
    String getLanguage();

    @Nullable
    Integer getPhoneMode();

    @Nullable
    Integer getTemperatureUnit();

    @Nullable
    String getPressureUnit();

    @Nullable
    String getArea();

    @Nullable
    String getSupportDeviceArea();

    @Nullable
    String getTimeZone();

    @Nullable
    String getPositionId();

    @Nullable
    String getPositionName();
}
