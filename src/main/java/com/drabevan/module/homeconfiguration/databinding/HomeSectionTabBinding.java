/*
 * Binds the tab section, which places a blur overlay, a menu container, four images, a refresh
 * line, a RadioGroup and four RadioButtons under a ConstraintLayout root. inflate builds the tree
 * from the layout and hands it to bind, and bind can also be called on an existing tree. bind
 * looks up twelve views in a fixed order, stops at the first one that is absent and throws with
 * its resource name. Callers therefore get either every field filled or no instance at all.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;
import com.drabevan.module.homeconfiguration.utils.widget.BlurringView;

public final class HomeSectionTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlurringView blurView;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final ImageView hideMenuImage;

  @NonNull
  public final ImageView homeMenuImage;

  @NonNull
  public final ImageView redSpotImage;

  @NonNull
  public final ImageView showMenuImage;

  /**
   * Typed as a plain View, so callers get no widget-specific methods for the line_refresh view.
   */
  @NonNull
  public final View refreshLine;

  @NonNull
  public final RadioButton rbAutomation;

  @NonNull
  public final RadioButton rbDeviceList;

  @NonNull
  public final RadioButton rbHome;

  /**
   * Despite the rb prefix this field is the RadioGroup, found under rb_main_menu. The four
   * RadioButtons are held in separate fields and are looked up by their own ids, not through this
   * group.
   */
  @NonNull
  public final RadioGroup rbMainMenu;

  @NonNull
  public final RadioButton rbMine;

  public HomeSectionTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurringView blurView, @NonNull ConstraintLayout clMenu,
      @NonNull ImageView hideMenuImage, @NonNull ImageView homeMenuImage,
      @NonNull ImageView redSpotImage, @NonNull ImageView showMenuImage,
      @NonNull View refreshLine, @NonNull RadioButton rbAutomation,
      @NonNull RadioButton rbDeviceList, @NonNull RadioButton rbHome,
      @NonNull RadioGroup rbMainMenu, @NonNull RadioButton rbMine) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.clMenu = clMenu;
    this.hideMenuImage = hideMenuImage;
    this.homeMenuImage = homeMenuImage;
    this.redSpotImage = redSpotImage;
    this.showMenuImage = showMenuImage;
    this.refreshLine = refreshLine;
    this.rbAutomation = rbAutomation;
    this.rbDeviceList = rbDeviceList;
    this.rbHome = rbHome;
    this.rbMainMenu = rbMainMenu;
    this.rbMine = rbMine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSectionTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSectionTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here. If attachToParent is true and the
    // parent is null, addView throws.
    View root = inflater.inflate(R.layout.home_section_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSectionTabBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, from blur_view through rb_mine. For example, if every view
    // up to iv_red_spot is present but iv_show_menu is missing, id holds R.id.iv_show_menu at the
    // break, and the six later views are never searched.
    missingId: {
      id = R.id.blur_view;
      BlurringView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cl_menu;
      ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }

      id = R.id.iv_hide_menu;
      ImageView hideMenuImage = ViewBindings.findChildViewById(rootView, id);
      if (hideMenuImage == null) {
        break missingId;
      }

      id = R.id.iv_home_menu;
      ImageView homeMenuImage = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuImage == null) {
        break missingId;
      }

      id = R.id.iv_red_spot;
      ImageView redSpotImage = ViewBindings.findChildViewById(rootView, id);
      if (redSpotImage == null) {
        break missingId;
      }

      id = R.id.iv_show_menu;
      ImageView showMenuImage = ViewBindings.findChildViewById(rootView, id);
      if (showMenuImage == null) {
        break missingId;
      }

      id = R.id.line_refresh;
      // Any view type satisfies this lookup, since the variable is a plain View.
      View refreshLine = ViewBindings.findChildViewById(rootView, id);
      if (refreshLine == null) {
        break missingId;
      }

      id = R.id.rb_automation;
      RadioButton rbAutomation = ViewBindings.findChildViewById(rootView, id);
      if (rbAutomation == null) {
        break missingId;
      }

      id = R.id.rb_device_list;
      RadioButton rbDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rbDeviceList == null) {
        break missingId;
      }

      id = R.id.rb_home;
      RadioButton rbHome = ViewBindings.findChildViewById(rootView, id);
      if (rbHome == null) {
        break missingId;
      }

      id = R.id.rb_main_menu;
      // findChildViewById searches everything below the root. The RadioButtons above are therefore
      // found whether or not they sit inside this group.
      RadioGroup rbMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (rbMainMenu == null) {
        break missingId;
      }

      id = R.id.rb_mine;
      RadioButton rbMine = ViewBindings.findChildViewById(rootView, id);
      if (rbMine == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups succeed, and it throws ClassCastException
      // if the tree's root is not a ConstraintLayout.
      return new HomeSectionTabBinding((ConstraintLayout) rootView, blurView, clMenu,
          hideMenuImage, homeMenuImage, redSpotImage, showMenuImage, refreshLine, rbAutomation,
          rbDeviceList, rbHome, rbMainMenu, rbMine);
    }
    // getResourceName converts the numeric id into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
