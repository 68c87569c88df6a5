/*
 * Holds typed references to the LinearLayout root of lm_camera_component_playback_g4 and its two
 * required children, layoutTimeShiftContainer and ll_item_sdcard_tip. Both inflate overloads end
 * in bind, and a view that is already inflated can be passed to bind directly. bind either returns
 * a complete binding or throws, so a caller never receives one with a null field.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraComponentPlaybackG4Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutTimeShiftContainer;

  @NonNull
  public final LinearLayout llItemSdcardTip;

  public LmCameraComponentPlaybackG4Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutTimeShiftContainer, @NonNull LinearLayout llItemSdcardTip) {
    this.rootView = rootView;
    this.layoutTimeShiftContainer = layoutTimeShiftContainer;
    this.llItemSdcardTip = llItemSdcardTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraComponentPlaybackG4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraComponentPlaybackG4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies LayoutParams here;
    // attaching is done below, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.lm_camera_component_playback_g4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraComponentPlaybackG4Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup breaks out, id names the first child that was
    // not found.
    missingId: {
      id = R.id.layoutTimeShiftContainer;
      FrameLayout layoutTimeShiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeShiftContainer == null) {
        break missingId;
      }

      id = R.id.ll_item_sdcard_tip;
      LinearLayout llItemSdcardTip = ViewBindings.findChildViewById(rootView, id);
      if (llItemSdcardTip == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new LmCameraComponentPlaybackG4Binding((LinearLayout) rootView,
          layoutTimeShiftContainer, llItemSdcardTip);
    }
    // getResourceName gives the id's full package:type/name form, which is more readable in the
    // message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
