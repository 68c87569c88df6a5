/*
 * Binds a theme item, a ConstraintLayout root holding a background image and a theme image.
 * inflate produces the tree detached, optionally adds it to a parent, then calls bind. bind finds
 * both images in order and constructs the binding only when both exist, otherwise throwing with
 * the missing ID's name.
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
import com.drabevan.module.homeconfiguration.R;

public final class HomeItemThemeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView themeImage;

  public HomeItemThemeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivTheme) {
    this.rootView = rootView;
    this.bgImage = ivBg;
    this.themeImage = ivTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the detached item root keeps bind working on the item itself; attaching happens
    // only when attachToParent is true and parent is non-null.
    View root = inflater.inflate(2131624203, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemThemeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The background image is looked up first, so it is the ID reported when both images are
      // absent.
      id = R.id.first_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = 2131428540;
      ImageView themeImage = ViewBindings.findChildViewById(rootView, id);
      if (themeImage == null) {
        break missingId;
      }

      // Both images were found; the root must be a ConstraintLayout for this cast to succeed.
      return new HomeItemThemeBinding((ConstraintLayout) rootView, bgImage, themeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
