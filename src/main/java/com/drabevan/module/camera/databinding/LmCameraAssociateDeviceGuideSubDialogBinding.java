/*
 * Binds a dialog layout rooted in a FrameLayout that holds a cancel button and a guide text, with
 * container pointing at the root itself. inflate builds the tree and hands it to bind. bind checks
 * the cancel button and then the guide text, and throws a NullPointerException naming whichever is
 * first missing.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;

public final class LmCameraAssociateDeviceGuideSubDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView guideText;

  public LmCameraAssociateDeviceGuideSubDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button cancelButton, @NonNull FrameLayout container,
      @NonNull TextView guideText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.container = container;
    this.guideText = guideText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraAssociateDeviceGuideSubDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAssociateDeviceGuideSubDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. When attachToParent is true the root is added to parent by hand,
    // which needs parent to be non-null.
    View root = inflater.inflate(2131624327, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraAssociateDeviceGuideSubDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each required lookup so that the message after the block names the view
    // that failed.
    missingId: {
      id = R.id.btn_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root view itself serves as the dialog container
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tv_guide;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      // Reached only when both children were found. The root has already been cast to FrameLayout
      // for container, so a different root type fails earlier with ClassCastException.
      return new LmCameraAssociateDeviceGuideSubDialogBinding((FrameLayout) rootView, cancelButton,
          container, guideText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
