/*
 * Gives typed access to a list row layout: a ConstraintLayout root holding a CheckBox, an
 * ImageView, a RoundImageView and two TextViews. inflate builds the row from its layout resource
 * and passes the root to bind. bind finds the five children by ID in a fixed order and either
 * builds the binding or throws an exception naming the first missing ID. Because bind accepts an
 * existing view, a row that is already inflated can be wrapped in a binding without inflating it
 * again.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.RoundImageView;

/**
 * All six references are final, so an instance stays tied to the one row view it was built from.
 */
public final class LmLocalVideosItemDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivDescriptionIcon;

  /**
   * Typed as RoundImageView, so the view with R.id.iv_icon in the layout must be that class, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final TextView tvDescriptionHint;

  @NonNull
  public final TextView tvTitle;

  public LmLocalVideosItemDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView ivDescriptionIcon,
      @NonNull RoundImageView ivIcon, @NonNull TextView tvDescriptionHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivDescriptionIcon = ivDescriptionIcon;
    this.ivIcon = ivIcon;
    this.tvDescriptionHint = tvDescriptionHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmLocalVideosItemDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmLocalVideosItemDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching happens below through addView
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_local_videos_item_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmLocalVideosItemDataBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run checkbox, iv_description_icon, iv_icon, tv_description_hint, then tv_title; a
    // null result breaks to the throw with id naming that view, so with both iv_icon and tv_title
    // absent the message names iv_icon.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_description_icon;
      ImageView ivDescriptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDescriptionIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_description_hint;
      TextView tvDescriptionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children are found, so a wrongly
      // typed root fails here rather than at a lookup.
      return new LmLocalVideosItemDataBinding((ConstraintLayout) rootView, checkbox,
          ivDescriptionIcon, ivIcon, tvDescriptionHint, tvTitle);
    }
    // getResourceName turns the integer ID into its resource name for the message, and it throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
