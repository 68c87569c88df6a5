/*
 * Wraps lm_camera_component_voice_call, whose root is a ShapeConstraintLayout, and exposes eleven
 * looked-up children: the hangup ShapeImageView, four ImageView and TextView pairs (clown, origin,
 * robot, uncle) and two tip TextViews. inflate always hands the new view to bind. bind reuses the
 * root as clRootLayout and checks the remaining ids one at a time. A single missing child makes
 * bind throw instead of returning a partial binding, so callers can use every field without a null
 * check.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.drabevan.module.camera.R;

public final class LmCameraComponentVoiceCallBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  /**
   * bind assigns the root itself to this field rather than a looked-up child, so it is always the
   * same object as rootView.
   */
  @NonNull
  public final ShapeConstraintLayout clRootLayout;

  @NonNull
  public final ImageView ivVoiceClown;

  @NonNull
  public final ShapeImageView ivVoiceHangup;

  @NonNull
  public final ImageView ivVoiceOrigin;

  @NonNull
  public final ImageView ivVoiceRobot;

  @NonNull
  public final ImageView ivVoiceUncle;

  @NonNull
  public final TextView tvVoiceCallTips;

  @NonNull
  public final TextView tvVoiceChangeTips;

  @NonNull
  public final TextView tvVoiceClown;

  @NonNull
  public final TextView tvVoiceOrigin;

  @NonNull
  public final TextView tvVoiceRobot;

  @NonNull
  public final TextView tvVoiceUncle;

  public LmCameraComponentVoiceCallBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clRootLayout, @NonNull ImageView ivVoiceClown,
      @NonNull ShapeImageView ivVoiceHangup, @NonNull ImageView ivVoiceOrigin,
      @NonNull ImageView ivVoiceRobot, @NonNull ImageView ivVoiceUncle,
      @NonNull TextView tvVoiceCallTips, @NonNull TextView tvVoiceChangeTips,
      @NonNull TextView tvVoiceClown, @NonNull TextView tvVoiceOrigin,
      @NonNull TextView tvVoiceRobot, @NonNull TextView tvVoiceUncle) {
    this.rootView = rootView;
    this.clRootLayout = clRootLayout;
    this.ivVoiceClown = ivVoiceClown;
    this.ivVoiceHangup = ivVoiceHangup;
    this.ivVoiceOrigin = ivVoiceOrigin;
    this.ivVoiceRobot = ivVoiceRobot;
    this.ivVoiceUncle = ivVoiceUncle;
    this.tvVoiceCallTips = tvVoiceCallTips;
    this.tvVoiceChangeTips = tvVoiceChangeTips;
    this.tvVoiceClown = tvVoiceClown;
    this.tvVoiceOrigin = tvVoiceOrigin;
    this.tvVoiceRobot = tvVoiceRobot;
    this.tvVoiceUncle = tvVoiceUncle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraComponentVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view is neither attached nor given parent-derived LayoutParams; the
    // caller has to add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraComponentVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so parent must be non-null when it is
    // true.
    View root = inflater.inflate(R.layout.lm_camera_component_voice_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraComponentVoiceCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast here, inside the block, before any lookup; a root of another type throws
      // ClassCastException rather than reaching the missing-id message.
      ShapeConstraintLayout clRootLayout = (ShapeConstraintLayout) rootView;

      // Eleven lookups follow in a fixed order, and each overwrites id first. For example, if
      // tv_voice_origin is absent, the nine lookups before it succeed, the break leaves id on
      // R.id.tv_voice_origin, and tv_voice_robot and tv_voice_uncle are never searched.
      id = R.id.iv_voice_clown;
      ImageView ivVoiceClown = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceClown == null) {
        break missingId;
      }

      id = R.id.iv_voice_hangup;
      ShapeImageView ivVoiceHangup = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceHangup == null) {
        break missingId;
      }

      id = R.id.iv_voice_origin;
      ImageView ivVoiceOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceOrigin == null) {
        break missingId;
      }

      id = R.id.iv_voice_robot;
      ImageView ivVoiceRobot = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceRobot == null) {
        break missingId;
      }

      id = R.id.iv_voice_uncle;
      ImageView ivVoiceUncle = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceUncle == null) {
        break missingId;
      }

      id = R.id.tv_voiceCallTips;
      TextView tvVoiceCallTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceCallTips == null) {
        break missingId;
      }

      id = R.id.tv_voice_change_tips;
      TextView tvVoiceChangeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceChangeTips == null) {
        break missingId;
      }

      id = R.id.tv_voice_clown;
      TextView tvVoiceClown = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceClown == null) {
        break missingId;
      }

      id = R.id.tv_voice_origin;
      TextView tvVoiceOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceOrigin == null) {
        break missingId;
      }

      id = R.id.tv_voice_robot;
      TextView tvVoiceRobot = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceRobot == null) {
        break missingId;
      }

      id = R.id.tv_voice_uncle;
      TextView tvVoiceUncle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceUncle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as clRootLayout, after the same cast
      // that was done above.
      return new LmCameraComponentVoiceCallBinding((ShapeConstraintLayout) rootView, clRootLayout,
          ivVoiceClown, ivVoiceHangup, ivVoiceOrigin, ivVoiceRobot, ivVoiceUncle, tvVoiceCallTips,
          tvVoiceChangeTips, tvVoiceClown, tvVoiceOrigin, tvVoiceRobot, tvVoiceUncle);
    }
    // The exception is a NullPointerException whose message ends with the full resource name of
    // the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
