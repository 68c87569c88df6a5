/*
 * Hooks a host implements to follow a React page's lifecycle: setup with an optional fragment and
 * parameters, teardown, and activity results delivered together with the fragment.
 */
package com.drabevan.arn.base;

import android.content.Intent;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LMActivityLifeCycle {

    public void onCreate(@Nullable BaseReactFragment reactFragment, @Nullable Map<String, ? extends Object> parmas);

    public void onDestory();

    public void onActivityResult(@NotNull BaseReactFragment reactFragment, int requestCode, int resultCode, @Nullable Intent data);
}
