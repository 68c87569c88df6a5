/*
 * Gives typed access to the views of lm_camera_popup_content_layout, whose root is a
 * RelativeLayout. inflate creates the tree, optionally attaches it to a parent and passes the
 * tree's own root to bind, which finds five child views by id and fails on the first one that is
 * absent.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraPopupContentLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ImageView upArrow;

  public LmCameraPopupContentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView downArrow, @NonNull ImageView ivClose, @NonNull LinearLayout llContent,
      @NonNull TextView tipText, @NonNull ImageView upArrow) {
    this.rootView = rootView;
    this.downArrow = downArrow;
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.tipText = tipText;
    this.upArrow = upArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraPopupContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params; the caller
    // attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraPopupContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout root rather
    // than parent; attaching happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_popup_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraPopupContentLayoutBinding bind(@NonNull View rootView) {
    // Records the current id so the throw below can report it.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, and the first one that returns null decides which id
      // the exception reports.
      id = R.id.down_arrow;
      ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.up_arrow;
      ImageView upArrow = ViewBindings.findChildViewById(rootView, id);
      if (upArrow == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded; the RelativeLayout cast throws
      // ClassCastException for a root of any other type.
      return new LmCameraPopupContentLayoutBinding((RelativeLayout) rootView, downArrow, ivClose,
          llContent, tipText, upArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
