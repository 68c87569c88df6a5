/*
 * Lets callers query three unit choices, each as a yes-or-no flag.
 */
package com.drabevan.module.homeconfiguration.utils.unit;

public interface UnitStrategy {
    boolean isCelsius(); // 摄氏度

    boolean isPpb(); // ppb

    boolean iskPa(); // kPa
}
