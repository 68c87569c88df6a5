/*
 * Binds a style card made of a ConstraintLayout root, a background image and an inner
 * ConstraintLayout container. inflate builds the tree and calls bind, which needs both children
 * and throws a NullPointerException naming the first one it cannot find.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemCardStyleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ConstraintLayout container;

  public HomeItemCardStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ConstraintLayout layoutContainer) {
    this.rootView = rootView;
    this.backgroundImage = ivBackground;
    this.container = layoutContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemCardStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemCardStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which runs only when attachToParent is true and then
    // needs a non-null parent.
    View root = inflater.inflate(2131624176, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemCardStyleBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the error path with id still set to the view that was not found.
    // For example, a found background with a missing container reports the container's id.
    missingId: {
      id = 2131428294;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = 2131428672;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root cast comes last, after both children are confirmed.
      return new HomeItemCardStyleBinding((ConstraintLayout) rootView, backgroundImage, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
