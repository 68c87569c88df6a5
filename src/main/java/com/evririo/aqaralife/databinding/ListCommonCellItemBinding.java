/*
 * Binds the list_common_cell_item layout, a LinearLayout wrapping one CommonCell, to a typed
 * holder. inflate creates the layout and hands it to bind, which finds the cell by id. bind either
 * returns a binding with both fields set or throws naming the missing cell.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.evririo.aqaralife.R;

public final class ListCommonCellItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CommonCell commonCell;

    private ListCommonCellItemBinding(@NonNull LinearLayout rootView,
            @NonNull CommonCell commonCell) {
        this.rootView = rootView;
        this.commonCell = commonCell;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListCommonCellItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListCommonCellItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so root is the layout's top view; attaching happens
        // afterwards only on request and requires a non-null parent.
        View root = inflater.inflate(R.layout.list_common_cell_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListCommonCellItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // With a single lookup, id can only be R.id.common_cell when the block is left early, so
        // that is the only name the exception can report.
        missingId: {
            id = R.id.common_cell;
            CommonCell commonCell = ViewBindings.findChildViewById(rootView, id);
            if (commonCell == null) {
                break missingId;
            }

            return new ListCommonCellItemBinding((LinearLayout) rootView, commonCell);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
