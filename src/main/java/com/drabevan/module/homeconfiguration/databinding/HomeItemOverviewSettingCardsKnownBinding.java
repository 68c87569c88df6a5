/*
 * Binds the home_item_overview_setting_cards_known layout, exposing a cell, a spacer and a usage
 * text view under a ConstraintLayout root. Inflation and binding share one path: inflate builds
 * the tree, optionally attaches it, then bind resolves the three children in order and stops at
 * the first one that is absent.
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

public final class HomeItemOverviewSettingCardsKnownBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonCell cell;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView usage;

  public HomeItemOverviewSettingCardsKnownBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell cell, @NonNull Space space, @NonNull AppCompatTextView usage) {
    this.rootView = rootView;
    this.cell = cell;
    this.space = space;
    this.usage = usage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemOverviewSettingCardsKnownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemOverviewSettingCardsKnownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps its layout params on the new view; attaching is
    // done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_overview_setting_cards_known, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemOverviewSettingCardsKnownBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // The view is found under the commonCell id but stored in the field named cell.
      id = R.id.commonCell;
      CommonCell cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.usage;
      // The lookup is typed, so a view with this id that is not an AppCompatTextView throws
      // ClassCastException at this assignment rather than being reported missing.
      AppCompatTextView usage = ViewBindings.findChildViewById(rootView, id);
      if (usage == null) {
        break missingId;
      }

      // The root is cast without a check, so a top view that is not a ConstraintLayout throws
      // ClassCastException here, after all three children were found.
      return new HomeItemOverviewSettingCardsKnownBinding((ConstraintLayout) rootView, cell, space,
          usage);
    }
    // id holds the failed lookup; if space and usage are both absent only space is named, and
    // usage is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
