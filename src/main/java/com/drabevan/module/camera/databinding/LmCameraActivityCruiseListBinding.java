/*
 * Binds a layout whose root FrameLayout doubles as fragmentContainer, so rootView and
 * fragmentContainer always refer to the same view and bind needs no child search.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabevan.module.camera.R;

public final class LmCameraActivityCruiseListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  public LmCameraActivityCruiseListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraActivityCruiseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivityCruiseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; the parent, if any, only sets its
    // layout params, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_activity_cruise_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraActivityCruiseListBinding bind(@NonNull View rootView) {
    // Both casts below accept null, so this check is what stops a null root from producing a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, which must be a FrameLayout or this cast throws a
    // ClassCastException.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new LmCameraActivityCruiseListBinding((FrameLayout) rootView, fragmentContainer);
  }
}
