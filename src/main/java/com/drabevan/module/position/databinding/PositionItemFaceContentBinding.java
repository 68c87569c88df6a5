/*
 * Binds the position_item_face_content layout, rooted at a ConstraintLayout, to six child views: a
 * CheckBox, a FrameLayout, two ImageViews and two TextViews. inflate creates the tree and hands
 * the root to bind, which resolves checkbox, fl_icon, iv_icon, iv_status, tv_count and tv_title in
 * that order. The first id not found ends the search and becomes the subject of the thrown
 * exception. When all are found, the private constructor stores them in final fields that stay
 * fixed for the binding's life.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionItemFaceContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final FrameLayout flIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static PositionItemFaceContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemFaceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than parent;
    // attaching, when requested, is the explicit addView below.
    View root = inflater.inflate(R.layout.position_item_face_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private PositionItemFaceContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull FrameLayout flIcon, @NonNull ImageView ivIcon,
      @NonNull ImageView ivStatus, @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.flIcon = flIcon;
    this.ivIcon = ivIcon;
    this.ivStatus = ivStatus;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PositionItemFaceContentBinding bind(@NonNull View rootView) {
    int id;
    // Example: with checkbox and fl_icon present but iv_icon absent, the third check breaks out
    // and id equals R.id.iv_icon. iv_status, tv_count and tv_title are then never looked up.
    missingId: {
      id = R.id.checkbox;
      // findChildViewById returns null when no view below rootView has this id. The result is cast
      // to the declared class, so a mismatched view type throws ClassCastException instead.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.fl_icon;
      FrameLayout flIcon = ViewBindings.findChildViewById(rootView, id);
      if (flIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PositionItemFaceContentBinding((ConstraintLayout) rootView, checkbox, flIcon,
          ivIcon, ivStatus, tvCount, tvTitle);
    }
    // getResourceName turns the failed int id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
