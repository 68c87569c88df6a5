/*
 * Holds typed references to the views of one inflated layout: a ConstraintLayout root with two
 * ImageViews, two TextViews, two RxLinearLayouts and a ClearableEditLayout. Either inflate
 * overload builds the view tree from a layout resource and passes the root to bind. bind looks up
 * each required child by ID and throws a NullPointerException naming the first one it cannot find.
 * Every field is set once in the constructor, and getRoot returns the same root that bind
 * received.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxLinearLayout;
import com.drabevan.commonui.search.ClearableEditLayout;
import com.drabevan.module.homeconfiguration.R;

public final class HomeHeaderCardListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView roomIcon;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final RxLinearLayout roomLayout;

  @NonNull
  public final ClearableEditLayout searchLayout;

  @NonNull
  public final RxLinearLayout typeLayout;

  @NonNull
  public final TextView roomText;

  @NonNull
  public final TextView typeText;

  public HomeHeaderCardListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView roomIcon, @NonNull ImageView typeIcon,
      @NonNull RxLinearLayout roomLayout, @NonNull ClearableEditLayout searchLayout,
      @NonNull RxLinearLayout typeLayout, @NonNull TextView roomText, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.roomIcon = roomIcon;
    this.typeIcon = typeIcon;
    this.roomLayout = roomLayout;
    this.searchLayout = searchLayout;
    this.typeLayout = typeLayout;
    this.roomText = roomText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeaderCardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root is created detached and without parent-derived layout
    // params, and the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeaderCardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attach set it would return the parent
    // instead of the new root that bind needs. Passing parent still lets it build layout params
    // for the root. parent must be non-null when attachToParent is true, since addView is called
    // on it.
    View root = inflater.inflate(2131624166, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeaderCardListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out leaves id holding the first child that
    // was not found, and the later lookups never run. For example, if roomIcon is found but
    // typeIcon is not, id keeps typeIcon's value and the message names it.
    missingId: {
      id = 2131428500;
      ImageView roomIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomIcon == null) {
        break missingId;
      }

      id = 2131428558;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = 2131428720;
      RxLinearLayout roomLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ClearableEditLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = 2131428749;
      RxLinearLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = 2131430154;
      TextView roomText = ViewBindings.findChildViewById(rootView, id);
      if (roomText == null) {
        break missingId;
      }

      id = 2131430304;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      return new HomeHeaderCardListItemBinding((ConstraintLayout) rootView, roomIcon, typeIcon,
          roomLayout, searchLayout, typeLayout, roomText, typeText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
