/*
 * Binds the view_home_loading_skeleton layout, whose LinearLayout root is the only view it
 * exposes. There are no child lookups, so bind just checks for null and casts.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evririo.aqaralife.R;

public final class ViewHomeLoadingSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewHomeLoadingSkeletonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeLoadingSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeLoadingSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_loading_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeLoadingSkeletonBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what stops a null root from being
    // stored. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewHomeLoadingSkeletonBinding((LinearLayout) rootView);
  }
}
