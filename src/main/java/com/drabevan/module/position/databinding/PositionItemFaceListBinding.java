/*
 * Binds the position_item_face_list layout, rooted at a LinearLayout, to six child views,
 * including a nested LinearLayout ll_item_layout and the TextViews remove_face, tv_face_name and
 * tv_face_status. inflate inflates the layout and passes the root to bind. bind checks iv_select,
 * line, ll_item_layout, remove_face, tv_face_name and tv_face_status in that order and throws at
 * the first absent one. Only a binding with every field resolved is ever constructed, and getRoot
 * returns the outer LinearLayout, not ll_item_layout.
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

public final class PositionItemFaceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llItemLayout;

  @NonNull
  public final TextView removeFace;

  @NonNull
  public final TextView tvFaceName;

  @NonNull
  public final TextView tvFaceStatus;

  @NonNull
  public static PositionItemFaceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemFaceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, and parent only contributes layout
    // params. A true attachToParent is honoured by the addView below.
    View root = inflater.inflate(R.layout.position_item_face_list, parent, false);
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

  private PositionItemFaceListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull View line, @NonNull LinearLayout llItemLayout, @NonNull TextView removeFace,
      @NonNull TextView tvFaceName, @NonNull TextView tvFaceStatus) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.line = line;
    this.llItemLayout = llItemLayout;
    this.removeFace = removeFace;
    this.tvFaceName = tvFaceName;
    this.tvFaceStatus = tvFaceStatus;
  }

  @NonNull
  public static PositionItemFaceListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves it on the failed view. For example,
    // a missing remove_face stops the chain after ll_item_layout, and the message names
    // remove_face.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_item_layout;
      // Found below rootView, so this is a separate LinearLayout from the root even though both
      // have the same class.
      LinearLayout llItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (llItemLayout == null) {
        break missingId;
      }

      id = R.id.remove_face;
      TextView removeFace = ViewBindings.findChildViewById(rootView, id);
      if (removeFace == null) {
        break missingId;
      }

      id = R.id.tv_face_name;
      TextView tvFaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceName == null) {
        break missingId;
      }

      id = R.id.tv_face_status;
      TextView tvFaceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceStatus == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a LinearLayout.
      return new PositionItemFaceListBinding((LinearLayout) rootView, ivSelect, line, llItemLayout,
          removeFace, tvFaceName, tvFaceStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
