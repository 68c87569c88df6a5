/*
 * Wraps the theme panel layout and keeps direct references to its icon, name and tip views. The
 * inflate overloads build the view tree from the layout resource and pass it to bind. bind looks
 * up the three children by id and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;

public final class HomeLayoutPanelThemeViewBinding implements ViewBinding {
  /**
   * The layout's top view, returned as is by getRoot; unlike most roots in this package it is held
   * as a plain View with no cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView themeIcon;

  @NonNull
  public final TextView themeName;

  @NonNull
  public final TextView themeTip;

  public HomeLayoutPanelThemeViewBinding(@NonNull View rootView, @NonNull ImageView themeIcon,
      @NonNull TextView themeName, @NonNull TextView themeTip) {
    this.rootView = rootView;
    this.themeIcon = themeIcon;
    this.themeName = themeName;
    this.themeTip = themeTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutPanelThemeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied against any container, and the
    // caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutPanelThemeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and
    // addView does the attaching; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.home_layout_panel_theme_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutPanelThemeViewBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so after a break it names the first missing child in
    // the order icon, name, tip; with the icon found and theme_name absent it holds
    // R.id.theme_name.
    missingId: {
      id = R.id.theme_icon;
      ImageView themeIcon = ViewBindings.findChildViewById(rootView, id);
      if (themeIcon == null) {
        break missingId;
      }

      id = R.id.theme_name;
      TextView themeName = ViewBindings.findChildViewById(rootView, id);
      if (themeName == null) {
        break missingId;
      }

      id = R.id.theme_tip;
      TextView themeTip = ViewBindings.findChildViewById(rootView, id);
      if (themeTip == null) {
        break missingId;
      }

      return new HomeLayoutPanelThemeViewBinding(rootView, themeIcon, themeName, themeTip);
    }
    // getResourceName returns the full package:type/entry form, so that case gives a message
    // ending in id/theme_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
