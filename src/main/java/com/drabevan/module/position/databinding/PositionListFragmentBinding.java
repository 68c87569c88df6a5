/*
 * Binds the position list fragment layout by inflating R.layout.position_list_fragment and
 * resolving thirteen child views, plus the root, which also serves as fragmentRootLayout. Both
 * inflate methods end in bind, so they share the same lookup and failure behaviour. bind checks
 * the children in a fixed order and stops at the first absent one, throwing a NullPointerException
 * named after it. Only a fully resolved tree produces a binding, and every field is final and set
 * once in the private constructor.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.commonui.loading.LoadingLayout;
import com.drabevan.module.position.R;

public final class PositionListFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; it is set from the cast in bind, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout fragmentRootLayout;

  @NonNull
  public final ImageView ivAddHome;

  @NonNull
  public final ImageView ivSort;

  /**
   * LoadingLayout comes from the shared commonui module. If the view under R.id.loading has
   * another type, the lookup's implicit cast throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final ImageView publicNav;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final TextView publicToolbarTitle;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final Space space;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public static PositionListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached, with no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so attaching happens only through the addView below.
    // When attachToParent is true, parent must be non-null or parent.addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.position_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the root after any attach, so if a child is missing the exception is thrown
    // with the root already inside parent.
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private PositionListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentRootLayout, @NonNull ImageView ivAddHome,
      @NonNull ImageView ivSort, @NonNull LoadingLayout loading,
      @NonNull AppBarLayout publicAppbar, @NonNull ImageView publicNav,
      @NonNull Toolbar publicToolbar, @NonNull FrameLayout publicToolbarBack,
      @NonNull TextView publicToolbarTitle, @NonNull RecyclerView rvItems, @NonNull Space space,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.fragmentRootLayout = fragmentRootLayout;
    this.ivAddHome = ivAddHome;
    this.ivSort = ivSort;
    this.loading = loading;
    this.publicAppbar = publicAppbar;
    this.publicNav = publicNav;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarTitle = publicToolbarTitle;
    this.rvItems = rvItems;
    this.space = space;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static PositionListFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the failing view. For example,
    // if iv_add_home and iv_sort exist but loading does not, the exception names loading and the
    // ten later ids are never looked up.
    missingId: {
      // This cast needs no lookup and comes first, so a root that is not a ConstraintLayout throws
      // ClassCastException here before any child is checked.
      ConstraintLayout fragmentRootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_add_home;
      ImageView ivAddHome = ViewBindings.findChildViewById(rootView, id);
      if (ivAddHome == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView publicNav = ViewBindings.findChildViewById(rootView, id);
      if (publicNav == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar_back;
      FrameLayout publicToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarBack == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView publicToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarTitle == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root is passed twice, once as rootView
      // and once as fragmentRootLayout.
      return new PositionListFragmentBinding((ConstraintLayout) rootView, fragmentRootLayout,
          ivAddHome, ivSort, loading, publicAppbar, publicNav, publicToolbar, publicToolbarBack,
          publicToolbarTitle, rvItems, space, swipeRefreshLayout, tvCancel, tvConfirm);
    }
    // Reached only through a break; getResourceName turns id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
