/*
 * Gives typed access to the item_select_space layout, a LinearLayout row holding a divider, an
 * icon and a name. Both inflate overloads inflate the layout and hand it to bind. bind looks up
 * the three children by id and then reuses the root as the row, so it constructs the binding only
 * after every child lookup succeeds. A missing child stops bind with an exception naming its
 * resource.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqaralife.R;

public final class ItemSelectSpaceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View selectSpaceItemDivider;
    @NonNull
    public final ImageView selectSpaceItemIcon;
    @NonNull
    public final TextView selectSpaceItemName;
    /**
     * Same object as rootView, so changing the row changes the root returned by getRoot.
     */
    @NonNull
    public final LinearLayout selectSpaceItemRow;

    private ItemSelectSpaceBinding(@NonNull LinearLayout rootView,
            @NonNull View selectSpaceItemDivider, @NonNull ImageView selectSpaceItemIcon,
            @NonNull TextView selectSpaceItemName, @NonNull LinearLayout selectSpaceItemRow) {
        this.rootView = rootView;
        this.selectSpaceItemDivider = selectSpaceItemDivider;
        this.selectSpaceItemIcon = selectSpaceItemIcon;
        this.selectSpaceItemName = selectSpaceItemName;
        this.selectSpaceItemRow = selectSpaceItemRow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectSpaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so root is the layout's own top view, and adds it to parent only
        // when asked; asking with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_select_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectSpaceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The id is recorded before each of the three lookups, so a break reports the first
        // missing one in the order divider, icon, name.
        missingId: {
            id = R.id.select_space_item_divider;
            View selectSpaceItemDivider = ViewBindings.findChildViewById(rootView, id);
            if (selectSpaceItemDivider == null) {
                break missingId;
            }

            id = R.id.select_space_item_icon;
            ImageView selectSpaceItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectSpaceItemIcon == null) {
                break missingId;
            }

            id = R.id.select_space_item_name;
            TextView selectSpaceItemName = ViewBindings.findChildViewById(rootView, id);
            if (selectSpaceItemName == null) {
                break missingId;
            }

            // The row is the root view itself.
            LinearLayout selectSpaceItemRow = (LinearLayout) rootView;

            return new ItemSelectSpaceBinding((LinearLayout) rootView, selectSpaceItemDivider,
                    selectSpaceItemIcon, selectSpaceItemName, selectSpaceItemRow);
        }
        // Only one of the three looked-up views can be reported here, because the row is the root
        // and is never searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
