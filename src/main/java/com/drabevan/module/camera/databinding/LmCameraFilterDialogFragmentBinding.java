/*
 * Binds the lm_camera_filter_dialog_fragment layout, holding its LinearLayout root and fourteen
 * descendant views as final non-null fields. These are a mix of Material toolbar classes, a
 * RecyclerView, shape widgets and plain widgets. inflate builds the tree and hands it to bind.
 * bind resolves each id in field order, throws on the first missing view and only then calls the
 * private constructor. The binding keeps no state beyond these references.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

/** View binding of lm_camera_filter_dialog_fragment.xml (its root and every view with an id). */
public final class LmCameraFilterDialogFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts its argument to LinearLayout to fill it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final Button btnConfirm;

    /**
     * contentLayout and emptyLayout are both required, so the layout must contain both at once.
     * This class sets no visibility on either.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout emptyLayout;

    /**
     * Typed as plain View, so bind accepts any view class at layout_dialog, and reaching methods
     * beyond View needs a cast.
     */
    @NonNull
    public final View layoutDialog;

    @NonNull
    public final ShapeLinearLayout llList;

    @NonNull
    public final LinearLayout llToolbarRight;

    /**
     * Bound as MaterialToolbar, so a view of another class at m_toolbar makes bind throw
     * ClassCastException at that lookup instead of NullPointerException.
     */
    @NonNull
    public final MaterialToolbar mToolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppBarLayout topLayout;

    @NonNull
    public final ShapeTextView tvConfig;

    @NonNull
    public final TextView tvGoToConfig;

    @NonNull
    public final TextView tvSelectAll;

    /**
     * Fourteen views plus the root arrive positionally in field order. Two adjacent parameters of
     * the same type, such as the three Buttons, could be swapped in the call from bind without a
     * compile error.
     */
    private LmCameraFilterDialogFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull Button btnClose, @NonNull Button btnConfirm, @NonNull LinearLayout contentLayout, @NonNull FrameLayout emptyLayout, @NonNull View layoutDialog, @NonNull ShapeLinearLayout llList, @NonNull LinearLayout llToolbarRight, @NonNull MaterialToolbar mToolbar, @NonNull RecyclerView recyclerView, @NonNull AppBarLayout topLayout, @NonNull ShapeTextView tvConfig, @NonNull TextView tvGoToConfig, @NonNull TextView tvSelectAll) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnClose = btnClose;
        this.btnConfirm = btnConfirm;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.layoutDialog = layoutDialog;
        this.llList = llList;
        this.llToolbarRight = llToolbarRight;
        this.mToolbar = mToolbar;
        this.recyclerView = recyclerView;
        this.topLayout = topLayout;
        this.tvConfig = tvConfig;
        this.tvGoToConfig = tvGoToConfig;
        this.tvSelectAll = tvSelectAll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LmCameraFilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraFilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lm_camera_filter_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LmCameraFilterDialogFragmentBinding bind(@NonNull View rootView) {
        Button btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
        if (btnCancel == null) {
            // getResourceName yields the full package:type/name form of the id, so a missing
            // btn_cancel is reported by that readable name rather than its integer value.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_cancel)));
        }
        Button btnClose = ViewBindings.findChildViewById(rootView, R.id.btn_close);
        if (btnClose == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_close)));
        }
        Button btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
        if (btnConfirm == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_confirm)));
        }
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.content_layout)));
        }
        FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, R.id.empty_layout);
        if (emptyLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.empty_layout)));
        }
        View layoutDialog = ViewBindings.findChildViewById(rootView, R.id.layout_dialog);
        if (layoutDialog == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layout_dialog)));
        }
        ShapeLinearLayout llList = ViewBindings.findChildViewById(rootView, R.id.ll_list);
        if (llList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ll_list)));
        }
        LinearLayout llToolbarRight = ViewBindings.findChildViewById(rootView, R.id.ll_toolbar_right);
        if (llToolbarRight == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ll_toolbar_right)));
        }
        MaterialToolbar mToolbar = ViewBindings.findChildViewById(rootView, R.id.m_toolbar);
        if (mToolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.m_toolbar)));
        }
        // recycler_view is also an id in the g5 camera mode binding. It is found here only under
        // this root.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recycler_view)));
        }
        AppBarLayout topLayout = ViewBindings.findChildViewById(rootView, R.id.top_layout);
        if (topLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.top_layout)));
        }
        ShapeTextView tvConfig = ViewBindings.findChildViewById(rootView, R.id.tv_config);
        if (tvConfig == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_config)));
        }
        TextView tvGoToConfig = ViewBindings.findChildViewById(rootView, R.id.tv_go_to_config);
        if (tvGoToConfig == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_go_to_config)));
        }
        TextView tvSelectAll = ViewBindings.findChildViewById(rootView, R.id.tv_select_all);
        if (tvSelectAll == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_select_all)));
        }
        // Only reached when every lookup succeeded. The cast to LinearLayout is the last check.
        return new LmCameraFilterDialogFragmentBinding((LinearLayout) rootView, btnCancel, btnClose, btnConfirm, contentLayout, emptyLayout, layoutDialog, llList, llToolbarRight, mToolbar, recyclerView, topLayout, tvConfig, tvGoToConfig, tvSelectAll);
    }
}
