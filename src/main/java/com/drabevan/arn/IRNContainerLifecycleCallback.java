/*
 * Lifecycle notifications for a Fragment, each tagged with a bundle name: bundle load finished,
 * visible, invisible and view destroyed. onVisible's isFirstTime flag tells the first appearance
 * apart from later ones.
 */
package com.drabevan.arn;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

public interface IRNContainerLifecycleCallback {

    void onLoadBundleFinished(@NotNull String bundleName, @NotNull Fragment fragment);

    void onVisible(@NotNull String bundleName, @NotNull Fragment fragment, boolean isFirstTime);

    void onInvisible(@NotNull String bundleName, @NotNull Fragment fragment);

    void onDestroyView(@NotNull String bundleName, @NotNull Fragment fragment);
}
