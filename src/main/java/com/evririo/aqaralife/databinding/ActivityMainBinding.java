/*
 * Gives the main screen typed access to its views. inflate loads R.layout.activity_main, bind
 * looks up each required child by id, and the private constructor stores the results in final
 * fields. The layout has a FrameLayout root, a DslTabLayout, a content FrameLayout and four tab
 * groups: community, home, plugin and profile. Each group is a LinearLayout with an icon and a
 * label. Lookups happen once, so views swapped into the hierarchy later are not reflected in the
 * fields.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.evririo.aqaralife.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the argument of bind cast to FrameLayout, so it is the top
   * of the inflated hierarchy, not a looked-up child.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found below the root under R.id.bottom_nav. bind throws rather than leave it null, so callers
   * can use it without checks.
   */
  @NonNull
  public final DslTabLayout bottomNav;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * The first of four three-field tab groups. Each LinearLayout is followed by the ImageView and
   * TextView that share its id prefix, and all twelve are looked up separately.
   */
  @NonNull
  public final LinearLayout tabCommunity;

  @NonNull
  public final ImageView tabCommunityIcon;

  @NonNull
  public final TextView tabCommunityText;

  @NonNull
  public final LinearLayout tabHome;

  @NonNull
  public final ImageView tabHomeIcon;

  @NonNull
  public final TextView tabHomeText;

  @NonNull
  public final LinearLayout tabPlugin;

  @NonNull
  public final ImageView tabPluginIcon;

  @NonNull
  public final TextView tabPluginText;

  @NonNull
  public final LinearLayout tabProfile;

  @NonNull
  public final ImageView tabProfileIcon;

  @NonNull
  public final TextView tabProfileText;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so every field
   * is non-null once the object exists.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull DslTabLayout bottomNav,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout tabCommunity,
      @NonNull ImageView tabCommunityIcon, @NonNull TextView tabCommunityText,
      @NonNull LinearLayout tabHome, @NonNull ImageView tabHomeIcon, @NonNull TextView tabHomeText,
      @NonNull LinearLayout tabPlugin, @NonNull ImageView tabPluginIcon,
      @NonNull TextView tabPluginText, @NonNull LinearLayout tabProfile,
      @NonNull ImageView tabProfileIcon, @NonNull TextView tabProfileText) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.flContainer = flContainer;
    this.tabCommunity = tabCommunity;
    this.tabCommunityIcon = tabCommunityIcon;
    this.tabCommunityText = tabCommunityText;
    this.tabHome = tabHome;
    this.tabHomeIcon = tabHomeIcon;
    this.tabHomeText = tabHomeText;
    this.tabPlugin = tabPlugin;
    this.tabPluginIcon = tabPluginIcon;
    this.tabPluginText = tabPluginText;
    this.tabProfile = tabProfile;
    this.tabProfileIcon = tabProfileIcon;
    this.tabProfileText = tabProfileText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root's layout_ attributes are not resolved against a container,
   * and the caller must add getRoot() to one itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachment waits, so LayoutInflater builds the root's
    // layout params from it. With attachToParent true, parent must be non-null, or the addView
    // call below throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if bind throws for a missing view the root stays
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup. When a view is missing, the break leaves id holding
    // that view's id for the message after the block. Lookups run in a fixed order, so only the
    // first missing id is reported even when several are absent.
    missingId: {
      id = R.id.bottom_nav;
      // ViewBindings.findChildViewById searches below rootView and returns null when no view
      // carries the id, which is what sends control to the break.
      DslTabLayout bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.tab_community;
      LinearLayout tabCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tabCommunity == null) {
        break missingId;
      }

      id = R.id.tab_community_icon;
      ImageView tabCommunityIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabCommunityIcon == null) {
        break missingId;
      }

      id = R.id.tab_community_text;
      TextView tabCommunityText = ViewBindings.findChildViewById(rootView, id);
      if (tabCommunityText == null) {
        break missingId;
      }

      id = R.id.tab_home;
      LinearLayout tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_home_icon;
      ImageView tabHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeIcon == null) {
        break missingId;
      }

      id = R.id.tab_home_text;
      TextView tabHomeText = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeText == null) {
        break missingId;
      }

      id = R.id.tab_plugin;
      LinearLayout tabPlugin = ViewBindings.findChildViewById(rootView, id);
      if (tabPlugin == null) {
        break missingId;
      }

      id = R.id.tab_plugin_icon;
      ImageView tabPluginIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabPluginIcon == null) {
        break missingId;
      }

      id = R.id.tab_plugin_text;
      TextView tabPluginText = ViewBindings.findChildViewById(rootView, id);
      if (tabPluginText == null) {
        break missingId;
      }

      id = R.id.tab_profile;
      LinearLayout tabProfile = ViewBindings.findChildViewById(rootView, id);
      if (tabProfile == null) {
        break missingId;
      }

      id = R.id.tab_profile_icon;
      ImageView tabProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabProfileIcon == null) {
        break missingId;
      }

      id = R.id.tab_profile_text;
      TextView tabProfileText = ViewBindings.findChildViewById(rootView, id);
      if (tabProfileText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast requires the layout's root to
      // be a FrameLayout, otherwise it throws ClassCastException.
      return new ActivityMainBinding((FrameLayout) rootView, bottomNav, flContainer, tabCommunity,
          tabCommunityIcon, tabCommunityText, tabHome, tabHomeIcon, tabHomeText, tabPlugin,
          tabPluginIcon, tabPluginText, tabProfile, tabProfileIcon, tabProfileText);
    }
    // Entered only through a break. getResourceName turns the int into a package:type/entry name,
    // so a missing home tab gives a message ending in id/tab_home. This String may share the
    // label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
