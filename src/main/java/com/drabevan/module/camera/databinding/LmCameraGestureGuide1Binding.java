/*
 * Holds an image view and a text view from a guide layout under a ConstraintLayout root; both are
 * required. Each inflate path ends in bind, which returns the binding or throws naming the first
 * missing view.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;

public final class LmCameraGestureGuide1Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivGuide;

    @NonNull
    public final TextView tvGuide;

    @NonNull
    public static LmCameraGestureGuide1Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, the root is added to viewGroup after inflation, so viewGroup
     * must be non-null then.
     */
    @NonNull
    public static LmCameraGestureGuide1Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(2131624437, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LmCameraGestureGuide1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGuide, @NonNull TextView tvGuide) {
        this.rootView = rootView;
        this.ivGuide = ivGuide;
        this.tvGuide = tvGuide;
    }

    /**
     * iv_guide is checked before tv_guide, and id is reassigned just before the second lookup, so
     * the exception names whichever one failed.
     */
    @NonNull
    public static LmCameraGestureGuide1Binding bind(@NonNull View rootView) {
        int id = R.id.iv_guide;
        View ivGuideView = ViewBindings.findChildViewById(rootView, id);
        if (ivGuideView != null) {
            // An explicit cast: a view under iv_guide that is not an ImageView throws
            // ClassCastException here.
            ImageView ivGuide = (ImageView) ivGuideView;
            id = R.id.tv_guide;
            TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvGuide != null) {
                return new LmCameraGestureGuide1Binding((ConstraintLayout) rootView, ivGuide, tvGuide);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
