/*
 * Wraps the item_profile_mock layout, a ConstraintLayout root with two images and two text views,
 * in a typed holder. The inflate overloads inflate the layout and pass it to bind, and bind can
 * also be used on an already inflated view. bind finds all four children by id before constructing
 * the binding, so each field is non-null once an instance exists, and a missing child ends in an
 * exception naming it.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqaralife.R;

public final class ItemProfileMockBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to ConstraintLayout, so a different root type fails
     * with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView profileItemArrow;
    @NonNull
    public final ImageView profileItemIcon;
    @NonNull
    public final TextView profileItemSubtitle;
    @NonNull
    public final TextView profileItemTitle;

    private ItemProfileMockBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView profileItemArrow, @NonNull ImageView profileItemIcon,
            @NonNull TextView profileItemSubtitle, @NonNull TextView profileItemTitle) {
        this.rootView = rootView;
        this.profileItemArrow = profileItemArrow;
        this.profileItemIcon = profileItemIcon;
        this.profileItemSubtitle = profileItemSubtitle;
        this.profileItemTitle = profileItemTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfileMockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileMockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached during inflation, so root is the layout's own top view;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_profile_mock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileMockBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run arrow, icon, subtitle, title, and id is set before each one, so a break
        // reports the first absent view in that order. If only the title is missing, id ends as
        // R.id.profile_item_title.
        missingId: {
            id = R.id.profile_item_arrow;
            ImageView profileItemArrow = ViewBindings.findChildViewById(rootView, id);
            if (profileItemArrow == null) {
                break missingId;
            }

            id = R.id.profile_item_icon;
            ImageView profileItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (profileItemIcon == null) {
                break missingId;
            }

            id = R.id.profile_item_subtitle;
            TextView profileItemSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (profileItemSubtitle == null) {
                break missingId;
            }

            id = R.id.profile_item_title;
            TextView profileItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (profileItemTitle == null) {
                break missingId;
            }

            return new ItemProfileMockBinding((ConstraintLayout) rootView, profileItemArrow,
                    profileItemIcon, profileItemSubtitle, profileItemTitle);
        }
        // Converts the id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
