/*
 * Binds the home_common_midd layout: a FrameLayout root holding four image views, a
 * ConstraintLayout, a Group and three text views. bind looks up the nine children one after
 * another inside a labeled block and stops at the first null, so the NullPointerException always
 * names the earliest missing ID in lookup order, even if several are absent. inflate inflates
 * detached and attaches manually, so bind always receives the layout's own root.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;

public final class HomeCommonMiddBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCardIcon;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivSwitchBg;

  @NonNull
  public final ConstraintLayout layoutCardContainer;

  /**
   * Group is a ConstraintLayout helper whose visibility applies to the views it references in the
   * layout, and it is found by ID like any other view.
   */
  @NonNull
  public final Group layoutSwitch;

  @NonNull
  public final TextView tvCardState;

  @NonNull
  public final TextView tvDeviceState;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the views as given without checks; bind only calls it after every lookup has returned a
   * non-null view.
   */
  public HomeCommonMiddBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivCardIcon, @NonNull ImageView ivSwitch, @NonNull ImageView ivSwitchBg,
      @NonNull ConstraintLayout layoutCardContainer, @NonNull Group layoutSwitch,
      @NonNull TextView tvCardState, @NonNull TextView tvDeviceState, @NonNull TextView tvName) {
    this.root = rootView;
    this.ivBg = ivBg;
    this.ivCardIcon = ivCardIcon;
    this.ivSwitch = ivSwitch;
    this.ivSwitchBg = ivSwitchBg;
    this.layoutCardContainer = layoutCardContainer;
    this.layoutSwitch = layoutSwitch;
    this.tvCardState = tvCardState;
    this.tvDeviceState = tvDeviceState;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeCommonMiddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCommonMiddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_common_midd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCommonMiddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is iv_bg, iv_card_icon, iv_switch, iv_switch_bg, layout_card_container,
      // layout_switch, tv_card_state, tv_device_state, tv_name; with iv_switch and tv_name both
      // missing, the error names iv_switch and tv_name is never searched.
      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_card_icon;
      ImageView ivCardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCardIcon == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.iv_switch_bg;
      ImageView ivSwitchBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchBg == null) {
        break missingId;
      }

      id = R.id.layout_card_container;
      // The cast assumes the ID is on a ConstraintLayout; a view of another type here throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout layoutCardContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCardContainer == null) {
        break missingId;
      }

      id = R.id.layout_switch;
      Group layoutSwitch = (Group) ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = R.id.tv_card_state;
      TextView tvCardState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardState == null) {
        break missingId;
      }

      id = R.id.tv_device_state;
      TextView tvDeviceState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceState == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast fails with ClassCastException
      // if the layout's root is not a FrameLayout.
      return new HomeCommonMiddBinding((FrameLayout) rootView, ivBg, ivCardIcon, ivSwitch,
          ivSwitchBg, layoutCardContainer, layoutSwitch, tvCardState, tvDeviceState, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
