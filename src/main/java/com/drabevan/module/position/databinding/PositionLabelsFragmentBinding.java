/*
 * Binds position_labels_fragment: a ConstraintLayout root, also exposed as fragmentRootLayout,
 * holding a LoadingLayout, a RecyclerView, a Space and a SwipeRefreshLayout. inflate builds the
 * tree and hands it to bind. bind checks the children in the order loading, rv_items, space,
 * swipe_refresh_layout and stops at the first one missing. A returned binding holds all references
 * in final fields, and getRoot returns the same object as fragmentRootLayout.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.loading.LoadingLayout;
import com.drabevan.module.position.R;

public final class PositionLabelsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentRootLayout;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final Space space;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public static PositionLabelsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionLabelsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ConstraintLayout itself. It is attached to
    // parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.position_labels_fragment, parent, false);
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

  private PositionLabelsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentRootLayout, @NonNull LoadingLayout loading,
      @NonNull RecyclerView rvItems, @NonNull Space space,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.fragmentRootLayout = fragmentRootLayout;
    this.loading = loading;
    this.rvItems = rvItems;
    this.space = space;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static PositionLabelsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fragmentRootLayout is the root cast, not a looked-up child. A root of another type throws
      // ClassCastException here, before any child is checked.
      ConstraintLayout fragmentRootLayout = (ConstraintLayout) rootView;

      // From here on, id is set before every lookup, so a break leaves it naming the child that
      // was not found.
      id = R.id.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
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
      // This lookup runs only after loading, rv_items and space were all found. A layout missing
      // both space and this view therefore reports space.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new PositionLabelsFragmentBinding((ConstraintLayout) rootView, fragmentRootLayout,
          loading, rvItems, space, swipeRefreshLayout);
    }
    // Reached only by a break. The message carries the resource name of the missing view, in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
