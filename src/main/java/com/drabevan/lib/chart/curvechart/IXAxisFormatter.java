/*
 * Declares one operation that maps a long timestamp to another long value.
 */
package com.drabevan.lib.chart.curvechart;

public interface IXAxisFormatter {
    long alignTimestamp(long timestamp);
}
