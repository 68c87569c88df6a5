/*
 * Provider returning the system time zone as a java.util.TimeZone, which may be null.
 */
package com.drabevan.common.service.app;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.TimeZone;

import org.jetbrains.annotations.Nullable;

public interface ITimeZone extends IProvider {

    /**
     * 获取当前系统设置的时区信息
     * @return TimeZone
     */
    @Nullable
    TimeZone getSystemTimeZone();
}
