/*
 * Binds the position_item_change_room layout, rooted at a LinearLayout, to its iv_right ImageView
 * and tv_main_info TextView. inflate builds the tree from the layout and delegates to bind. bind
 * requires both ids, looked up in that order, and throws naming the first missing one instead of
 * returning a partial binding.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionItemChangeRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvMainInfo;

  @NonNull
  public static PositionItemChangeRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemChangeRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. parent, if any, only supplies
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.position_item_change_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private PositionItemChangeRoomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRight,
      @NonNull TextView tvMainInfo) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.tvMainInfo = tvMainInfo;
  }

  @NonNull
  public static PositionItemChangeRoomBinding bind(@NonNull View rootView) {
    int id;
    // If iv_right is missing, id stays R.id.iv_right and tv_main_info is never looked up. If only
    // tv_main_info is missing, id has already advanced to it before the break.
    missingId: {
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_main_info;
      TextView tvMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMainInfo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, which getRoot then returns without
      // further checks.
      return new PositionItemChangeRoomBinding((LinearLayout) rootView, ivRight, tvMainInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
