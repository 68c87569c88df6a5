package com.drabevan.arms.lifecycle.delegate;

import android.content.Context;
import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.drabevan.arms.cache.base.Cache;

/**
 * An activity that the framework's ActivityLifecycle manages (delegate, EventBus, fragment callbacks).
 */
public interface IActivity {

    /**
     * The activity's own cache; ActivityLifecycle keeps the ActivityDelegate in it.
     */
    @Nullable
    Cache<String, Object> cache();

    boolean injectable();

    /**
     * Whether the fragment lifecycle callbacks are registered on this activity.
     */
    boolean useFragment();

    boolean useEventBus();

    /**
     * @return the layout to set, or 0 to set none
     */
    int initView(@Nullable Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);

    /**
     * Lets the activity wrap the context it is attached to (AutoDisposeActivity calls it).
     */
    @Nullable
    default Context wrapAttachBaseContext(@NotNull AppCompatActivity activity, @Nullable Context context) {
        return context;
    }

    @NotNull
    default AppCompatDelegate wrapAppCompatDelegate(@NotNull AppCompatActivity activity, @NotNull AppCompatDelegate delegate) {
        return delegate;
    }
}
