/*
 * Wraps a FrameLayout root and the single ImageView inside it. inflate builds the tree and passes
 * it to bind, which finds the ImageView by id and either constructs the wrapper or throws with
 * that resource's name.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WidgetRefreshHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView progressIcon;

  /**
   * Stores both arguments unchecked; bind supplies non-null values.
   */
  public WidgetRefreshHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivProgress) {
    this.rootView = rootView;
    this.progressIcon = ivProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the FrameLayout rather than the parent; attaching then
    // requires a non-null parent.
    View root = inflater.inflate(2131624889, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefreshHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    // With only one lookup, a failure always reports this ImageView's id.
    missingId: {
      id = 2131428470;
      ImageView progressIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the given root is a FrameLayout.
      return new WidgetRefreshHeaderBinding((FrameLayout) rootView, progressIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
