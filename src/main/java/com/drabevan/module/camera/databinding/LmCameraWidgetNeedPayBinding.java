/*
 * Gives typed access to a small warning layout, a RelativeLayout root holding an ImageView and a
 * TextView. inflate creates the view tree and passes its root to bind. bind looks up both children
 * by ID and throws an exception naming the first one it cannot find.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraWidgetNeedPayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvTips;

  public LmCameraWidgetNeedPayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWarning, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivWarning = ivWarning;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraWidgetNeedPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraWidgetNeedPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the root is added afterwards only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_widget_need_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraWidgetNeedPayBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw with id still naming that view;
    // ivWarning is checked first, so it is the one reported when both are absent.
    missingId: {
      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The view passed in must be the layout's RelativeLayout root, or this cast throws
      // ClassCastException.
      return new LmCameraWidgetNeedPayBinding((RelativeLayout) rootView, ivWarning, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
