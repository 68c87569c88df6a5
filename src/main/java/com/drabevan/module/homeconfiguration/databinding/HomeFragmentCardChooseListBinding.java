/*
 * Binds the views of the card choose list layout to typed final fields, so callers can reach them
 * without repeated lookups. inflate builds the layout and hands its root to bind, and bind can
 * also be called on a root that was built elsewhere. bind looks up each child by id in a fixed
 * order. Two views stay null when they are absent, and bind throws naming the first required view
 * it cannot find.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drabevan.module.homeconfiguration.R;
import com.drabevan.commonui.layout.RxConstraintLayout;
import com.drabevan.commonui.layout.RxTextView;

public final class HomeFragmentCardChooseListBinding implements ViewBinding {
  @NonNull
  public final RxConstraintLayout rootView;

  /**
   * Null when the inflated layout has no view with this id, because bind looks it up without a
   * check, so callers must test it before use.
   */
  @Nullable
  public final AppCompatCheckBox checkboxAll;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final FrameLayout layoutContainer;

  /**
   * Same rule as checkboxAll: if the layout lacks this view, the field is null rather than an
   * error.
   */
  @Nullable
  public final RxConstraintLayout layoutGroup;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root instead of
   * searching for it.
   */
  @NonNull
  public final RxConstraintLayout layoutParent;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView listGroup;

  @NonNull
  public final RxTextView tvAdd;

  @NonNull
  public final RxTextView tvCancel;

  @NonNull
  public final RxTextView tvTitle;

  @NonNull
  public final ViewPager2 vpCards;

  public HomeFragmentCardChooseListBinding(@NonNull RxConstraintLayout rootView,
      @Nullable AppCompatCheckBox checkboxAll, @NonNull ImageView ivDelete,
      @NonNull FrameLayout layoutContainer, @Nullable RxConstraintLayout layoutGroup,
      @NonNull RxConstraintLayout layoutParent, @NonNull View line,
      @NonNull RecyclerView listGroup, @NonNull RxTextView tvAdd, @NonNull RxTextView tvCancel,
      @NonNull RxTextView tvTitle, @NonNull ViewPager2 vpCards) {
    this.rootView = rootView;
    this.checkboxAll = checkboxAll;
    this.ivDelete = ivDelete;
    this.layoutContainer = layoutContainer;
    this.layoutGroup = layoutGroup;
    this.layoutParent = layoutParent;
    this.line = line;
    this.listGroup = listGroup;
    this.tvAdd = tvAdd;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.vpCards = vpCards;
  }

  @Override
  @NonNull
  public RxConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentCardChooseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentCardChooseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent and still return the inflated root, which bind needs, rather than the parent. parent
    // must be non-null whenever attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.home_fragment_card_choose_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentCardChooseListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Each required lookup first stores its id, so after a break, id names the missing view. For
    // example, if iv_delete is found but layout_container is not, the message names
    // layout_container and no later lookup runs.
    missingId: {
      // This lookup is optional: it assigns no id and has no null check, so a missing checkbox
      // never reaches the exception.
      AppCompatCheckBox checkboxAll = ViewBindings.findChildViewById(rootView, R.id.checkbox_all);

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.layout_container;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      RxConstraintLayout layoutGroup = ViewBindings.findChildViewById(rootView, R.id.layout_group);

      // The child search only covers views below the root, so the root is taken by cast. The cast
      // throws ClassCastException if the root is not an RxConstraintLayout.
      RxConstraintLayout layoutParent = (RxConstraintLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.list_group;
      RecyclerView listGroup = ViewBindings.findChildViewById(rootView, id);
      if (listGroup == null) {
        break missingId;
      }

      id = R.id.tv_add;
      RxTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RxTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RxTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_cards;
      ViewPager2 vpCards = ViewBindings.findChildViewById(rootView, id);
      if (vpCards == null) {
        break missingId;
      }

      return new HomeFragmentCardChooseListBinding((RxConstraintLayout) rootView, checkboxAll,
          ivDelete, layoutContainer, layoutGroup, layoutParent, line, listGroup, tvAdd, tvCancel,
          tvTitle, vpCards);
    }
    // Reached only through a break. The resource name makes the message readable instead of
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
