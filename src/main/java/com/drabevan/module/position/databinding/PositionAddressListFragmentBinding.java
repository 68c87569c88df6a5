/*
 * Gives typed access to the position_address_list_fragment layout: a loading view, a RecyclerView,
 * an index picker and a SwipeRefreshLayout inside a ConstraintLayout root. inflate builds the tree
 * and passes it to bind. bind treats the root itself as fragmentRootLayout, then resolves the four
 * child ids in order, and either returns a fully populated binding or throws on the first missing
 * one.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.indexpicker.IndexPickerView;
import com.drabevan.commonui.loading.LoadingLayout;
import com.drabevan.module.position.R;

public final class PositionAddressListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed under its own name.
   */
  @NonNull
  public final ConstraintLayout fragmentRootLayout;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final IndexPickerView sideIndexBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private PositionAddressListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentRootLayout, @NonNull LoadingLayout loading,
      @NonNull RecyclerView rvItems, @NonNull IndexPickerView sideIndexBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.fragmentRootLayout = fragmentRootLayout;
    this.loading = loading;
    this.rvItems = rvItems;
    this.sideIndexBar = sideIndexBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionAddressListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionAddressListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the optional addView below does that and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.position_address_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionAddressListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root needs no lookup, so it cannot trigger the missing-id path; a root that is not a
      // ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout fragmentRootLayout = (ConstraintLayout) rootView;

      // Checked first, so a layout missing both loading and rv_items reports loading.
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

      id = R.id.side_index_bar;
      IndexPickerView sideIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (sideIndexBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; rootView is passed twice, once as the
      // root and once as fragmentRootLayout.
      return new PositionAddressListFragmentBinding((ConstraintLayout) rootView,
          fragmentRootLayout, loading, rvItems, sideIndexBar, swipeRefreshLayout);
    }
    // Only reached through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
