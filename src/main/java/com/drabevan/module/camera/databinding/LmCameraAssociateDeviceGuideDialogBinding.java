/*
 * Holds direct references to the views of one dialog layout whose root is a FrameLayout: cancel
 * and confirm buttons, a position image, a title and a subtitle. A caller either calls inflate,
 * which builds the view tree and passes it to bind, or calls bind on a tree it already has. bind
 * looks up each required child by id and throws a NullPointerException naming the first absent
 * one, so any binding it returns has every field non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;

public final class LmCameraAssociateDeviceGuideDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  /**
   * Same object as rootView, because bind casts the root instead of looking up a child.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView positionImage;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public LmCameraAssociateDeviceGuideDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button cancelButton, @NonNull Button confirmButton,
      @NonNull FrameLayout container, @NonNull ImageView positionImage,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.container = container;
    this.positionImage = positionImage;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraAssociateDeviceGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAssociateDeviceGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so root is always the inflated view itself rather
    // than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(2131624326, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraAssociateDeviceGuideDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup first stores its id, so a break leaves id holding the view that was
    // missing. Lookups run in field order and only the first absent view is reported.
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

      id = R.id.iv_position;
      ImageView positionImage = ViewBindings.findChildViewById(rootView, id);
      if (positionImage == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LmCameraAssociateDeviceGuideDialogBinding((FrameLayout) rootView, cancelButton,
          confirmButton, container, positionImage, subtitle, title);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_title yields a message
    // ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
