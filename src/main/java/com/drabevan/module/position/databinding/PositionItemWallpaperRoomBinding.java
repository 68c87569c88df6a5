/*
 * Binds position_item_wallpaper_room, a RelativeLayout root holding two ImageViews, ivBgCover and
 * ivBgReal. Both inflate overloads funnel into bind, which can also be used on an existing view.
 * bind looks up iv_bg_cover and then iv_bg_real. It returns a binding only when both are found,
 * and otherwise throws NullPointerException with the resource name of the first one missing.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionItemWallpaperRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBgCover;

  @NonNull
  public final ImageView ivBgReal;

  @NonNull
  public static PositionItemWallpaperRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemWallpaperRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters but is not attached to by inflate. The addView below attaches
    // only when asked, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.position_item_wallpaper_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private PositionItemWallpaperRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBgCover, @NonNull ImageView ivBgReal) {
    this.rootView = rootView;
    this.ivBgCover = ivBgCover;
    this.ivBgReal = ivBgReal;
  }

  @NonNull
  public static PositionItemWallpaperRoomBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups share the single id variable, so the exception after the block always reports
    // the lookup that failed last, which is also the first missing one.
    missingId: {
      id = R.id.iv_bg_cover;
      ImageView ivBgCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBgCover == null) {
        break missingId;
      }

      // This lookup runs only if iv_bg_cover was found. When both images are absent, the exception
      // therefore names iv_bg_cover.
      id = R.id.iv_bg_real;
      ImageView ivBgReal = ViewBindings.findChildViewById(rootView, id);
      if (ivBgReal == null) {
        break missingId;
      }

      // The RelativeLayout cast happens after the children are resolved. A root of another type
      // throws ClassCastException here instead of the missing-view exception.
      return new PositionItemWallpaperRoomBinding((RelativeLayout) rootView, ivBgCover, ivBgReal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
