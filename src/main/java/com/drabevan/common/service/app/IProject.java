/*
 * Provider with one call that takes a Context and a Kotlin Function0 returning Boolean, passed as
 * isClick.
 */
package com.drabevan.common.service.app;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface IProject extends IProvider {
    void chooseUserType(@NotNull Context context, @NotNull Function0<Boolean> isClick);
}
