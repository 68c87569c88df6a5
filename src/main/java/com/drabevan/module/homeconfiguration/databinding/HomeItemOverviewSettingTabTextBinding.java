/*
 * Binds the home_item_overview_setting_tab_text layout, whose FrameLayout root holds two text
 * views, titleDefault and titleSelect. inflate builds the tree, optionally attaches it, then bind
 * looks up both views in order and either builds the binding or throws naming the first id absent.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;

public final class HomeItemOverviewSettingTabTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView titleDefault;

  @NonNull
  public final AppCompatTextView titleSelect;

  public HomeItemOverviewSettingTabTextBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView titleDefault, @NonNull AppCompatTextView titleSelect) {
    this.rootView = rootView;
    this.titleDefault = titleDefault;
    this.titleSelect = titleSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemOverviewSettingTabTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemOverviewSettingTabTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies its layout params to the root without adding
    // it; adding is left to the next step.
    View root = inflater.inflate(R.layout.home_item_overview_setting_tab_text, parent, false);
    // A null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemOverviewSettingTabTextBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // Resource ids here use underscores while the fields use camel case, so title_default maps
      // to titleDefault and title_select to titleSelect.
      id = R.id.title_default;
      // The typed lookup means a view with this id that is not an AppCompatTextView throws
      // ClassCastException here rather than being reported missing.
      AppCompatTextView titleDefault = ViewBindings.findChildViewById(rootView, id);
      if (titleDefault == null) {
        break missingId;
      }

      id = R.id.title_select;
      AppCompatTextView titleSelect = ViewBindings.findChildViewById(rootView, id);
      if (titleSelect == null) {
        break missingId;
      }

      // Unlike most of the sibling bindings, this one casts the root to FrameLayout, so a root of
      // another type throws ClassCastException.
      return new HomeItemOverviewSettingTabTextBinding((FrameLayout) rootView, titleDefault,
          titleSelect);
    }
    // If both text views are absent, the message names title_default, because the block stops at
    // the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
