/*
 * Binds a statistics cell on a device card: a main image, an inner ConstraintLayout container and
 * a main text under a ConstraintLayout root. inflate builds the tree and defers to bind, which
 * looks up the three children in order. The first child not found ends binding with an exception
 * naming it, so a returned holder always has every field set.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemDeviceCardStatisticsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView mainText;

  public HomeItemDeviceCardStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMain, @NonNull ConstraintLayout layoutContainer,
      @NonNull TextView tvMain) {
    this.rootView = rootView;
    this.mainImage = ivMain;
    this.container = layoutContainer;
    this.mainText = tvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemDeviceCardStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemDeviceCardStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to the parent only when asked. This keeps parent layout params
    // while letting a recycler attach the view itself.
    View root = inflater.inflate(2131624179, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemDeviceCardStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // The checks run image, container, then text. If the image and container are found but the
    // text is absent, id holds the text's value when the break reaches the throw.
    missingId: {
      id = 2131428428;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = 2131428672;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131430028;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      // Cast last, so a wrong root type surfaces only after every child is confirmed present.
      return new HomeItemDeviceCardStatisticsBinding((ConstraintLayout) rootView, mainImage,
          container, mainText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
