/*
 * Binds the card_item_camera layout under a ConstraintLayout root. bind requires three children,
 * the bottom bar, the camera image and the name text, and the constructor looks up three more
 * views by itself; inflate reaches the same bind after building the tree.
 */
package com.drabevan.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.card.R;

public final class CardItemCameraBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final LinearLayout bottomView;
    /**
     * Filled from R.id.img_item_camera, not R.id.img_camera; field names here differ from the
     * layout ids, so search by id when tracing a view.
     */
    @androidx.annotation.NonNull
    public final ImageView imgCamera;
    /**
     * Filled from the text_title view, the third and last id bind checks.
     */
    @androidx.annotation.NonNull
    public final TextView textDeviceName;

    /**
     * This field and the two below come from findViewById in the constructor, so bind does not
     * report them missing.
     */
    @androidx.annotation.NonNull
    public final TextView tvName;

    @androidx.annotation.NonNull
    public final ImageView ivMain;

    @androidx.annotation.NonNull
    public final View container;

    public CardItemCameraBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull LinearLayout bottomView,
            @androidx.annotation.NonNull ImageView imgCamera,
            @androidx.annotation.NonNull TextView textDeviceName) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.imgCamera = imgCamera;
        this.textDeviceName = textDeviceName;
        this.tvName = rootView.findViewById(R.id.tv_name);
        this.ivMain = rootView.findViewById(R.id.iv_main);
        this.container = rootView.findViewById(R.id.container);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CardItemCameraBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CardItemCameraBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false in the call; the parent only gives layout parameters, and attachToParent
        // true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.card_item_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CardItemCameraBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        // Ids are checked in the order bottom_view, img_item_camera, text_title; e.g. a tree with
        // only bottom_view leaves id at img_item_camera when the block is left, and that name goes
        // into the message.
        missingId: {
            id = R.id.bottom_view;
            LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.img_item_camera;
            ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
            if (imgCamera == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (textDeviceName == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException at this cast.
            return new CardItemCameraBinding((ConstraintLayout) rootView, bottomView, imgCamera,
                    textDeviceName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
