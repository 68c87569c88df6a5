/*
 * Binds the card_item_security_log layout under a ConstraintLayout root. bind needs seven
 * children, a left image, a right RxView, three text lines, and the guard and end RxViews, found
 * in that order; the constructor stores them and then finds six more views on the root itself with
 * findViewById. inflate builds the tree from the layout and runs the same bind, so both paths fail
 * the same way on a missing child.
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

public final class CardItemSecurityLogBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView imgLeft;
    @androidx.annotation.NonNull
    public final RxView imgRight;
    /**
     * The three line fields are filled from text_address, text_title and item_line3 in that order,
     * so the first two do not follow the item_line naming.
     */
    @androidx.annotation.NonNull
    public final TextView itemLine1;
    @androidx.annotation.NonNull
    public final TextView itemLine2;
    @androidx.annotation.NonNull
    public final TextView itemLine3;
    @androidx.annotation.NonNull
    public final RxView guardLayout;
    @androidx.annotation.NonNull
    public final RxView endLayout;


    /**
     * The six fields from here to logIcon are set by the constructor's findViewById calls, so bind
     * does not report any of them as missing, and they are looked up again whenever the
     * constructor is called directly.
     */
    @androidx.annotation.NonNull
    public final View viewLineUp;

    @androidx.annotation.NonNull
    public final View viewLineBottom;

    @androidx.annotation.NonNull
    public final TextView tvTime;

    @androidx.annotation.NonNull
    public final TextView tvName;

    @androidx.annotation.NonNull
    public final TextView tvCardState;

    @androidx.annotation.NonNull
    public final ImageView logIcon;
    public CardItemSecurityLogBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView imgLeft, @androidx.annotation.NonNull RxView imgRight,
            @androidx.annotation.NonNull TextView itemLine1,
            @androidx.annotation.NonNull TextView itemLine2,
            @androidx.annotation.NonNull TextView itemLine3,
            @androidx.annotation.NonNull RxView guardLayout,
            @androidx.annotation.NonNull RxView endLayout) {
        this.rootView = rootView;
        this.imgLeft = imgLeft;
        this.imgRight = imgRight;
        this.itemLine1 = itemLine1;
        this.itemLine2 = itemLine2;
        this.itemLine3 = itemLine3;
        this.guardLayout = guardLayout;
        this.endLayout = endLayout;
        this.viewLineUp = rootView.findViewById(R.id.view_line_up);
        this.viewLineBottom = rootView.findViewById(R.id.view_line_bottom);
        this.tvTime = rootView.findViewById(R.id.tv_time);
        this.tvName = rootView.findViewById(R.id.tv_name);
        this.tvCardState = rootView.findViewById(R.id.tv_card_state);
        this.logIcon = rootView.findViewById(R.id.log_icon);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CardItemSecurityLogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CardItemSecurityLogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false; the parent only supplies layout parameters, and a true attachToParent
        // needs a non-null parent for addView below.
        View root = inflater.inflate(R.layout.card_item_security_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CardItemSecurityLogBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        // With seven steps, id records how far the checks got; e.g. if everything through
        // item_line3 is found but guard_layout is absent, id is R.id.guard_layout at the break and
        // the message names that resource, not end_layout.
        missingId: {
            id = R.id.img_left;
            ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgLeft == null) {
                break missingId;
            }

            id = R.id.img_right;
            // The generic lookup casts the result to RxView on assignment, so a view of another
            // class under img_right throws ClassCastException instead of breaking out.
            RxView imgRight = ViewBindings.findChildViewById(rootView, id);
            if (imgRight == null) {
                break missingId;
            }

            id = R.id.text_address;
            TextView itemLine1 = ViewBindings.findChildViewById(rootView, id);
            if (itemLine1 == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView itemLine2 = ViewBindings.findChildViewById(rootView, id);
            if (itemLine2 == null) {
                break missingId;
            }

            id = R.id.item_line3;
            TextView itemLine3 = ViewBindings.findChildViewById(rootView, id);
            if (itemLine3 == null) {
                break missingId;
            }

            id = R.id.guard_layout;
            RxView guardLayout = ViewBindings.findChildViewById(rootView, id);
            if (guardLayout == null) {
                break missingId;
            }

            id = R.id.end_layout;
            RxView endLayout = ViewBindings.findChildViewById(rootView, id);
            if (endLayout == null) {
                break missingId;
            }

            // The order of arguments matches the constructor, and the cast to ConstraintLayout
            // throws ClassCastException for any other root type.
            return new CardItemSecurityLogBinding((ConstraintLayout) rootView, imgLeft, imgRight,
                    itemLine1, itemLine2, itemLine3, guardLayout, endLayout);
        }
        // getResourceName gives the package:type/name form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
