/*
 * Holds typed references to the views of the profile screen layout so callers can reach them
 * without looking them up by ID. Either inflate method builds the view tree from
 * R.layout.fragment_profile and passes its root to bind. bind finds each of the 29 required
 * children by ID and builds the binding only when every one is present; otherwise it throws. All
 * fields are final, so an instance is a fixed snapshot of one view tree, and getRoot hands back
 * the CoordinatorLayout root for use as the screen's content.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.evririo.aqaralife.R;

/**
 * Every instance comes from bind, which builds one only after all 29 lookups return non-null, so
 * each public field is non-null from construction on.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to CoordinatorLayout there; a layout whose root is
   * another class fails with ClassCastException in bind, not here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each typed field is assigned from a local of the same declared type in bind, so a view with
   * this ID but a different class throws ClassCastException during bind.
   */
  @NonNull
  public final TextView profileAccount;

  @NonNull
  public final AppBarLayout profileAppBar;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final ImageView profileBgRipple;

  @NonNull
  public final CollapsingToolbarLayout profileCollapsingToolbar;

  @NonNull
  public final LinearLayout profileContentContainer;

  @NonNull
  public final CardView profileDeveloperCard;

  @NonNull
  public final CardView profileHeaderCard;

  @NonNull
  public final LinearLayout profileLogoutButton;

  @NonNull
  public final CardView profileLogoutCard;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final LinearLayout profileRowAbout;

  @NonNull
  public final LinearLayout profileRowDevMode;

  @NonNull
  public final LinearLayout profileRowHelpCenter;

  @NonNull
  public final LinearLayout profileRowHomeSelect;

  @NonNull
  public final LinearLayout profileRowLanguage;

  @NonNull
  public final LinearLayout profileRowPluginWebDebug;

  @NonNull
  public final LinearLayout profileRowRegion;

  @NonNull
  public final LinearLayout profileRowRnDebug;

  @NonNull
  public final LinearLayout profileRowSyncInfo;

  @NonNull
  public final LinearLayout profileRowTerms;

  @NonNull
  public final NestedScrollView profileScrollView;

  @NonNull
  public final LinearLayout profileShareForum;

  @NonNull
  public final LinearLayout profileStudioDeviceList;

  /**
   * Declared as a plain View, so any view class carrying this ID satisfies the lookup without a
   * cast failure.
   */
  @NonNull
  public final View profileTitleHeaderSpacer;

  @NonNull
  public final MaterialToolbar profileToolbar;

  @NonNull
  public final TextView profileValueHomeSelect;

  @NonNull
  public final TextView profileValueLanguage;

  @NonNull
  public final TextView profileValueRegion;

  /**
   * Delegates with a null parent and no attach, so the inflated root gets no layout params from a
   * parent; its layout_ attributes in the XML root are not turned into LayoutParams.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies the LayoutParams for the root, while attaching is done here
   * instead of by the inflater.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root itself; with true, LayoutInflater
    // would return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after any attach, so the returned binding wraps the layout root, never the
    // parent.
    return bind(root);
  }

  /**
   * Returns the same object bind received, so a caller can pass it straight to a fragment or
   * activity as the content view.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so the only way in is bind, which passes each view only after its null check
   * succeeds.
   */
  private FragmentProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView profileAccount, @NonNull AppBarLayout profileAppBar,
      @NonNull ImageView profileAvatar, @NonNull ImageView profileBgRipple,
      @NonNull CollapsingToolbarLayout profileCollapsingToolbar,
      @NonNull LinearLayout profileContentContainer, @NonNull CardView profileDeveloperCard,
      @NonNull CardView profileHeaderCard, @NonNull LinearLayout profileLogoutButton,
      @NonNull CardView profileLogoutCard, @NonNull TextView profileName,
      @NonNull LinearLayout profileRowAbout, @NonNull LinearLayout profileRowDevMode,
      @NonNull LinearLayout profileRowHelpCenter, @NonNull LinearLayout profileRowHomeSelect,
      @NonNull LinearLayout profileRowLanguage, @NonNull LinearLayout profileRowPluginWebDebug,
      @NonNull LinearLayout profileRowRegion, @NonNull LinearLayout profileRowRnDebug,
      @NonNull LinearLayout profileRowSyncInfo, @NonNull LinearLayout profileRowTerms,
      @NonNull NestedScrollView profileScrollView, @NonNull LinearLayout profileShareForum,
      @NonNull LinearLayout profileStudioDeviceList, @NonNull View profileTitleHeaderSpacer,
      @NonNull MaterialToolbar profileToolbar, @NonNull TextView profileValueHomeSelect,
      @NonNull TextView profileValueLanguage, @NonNull TextView profileValueRegion) {
    this.rootView = rootView;
    this.profileAccount = profileAccount;
    this.profileAppBar = profileAppBar;
    this.profileAvatar = profileAvatar;
    this.profileBgRipple = profileBgRipple;
    this.profileCollapsingToolbar = profileCollapsingToolbar;
    this.profileContentContainer = profileContentContainer;
    this.profileDeveloperCard = profileDeveloperCard;
    this.profileHeaderCard = profileHeaderCard;
    this.profileLogoutButton = profileLogoutButton;
    this.profileLogoutCard = profileLogoutCard;
    this.profileName = profileName;
    this.profileRowAbout = profileRowAbout;
    this.profileRowDevMode = profileRowDevMode;
    this.profileRowHelpCenter = profileRowHelpCenter;
    this.profileRowHomeSelect = profileRowHomeSelect;
    this.profileRowLanguage = profileRowLanguage;
    this.profileRowPluginWebDebug = profileRowPluginWebDebug;
    this.profileRowRegion = profileRowRegion;
    this.profileRowRnDebug = profileRowRnDebug;
    this.profileRowSyncInfo = profileRowSyncInfo;
    this.profileRowTerms = profileRowTerms;
    this.profileScrollView = profileScrollView;
    this.profileShareForum = profileShareForum;
    this.profileStudioDeviceList = profileStudioDeviceList;
    this.profileTitleHeaderSpacer = profileTitleHeaderSpacer;
    this.profileToolbar = profileToolbar;
    this.profileValueHomeSelect = profileValueHomeSelect;
    this.profileValueLanguage = profileValueLanguage;
    this.profileValueRegion = profileValueRegion;
  }

  /**
   * Looks up each required view with ViewBindings.findChildViewById, which searches the
   * descendants of rootView for the ID. The lookups run in a fixed order (alphabetical by ID
   * name), and only the first missing ID is reported. For example, if the layout lacks
   * profile_avatar, the first two lookups succeed, id is left holding R.id.profile_avatar, and the
   * block breaks. The method then throws a NullPointerException naming that ID, and the later IDs
   * are never checked.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value is still readable after a break, where
    // it names the view that was missing.
    int id;
    // Any break leaves this block and skips the return, falling through to the throw below.
    // Reaching the return means all 29 lookups found their views.
    missingId: {
      // Assigning id before each lookup is what lets the error message name the failing view;
      // moving an assignment after its lookup would report the previous ID instead.
      id = R.id.profile_account;
      TextView profileAccount = ViewBindings.findChildViewById(rootView, id);
      if (profileAccount == null) {
        break missingId;
      }

      id = R.id.profile_app_bar;
      AppBarLayout profileAppBar = ViewBindings.findChildViewById(rootView, id);
      if (profileAppBar == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profile_bg_ripple;
      ImageView profileBgRipple = ViewBindings.findChildViewById(rootView, id);
      if (profileBgRipple == null) {
        break missingId;
      }

      id = R.id.profile_collapsing_toolbar;
      CollapsingToolbarLayout profileCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.profile_content_container;
      LinearLayout profileContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContentContainer == null) {
        break missingId;
      }

      id = R.id.profile_developer_card;
      CardView profileDeveloperCard = ViewBindings.findChildViewById(rootView, id);
      if (profileDeveloperCard == null) {
        break missingId;
      }

      id = R.id.profile_header_card;
      CardView profileHeaderCard = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderCard == null) {
        break missingId;
      }

      id = R.id.profile_logout_button;
      LinearLayout profileLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (profileLogoutButton == null) {
        break missingId;
      }

      id = R.id.profile_logout_card;
      CardView profileLogoutCard = ViewBindings.findChildViewById(rootView, id);
      if (profileLogoutCard == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_row_about;
      LinearLayout profileRowAbout = ViewBindings.findChildViewById(rootView, id);
      if (profileRowAbout == null) {
        break missingId;
      }

      id = R.id.profile_row_dev_mode;
      LinearLayout profileRowDevMode = ViewBindings.findChildViewById(rootView, id);
      if (profileRowDevMode == null) {
        break missingId;
      }

      id = R.id.profile_row_help_center;
      LinearLayout profileRowHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (profileRowHelpCenter == null) {
        break missingId;
      }

      id = R.id.profile_row_home_select;
      LinearLayout profileRowHomeSelect = ViewBindings.findChildViewById(rootView, id);
      if (profileRowHomeSelect == null) {
        break missingId;
      }

      id = R.id.profile_row_language;
      LinearLayout profileRowLanguage = ViewBindings.findChildViewById(rootView, id);
      if (profileRowLanguage == null) {
        break missingId;
      }

      id = R.id.profile_row_plugin_web_debug;
      LinearLayout profileRowPluginWebDebug = ViewBindings.findChildViewById(rootView, id);
      if (profileRowPluginWebDebug == null) {
        break missingId;
      }

      id = R.id.profile_row_region;
      LinearLayout profileRowRegion = ViewBindings.findChildViewById(rootView, id);
      if (profileRowRegion == null) {
        break missingId;
      }

      id = R.id.profile_row_rn_debug;
      LinearLayout profileRowRnDebug = ViewBindings.findChildViewById(rootView, id);
      if (profileRowRnDebug == null) {
        break missingId;
      }

      id = R.id.profile_row_sync_info;
      LinearLayout profileRowSyncInfo = ViewBindings.findChildViewById(rootView, id);
      if (profileRowSyncInfo == null) {
        break missingId;
      }

      id = R.id.profile_row_terms;
      LinearLayout profileRowTerms = ViewBindings.findChildViewById(rootView, id);
      if (profileRowTerms == null) {
        break missingId;
      }

      id = R.id.profile_scroll_view;
      NestedScrollView profileScrollView = ViewBindings.findChildViewById(rootView, id);
      if (profileScrollView == null) {
        break missingId;
      }

      id = R.id.profile_share_forum;
      LinearLayout profileShareForum = ViewBindings.findChildViewById(rootView, id);
      if (profileShareForum == null) {
        break missingId;
      }

      id = R.id.profile_studio_device_list;
      LinearLayout profileStudioDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (profileStudioDeviceList == null) {
        break missingId;
      }

      // Unlike the other locals, this needs no narrower type, so only a missing ID can fail here.
      id = R.id.profile_title_header_spacer;
      View profileTitleHeaderSpacer = ViewBindings.findChildViewById(rootView, id);
      if (profileTitleHeaderSpacer == null) {
        break missingId;
      }

      id = R.id.profile_toolbar;
      MaterialToolbar profileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileToolbar == null) {
        break missingId;
      }

      id = R.id.profile_value_home_select;
      TextView profileValueHomeSelect = ViewBindings.findChildViewById(rootView, id);
      if (profileValueHomeSelect == null) {
        break missingId;
      }

      id = R.id.profile_value_language;
      TextView profileValueLanguage = ViewBindings.findChildViewById(rootView, id);
      if (profileValueLanguage == null) {
        break missingId;
      }

      id = R.id.profile_value_region;
      TextView profileValueRegion = ViewBindings.findChildViewById(rootView, id);
      if (profileValueRegion == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrong root type would be. The root itself is never looked up by ID.
      return new FragmentProfileBinding((CoordinatorLayout) rootView, profileAccount, profileAppBar,
          profileAvatar, profileBgRipple, profileCollapsingToolbar, profileContentContainer,
          profileDeveloperCard, profileHeaderCard, profileLogoutButton, profileLogoutCard,
          profileName, profileRowAbout, profileRowDevMode, profileRowHelpCenter,
          profileRowHomeSelect, profileRowLanguage, profileRowPluginWebDebug, profileRowRegion,
          profileRowRnDebug, profileRowSyncInfo, profileRowTerms, profileScrollView,
          profileShareForum, profileStudioDeviceList, profileTitleHeaderSpacer, profileToolbar,
          profileValueHomeSelect, profileValueLanguage, profileValueRegion);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name (package, type and entry), which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partially bound object and
    // need no null checks on the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
