/*
 * Holds typed references to two WheelView pickers in a LinearLayout root. It uses the same
 * wheel_view_first and wheel_view_second ids as the three-wheel date picker binding but inflates
 * its own layout resource. Bind requires both wheels and otherwise throws, naming the missing id.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.dialog.wheel.WheelView;

public final class LmCameraLayoutDoublePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WheelView firstWheel;

  @NonNull
  public final WheelView secondWheel;

  public LmCameraLayoutDoublePickerBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView wheelViewFirst, @NonNull WheelView wheelViewSecond) {
    this.rootView = rootView;
    this.firstWheel = wheelViewFirst;
    this.secondWheel = wheelViewSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraLayoutDoublePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutDoublePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false makes the inflater size the root for that parent
    // without adding it; the add happens below on request.
    View root = inflater.inflate(2131624477, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutDoublePickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run first and then second, so when both wheels are missing only wheel_view_first is
    // reported.
    missingId: {
      id = R.id.wheel_view_first;
      WheelView firstWheel = ViewBindings.findChildViewById(rootView, id);
      if (firstWheel == null) {
        break missingId;
      }

      id = R.id.wheel_view_second;
      WheelView secondWheel = ViewBindings.findChildViewById(rootView, id);
      if (secondWheel == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with a ClassCastException.
      return new LmCameraLayoutDoublePickerBinding((LinearLayout) rootView, firstWheel, secondWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
