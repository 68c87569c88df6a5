/*
 * Keeps references to a FrameLayout root holding two buttons, a round menu view and an overlay
 * view, all four of them required. inflate produces the view tree and passes it to bind. bind
 * looks the views up in declaration order and builds the binding only when every one is found,
 * otherwise it throws naming the missing id.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dlong.rep.dlroundmenuview.DLRoundMenuView;
import com.drabevan.module.camera.R;

public final class LmCameraG3PtzItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Button btnLeft;

    @NonNull
    public final Button btnRight;

    @NonNull
    public final DLRoundMenuView dlRmv;

    /**
     * A plain View reference; bind requires it like the others, so a tree without it cannot be
     * bound.
     */
    @NonNull
    public final View viewDlrmvDisableLayer;

    @NonNull
    public static LmCameraG3PtzItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, the inflated root is added to viewGroup here, so viewGroup must
     * be non-null in that case.
     */
    @NonNull
    public static LmCameraG3PtzItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(2131624436, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LmCameraG3PtzItemBinding(@NonNull FrameLayout rootView, @NonNull Button btnLeft, @NonNull Button btnRight, @NonNull DLRoundMenuView dlRmv, @NonNull View viewDlrmvDisableLayer) {
        this.rootView = rootView;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.dlRmv = dlRmv;
        this.viewDlrmvDisableLayer = viewDlrmvDisableLayer;
    }

    /**
     * Four nested checks, with id always holding the id of the lookup being tested. If btn_left is
     * present but btn_right is missing, the message names btn_right. The root is cast to
     * FrameLayout only after all four checks pass.
     */
    @NonNull
    public static LmCameraG3PtzItemBinding bind(@NonNull View rootView) {
        int id = R.id.btn_left;
        Button btnLeft = ViewBindings.findChildViewById(rootView, id);
        if (btnLeft != null) {
            id = R.id.btn_right;
            Button btnRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRight != null) {
                id = R.id.dl_rmv;
                DLRoundMenuView dlRmv = ViewBindings.findChildViewById(rootView, id);
                if (dlRmv != null) {
                    id = R.id.view_dlrmv_disable_layer;
                    View viewDlrmvDisableLayer = ViewBindings.findChildViewById(rootView, id);
                    if (viewDlrmvDisableLayer != null) {
                        return new LmCameraG3PtzItemBinding((FrameLayout) rootView, btnLeft, btnRight, dlRmv, viewDlrmvDisableLayer);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
