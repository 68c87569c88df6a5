/*
 * Declares a provider that navigates to the splash screen. The optional ARouter NavCallback lets
 * callers react to the navigation outcome.
 */
package com.drabevan.common.service.splash;

import android.content.Context;

import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.template.IProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ISplash extends IProvider {

    void goSplash(@NotNull Context context, @Nullable NavCallback callback);
}
