package com.drabevan.module.smart_connect.magicpair.entities;

import org.jetbrains.annotations.NotNull;

public interface IMagicPairConfig {

    @NotNull
    String getRoomId();

    @NotNull
    String getUserToken();

    @NotNull
    String getCountryCode();

    @NotNull
    String getServer();

    @NotNull
    String getCoapServer();

    @NotNull
    String getPositionId();

    @NotNull
    String getPositionZoneId();

    @NotNull
    String getArea();

    @NotNull
    String getUserId();

}
