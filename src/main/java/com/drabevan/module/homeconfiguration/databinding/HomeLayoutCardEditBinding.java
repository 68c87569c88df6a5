/*
 * Binds the editable card layout: a delete icon, a switch-style icon and a container whose touch
 * handling is its own FrameLayout subclass. inflate creates the view tree and passes it to bind.
 * bind resolves the three children in order and throws, naming the first missing id, if any is
 * absent.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;
import com.drabevan.module.homeconfiguration.utils.widget.InterceptTouchFrameLayout;

public final class HomeLayoutCardEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final ImageView switchStyleIcon;

    /**
     * Typed as InterceptTouchFrameLayout, so the view under this id must be that class or a
     * subclass.
     */
    @NonNull
    public final InterceptTouchFrameLayout container;

    public HomeLayoutCardEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView deleteIcon, @NonNull ImageView switchStyleIcon,
            @NonNull InterceptTouchFrameLayout container) {
        this.rootView = rootView;
        this.deleteIcon = deleteIcon;
        this.switchStyleIcon = switchStyleIcon;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeLayoutCardEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeLayoutCardEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation leaves the root detached; addView attaches it afterwards when attachToParent
        // is true, which requires parent to be non-null.
        View root = inflater.inflate(2131624210, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeLayoutCardEditBinding bind(@NonNull View rootView) {
        int id;
        // A break from any lookup skips the return and falls through to the exception below with
        // id still set.
        missingId: {
            id = R.id.iv_delete;
            ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingId;
            }

            id = 2131428536;
            ImageView switchStyleIcon = ViewBindings.findChildViewById(rootView, id);
            if (switchStyleIcon == null) {
                break missingId;
            }

            // This id also identifies the container in the other card bindings; here it must
            // resolve to an InterceptTouchFrameLayout.
            id = 2131428672;
            InterceptTouchFrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, and the cast only runs after all three lookups
            // succeed.
            return new HomeLayoutCardEditBinding((ConstraintLayout) rootView, deleteIcon,
                    switchStyleIcon, container);
        }
        // Reached only through a break, so id is always the id of the view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
