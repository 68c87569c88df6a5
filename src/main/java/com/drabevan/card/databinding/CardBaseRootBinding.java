/*
 * Holds the views of the card_base_root layout: the FrameLayout root, the content frame a card
 * draws into, and the marker image. inflate creates the layout and passes it to bind. bind finds
 * both children by id and throws if either one is missing.
 */
package com.drabevan.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.card.R;

/**
 * The frame every home card is drawn in (card_base_root): the card's content and its abnormal marker.
 */
public final class CardBaseRootBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final FrameLayout cardContentView;

    @androidx.annotation.NonNull
    public final ImageView ivMarker;

    private CardBaseRootBinding(FrameLayout rootView, FrameLayout cardContentView, ImageView ivMarker) {
        this.rootView = rootView;
        this.cardContentView = cardContentView;
        this.ivMarker = ivMarker;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CardBaseRootBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the parent supply layout params. The view is added
        // by hand only when attachToParent asks for it.
        View root = inflater.inflate(R.layout.card_base_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CardBaseRootBinding bind(@androidx.annotation.NonNull View rootView) {
        // id always holds the last id looked up, so it is the one the exception names. For
        // example, if the content frame is found but the marker is not, the message reports
        // iv_marker.
        int id = R.id.card_content_view;
        FrameLayout content = ViewBindings.findChildViewById(rootView, id);
        if (content != null) {
            id = R.id.iv_marker;
            ImageView marker = ViewBindings.findChildViewById(rootView, id);
            if (marker != null) {
                // The root is cast to FrameLayout, so the layout's root must be one.
                return new CardBaseRootBinding((FrameLayout) rootView, content, marker);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
