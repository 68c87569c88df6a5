/*
 * Binds the plain card layout, which exposes its root and a single FrameLayout container. inflate
 * inflates and then calls bind, and bind throws if the container cannot be found under the root.
 * Unlike the sibling card bindings, the root is kept as a plain View.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeLayoutCardBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final FrameLayout container;

    /**
     * rootView is typed View, so this binding accepts a root of any view type.
     */
    public HomeLayoutCardBinding(@NonNull View rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeLayoutCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeLayoutCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView after inflation; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(2131624208, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeLayoutCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById checks only the root's descendants, so the container must be a
            // child of the root rather than the root itself.
            id = 2131428672;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // No cast is applied to the root here, so the only way bind fails is a missing
            // container.
            return new HomeLayoutCardBinding(rootView, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
