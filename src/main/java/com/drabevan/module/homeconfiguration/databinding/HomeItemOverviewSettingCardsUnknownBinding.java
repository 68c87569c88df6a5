/*
 * Binds the home_item_overview_setting_cards_unknown layout, exposing a setting text view, a cell
 * and a spacer under a ConstraintLayout root. inflate builds the tree, optionally attaches it to
 * the given parent, then bind looks up the three children in order and either builds the binding
 * or throws naming the first one absent.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.homeconfiguration.R;

public final class HomeItemOverviewSettingCardsUnknownBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView setting;

  @NonNull
  public final CommonCell cell;

  @NonNull
  public final Space space;

  public HomeItemOverviewSettingCardsUnknownBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView setting, @NonNull CommonCell cell, @NonNull Space space) {
    this.rootView = rootView;
    this.setting = setting;
    this.cell = cell;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemOverviewSettingCardsUnknownBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemOverviewSettingCardsUnknownBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps its layout params on the view while the attach
    // step stays under this method's control.
    View root = inflater.inflate(R.layout.home_item_overview_setting_cards_unknown, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemOverviewSettingCardsUnknownBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // The order decides which id a failure names: if setting is absent, cell and space are never
      // searched.
      id = R.id.setting;
      AppCompatTextView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.commonCell;
      // Looked up under the commonCell id but kept in the field named cell.
      CommonCell cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root is cast unchecked, so a top view that is not a ConstraintLayout throws
      // ClassCastException after every child was found.
      return new HomeItemOverviewSettingCardsUnknownBinding((ConstraintLayout) rootView, setting,
          cell, space);
    }
    // id still holds the lookup that broke out of the block, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
