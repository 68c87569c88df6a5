/*
 * Wraps one layout's views in final fields, created through inflate or directly through bind on an
 * existing root. Only two child views are required: a PullDownCloseRecyclerView and a
 * LoadingLayout. The other eight are @Nullable and stay null when the tree lacks them. bind looks
 * all ten up in field order and throws only when one of the two required views is missing, so code
 * using the optional fields must check each one for null.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.loading.LoadingLayout;
import com.drabevan.module.homeconfiguration.R;
import com.drabevan.module.homeconfiguration.ui.widget.PullDownCloseRecyclerView;
import com.drabevan.commonui.layout.RxFrameLayout;
import com.drabevan.commonui.search.ClearableEditLayout;

public final class HomeFragmentCardChooseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Like the other seven nullable fields, this holds null when no child with its id exists; bind
   * never rejects its absence.
   */
  @Nullable
  public final FrameLayout frameLayout;

  @Nullable
  public final ImageView roomImage;

  @Nullable
  public final ImageView typeImage;

  @Nullable
  public final RxFrameLayout roomLayout;

  @Nullable
  public final ClearableEditLayout searchLayout;

  @Nullable
  public final RxFrameLayout typeLayout;

  @NonNull
  public final PullDownCloseRecyclerView cardList;

  @NonNull
  public final LoadingLayout loadingLayout;

  @Nullable
  public final TextView roomText;

  @Nullable
  public final TextView typeText;

  /**
   * Assigns without checks; the non-null promise for cardList and loadingLayout holds only for
   * objects created by bind.
   */
  public HomeFragmentCardChooseBinding(@NonNull ConstraintLayout rootView,
      @Nullable FrameLayout frameLayout, @Nullable ImageView roomImage,
      @Nullable ImageView typeImage, @Nullable RxFrameLayout roomLayout,
      @Nullable ClearableEditLayout searchLayout, @Nullable RxFrameLayout typeLayout,
      @NonNull PullDownCloseRecyclerView cardList, @NonNull LoadingLayout loadingLayout,
      @Nullable TextView roomText, @Nullable TextView typeText) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.roomImage = roomImage;
    this.typeImage = typeImage;
    this.roomLayout = roomLayout;
    this.searchLayout = searchLayout;
    this.typeLayout = typeLayout;
    this.cardList = cardList;
    this.loadingLayout = loadingLayout;
    this.roomText = roomText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentCardChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentCardChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind searches the new root, then attaches only on request; a true
    // flag requires a non-null parent.
    View root = inflater.inflate(2131624134, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentCardChooseBinding bind(@NonNull View rootView) {
    int id;
    // The six optional lookups before cardList cannot break the block. id is overwritten at each
    // of them, so it only matters once a required lookup fails.
    missingId: {
      id = 2131428026;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      id = 2131428500;
      ImageView roomImage = ViewBindings.findChildViewById(rootView, id);
      id = 2131428558;
      ImageView typeImage = ViewBindings.findChildViewById(rootView, id);
      id = 2131428720;
      RxFrameLayout roomLayout = ViewBindings.findChildViewById(rootView, id);
      id = R.id.search_layout;
      ClearableEditLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      id = 2131428749;
      RxFrameLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      id = 2131428797;
      PullDownCloseRecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
      // This is the first required check. If cardList is missing, id still holds its id at the
      // break, and the message names it.
      if (cardList == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The last two lookups are optional, so once loadingLayout is found bind reaches the return
      // unless the cast below fails.
      id = 2131430154;
      TextView roomText = ViewBindings.findChildViewById(rootView, id);
      id = 2131430304;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new HomeFragmentCardChooseBinding((ConstraintLayout) rootView, frameLayout, roomImage,
          typeImage, roomLayout, searchLayout, typeLayout, cardList, loadingLayout, roomText,
          typeText);
    }
    // Only a missing card list or loading view reaches this point. For example, a layout without
    // the loading view gives a message ending in :id/loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
