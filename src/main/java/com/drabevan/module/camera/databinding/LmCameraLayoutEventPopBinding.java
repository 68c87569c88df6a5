/*
 * Holds typed references to a FrameLayout-rooted layout with a ConstraintLayout container, a
 * rounded image, a second image and three text views. It uses the same child ids as the card event
 * binding but inflates its own layout resource. Both inflate overloads hand the new root to bind.
 * Bind resolves the six children in a fixed order and builds the binding only when all are
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.RoundImageView;

public final class LmCameraLayoutEventPopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RoundImageView colorImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final TextView deviceText;

  @NonNull
  public final TextView eventText;

  @NonNull
  public final TextView timeText;

  public LmCameraLayoutEventPopBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RoundImageView ivColor,
      @NonNull ImageView ivMore, @NonNull TextView tvDevice, @NonNull TextView tvEvent,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.container = container;
    this.colorImage = ivColor;
    this.moreImage = ivMore;
    this.deviceText = tvDevice;
    this.eventText = tvEvent;
    this.timeText = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraLayoutEventPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutEventPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; the false
    // flag keeps it detached until the check below.
    View root = inflater.inflate(2131624478, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent is not supported here; the one-argument overload
      // passes null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutEventPopBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves it holding the missing view. For example,
    // with iv_more absent, container and iv_color pass, and the message names iv_more.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_color;
      RoundImageView colorImage = ViewBindings.findChildViewById(rootView, id);
      if (colorImage == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView deviceText = ViewBindings.findChildViewById(rootView, id);
      if (deviceText == null) {
        break missingId;
      }

      id = R.id.tv_event;
      TextView eventText = ViewBindings.findChildViewById(rootView, id);
      if (eventText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws a ClassCastException if the layout root has another
      // type, before any missing-id message is built.
      return new LmCameraLayoutEventPopBinding((FrameLayout) rootView, container, colorImage,
          moreImage, deviceText, eventText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
