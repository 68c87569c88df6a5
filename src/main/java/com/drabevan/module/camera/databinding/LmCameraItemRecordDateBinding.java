/*
 * Binds a date item layout with a LinearLayout root to two text views, one for a landscape date
 * and one for a portrait date. The inflate overloads inflate the layout and pass its root to bind.
 * bind finds both views by id and throws, naming the first one missing.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LmCameraItemRecordDateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView landscapeDate;

  @NonNull
  public final TextView portraitDate;

  public LmCameraItemRecordDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLandscapeDateName, @NonNull TextView tvPortraitDateName) {
    this.rootView = rootView;
    this.landscapeDate = tvLandscapeDateName;
    this.portraitDate = tvPortraitDateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraItemRecordDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemRecordDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the root is not attached here. Attachment happens
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(2131624462, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemRecordDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // These ids are numeric rather than R constants, but the lookup works the same way. id is
      // set before the search so the error path can name it.
      id = 2131430004;
      TextView landscapeDate = ViewBindings.findChildViewById(rootView, id);
      if (landscapeDate == null) {
        break missingId;
      }

      id = 2131430090;
      TextView portraitDate = ViewBindings.findChildViewById(rootView, id);
      if (portraitDate == null) {
        break missingId;
      }

      return new LmCameraItemRecordDateBinding((LinearLayout) rootView, landscapeDate, portraitDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
