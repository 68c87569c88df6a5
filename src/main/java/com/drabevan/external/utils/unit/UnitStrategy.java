/*
 * Reports which temperature, pressure and concentration units are currently selected.
 */
package com.drabevan.external.utils.unit;

public interface UnitStrategy {

    boolean isCelsius();

    boolean iskPa();

    boolean isPpb();

}
