package com.drabevan.module.camera.utils;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelStoreOwner;

import com.drabevan.module.camera.R;

public class ViewTreeViewModelStoreOwner {

    /**
     * Returns the {@link ViewModelStoreOwner} associated with the given view.
     *
     * The ViewModelStoreOwner will either be set directly on this view via
     * {@link #setViewModelStoreOwner(View, ViewModelStoreOwner)} or will be available
     * on a parent of this view.
     *
     * @return The {@link ViewModelStoreOwner} associated with this view hierarchy
     *         or {@code null} if none has been set on this ViewTree.
     */
    @Nullable
    static public ViewModelStoreOwner getViewModelStoreOwner(@NonNull View view) {
        // The tag is keyed by a resource id, so it does not clash with the view's plain
        // setTag(Object).
        ViewModelStoreOwner found = (ViewModelStoreOwner) view.getTag(R.id.view_tree_view_model_store_owner);
        if (found != null) {
            return found;
        }
        ViewParent parent = view.getParent();
        // The walk stops at the nearest tagged ancestor, so an inner owner shadows outer ones. It
        // also ends at the first parent that is not a View, such as the window root, or right away
        // for a detached view.
        while (found == null && parent instanceof View) {
            final View parentView = (View) parent;
            found = (ViewModelStoreOwner) parentView.getTag(R.id.view_tree_view_model_store_owner);
            parent = parentView.getParent();
        }
        return found;
    }

    /**
     * Set the {@link ViewModelStoreOwner} associated with the given view.
     *
     * The {@link ViewModelStoreOwner} set here will be retrievable by any call to
     * {@link #getViewModelStoreOwner(View)} that passes this view or one of its descendants
     * as the argument.
     *
     * @param view The view to associate with the given ViewModelStoreOwner
     * @param viewModelStoreOwner ViewModelStoreOwner associated with the given view
     */
    static public void setViewModelStoreOwner(@NonNull View view,
                                              @Nullable ViewModelStoreOwner viewModelStoreOwner) {
        // Passing null clears only this view's owner, so later lookups fall through to ancestors.
        view.setTag(R.id.view_tree_view_model_store_owner, viewModelStoreOwner);
    }

}
