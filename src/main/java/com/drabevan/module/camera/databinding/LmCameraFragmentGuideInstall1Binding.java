/*
 * Turns the lm_camera_fragment_guide_install1 layout into a holder of its root and five views.
 * Either inflate overload builds the view tree and passes it to bind. bind looks up each id under
 * the root, throws on the first one that is missing, and only then calls the private constructor.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;

/** View binding of lm_camera_fragment_guide_install1.xml (its root and every view with an id). */
public final class LmCameraFragmentGuideInstall1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is final and set once by the constructor, and bind rejects a null for
     * every one, so callers can use them without null checks.
     */
    @NonNull
    public final Button btnNext;

    @NonNull
    public final Button btnSkip;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivStep;

    @NonNull
    public final TextView tvContent;

    private LmCameraFragmentGuideInstall1Binding(@NonNull LinearLayout rootView, @NonNull Button btnNext, @NonNull Button btnSkip, @NonNull ImageView ivBack, @NonNull ImageView ivStep, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.ivBack = ivBack;
        this.ivStep = ivStep;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Nothing is attached and there is no parent, so the root's layout_* attributes have no parent
     * to resolve against; the caller adds getRoot() to a container itself.
     */
    @NonNull
    public static LmCameraFragmentGuideInstall1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraFragmentGuideInstall1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is left to the next step. If attachToParent is true and parent is null,
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.lm_camera_fragment_guide_install1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LmCameraFragmentGuideInstall1Binding bind(@NonNull View rootView) {
        // findChildViewById searches below rootView, not rootView itself. Ids are checked in this
        // order, so a layout that lacks btn_skip gets past btnNext and then throws a message with
        // btn_skip's full resource name.
        Button btnNext = ViewBindings.findChildViewById(rootView, R.id.btn_next);
        if (btnNext == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_next)));
        }
        Button btnSkip = ViewBindings.findChildViewById(rootView, R.id.btn_skip);
        if (btnSkip == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_skip)));
        }
        ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_back)));
        }
        ImageView ivStep = ViewBindings.findChildViewById(rootView, R.id.iv_step);
        if (ivStep == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_step)));
        }
        TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
        if (tvContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_content)));
        }
        // The cast runs only after all five lookups succeed, so a root that is not a LinearLayout
        // throws ClassCastException here rather than a missing-view error.
        return new LmCameraFragmentGuideInstall1Binding((LinearLayout) rootView, btnNext, btnSkip, ivBack, ivStep, tvContent);
    }
}
