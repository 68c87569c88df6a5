/*
 * Holds the views of a recommendation panel layout: a blurring view, a delete icon, an app bar
 * with a toolbar, a list and a title. inflate creates the layout and passes the root to bind. bind
 * requires all six children and throws an exception naming the first one it cannot find. The root
 * is kept as a plain View, so unlike the panels bound to a ConstraintLayout root, any root type is
 * accepted.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.homeconfiguration.R;
import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.module.homeconfiguration.utils.widget.BlurringView;

public final class HomeFragmentPanelRecommendBinding implements ViewBinding {
  /**
   * Typed as View, so getRoot offers no layout-specific methods; callers that need a container
   * type must cast it themselves.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final BlurringView blurView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RxTextView tvTitle;

  public HomeFragmentPanelRecommendBinding(@NonNull View rootView, @NonNull BlurringView blurView,
      @NonNull ImageView ivDelete, @NonNull AppBarLayout publicAppbar,
      @NonNull Toolbar publicToolbar, @NonNull RecyclerView recyclerview,
      @NonNull RxTextView tvTitle) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.ivDelete = ivDelete;
    this.publicAppbar = publicAppbar;
    this.publicToolbar = publicToolbar;
    this.recyclerview = recyclerview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentPanelRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentPanelRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root itself, not the parent. It
    // is then added to parent when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_fragment_panel_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentPanelRecommendBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.blur_view;
      BlurringView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // The app bar and the toolbar are each found by their own id under the root, so both ids
      // must be present for bind to succeed.
      id = R.id.public_appbar;
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RxTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed without a cast, so this constructor call cannot throw
      // ClassCastException; the only failure path in bind is the missing-view exception below.
      return new HomeFragmentPanelRecommendBinding(rootView, blurView, ivDelete, publicAppbar,
          publicToolbar, recyclerview, tvTitle);
    }
    // getResourceName returns the package-qualified name of id, so a missing toolbar gives a
    // message ending in the toolbar's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
