/*
 * Binds a RelativeLayout-rooted layout with a button, an image and two text views to typed final
 * fields. inflate builds the view tree and hands it to bind. bind looks up the four children in a
 * fixed order and either returns a fully filled instance or throws, naming the first child it
 * could not find.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;

public final class LmCameraLayoutNoDeviceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView h5Text;

  @NonNull
  public final TextView tipsText;

  public LmCameraLayoutNoDeviceBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull ImageView imageView, @NonNull TextView h5Text, @NonNull TextView tipsText) {
    this.root = rootView;
    this.button = button;
    this.imageView = imageView;
    this.h5Text = h5Text;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraLayoutNoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutNoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens in the next step. A null
    // parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(2131624481, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutNoDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the ID of the first one missing.
    int id;
    missingId: {
      // Lookups run in field order. If the button and image are found but tv_no_device_h5 is not,
      // the break leaves id at R.id.tv_no_device_h5 and skips the later checks.
      id = R.id.btn_no_device;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.iv_no_device;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_no_device_h5;
      TextView h5Text = ViewBindings.findChildViewById(rootView, id);
      if (h5Text == null) {
        break missingId;
      }

      id = R.id.tv_no_device_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // The root is cast without a check, so a rootView that is not a RelativeLayout throws
      // ClassCastException only after all four children were found.
      return new LmCameraLayoutNoDeviceBinding((RelativeLayout) rootView, button, imageView, h5Text,
          tipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
