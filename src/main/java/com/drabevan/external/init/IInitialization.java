/*
 * Single-method contract that sets up from an optional map of named parameters. The map may be
 * null.
 */
package com.drabevan.external.init;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 功能简介 : 初始化效果
 *
 */


@SuppressWarnings("all")
public interface IInitialization {
    public void init(@Nullable Map<String, ? extends Object> initialParams);
}
