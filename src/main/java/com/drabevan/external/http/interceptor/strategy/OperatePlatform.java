/*
 * Enum of service platforms, each with a fixed int read through getValue. BIG_PROJECT, with 24, is
 * the only constant.
 */
package com.drabevan.external.http.interceptor.strategy;

/**
 * 当前的服务平台
 */
public enum OperatePlatform {

    // 中心平台
    BIG_PROJECT(24);

    private final int value;

    OperatePlatform(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
