/*
 * Binds a layout whose root is a FrameLayout and exposes no child views, so bind does no lookups
 * and the binding holds only the root.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LmCameraFragmentPhotoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LmCameraFragmentPhotoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the parent's layout params apply and attachment
    // is decided by attachToParent below.
    View root = inflater.inflate(2131624426, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentPhotoBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, a null root is the only case checked here; a root
    // that is not a FrameLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LmCameraFragmentPhotoBinding((FrameLayout) rootView);
  }
}
