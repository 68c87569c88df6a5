/*
 * Binds the card_house_midd layout under a FrameLayout root. bind looks up five required children
 * in order, camera image, more image, content layout, address text and title, and stops at the
 * first one absent; the constructor adds four further views found on the root by findViewById.
 * inflate builds the tree from the layout and then goes through the same bind.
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

public final class CardHouseMiddBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView imgCamera;
    @androidx.annotation.NonNull
    public final ImageView imgMore;
    @androidx.annotation.NonNull
    public final ConstraintLayout layoutContent;
    @androidx.annotation.NonNull
    public final TextView textAddress;
    @androidx.annotation.NonNull
    public final TextView textTitle;


    /**
     * These four fields come from the constructor's own lookups, not from bind, so bind raises no
     * missing-view error when iv_bg, iv_card_icon, tv_name or tv_card_state is absent from the
     * tree.
     */
    @androidx.annotation.NonNull
    public final ImageView ivBg;

    @androidx.annotation.NonNull
    public final ImageView ivCardIcon;

    @androidx.annotation.NonNull
    public final TextView tvName;

    @androidx.annotation.NonNull
    public final TextView tvCardState;
    public CardHouseMiddBinding(@androidx.annotation.NonNull FrameLayout rootView,
            @androidx.annotation.NonNull ImageView imgCamera, @androidx.annotation.NonNull ImageView imgMore,
            @androidx.annotation.NonNull ConstraintLayout layoutContent,
            @androidx.annotation.NonNull TextView textAddress, @androidx.annotation.NonNull TextView textTitle) {
        this.rootView = rootView;
        this.imgCamera = imgCamera;
        this.imgMore = imgMore;
        this.layoutContent = layoutContent;
        this.textAddress = textAddress;
        this.textTitle = textTitle;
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
    public static CardHouseMiddBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CardHouseMiddBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false in this call; the parent only supplies layout parameters, and a true
        // attachToParent requires a non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.card_house_midd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CardHouseMiddBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        // id is overwritten before each lookup, so the exception names only the first gap: if
        // img_camera, img_more, layout_content and text_address are found but text_title is not,
        // id is R.id.text_title when the block is left.
        missingId: {
            id = R.id.img_camera;
            ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
            if (imgCamera == null) {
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

            id = R.id.text_address;
            TextView textAddress = ViewBindings.findChildViewById(rootView, id);
            if (textAddress == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // Arguments follow the constructor's order; the root is cast to FrameLayout, so
            // another root type throws ClassCastException.
            return new CardHouseMiddBinding((FrameLayout) rootView, imgCamera, imgMore,
                    layoutContent, textAddress, textTitle);
        }
        // getResourceName turns the int id into its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
