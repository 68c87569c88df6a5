/*
 * Binds a layout whose ShapeConstraintLayout root contains one required close ImageView. inflate
 * builds the tree, and bind checks for that view and wraps it together with the root.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

public final class LmCameraGuideCloseBinding implements ViewBinding {
    @NonNull
    public final ShapeConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public static LmCameraGuideCloseBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attach false and adds the root to viewGroup only when attachToParent is true,
     * so viewGroup must be non-null in that case.
     */
    @NonNull
    public static LmCameraGuideCloseBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(2131624439, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LmCameraGuideCloseBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.ivClose = ivClose;
    }

    /**
     * With a single required view, no id variable is tracked; R.id.iv_close is used both for the
     * lookup and for the exception message.
     */
    @NonNull
    public static LmCameraGuideCloseBinding bind(@NonNull View rootView) {
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_close);
        if (ivClose != null) {
            // The root must actually be a ShapeConstraintLayout, or this cast throws
            // ClassCastException.
            return new LmCameraGuideCloseBinding((ShapeConstraintLayout) rootView, ivClose);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_close)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return this.rootView;
    }
}
