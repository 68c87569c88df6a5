/*
 * Binds a LinearLayout-rooted layout holding three WheelView columns, exposed as first, second and
 * third fields. inflate creates the tree and passes it to bind. bind looks up the wheels in that
 * order and builds an instance only when all three exist, so no field of a returned binding is
 * null.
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

public final class LmCameraLayoutTimePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * The three wheels share one type, and only their IDs (wheel_view_first, wheel_view_second and
   * wheel_view_third) tell them apart. Swapping these IDs in the layout would swap the fields
   * without any error.
   */
  @NonNull
  public final WheelView firstWheelView;

  @NonNull
  public final WheelView secondWheelView;

  @NonNull
  public final WheelView thirdWheelView;

  public LmCameraLayoutTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView firstWheelView, @NonNull WheelView secondWheelView,
      @NonNull WheelView thirdWheelView) {
    this.root = rootView;
    this.firstWheelView = firstWheelView;
    this.secondWheelView = secondWheelView;
    this.thirdWheelView = thirdWheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraLayoutTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. addView below attaches the view when asked and needs
    // a non-null parent.
    View root = inflater.inflate(2131624487, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutTimePickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the ID of the first one missing.
    int id;
    missingId: {
      id = R.id.wheel_view_first;
      WheelView firstWheelView = ViewBindings.findChildViewById(rootView, id);
      if (firstWheelView == null) {
        break missingId;
      }

      // Reached only if wheel_view_first was found. A layout with the first wheel but no second
      // one fails here, with id left at R.id.wheel_view_second.
      id = R.id.wheel_view_second;
      WheelView secondWheelView = ViewBindings.findChildViewById(rootView, id);
      if (secondWheelView == null) {
        break missingId;
      }

      id = R.id.wheel_view_third;
      WheelView thirdWheelView = ViewBindings.findChildViewById(rootView, id);
      if (thirdWheelView == null) {
        break missingId;
      }

      return new LmCameraLayoutTimePickerBinding((LinearLayout) rootView, firstWheelView,
          secondWheelView, thirdWheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
