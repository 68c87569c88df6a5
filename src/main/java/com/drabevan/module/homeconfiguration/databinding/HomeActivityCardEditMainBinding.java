/*
 * Binds the home_activity_card_edit_main layout, whose root FrameLayout is also exposed as
 * layoutContainer; no child lookups are needed, so bind can only fail on a null or non-FrameLayout
 * root.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabevan.module.homeconfiguration.R;

public final class HomeActivityCardEditMainBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout layoutContainer;

  public HomeActivityCardEditMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutContainer) {
    this.root = rootView;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeActivityCardEditMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityCardEditMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.home_activity_card_edit_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityCardEditMainBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check makes a null root fail at once with a message
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here, before any binding is built.
    FrameLayout layoutContainer = (FrameLayout) rootView;

    return new HomeActivityCardEditMainBinding((FrameLayout) rootView, layoutContainer);
  }
}
