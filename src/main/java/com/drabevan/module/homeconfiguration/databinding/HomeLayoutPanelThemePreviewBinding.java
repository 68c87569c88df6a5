/*
 * Binds the theme preview panel: a ViewPager2 for preview pages and an indicator text view.
 * inflate inflates the panel and calls bind, which resolves the two children and throws if either
 * is missing. The root is exposed both as rootView and as previewLayout.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drabevan.commonui.layout.RxTextView;

public final class HomeLayoutPanelThemePreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * previewLayout and rootView always refer to the same object.
     */
    @NonNull
    public final ConstraintLayout previewLayout;

    @NonNull
    public final RxTextView indicatorText;

    @NonNull
    public final ViewPager2 previewPager;

    public HomeLayoutPanelThemePreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout previewLayout, @NonNull RxTextView indicatorText,
            @NonNull ViewPager2 previewPager) {
        this.rootView = rootView;
        this.previewLayout = previewLayout;
        this.indicatorText = indicatorText;
        this.previewPager = previewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeLayoutPanelThemePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeLayoutPanelThemePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters during inflation; attaching is a separate
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131624212, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeLayoutPanelThemePreviewBinding bind(@NonNull View rootView) {
        int id;
        // Unlike the other bindings, the root cast happens first, so a root that is not a
        // ConstraintLayout throws ClassCastException before any id is checked.
        missingId: {
            // The root view itself is the preview layout
            ConstraintLayout previewLayout = (ConstraintLayout) rootView;

            // id is assigned only from here on, so the error path can only name the indicator or
            // the pager.
            id = 2131429986;
            RxTextView indicatorText = ViewBindings.findChildViewById(rootView, id);
            if (indicatorText == null) {
                break missingId;
            }

            id = 2131430452;
            ViewPager2 previewPager = ViewBindings.findChildViewById(rootView, id);
            if (previewPager == null) {
                break missingId;
            }

            // The same root is passed twice, once as the root and once as previewLayout, after a
            // second cast of the same object.
            return new HomeLayoutPanelThemePreviewBinding((ConstraintLayout) rootView, previewLayout,
                    indicatorText, previewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
