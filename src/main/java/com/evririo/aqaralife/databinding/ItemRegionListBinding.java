/*
 * Binds the item_region_list layout, a ConstraintLayout holding a CommonCell and a bottom view, to
 * typed fields. inflate creates the layout and passes it to bind, which finds both children by id
 * and throws naming the first one that is absent.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.evririo.aqaralife.R;

public final class ItemRegionListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CommonCell ccAddress;
    /**
     * Declared as plain View, so a view of any class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View vBottom;

    private ItemRegionListBinding(@NonNull ConstraintLayout rootView, @NonNull CommonCell ccAddress,
            @NonNull View vBottom) {
        this.rootView = rootView;
        this.ccAddress = ccAddress;
        this.vBottom = vBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRegionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRegionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so root is the layout's top view, then adds it to parent only
        // on request; that requires a non-null parent.
        View root = inflater.inflate(R.layout.item_region_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRegionListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // ccAddress is checked first, so if both children are missing the exception names
        // cc_address.
        missingId: {
            id = R.id.cc_address;
            CommonCell ccAddress = ViewBindings.findChildViewById(rootView, id);
            if (ccAddress == null) {
                break missingId;
            }

            id = R.id.v_bottom;
            View vBottom = ViewBindings.findChildViewById(rootView, id);
            if (vBottom == null) {
                break missingId;
            }

            return new ItemRegionListBinding((ConstraintLayout) rootView, ccAddress, vBottom);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
