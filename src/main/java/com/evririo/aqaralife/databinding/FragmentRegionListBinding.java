/*
 * Binds the region-list layout: a selected cell, a list, a search field, a side index picker, a
 * title bar and a text view, all inside a ConstraintLayout root. inflate builds the layout and
 * passes its root to bind. bind looks up six children by ID and reuses the root itself as the
 * container field. It throws with the resource name of the first ID it cannot find.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.commonui.indexpicker.IndexPickerView;
import com.drabevan.commonui.search.ClearableEditLayout;
import com.evririo.aqara.common.ui.titlebar.TitleBar;
import com.evririo.aqaralife.R;

public final class FragmentRegionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonCell cellSelected;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout rlContainer;

  @NonNull
  public final ClearableEditLayout searchLayout;

  @NonNull
  public final IndexPickerView sideIndexBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCurrentSelect;

  /**
   * Argument order must match the call in bind, since rlContainer and rootView share a type and a
   * swap would not be caught.
   */
  private FragmentRegionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell cellSelected, @NonNull RecyclerView recyclerview,
      @NonNull ConstraintLayout rlContainer, @NonNull ClearableEditLayout searchLayout,
      @NonNull IndexPickerView sideIndexBar, @NonNull TitleBar titleBar,
      @NonNull TextView tvCurrentSelect) {
    this.rootView = rootView;
    this.cellSelected = cellSelected;
    this.recyclerview = recyclerview;
    this.rlContainer = rlContainer;
    this.searchLayout = searchLayout;
    this.sideIndexBar = sideIndexBar;
    this.titleBar = titleBar;
    this.tvCurrentSelect = tvCurrentSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done by addView so the
    // returned root is the layout's own.
    View root = inflater.inflate(R.layout.fragment_region_list, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails here, so callers that attach must pass
      // a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegionListBinding bind(@NonNull View rootView) {
    // Tracks the ID of the latest lookup, so the message after a break names the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.cell_selected;
      CommonCell cellSelected = ViewBindings.findChildViewById(rootView, id);
      if (cellSelected == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Not looked up: the root itself is this container, so it is cast directly and id is left
      // unchanged. A root of another type throws ClassCastException here, before the later lookups
      // run.
      ConstraintLayout rlContainer = (ConstraintLayout) rootView;

      id = R.id.search_layout;
      ClearableEditLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.side_index_bar;
      IndexPickerView sideIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (sideIndexBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_current_select;
      TextView tvCurrentSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSelect == null) {
        break missingId;
      }

      // Reached only once every lookup has returned a view; the constructor then receives the root
      // twice, as rootView and as rlContainer.
      return new FragmentRegionListBinding((ConstraintLayout) rootView, cellSelected, recyclerview,
          rlContainer, searchLayout, sideIndexBar, titleBar, tvCurrentSelect);
    }
    // For example, if cell_selected and recyclerview are found but search_layout is not, id holds
    // R.id.search_layout, and getResourceName turns it into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
