/*
 * Wraps the lm_camera_component_g5_camera_mode layout as a LinearLayout root plus eight descendant
 * views, held as final non-null fields. inflate builds the tree from the layout resource and hands
 * it to bind. bind finds each view by id and throws on the first missing one before constructing
 * the instance. Callers reach the tree through getRoot and the public fields, and the binding
 * keeps no other state.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;
import com.hjq.shape.layout.ShapeLinearLayout;

/** View binding of lm_camera_component_g5_camera_mode.xml (its root and every view with an id). */
public final class LmCameraComponentG5CameraModeBinding implements ViewBinding {
    /**
     * Returned by getRoot. Its type matches the cast at the end of bind, so a root of any other
     * class makes bind fail.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Typed as plain View, so any view class carrying the id inflate satisfies bind, and callers
     * must cast to reach anything more specific. The field can share its name with the static
     * inflate methods because Java keeps field and method names apart.
     */
    @NonNull
    public final View inflate;

    @NonNull
    public final ImageView ivFamilyTipClose;

    @NonNull
    public final ImageView ivShowHide;

    /**
     * The id here is llContract rather than a snake_case name, and the R.id reference in bind must
     * use that exact spelling.
     */
    @NonNull
    public final LinearLayout llContract;

    @NonNull
    public final ShapeLinearLayout llFamilyProtectPlanTip;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvFamilyProtectPlanTip;

    /**
     * Private, so bind is the only way to get an instance, and every argument has passed its null
     * check before it is assigned.
     */
    private LmCameraComponentG5CameraModeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragmentContainer, @NonNull View inflate, @NonNull ImageView ivFamilyTipClose, @NonNull ImageView ivShowHide, @NonNull LinearLayout llContract, @NonNull ShapeLinearLayout llFamilyProtectPlanTip, @NonNull RecyclerView recyclerView, @NonNull TextView tvFamilyProtectPlanTip) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.inflate = inflate;
        this.ivFamilyTipClose = ivFamilyTipClose;
        this.ivShowHide = ivShowHide;
        this.llContract = llContract;
        this.llFamilyProtectPlanTip = llFamilyProtectPlanTip;
        this.recyclerView = recyclerView;
        this.tvFamilyProtectPlanTip = tvFamilyProtectPlanTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LmCameraComponentG5CameraModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraComponentG5CameraModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lm_camera_component_g5_camera_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LmCameraComponentG5CameraModeBinding bind(@NonNull View rootView) {
        FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.fragment_container)));
        }
        View inflate = ViewBindings.findChildViewById(rootView, R.id.inflate);
        if (inflate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.inflate)));
        }
        ImageView ivFamilyTipClose = ViewBindings.findChildViewById(rootView, R.id.iv_family_tip_close);
        if (ivFamilyTipClose == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_family_tip_close)));
        }
        ImageView ivShowHide = ViewBindings.findChildViewById(rootView, R.id.iv_show_hide);
        if (ivShowHide == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_show_hide)));
        }
        LinearLayout llContract = ViewBindings.findChildViewById(rootView, R.id.llContract);
        if (llContract == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.llContract)));
        }
        ShapeLinearLayout llFamilyProtectPlanTip = ViewBindings.findChildViewById(rootView, R.id.ll_family_protect_plan_tip);
        if (llFamilyProtectPlanTip == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ll_family_protect_plan_tip)));
        }
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recycler_view)));
        }
        TextView tvFamilyProtectPlanTip = ViewBindings.findChildViewById(rootView, R.id.tv_family_protect_plan_tip);
        if (tvFamilyProtectPlanTip == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_family_protect_plan_tip)));
        }
        // Reached only after all eight lookups succeed. The root cast to LinearLayout is the last
        // check and throws ClassCastException for any other root class.
        return new LmCameraComponentG5CameraModeBinding((LinearLayout) rootView, fragmentContainer, inflate, ivFamilyTipClose, ivShowHide, llContract, llFamilyProtectPlanTip, recyclerView, tvFamilyProtectPlanTip);
    }
}
