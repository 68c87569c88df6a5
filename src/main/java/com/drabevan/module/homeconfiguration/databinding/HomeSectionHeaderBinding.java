/*
 * Binds the section header layout, a ConstraintLayout root with three ImageViews beneath it.
 * inflate builds the tree and passes it to bind. bind looks the three views up in a fixed order
 * and returns an instance holding all of them, or it throws and names the first one missing.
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

public final class HomeSectionHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView enumImage;

  @NonNull
  public final ImageView lanImage;

  @NonNull
  public final ImageView overviewImage;

  public HomeSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView enumImage, @NonNull ImageView lanImage,
      @NonNull ImageView overviewImage) {
    this.rootView = rootView;
    this.enumImage = enumImage;
    this.lanImage = lanImage;
    this.overviewImage = overviewImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params taken from that
    // parent. When attachToParent is true, the parent must be non-null, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.home_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so after a break, id still names the view that failed. For
    // example, if iv_enum is found but iv_lan is not, the message reads "Missing required view
    // with ID:" followed by the package-qualified name ending in id/iv_lan, and iv_overview is
    // never searched.
    missingId: {
      id = R.id.iv_enum;
      ImageView enumImage = ViewBindings.findChildViewById(rootView, id);
      if (enumImage == null) {
        break missingId;
      }

      id = R.id.iv_lan;
      ImageView lanImage = ViewBindings.findChildViewById(rootView, id);
      if (lanImage == null) {
        break missingId;
      }

      id = R.id.iv_overview;
      ImageView overviewImage = ViewBindings.findChildViewById(rootView, id);
      if (overviewImage == null) {
        break missingId;
      }

      return new HomeSectionHeaderBinding((ConstraintLayout) rootView, enumImage, lanImage,
          overviewImage);
    }
    // The numeric id becomes a readable package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
