/*
 * Inflates or wraps the associate-device layout and resolves its ten id'd child views once, so
 * callers reach them through final fields instead of repeated lookups. Both inflate overloads end
 * in bind, which looks up every view by id in a fixed order and builds the binding only when all
 * of them are found. The root view must be a LinearLayout because bind casts it, and getRoot hands
 * back that same view. Once constructed, an instance never changes which views it refers to.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

/** View binding of lm_camera_component_associate_device_v2.xml (its root and every view with an id). */
public final class LmCameraComponentAssociateDeviceV2Binding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is typed LinearLayout because bind casts
     * the given root to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnEdit;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ConstraintLayout flContainer;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ShapeLinearLayout llAssociateDeviceTip;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final ShapeTextView tvGoToLink;

    private LmCameraComponentAssociateDeviceV2Binding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull Button btnEdit, @NonNull FrameLayout container, @NonNull ConstraintLayout flContainer, @NonNull ImageView ivClose, @NonNull ShapeLinearLayout llAssociateDeviceTip, @NonNull LinearLayout llTitle, @NonNull ScrollView scroll, @NonNull TextView tvEdit, @NonNull ShapeTextView tvGoToLink) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnEdit = btnEdit;
        this.container = container;
        this.flContainer = flContainer;
        this.ivClose = ivClose;
        this.llAssociateDeviceTip = llAssociateDeviceTip;
        this.llTitle = llTitle;
        this.scroll = scroll;
        this.tvEdit = tvEdit;
        this.tvGoToLink = tvGoToLink;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root instance on every call, the one passed to bind.
        return rootView;
    }

    @NonNull
    public static LmCameraComponentAssociateDeviceV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the inflater has no parent from which to
        // build layout params for the layout's root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraComponentAssociateDeviceV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach even when a parent is given; the parent only supplies
        // layout params here, and attaching is done separately below so it happens only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.lm_camera_component_associate_device_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any addView, so the lookups search the same view tree whether or not
        // it was attached.
        return bind(root);
    }

    @NonNull
    public static LmCameraComponentAssociateDeviceV2Binding bind(@NonNull View rootView) {
        // findChildViewById searches the views under rootView for the id. A null result means the
        // inflated layout lacks that view, so bind stops with a NullPointerException naming the
        // id's resource entry. Lookups run in field order and the first missing view throws, so
        // the views after it are never checked.
        Button btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
        if (btnBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_back)));
        }
        Button btnEdit = ViewBindings.findChildViewById(rootView, R.id.btn_edit);
        if (btnEdit == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_edit)));
        }
        FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.container)));
        }
        ConstraintLayout flContainer = ViewBindings.findChildViewById(rootView, R.id.fl_container);
        if (flContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.fl_container)));
        }
        ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
        if (ivClose == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_close)));
        }
        ShapeLinearLayout llAssociateDeviceTip = ViewBindings.findChildViewById(rootView, R.id.ll_associate_device_tip);
        if (llAssociateDeviceTip == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ll_associate_device_tip)));
        }
        LinearLayout llTitle = ViewBindings.findChildViewById(rootView, R.id.ll_title);
        if (llTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ll_title)));
        }
        ScrollView scroll = ViewBindings.findChildViewById(rootView, R.id.scroll);
        if (scroll == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.scroll)));
        }
        TextView tvEdit = ViewBindings.findChildViewById(rootView, R.id.tv_edit);
        if (tvEdit == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_edit)));
        }
        ShapeTextView tvGoToLink = ViewBindings.findChildViewById(rootView, R.id.tv_go_to_link);
        if (tvGoToLink == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_go_to_link)));
        }
        // The cast requires the root of the bound hierarchy to be a LinearLayout; any other root
        // type makes bind throw a ClassCastException even when every child view was found.
        return new LmCameraComponentAssociateDeviceV2Binding((LinearLayout) rootView, btnBack, btnEdit, container, flContainer, ivClose, llAssociateDeviceTip, llTitle, scroll, tvEdit, tvGoToLink);
    }
}
