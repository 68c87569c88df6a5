/*
 * Binds the card_item_security_log_header layout, whose ConstraintLayout root holds a single
 * required header text. inflate builds the tree and hands the root to bind, which finds
 * item_header and wraps both views, or throws naming the id when it is absent.
 */
package com.drabevan.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.card.R;

public final class CardItemSecurityLogHeaderBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView itemHeader;

    public CardItemSecurityLogHeaderBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull TextView itemHeader) {
        this.rootView = rootView;
        this.itemHeader = itemHeader;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CardItemSecurityLogHeaderBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CardItemSecurityLogHeaderBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false; the parent only supplies layout parameters, and attachToParent true
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.card_item_security_log_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CardItemSecurityLogHeaderBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaving the block early reports the id of the missing view.
        int id;
        // With one step, id can only hold R.id.item_header when the block is left, so the message
        // names that view.
        missingId: {
            id = R.id.item_header;
            TextView itemHeader = ViewBindings.findChildViewById(rootView, id);
            if (itemHeader == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new CardItemSecurityLogHeaderBinding((ConstraintLayout) rootView, itemHeader);
        }
        // getResourceName gives the id as package:type/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
