/*
 * Binds a LinearLayout-rooted picker layout with a tip text view and a WheelView from this
 * module's dialog package. Unlike the other bindings here, its inflate names the layout through an
 * R.layout constant. bind then checks the tip and the wheel in order and throws, naming the first
 * one absent.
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

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.dialog.wheel.WheelView;

public final class LmCameraLayoutSinglePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView choiceTip;

  @NonNull
  public final WheelView wheelView;

  public LmCameraLayoutSinglePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView choiceTip, @NonNull WheelView wheelView) {
    this.root = rootView;
    this.choiceTip = choiceTip;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraLayoutSinglePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutSinglePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates lm_camera_setting_single_picker with parent for layout params only. Attaching is
    // done in the next step and then needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_setting_single_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutSinglePickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the ID of the first one missing.
    int id;
    missingId: {
      // If tv_choice_tip is absent, the wheel view is never looked up and the error names
      // tv_choice_tip.
      id = R.id.tv_choice_tip;
      TextView choiceTip = ViewBindings.findChildViewById(rootView, id);
      if (choiceTip == null) {
        break missingId;
      }

      id = R.id.wheel_view_single;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new LmCameraLayoutSinglePickerBinding((LinearLayout) rootView, choiceTip, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
