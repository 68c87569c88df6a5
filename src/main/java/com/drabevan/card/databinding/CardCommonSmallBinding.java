/*
 * Binds the card_common_small layout under a FrameLayout root. bind checks five required children
 * in a fixed order and hands them to the constructor, which then looks up four more views on the
 * root by itself with findViewById. Both inflate overloads end in bind, so they share its checks
 * and its failure on the first missing id.
 */
package com.drabevan.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.card.R;

public final class CardCommonSmallBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView imgCamera;
    @androidx.annotation.NonNull
    public final ImageView imgDetail;
    @androidx.annotation.NonNull
    public final ImageView imgMore;
    @androidx.annotation.NonNull
    public final ConstraintLayout layoutContent;
    @androidx.annotation.NonNull
    public final TextView textTitle;


    /**
     * This field and the three after it are set by the constructor rather than bind, so bind's
     * missing-view check does not cover them, and calling the constructor directly still performs
     * these lookups.
     */
    @androidx.annotation.NonNull
    public final ImageView ivBg;

    @androidx.annotation.NonNull
    public final ImageView ivCardIcon;

    @androidx.annotation.NonNull
    public final TextView tvName;

    @androidx.annotation.NonNull
    public final TextView tvCardState;
    public CardCommonSmallBinding(@androidx.annotation.NonNull FrameLayout rootView,
            @androidx.annotation.NonNull ImageView imgCamera, @androidx.annotation.NonNull ImageView imgDetail,
            @androidx.annotation.NonNull ImageView imgMore,
            @androidx.annotation.NonNull ConstraintLayout layoutContent,
            @androidx.annotation.NonNull TextView textTitle) {
        this.rootView = rootView;
        this.imgCamera = imgCamera;
        this.imgDetail = imgDetail;
        this.imgMore = imgMore;
        this.layoutContent = layoutContent;
        this.textTitle = textTitle;
        // View.findViewById also tests the root's own id, while the ViewBindings.findChildViewById
        // calls in bind search only the root's children.
        this.ivBg = rootView.findViewById(R.id.iv_bg);
        this.ivCardIcon = rootView.findViewById(R.id.iv_card_icon);
        this.tvName = rootView.findViewById(R.id.tv_name);
        this.tvCardState = rootView.findViewById(R.id.tv_card_state);
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CardCommonSmallBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CardCommonSmallBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false whatever the flag says; the parent, if any, only shapes
        // layout parameters, and a true attachToParent needs a non-null parent for addView below.
        View root = inflater.inflate(R.layout.card_common_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CardCommonSmallBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        // Each step stores its id before the lookup, so on leaving the block id names the view
        // that failed; e.g. with img_camera and img_detail present but img_more absent, the third
        // step breaks out with id set to R.id.img_more and the exception names that resource.
        missingId: {
            id = R.id.img_camera;
            ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
            if (imgCamera == null) {
                break missingId;
            }

            id = R.id.img_detail;
            ImageView imgDetail = ViewBindings.findChildViewById(rootView, id);
            if (imgDetail == null) {
                break missingId;
            }

            id = R.id.img_more;
            ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
            if (imgMore == null) {
                break missingId;
            }

            id = R.id.layout_content;
            ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // Casting to FrameLayout makes any other root type throw ClassCastException here
            // rather than the missing-view exception.
            return new CardCommonSmallBinding((FrameLayout) rootView, imgCamera, imgDetail,
                    imgMore, layoutContent, textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
