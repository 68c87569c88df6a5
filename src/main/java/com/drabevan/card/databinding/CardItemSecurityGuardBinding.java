/*
 * Turns a card_item_security_guard tree into a holder: inflate builds the tree and passes its root
 * to bind, which requires four children and throws naming the first one absent. The constructor
 * stores those four and fetches four more views from the root with findViewById. Fields are final,
 * so the holder stays bound to the tree it was made from.
 */
package com.drabevan.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.card.R;
import com.drabevan.commonui.layout.RxView;
import com.drabevan.commonui.progress.RoundProgressBar;

/**
 * Holds the views of card_item_security_guard under a ConstraintLayout root. The progress bar and
 * the guard layout come from com.drabevan.commonui.
 */
public final class CardItemSecurityGuardBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from the view with id img_camera, not from a guard_layout id.
     */
    @androidx.annotation.NonNull
    public final RxView guardLayout;
    @androidx.annotation.NonNull
    public final ImageView imgGuard;
    @androidx.annotation.NonNull
    public final RoundProgressBar roundProgress;
    @androidx.annotation.NonNull
    public final TextView textProgress;

    /**
     * This field and the three below are looked up in the constructor under guard_view,
     * iv_security, pro_timer and tv_name, separately from the four required views, and bind does
     * not check them.
     */
    @androidx.annotation.NonNull
    public final com.drabevan.commonui.layout.RxView guardView;

    @androidx.annotation.NonNull
    public final ImageView ivSecurity;

    @androidx.annotation.NonNull
    public final com.drabevan.commonui.progress.RoundProgressBar proTimer;

    @androidx.annotation.NonNull
    public final TextView tvName;

    public CardItemSecurityGuardBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull RxView guardLayout,
            @androidx.annotation.NonNull ImageView imgGuard,
            @androidx.annotation.NonNull RoundProgressBar roundProgress,
            @androidx.annotation.NonNull TextView textProgress) {
        this.rootView = rootView;
        this.guardLayout = guardLayout;
        this.imgGuard = imgGuard;
        this.roundProgress = roundProgress;
        this.textProgress = textProgress;
        this.guardView = rootView.findViewById(R.id.guard_view);
        this.ivSecurity = rootView.findViewById(R.id.iv_security);
        this.proTimer = rootView.findViewById(R.id.pro_timer);
        this.tvName = rootView.findViewById(R.id.tv_name);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CardItemSecurityGuardBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CardItemSecurityGuardBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here; the parent only supplies layout parameters, and a true
        // attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.card_item_security_guard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CardItemSecurityGuardBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        // Order is img_camera, img_guard, round_progress, text_title; if only the last is absent,
        // id is R.id.text_title when the block ends and the message names it.
        missingId: {
            id = R.id.img_camera;
            // findChildViewById is generic, so the assignment casts the found view to the local's
            // type; a view under this id that is not an RxView throws ClassCastException rather
            // than breaking out.
            RxView guardLayout = ViewBindings.findChildViewById(rootView, id);
            if (guardLayout == null) {
                break missingId;
            }

            id = R.id.img_guard;
            ImageView imgGuard = ViewBindings.findChildViewById(rootView, id);
            if (imgGuard == null) {
                break missingId;
            }

            id = R.id.round_progress;
            RoundProgressBar roundProgress = ViewBindings.findChildViewById(rootView, id);
            if (roundProgress == null) {
                break missingId;
            }

            // The progress text is read from the text_title id.
            id = R.id.text_title;
            TextView textProgress = ViewBindings.findChildViewById(rootView, id);
            if (textProgress == null) {
                break missingId;
            }

            // A root other than ConstraintLayout throws ClassCastException here.
            return new CardItemSecurityGuardBinding((ConstraintLayout) rootView, guardLayout,
                    imgGuard, roundProgress, textProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
