/*
 * Routing-provider contract for handing raw MotionEvents to a registered touch handler.
 */
package com.drabevan.sdk.reactnative.api;

import android.view.MotionEvent;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.jetbrains.annotations.NotNull;

public interface LumiReactNativeTouchListener extends IProvider {

    void dispatchTouchEvent(@NotNull MotionEvent ev);

}
