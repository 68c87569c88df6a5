/*
 * Gives typed access to the views of the position_wallpaper_setting_fragment layout, whose root is
 * a LinearLayout. inflate builds the tree and passes its root to bind, which finds ten children by
 * id: a divider, the app bar and toolbar parts, a MagicIndicator and two RecyclerViews. bind hands
 * them, with the root cast to LinearLayout, to the private constructor, which stores each once in
 * a final field. If any child is missing, bind throws naming the first absent id instead of
 * returning a partial binding.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.position.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PositionWallpaperSettingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under divide_line satisfies the lookup.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final ImageView publicNav;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final TextView publicToolbarRight;

  @NonNull
  public final TextView publicToolbarTitle;

  @NonNull
  public final MagicIndicator roomTabs;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final RecyclerView rvRoomBg;

  @NonNull
  public static PositionWallpaperSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionWallpaperSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives root layout params from parent while
    // keeping the returned view the layout root; parent must be non-null when attachToParent is
    // true or the add below throws.
    View root = inflater.inflate(R.layout.position_wallpaper_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionWallpaperSettingFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in declaration order and the first null breaks out with id set to that view's
    // id; reaching the return means all ten exist.
    missingId: {
      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView publicNav = ViewBindings.findChildViewById(rootView, id);
      if (publicNav == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar_back;
      FrameLayout publicToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarBack == null) {
        break missingId;
      }

      id = R.id.public_toolbar_right;
      TextView publicToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarRight == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView publicToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarTitle == null) {
        break missingId;
      }

      id = R.id.room_tabs;
      // MagicIndicator is inferred from this variable; a view of another class under room_tabs
      // throws ClassCastException, not the missing-view error.
      MagicIndicator roomTabs = ViewBindings.findChildViewById(rootView, id);
      if (roomTabs == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.rv_room_bg;
      // rv_room_bg is looked up separately from rv_items, so the layout needs both RecyclerViews
      // under distinct ids.
      RecyclerView rvRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new PositionWallpaperSettingFragmentBinding((LinearLayout) rootView, divideLine,
          publicAppbar, publicNav, publicToolbar, publicToolbarBack, publicToolbarRight,
          publicToolbarTitle, roomTabs, rvItems, rvRoomBg);
    }
    // Only reached by a break; getResourceName gives the package:type/entry name of the missing id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so a binding comes only from bind after all ten views were found.
   */
  private PositionWallpaperSettingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull View divideLine, @NonNull AppBarLayout publicAppbar, @NonNull ImageView publicNav,
      @NonNull Toolbar publicToolbar, @NonNull FrameLayout publicToolbarBack,
      @NonNull TextView publicToolbarRight, @NonNull TextView publicToolbarTitle,
      @NonNull MagicIndicator roomTabs, @NonNull RecyclerView rvItems,
      @NonNull RecyclerView rvRoomBg) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.publicAppbar = publicAppbar;
    this.publicNav = publicNav;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarRight = publicToolbarRight;
    this.publicToolbarTitle = publicToolbarTitle;
    this.roomTabs = roomTabs;
    this.rvItems = rvItems;
    this.rvRoomBg = rvRoomBg;
  }

  /**
   * Returns the root typed as LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
