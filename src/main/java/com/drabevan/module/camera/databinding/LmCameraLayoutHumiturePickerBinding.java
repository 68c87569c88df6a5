/*
 * Holds typed references to three WheelView pickers in a LinearLayout root, stored as
 * conditionWheel, nameWheel and valueWheel. Inflate builds the tree and hands the root to bind.
 * Bind needs all three wheels present and otherwise throws, naming the first one missing.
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

import com.drabevan.module.camera.ui.dialog.wheel.WheelView;

public final class LmCameraLayoutHumiturePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WheelView conditionWheel;

  @NonNull
  public final WheelView nameWheel;

  @NonNull
  public final WheelView valueWheel;

  public LmCameraLayoutHumiturePickerBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView wheelViewCondition, @NonNull WheelView wheelViewName,
      @NonNull WheelView wheelViewValue) {
    this.rootView = rootView;
    this.conditionWheel = wheelViewCondition;
    this.nameWheel = wheelViewName;
    this.valueWheel = wheelViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraLayoutHumiturePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutHumiturePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent; it is attached below only when asked.
    View root = inflater.inflate(2131624479, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutHumiturePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids here are numeric literals rather than named fields, so the resource name in the
      // exception message is the readable way to tell which wheel was missing. Lookups run
      // condition, then name, then value.
      id = 2131430470;
      WheelView conditionWheel = ViewBindings.findChildViewById(rootView, id);
      if (conditionWheel == null) {
        break missingId;
      }

      id = 2131430472;
      WheelView nameWheel = ViewBindings.findChildViewById(rootView, id);
      if (nameWheel == null) {
        break missingId;
      }

      id = 2131430477;
      WheelView valueWheel = ViewBindings.findChildViewById(rootView, id);
      if (valueWheel == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type fails this cast with a
      // ClassCastException.
      return new LmCameraLayoutHumiturePickerBinding((LinearLayout) rootView, conditionWheel,
          nameWheel, valueWheel);
    }
    // If the saved id has no resource entry, getResourceName itself throws
    // Resources.NotFoundException instead of the NullPointerException on the next line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
