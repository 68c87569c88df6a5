/*
 * Wraps the add-link-event screen layout, rooted in a ConstraintLayout, in typed references to
 * three CommonCell rows, a picked-color image, the title bar and a delete text. The two inflate
 * methods inflate the layout and pass the root to bind, which is also usable on a root inflated
 * elsewhere. bind looks the six children up in order. It throws a NullPointerException carrying
 * the resource name of the first one absent, and otherwise returns a binding whose public fields
 * callers use directly.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.titlebar.TitleBar;

public final class LmCameraActivityAddLinkEventBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonCell cellEventInfo;

  @NonNull
  public final CommonCell cellPickColor;

  @NonNull
  public final CommonCell cellSelectEvent;

  @NonNull
  public final ImageView ivPicked;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public static LmCameraActivityAddLinkEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is unattached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivityAddLinkEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind to cast, and the parent, if non-null,
    // only shapes its layout params. Requesting attachment with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lm_camera_activity_add_link_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraActivityAddLinkEventBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it identifies the first missing view
    // and the later lookups are skipped.
    missingId: {
      // The three CommonCell rows are found separately by their own IDs, so each must exist in the
      // layout for bind to succeed.
      id = R.id.cell_event_info;
      CommonCell cellEventInfo = ViewBindings.findChildViewById(rootView, id);
      if (cellEventInfo == null) {
        break missingId;
      }

      id = R.id.cell_pick_color;
      CommonCell cellPickColor = ViewBindings.findChildViewById(rootView, id);
      if (cellPickColor == null) {
        break missingId;
      }

      id = R.id.cell_select_event;
      CommonCell cellSelectEvent = ViewBindings.findChildViewById(rootView, id);
      if (cellSelectEvent == null) {
        break missingId;
      }

      id = R.id.iv_picked;
      ImageView ivPicked = ViewBindings.findChildViewById(rootView, id);
      if (ivPicked == null) {
        break missingId;
      }

      // The view with ID titleCamera becomes the titleBar field.
      id = R.id.titleCamera;
      TitleBar titleCamera = ViewBindings.findChildViewById(rootView, id);
      if (titleCamera == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and any other type throws ClassCastException.
      return new LmCameraActivityAddLinkEventBinding((ConstraintLayout) rootView, cellEventInfo,
          cellPickColor, cellSelectEvent, ivPicked, titleCamera, tvDelete);
    }
    // getResourceName gives the full package:type/name form of the failing ID, which the exception
    // message includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The constructor stores its arguments unchanged. Going through bind is what ensures the views
   * come from one inflated layout and are all non-null.
   */
  public LmCameraActivityAddLinkEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell cellEventInfo, @NonNull CommonCell cellPickColor,
      @NonNull CommonCell cellSelectEvent, @NonNull ImageView ivPicked,
      @NonNull TitleBar titleBar, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.cellEventInfo = cellEventInfo;
    this.cellPickColor = cellPickColor;
    this.cellSelectEvent = cellSelectEvent;
    this.ivPicked = ivPicked;
    this.titleBar = titleBar;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
