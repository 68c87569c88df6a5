/*
 * Holds typed references to three WheelView pickers inside a LinearLayout root, found by the ids
 * wheel_view_first, wheel_view_second and wheel_view_three. Inflate builds the tree and passes its
 * root to bind, which returns a binding only when all three wheels exist and otherwise throws,
 * naming the first one that is missing.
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

public final class LmCameraLayoutDatePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WheelView firstWheel;

  @NonNull
  public final WheelView secondWheel;

  @NonNull
  public final WheelView thirdWheel;

  /**
   * Parameters come in first, second, third order. The last one is stored as thirdWheel but comes
   * from the id spelled wheel_view_three.
   */
  public LmCameraLayoutDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView wheelViewFirst, @NonNull WheelView wheelViewSecond,
      @NonNull WheelView wheelViewThree) {
    this.rootView = rootView;
    this.firstWheel = wheelViewFirst;
    this.secondWheel = wheelViewSecond;
    this.thirdWheel = wheelViewThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraLayoutDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params; attaching is done
    // separately, below.
    View root = inflater.inflate(2131624476, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // If only the third wheel is absent, the first two lookups pass and id still holds
    // wheel_view_three at the break, which the exception then names.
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

      id = R.id.wheel_view_three;
      WheelView thirdWheel = ViewBindings.findChildViewById(rootView, id);
      if (thirdWheel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException rather than
      // the missing-view error.
      return new LmCameraLayoutDatePickerBinding((LinearLayout) rootView, firstWheel, secondWheel,
          thirdWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
