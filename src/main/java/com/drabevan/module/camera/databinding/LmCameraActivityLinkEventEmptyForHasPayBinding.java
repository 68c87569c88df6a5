/*
 * Holds the LinearLayout root of lm_camera_activity_link_event_empty_for_has_pay and its three
 * required children. Both inflate overloads end in bind. bind finds each child by id and throws
 * before any instance exists if one is missing, so every field of a built binding is non-null.
 */
package com.drabevan.module.camera.databinding;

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
import com.drabevan.module.camera.R;
import com.hjq.shape.view.ShapeButton;

/** View binding of lm_camera_activity_link_event_empty_for_has_pay.xml (its root and every view with an id). */
public final class LmCameraActivityLinkEventEmptyForHasPayBinding implements ViewBinding {
    /**
     * The view that bind received, cast to LinearLayout and returned by getRoot. It is not itself
     * looked up by id.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound to btn_add_event, typed as ShapeButton from com.hjq.shape.
     */
    @NonNull
    public final ShapeButton btnAddEvent;

    /**
     * Bound to iv_empty_data.
     */
    @NonNull
    public final ImageView ivEmptyData;

    /**
     * Bound to tv_empty_hit.
     */
    @NonNull
    public final TextView tvEmptyHit;

    /**
     * Private, so instances come only from bind, after all of its null checks have passed.
     */
    private LmCameraActivityLinkEventEmptyForHasPayBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton btnAddEvent, @NonNull ImageView ivEmptyData, @NonNull TextView tvEmptyHit) {
        this.rootView = rootView;
        this.btnAddEvent = btnAddEvent;
        this.ivEmptyData = ivEmptyData;
        this.tvEmptyHit = tvEmptyHit;
    }

    /**
     * Returns the same root whether the binding came from inflate or from bind on an existing
     * view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater drops the root's layout_ attributes, and the result is never
     * attached.
     */
    @NonNull
    public static LmCameraActivityLinkEventEmptyForHasPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because parent.addView is called on it.
     */
    @NonNull
    public static LmCameraActivityLinkEventEmptyForHasPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so parent only supplies layout params; the
        // addView below does the attaching.
        View root = inflater.inflate(R.layout.lm_camera_activity_link_event_empty_for_has_pay, parent, false);
        // The root joins parent before bind checks its children, so if bind throws, the view stays
        // in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a view inflated elsewhere, provided it is a LinearLayout with all three ids
     * beneath it.
     */
    @NonNull
    public static LmCameraActivityLinkEventEmptyForHasPayBinding bind(@NonNull View rootView) {
        // findChildViewById searches the views under rootView, not rootView itself. The assignment
        // casts the match, so a view of another class with this id throws ClassCastException
        // instead.
        ShapeButton btnAddEvent = ViewBindings.findChildViewById(rootView, R.id.btn_add_event);
        // The message names the id in full through getResourceName, in the form
        // package:id/btn_add_event.
        if (btnAddEvent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_add_event)));
        }
        ImageView ivEmptyData = ViewBindings.findChildViewById(rootView, R.id.iv_empty_data);
        if (ivEmptyData == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_empty_data)));
        }
        TextView tvEmptyHit = ViewBindings.findChildViewById(rootView, R.id.tv_empty_hit);
        if (tvEmptyHit == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_empty_hit)));
        }
        // The cast throws ClassCastException when bind is handed a root that is not a
        // LinearLayout, and this happens only after all three lookups succeed.
        return new LmCameraActivityLinkEventEmptyForHasPayBinding((LinearLayout) rootView, btnAddEvent, ivEmptyData, tvEmptyHit);
    }
}
