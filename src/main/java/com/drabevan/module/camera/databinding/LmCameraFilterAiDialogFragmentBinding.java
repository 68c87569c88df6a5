/*
 * Binds the lm_camera_filter_ai_dialog_fragment layout, exposing its LinearLayout root and five
 * descendant views as final non-null fields. inflate creates the view tree and passes it to bind.
 * bind resolves each id, throws a NullPointerException naming the first missing one, and then
 * calls the private constructor.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;

/** View binding of lm_camera_filter_ai_dialog_fragment.xml (its root and every view with an id). */
public final class LmCameraFilterAiDialogFragmentBinding implements ViewBinding {
    /**
     * Backs getRoot. It is set from the view passed to bind after a cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final TextView tvSelectAll;

    /**
     * The id tv_title is also bound by the doorbell binding in this package. Lookups run only
     * under this binding's root, so a view from another tree is never picked up.
     */
    @NonNull
    public final TextView tvTitle;

    private LmCameraFilterAiDialogFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull RecyclerView rvItems, @NonNull TextView tvSelectAll, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.rvItems = rvItems;
        this.tvSelectAll = tvSelectAll;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LmCameraFilterAiDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraFilterAiDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lm_camera_filter_ai_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LmCameraFilterAiDialogFragmentBinding bind(@NonNull View rootView) {
        Button btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
        if (btnCancel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_cancel)));
        }
        Button btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
        if (btnConfirm == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_confirm)));
        }
        RecyclerView rvItems = ViewBindings.findChildViewById(rootView, R.id.rv_items);
        if (rvItems == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rv_items)));
        }
        TextView tvSelectAll = ViewBindings.findChildViewById(rootView, R.id.tv_select_all);
        if (tvSelectAll == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_select_all)));
        }
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_title)));
        }
        // Reached only when all five views were found. The cast makes a root that is not a
        // LinearLayout fail with ClassCastException.
        return new LmCameraFilterAiDialogFragmentBinding((LinearLayout) rootView, btnCancel, btnConfirm, rvItems, tvSelectAll, tvTitle);
    }
}
