/*
 * Binds the profile container layout, whose root FrameLayout doubles as flProfileContainer, so
 * that field and getRoot() return the same view. inflate loads R.layout.activity_profile_container
 * and passes the root to bind, which checks for null and casts it.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evririo.aqaralife.R;

public final class ActivityProfileContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flProfileContainer;

  private ActivityProfileContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flProfileContainer) {
    this.rootView = rootView;
    this.flProfileContainer = flProfileContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params from it. Actual attachment happens only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_profile_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This uses the root itself rather than a looked-up child. A root that is not a FrameLayout
    // makes this cast throw ClassCastException.
    FrameLayout flProfileContainer = (FrameLayout) rootView;

    return new ActivityProfileContainerBinding((FrameLayout) rootView, flProfileContainer);
  }
}
