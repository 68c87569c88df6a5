/*
 * Wraps one inflated theme-store item layout and holds direct references to its button, preview
 * image, name text, "using" text and container. Callers either call inflate, which inflates the
 * layout and then passes the root to bind, or call bind on a root view they already have. bind
 * looks up each required child by resource id and builds the object only when all five are found;
 * otherwise it throws before any binding exists. The fields are final and set once, so a binding
 * always refers to the same view tree it was built from.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.ui.widget.DownloadProgressButton;
import com.drabevan.commonui.layout.RxImageView;

public final class HomeItemThemeStoreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DownloadProgressButton themeButton;

    @NonNull
    public final RxImageView themePreview;

    @NonNull
    public final TextView themeName;

    @NonNull
    public final TextView themeUsing;

    @NonNull
    public final LinearLayout usingContainer;

    /**
     * Argument order differs from field order (usingContainer comes before themeName), and it
     * matches the order bind finds the views in, so a positional edit here must be mirrored in
     * bind.
     */
    public HomeItemThemeStoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull DownloadProgressButton themeButton, @NonNull RxImageView themePreview,
            @NonNull LinearLayout usingContainer, @NonNull TextView themeName,
            @NonNull TextView themeUsing) {
        this.rootView = rootView;
        this.themeButton = themeButton;
        this.themePreview = themePreview;
        this.usingContainer = usingContainer;
        this.themeName = themeName;
        this.themeUsing = themeUsing;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeItemThemeStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeItemThemeStoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout parameters;
        // attaching is done separately by addView, and passing attachToParent true with a null
        // parent fails at that call.
        View root = inflater.inflate(2131624204, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeItemThemeStoreBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so when a break leaves the block, id still
        // names the view that was missing; because the lookups run in this fixed order, only the
        // first missing view is reported.
        missingId: {
            id = 2131427599;
            DownloadProgressButton themeButton = ViewBindings.findChildViewById(rootView, id);
            if (themeButton == null) {
                break missingId;
            }

            id = 2131428542;
            RxImageView themePreview = ViewBindings.findChildViewById(rootView, id);
            if (themePreview == null) {
                break missingId;
            }

            id = 2131428854;
            LinearLayout usingContainer = ViewBindings.findChildViewById(rootView, id);
            if (usingContainer == null) {
                break missingId;
            }

            id = 2131430251;
            TextView themeName = ViewBindings.findChildViewById(rootView, id);
            if (themeName == null) {
                break missingId;
            }

            id = 2131430254;
            TextView themeUsing = ViewBindings.findChildViewById(rootView, id);
            if (themeUsing == null) {
                break missingId;
            }

            // The root is cast only after every child was found, so a root that is not a
            // ConstraintLayout fails with ClassCastException rather than the missing-view error.
            return new HomeItemThemeStoreBinding((ConstraintLayout) rootView, themeButton,
                    themePreview, usingContainer, themeName, themeUsing);
        }
        // getResourceName turns the numeric id into its resource name so the exception message is
        // readable, for example "Missing required view with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
