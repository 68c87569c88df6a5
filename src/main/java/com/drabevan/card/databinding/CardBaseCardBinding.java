/*
 * Binds the card_base_card layout: inflate builds the tree and hands its root to bind, which finds
 * the background image, the content frame and the warning_layout child by id, wraps that child in
 * a nested CardLayoutWarningBinding, and builds the holder. The fields are final and set once, so
 * a binding stays tied to the tree it was built from. When a required child is missing, bind
 * throws instead of returning a partial binding.
 */
package com.drabevan.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.card.R;

public final class CardBaseCardBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView cardBgImg;
    @androidx.annotation.NonNull
    public final FrameLayout cardContentView;
    @androidx.annotation.NonNull
    public final CardLayoutWarningBinding warningLayout;

    public CardBaseCardBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView cardBgImg,
            @androidx.annotation.NonNull FrameLayout cardContentView,
            @androidx.annotation.NonNull CardLayoutWarningBinding warningLayout) {
        this.rootView = rootView;
        this.cardBgImg = cardBgImg;
        this.cardContentView = cardContentView;
        this.warningLayout = warningLayout;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CardBaseCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CardBaseCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so it only supplies layout parameters;
        // attaching happens below, which means a true attachToParent needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.card_base_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CardBaseCardBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.card_bg_img;
            ImageView cardBgImg = ViewBindings.findChildViewById(rootView, id);
            if (cardBgImg == null) {
                break missingId;
            }

            id = R.id.card_content_view;
            FrameLayout cardContentView = ViewBindings.findChildViewById(rootView, id);
            if (cardContentView == null) {
                break missingId;
            }

            id = R.id.warning_layout;
            View warningLayout = ViewBindings.findChildViewById(rootView, id);
            if (warningLayout == null) {
                break missingId;
            }
            CardLayoutWarningBinding binding_warningLayout = CardLayoutWarningBinding.bind(warningLayout);

            // Casting to ConstraintLayout makes a root of any other type throw ClassCastException.
            return new CardBaseCardBinding((ConstraintLayout) rootView, cardBgImg, cardContentView,
                    binding_warningLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
