/*
 * Binds a guide dialog layout whose FrameLayout root holds a button, an inner FrameLayout, an
 * image, a Lottie animation view and a text view, all of them required. bind checks these views in
 * a fixed order and throws naming the first one missing. The root is also exposed as
 * dialogContainer, so both fields point at a single object.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.drabevan.module.camera.R;

public final class LmCameraGuideDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Button btnBottom;

    /**
     * Same object as rootView: bind casts the root once and passes it for both parameters.
     */
    @NonNull
    public final FrameLayout dialogContainer;

    @NonNull
    public final FrameLayout flGuide;

    @NonNull
    public final ImageView ivGuide;

    @NonNull
    public final LottieAnimationView lottieGuide;

    @NonNull
    public final TextView tvGuide;

    @NonNull
    public static LmCameraGuideDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attach false, then adds the root to viewGroup when attachToParent is true;
     * viewGroup must be non-null in that case.
     */
    @NonNull
    public static LmCameraGuideDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(2131624440, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LmCameraGuideDialogBinding(@NonNull FrameLayout rootView, @NonNull Button btnBottom, @NonNull FrameLayout dialogContainer, @NonNull FrameLayout flGuide, @NonNull ImageView ivGuide, @NonNull LottieAnimationView lottieGuide, @NonNull TextView tvGuide) {
        this.rootView = rootView;
        this.btnBottom = btnBottom;
        this.dialogContainer = dialogContainer;
        this.flGuide = flGuide;
        this.ivGuide = ivGuide;
        this.lottieGuide = lottieGuide;
        this.tvGuide = tvGuide;
    }

    /**
     * The checks run in the order btn_bottom, fl_guide, iv_guide, lottie_guide, tv_guide, and id
     * follows each step. If fl_guide is missing, the message names fl_guide even though btn_bottom
     * was found. Each view found is cast to its field type, which throws ClassCastException on a
     * mismatch.
     */
    @NonNull
    public static LmCameraGuideDialogBinding bind(@NonNull View rootView) {
        int id = R.id.btn_bottom;
        View btnBottomView = ViewBindings.findChildViewById(rootView, id);
        if (btnBottomView != null) {
            Button btnBottom = (Button) btnBottomView;
            // The root is cast as soon as btn_bottom is found, so a root that is not a FrameLayout
            // throws ClassCastException here, even if a later child is missing.
            FrameLayout dialogContainer = (FrameLayout) rootView;
            id = R.id.fl_guide;
            View flGuideView = ViewBindings.findChildViewById(rootView, id);
            if (flGuideView != null) {
                FrameLayout flGuide = (FrameLayout) flGuideView;
                id = R.id.iv_guide;
                View ivGuideView = ViewBindings.findChildViewById(rootView, id);
                if (ivGuideView != null) {
                    ImageView ivGuide = (ImageView) ivGuideView;
                    id = R.id.lottie_guide;
                    View lottieGuideView = ViewBindings.findChildViewById(rootView, id);
                    if (lottieGuideView != null) {
                        LottieAnimationView lottieGuide = (LottieAnimationView) lottieGuideView;
                        id = R.id.tv_guide;
                        View tvGuideView = ViewBindings.findChildViewById(rootView, id);
                        if (tvGuideView != null) {
                            // The first two arguments are the same object, filling rootView and
                            // dialogContainer; the tv_guide view is cast inline.
                            return new LmCameraGuideDialogBinding(dialogContainer, btnBottom, dialogContainer, flGuide, ivGuide, lottieGuide, (TextView) tvGuideView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
