/*
 * Binds the fragment_plugin_search layout, whose root is a ConstraintLayout, to typed fields for a
 * search field, a close icon and its frame, the search bar row, a state container, a results
 * RecyclerView, a page title and an empty-state view. inflate builds the tree and hands it to
 * bind. bind finds the eight children one after another and either returns a binding holding all
 * of them or throws, naming the first one it could not find. The fields are final and are set only
 * through the private constructor, so a binding never changes which views it points to.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.edittext.ClearEditText;
import com.evririo.aqaralife.R;
import com.evririo.aqaralife.widget.PageEmptyStateView;

public final class FragmentPluginSearchBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout layoutClose;

  @NonNull
  public final LinearLayout layoutSearchBar;

  @NonNull
  public final FrameLayout layoutStateContainer;

  @NonNull
  public final RecyclerView rvSearchResults;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final PageEmptyStateView viewEmptyState;

  private FragmentPluginSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText etSearch, @NonNull ImageView ivClose,
      @NonNull FrameLayout layoutClose, @NonNull LinearLayout layoutSearchBar,
      @NonNull FrameLayout layoutStateContainer, @NonNull RecyclerView rvSearchResults,
      @NonNull TextView tvPageTitle, @NonNull PageEmptyStateView viewEmptyState) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.layoutClose = layoutClose;
    this.layoutSearchBar = layoutSearchBar;
    this.layoutStateContainer = layoutStateContainer;
    this.rvSearchResults = rvSearchResults;
    this.tvPageTitle = tvPageTitle;
    this.viewEmptyState = viewEmptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPluginSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, and its layout params come only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPluginSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView call below, which needs a non-null parent when
    // attachToParent is true. Passing parent here still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_plugin_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPluginSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in the order written, which is alphabetical by id. Suppose et_search and
    // iv_close are found but layout_close and rv_search_results are both absent: the block is left
    // with id equal to layout_close, and the lookups after it never run.
    missingId: {
      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_close;
      FrameLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.layout_search_bar;
      LinearLayout layoutSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBar == null) {
        break missingId;
      }

      id = R.id.layout_state_container;
      FrameLayout layoutStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateContainer == null) {
        break missingId;
      }

      id = R.id.rv_search_results;
      RecyclerView rvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResults == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.view_empty_state;
      PageEmptyStateView viewEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyState == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The cast fails with a
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentPluginSearchBinding((ConstraintLayout) rootView, etSearch, ivClose,
          layoutClose, layoutSearchBar, layoutStateContainer, rvSearchResults, tvPageTitle,
          viewEmptyState);
    }
    // The int id becomes a name such as package:id/layout_close, so the exception text points at
    // the exact entry to add back to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
