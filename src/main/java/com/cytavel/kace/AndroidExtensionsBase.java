package com.cytavel.kace;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * An owner of views (Activity, Fragment, Dialog, View) that the layout accessors look views up in.
 * Java, so callers get a platform type and implementers may return null.
 */
public interface AndroidExtensionsBase {
    <T extends View> T findViewByIdCached(@NotNull AndroidExtensionsBase owner, int id, @NotNull Class<T> viewClass);
}
