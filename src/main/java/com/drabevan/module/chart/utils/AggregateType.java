/*
 * Holds the aggregate-type string constant TYPE_TIME_H_M in a final class whose private
 * constructor leaves only the shared INSTANCE.
 */
package com.drabevan.module.chart.utils;

import org.jetbrains.annotations.NotNull;

/**
 * 聚合类型常量
 */
public final class AggregateType {

    @NotNull
    public static final String TYPE_TIME_H_M = "time_h_m";
    @NotNull
    public static final AggregateType INSTANCE = new AggregateType();

    private AggregateType() {
    }
}
