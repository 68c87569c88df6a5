package com.drabevan.arms.lifecycle.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.drabevan.arms.cache.base.Cache;

/**
 * A fragment that FragmentLifecycle manages: it calls initObserver and initData once the view exists,
 * and registers it on EventBus when useEventBus() is true.
 */
public interface IFragment {

    @Nullable
    Cache<String, Object> cache();

    boolean injectable();

    boolean useEventBus();

    @Nullable
    View initView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    void initObserver(@Nullable Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);
}
