/*
 * Connects Java code to the views of the preset-position add layout, whose root is a
 * ConstraintLayout. inflate builds the tree from the layout resource and delegates to bind. bind
 * looks up each id below the root in field-name order and throws a NullPointerException naming the
 * first one it cannot find. Only after every lookup succeeds does it cast the root and build the
 * object.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.commonui.ClearableEditText;
import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.camera.R;

/** View binding of lm_camera_preset_position_add.xml (its root and every view with an id). */
public final class LmCameraPresetPositionAddBinding implements ViewBinding {
    /**
     * Typed ConstraintLayout because bind casts the root to that class. getRoot returns it with
     * the same type, so no cast is needed by callers.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSavePosition;

    @NonNull
    public final FrameLayout dialogContainer;

    /**
     * ClearableEditText is a commonui widget. The view with id et_name must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ClearableEditText etName;

    @NonNull
    public final ImageView ivPosition;

    @NonNull
    public final CommonCell recordFocalLength;

    /**
     * A ConstraintLayout Group is a helper view whose visibility is applied to every view it
     * references. Setting visibility on one of those views directly can therefore be overridden by
     * the group.
     */
    @NonNull
    public final Group recordFocusGroup;

    @NonNull
    public final TextView tvNameIllegalHint;

    @NonNull
    public final TextView tvRecordFocalHint;

    @NonNull
    public final TextView tvSubContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters are positional and several share a type (two Buttons, four TextViews), so an
     * argument swapped in bind would still compile. Keep both lists in the same order.
     */
    private LmCameraPresetPositionAddBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel, @NonNull Button btnSavePosition, @NonNull FrameLayout dialogContainer, @NonNull ClearableEditText etName, @NonNull ImageView ivPosition, @NonNull CommonCell recordFocalLength, @NonNull Group recordFocusGroup, @NonNull TextView tvNameIllegalHint, @NonNull TextView tvRecordFocalHint, @NonNull TextView tvSubContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSavePosition = btnSavePosition;
        this.dialogContainer = dialogContainer;
        this.etName = etName;
        this.ivPosition = ivPosition;
        this.recordFocalLength = recordFocalLength;
        this.recordFocusGroup = recordFocusGroup;
        this.tvNameIllegalHint = tvNameIllegalHint;
        this.tvRecordFocalHint = tvRecordFocalHint;
        this.tvSubContent = tvSubContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root gets no LayoutParams and the layout_ attributes of the XML
     * root are ignored until the caller adds it with params of its own.
     */
    @NonNull
    public static LmCameraPresetPositionAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraPresetPositionAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false here means the returned view is always the layout root; a non-null parent only
        // supplies matching LayoutParams.
        View root = inflater.inflate(R.layout.lm_camera_preset_position_add, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LmCameraPresetPositionAddBinding bind(@NonNull View rootView) {
        // Lookups follow field-name order, so when several ids are absent the message names the
        // earliest one, for example btn_cancel ahead of et_name.
        Button btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
        if (btnCancel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_cancel)));
        }
        Button btnSavePosition = ViewBindings.findChildViewById(rootView, R.id.btn_save_position);
        if (btnSavePosition == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_save_position)));
        }
        FrameLayout dialogContainer = ViewBindings.findChildViewById(rootView, R.id.dialog_container);
        if (dialogContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.dialog_container)));
        }
        ClearableEditText etName = ViewBindings.findChildViewById(rootView, R.id.et_name);
        if (etName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.et_name)));
        }
        ImageView ivPosition = ViewBindings.findChildViewById(rootView, R.id.iv_position);
        if (ivPosition == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_position)));
        }
        CommonCell recordFocalLength = ViewBindings.findChildViewById(rootView, R.id.record_focal_length);
        if (recordFocalLength == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.record_focal_length)));
        }
        // The Group is found like any other id, since it is itself a View child in the layout
        // tree.
        Group recordFocusGroup = ViewBindings.findChildViewById(rootView, R.id.record_focus_group);
        if (recordFocusGroup == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.record_focus_group)));
        }
        TextView tvNameIllegalHint = ViewBindings.findChildViewById(rootView, R.id.tv_name_illegal_hint);
        if (tvNameIllegalHint == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_name_illegal_hint)));
        }
        TextView tvRecordFocalHint = ViewBindings.findChildViewById(rootView, R.id.tv_record_focal_hint);
        if (tvRecordFocalHint == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_record_focal_hint)));
        }
        TextView tvSubContent = ViewBindings.findChildViewById(rootView, R.id.tv_sub_content);
        if (tvSubContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_sub_content)));
        }
        // R.id.tv_title is also used by the quick-reply layout without clashing, because
        // findChildViewById searches only below this rootView.
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_title)));
        }
        // The cast to ConstraintLayout runs only after every lookup has succeeded; a root of
        // another class ends in ClassCastException.
        return new LmCameraPresetPositionAddBinding((ConstraintLayout) rootView, btnCancel, btnSavePosition, dialogContainer, etName, ivPosition, recordFocalLength, recordFocusGroup, tvNameIllegalHint, tvRecordFocalHint, tvSubContent, tvTitle);
    }
}
