/*
 * Holds typed references to six views of the privacy device manager dialog layout, whose root is a
 * FrameLayout: a nested FrameLayout, a RecyclerView, two RxTextViews and two plain text views.
 * inflate produces the view tree and passes its root to bind. bind searches for the six IDs in a
 * fixed order and builds an instance only when all are present, so every public field is non-null.
 * A missing view ends bind with a NullPointerException naming its ID, and a root of another type
 * ends it with a ClassCastException.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.module.position.R;

public final class PositionDialogHomePrivacyDeviceManagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout found by ID inside the root, held apart from the root FrameLayout that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final RecyclerView rvPrivacyDevice;

  @NonNull
  public final RxTextView tvCancel;

  @NonNull
  public final RxTextView tvConfirm;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  private PositionDialogHomePrivacyDeviceManagerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutContent, @NonNull RecyclerView rvPrivacyDevice,
      @NonNull RxTextView tvCancel, @NonNull RxTextView tvConfirm, @NonNull TextView tvEmpty,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.rvPrivacyDevice = rvPrivacyDevice;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionDialogHomePrivacyDeviceManagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionDialogHomePrivacyDeviceManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which is what bind casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.position_dialog_home_privacy_device_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionDialogHomePrivacyDeviceManagerBinding bind(@NonNull View rootView) {
    int id;
    // Order is layout_content, rv_privacy_device, tv_cancel, tv_confirm, tv_empty, tv_title; the
    // first null breaks out with id set to that ID, and later IDs are never searched.
    missingId: {
      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.rv_privacy_device;
      // findChildViewById is generic, so the cast to RecyclerView happens at this assignment; a
      // view with this ID but another class throws ClassCastException here, not a missing-view
      // error.
      RecyclerView rvPrivacyDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivacyDevice == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RxTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RxTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed.
      return new PositionDialogHomePrivacyDeviceManagerBinding((FrameLayout) rootView,
          layoutContent, rvPrivacyDevice, tvCancel, tvConfirm, tvEmpty, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
