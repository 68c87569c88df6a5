/*
 * Binds a FrameLayout-rooted layout holding a WheelPicker and a label text view. inflate builds
 * the tree and calls bind. bind checks the picker and then the label, and throws naming whichever
 * one is absent first.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.itheima.wheelpicker.WheelPicker;

public final class LmCameraLayoutSinglePicker2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final WheelPicker picker;

  @NonNull
  public final TextView label;

  public LmCameraLayoutSinglePicker2Binding(@NonNull FrameLayout rootView,
      @NonNull WheelPicker picker, @NonNull TextView label) {
    this.root = rootView;
    this.picker = picker;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraLayoutSinglePicker2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutSinglePicker2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The next step adds the view to it when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(2131624486, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutSinglePicker2Binding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the ID of the first one missing.
    int id;
    missingId: {
      // The picker is checked first, so if both children are missing the error names
      // R.id.picker_single.
      id = R.id.picker_single;
      WheelPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if rootView is not a FrameLayout, and it runs
      // only after both lookups succeed.
      return new LmCameraLayoutSinglePicker2Binding((FrameLayout) rootView, picker, label);
    }
    // Reached only through a break, so id is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
