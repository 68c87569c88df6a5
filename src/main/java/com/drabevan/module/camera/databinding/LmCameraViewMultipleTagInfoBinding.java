/*
 * Maps the multiple-tag info layout onto typed view fields. inflate builds the view tree from
 * R.layout.lm_camera_view_multiple_tag_info and hands its root to bind, which looks up each
 * required child by id and stops at the first one that is absent. The resulting object only holds
 * references. getRoot returns the LinearLayout that callers attach or set as content.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;

/** View binding of lm_camera_view_multiple_tag_info.xml (its root and every view with an id). */
public final class LmCameraViewMultipleTagInfoBinding implements ViewBinding {
    /**
     * Kept private; callers reach the root only through getRoot, the accessor that ViewBinding
     * exposes.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NestedScrollView content;

    @NonNull
    public final ImageView ivClose;

    /**
     * Filled from the view with id rv_event_info, not from an id that matches the field's name.
     */
    @NonNull
    public final RecyclerView esList;

    @NonNull
    public final TextView tvAiDeviceInfo;

    @NonNull
    public final TextView tvAiTags;

    @NonNull
    public final TextView tvAiTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to get an instance, and every field is already checked
     * non-null by then.
     */
    private LmCameraViewMultipleTagInfoBinding(@NonNull LinearLayout rootView, @NonNull NestedScrollView content, @NonNull ImageView ivClose, @NonNull RecyclerView esList, @NonNull TextView tvAiDeviceInfo, @NonNull TextView tvAiTags, @NonNull TextView tvAiTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.content = content;
        this.ivClose = ivClose;
        this.esList = esList;
        this.tvAiDeviceInfo = tvAiDeviceInfo;
        this.tvAiTags = tvAiTags;
        this.tvAiTitle = tvAiTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LmCameraViewMultipleTagInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_* attributes are not resolved against any
        // container, and the caller must attach the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraViewMultipleTagInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach set to false, so the call returns this layout's own root
        // rather than the parent. The parent, when given, still supplies the layout params, and
        // attaching happens separately below.
        View root = inflater.inflate(R.layout.lm_camera_view_multiple_tag_info, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this line throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LmCameraViewMultipleTagInfoBinding bind(@NonNull View rootView) {
        // The required views are looked up in field order, and the first one missing throws a
        // NullPointerException naming its resource. For example, a layout without iv_close fails
        // there, after content was found.
        NestedScrollView content = ViewBindings.findChildViewById(rootView, R.id.content);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.content)));
        }
        ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
        if (ivClose == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_close)));
        }
        RecyclerView esList = ViewBindings.findChildViewById(rootView, R.id.rv_event_info);
        if (esList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rv_event_info)));
        }
        TextView tvAiDeviceInfo = ViewBindings.findChildViewById(rootView, R.id.tv_ai_device_info);
        if (tvAiDeviceInfo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_ai_device_info)));
        }
        TextView tvAiTags = ViewBindings.findChildViewById(rootView, R.id.tv_ai_tags);
        if (tvAiTags == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_ai_tags)));
        }
        TextView tvAiTitle = ViewBindings.findChildViewById(rootView, R.id.tv_ai_title);
        if (tvAiTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_ai_title)));
        }
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_title)));
        }
        // The cast throws ClassCastException if rootView is not a LinearLayout, so bind only
        // accepts the root of this layout.
        return new LmCameraViewMultipleTagInfoBinding((LinearLayout) rootView, content, ivClose, esList, tvAiDeviceInfo, tvAiTags, tvAiTitle, tvTitle);
    }
}
