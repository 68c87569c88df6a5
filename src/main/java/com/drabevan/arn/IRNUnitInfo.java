/*
 * Supplies the atmospheric, temperature and TVOC units as non-null strings.
 */
package com.drabevan.arn;

import org.jetbrains.annotations.NotNull;

public interface IRNUnitInfo {

    @NotNull
    String getAtmosphericUnit();

    @NotNull
    String getTemperatureUnit();

    @NotNull
    String getTvocUnit();
}
