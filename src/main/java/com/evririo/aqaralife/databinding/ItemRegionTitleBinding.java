/*
 * Binds the item_region_title layout, whose only view is the root itself, a TextView. inflate
 * creates the layout and passes it to bind, which needs no child lookups and so can only fail on a
 * null or non-TextView root.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evririo.aqaralife.R;

public final class ItemRegionTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView tvTitle;

    private ItemRegionTitleBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRegionTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRegionTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_region_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRegionTitleBinding bind(@NonNull View rootView) {
        // Explicit null check, since no lookup runs here to reject a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the title view itself, so rootView and tvTitle refer to the same object; a
        // root that is not a TextView fails here with a ClassCastException.
        TextView tvTitle = (TextView) rootView;

        return new ItemRegionTitleBinding((TextView) rootView, tvTitle);
    }
}
