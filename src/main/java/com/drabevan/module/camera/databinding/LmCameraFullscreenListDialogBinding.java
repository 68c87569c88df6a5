/*
 * Binds a layout whose ConstraintLayout root holds a RecyclerView and a title TextView, both
 * required. Each inflate path ends in bind, which looks both views up once and throws if either is
 * absent.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;

public final class LmCameraFullscreenListDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rlList;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static LmCameraFullscreenListDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attach false, then adds the root itself when attachToParent is true; in that
     * case viewGroup must be non-null.
     */
    @NonNull
    public static LmCameraFullscreenListDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(2131624435, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LmCameraFullscreenListDialogBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rlList, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rlList = rlList;
        this.tvTitle = tvTitle;
    }

    /**
     * Checks rl_list first, then tv_title. id is updated before each lookup, so the exception
     * names whichever view was missing first, e.g. tv_title when only the title is gone.
     */
    @NonNull
    public static LmCameraFullscreenListDialogBinding bind(@NonNull View rootView) {
        int id = R.id.rl_list;
        View rlListView = ViewBindings.findChildViewById(rootView, id);
        if (rlListView != null) {
            // A view under rl_list that is not a RecyclerView throws ClassCastException at this
            // cast.
            RecyclerView rlList = (RecyclerView) rlListView;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle != null) {
                return new LmCameraFullscreenListDialogBinding((ConstraintLayout) rootView, rlList, tvTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
