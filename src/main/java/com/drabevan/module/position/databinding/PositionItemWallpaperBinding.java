/*
 * Binds position_item_wallpaper, a FrameLayout root with two ImageViews, ivBg and ivBgSel. inflate
 * creates the tree, optionally attaches it, and then calls bind. bind resolves iv_bg followed by
 * iv_bg_sel. The first image not found stops the lookup and is named in a NullPointerException, so
 * a binding is returned only with both images present.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionItemWallpaperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgSel;

  @NonNull
  public static PositionItemWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the FrameLayout itself rather than parent. It is
    // attached afterwards only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.position_item_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private PositionItemWallpaperBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivBgSel) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBgSel = ivBgSel;
  }

  @NonNull
  public static PositionItemWallpaperBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. After a break it therefore names the image that was
    // missing, for example R.id.iv_bg_sel when only iv_bg exists.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bg_sel;
      ImageView ivBgSel = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSel == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both images are found, and throws ClassCastException
      // if the root is another view type.
      return new PositionItemWallpaperBinding((FrameLayout) rootView, ivBg, ivBgSel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
