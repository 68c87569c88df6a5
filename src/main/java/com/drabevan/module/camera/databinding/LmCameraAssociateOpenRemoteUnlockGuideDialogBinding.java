/*
 * Binds a dialog layout with a FrameLayout root containing a cancel button, a confirm button and a
 * title, and sets container to the root itself. inflate produces the view tree and forwards it to
 * bind. bind resolves the three children in that order and throws a NullPointerException naming
 * the first one not found.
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

public final class LmCameraAssociateOpenRemoteUnlockGuideDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  /**
   * Refers to the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView title;

  public LmCameraAssociateOpenRemoteUnlockGuideDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button cancelButton, @NonNull Button confirmButton,
      @NonNull FrameLayout container, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraAssociateOpenRemoteUnlockGuideDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAssociateOpenRemoteUnlockGuideDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done after inflation by addView, so the method returns the inflated root even
    // when attaching, and parent must not be null in that case.
    View root = inflater.inflate(2131624332, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraAssociateOpenRemoteUnlockGuideDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any missing required view jump straight to the error path, with id
    // still holding that view's id.
    missingId: {
      id = R.id.btn_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root view itself serves as the dialog container
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LmCameraAssociateOpenRemoteUnlockGuideDialogBinding((FrameLayout) rootView,
          cancelButton, confirmButton, container, title);
    }
    // Only the first missing id is reported, because later lookups never run once one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
