/*
 * Holds typed references to the views of the home_fragment_main layout, so callers reach them
 * through fields instead of repeated id lookups. Callers either call inflate, which inflates the
 * layout and then hands the root to bind, or call bind on a root they already have. bind fills ten
 * required fields and throws for the first one that is absent. It fills twenty nullable fields and
 * simply leaves them null when their id is not in the layout. The root view is stored twice, as
 * rootView and as parent.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.drabevan.commonui.loading.LoadingLayout;
import com.drabevan.module.homeconfiguration.R;
import com.drabevan.module.homeconfiguration.ui.widget.NestedScrollCoordinatorLayout;
import com.drabevan.commonui.layout.RxFrameLayout;
import com.drabevan.module.homeconfiguration.utils.refresh.HorizontalRefreshLayout;
import com.drabevan.module.homeconfiguration.utils.widget.HighLightLayout;
import com.drabevan.module.homeconfiguration.utils.widget.RoundIndicatorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

public final class HomeFragmentMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the root to ConstraintLayout, so
   * a root of any other class fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @Nullable
  public final AppBarLayout appBar;

  @Nullable
  public final ConstraintLayout clTablayout;

  @Nullable
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Typed as plain View, so any view class carrying gl_center satisfies bind, while typed fields
   * such as ivMainBg throw ClassCastException if the view with that id has another class.
   */
  @NonNull
  public final View glCenter;

  @Nullable
  public final ImageView ivDown;

  @Nullable
  public final ImageView ivDownHome;

  @NonNull
  public final ImageView ivMainBg;

  @Nullable
  public final ImageView ivPanelManager;

  @NonNull
  public final RxFrameLayout layoutError;

  @NonNull
  public final FragmentContainerView layoutHeader;

  @Nullable
  public final FrameLayout layoutHeader2;

  @NonNull
  public final FrameLayout layoutOverview;

  @Nullable
  public final FragmentContainerView layoutTab;

  @Nullable
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final FrameLayout layoutVoice;

  @NonNull
  public final LoadingLayout loading;

  @Nullable
  public final AppBarLayout nestedAppBar;

  @Nullable
  public final NestedScrollCoordinatorLayout nestedScrollCoordinator;

  @Nullable
  public final CollapsingToolbarLayout nestedToolbarCollapsing;

  /**
   * Same object as rootView: bind sets it by casting the root, not by a child lookup, so it can
   * never be null once bind returns.
   */
  @NonNull
  public final ConstraintLayout parent;

  @Nullable
  public final SmartRefreshLayout refreshLayout;

  @Nullable
  public final HorizontalRefreshLayout refreshLayoutHorizontal;

  @Nullable
  public final TwoLevelHeader refreshTwoLevel;

  @Nullable
  public final RoundIndicatorView roundIndicator;

  @Nullable
  public final TabLayout tabPanel;

  @NonNull
  public final TextView tvFloatError;

  @Nullable
  public final TextView tvHome;

  @Nullable
  public final TextView tvPanelName;

  @Nullable
  public final TextView tvPanelNameTips;

  @NonNull
  public final HighLightLayout vMasking;

  @NonNull
  public final ViewPager2 viewpagerPanelList;

  public HomeFragmentMainBinding(@NonNull ConstraintLayout rootView, @Nullable AppBarLayout appBar,
      @Nullable ConstraintLayout clTablayout,
      @Nullable CollapsingToolbarLayout collapsingToolbar, @NonNull View glCenter,
      @Nullable ImageView ivDown, @Nullable ImageView ivDownHome,
      @NonNull ImageView ivMainBg, @Nullable ImageView ivPanelManager,
      @NonNull RxFrameLayout layoutError, @NonNull FragmentContainerView layoutHeader,
      @Nullable FrameLayout layoutHeader2, @NonNull FrameLayout layoutOverview,
      @Nullable FragmentContainerView layoutTab, @Nullable ConstraintLayout layoutTitle,
      @NonNull FrameLayout layoutVoice, @NonNull LoadingLayout loading,
      @Nullable AppBarLayout nestedAppBar,
      @Nullable NestedScrollCoordinatorLayout nestedScrollCoord,
      @Nullable CollapsingToolbarLayout nestedToolbarCollapsing, @NonNull ConstraintLayout parent,
      @Nullable SmartRefreshLayout refreshLayout,
      @Nullable HorizontalRefreshLayout refreshLayoutHorizontal,
      @Nullable TwoLevelHeader refreshTwoLevel, @Nullable RoundIndicatorView roundIndicator,
      @Nullable TabLayout tabPanel, @NonNull TextView tvFloatError, @Nullable TextView tvHome,
      @Nullable TextView tvPanelName, @Nullable TextView tvPanelNameTips,
      @NonNull HighLightLayout vMasking, @NonNull ViewPager2 viewpagerPanelList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clTablayout = clTablayout;
    this.collapsingToolbar = collapsingToolbar;
    this.glCenter = glCenter;
    this.ivDown = ivDown;
    this.ivDownHome = ivDownHome;
    this.ivMainBg = ivMainBg;
    this.ivPanelManager = ivPanelManager;
    this.layoutError = layoutError;
    this.layoutHeader = layoutHeader;
    this.layoutHeader2 = layoutHeader2;
    this.layoutOverview = layoutOverview;
    this.layoutTab = layoutTab;
    this.layoutTitle = layoutTitle;
    this.layoutVoice = layoutVoice;
    this.loading = loading;
    this.nestedAppBar = nestedAppBar;
    this.nestedScrollCoordinator = nestedScrollCoord;
    this.nestedToolbarCollapsing = nestedToolbarCollapsing;
    this.parent = parent;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutHorizontal = refreshLayoutHorizontal;
    this.refreshTwoLevel = refreshTwoLevel;
    this.roundIndicator = roundIndicator;
    this.tabPanel = tabPanel;
    this.tvFloatError = tvFloatError;
    this.tvHome = tvHome;
    this.tvPanelName = tvPanelName;
    this.tvPanelNameTips = tvPanelNameTips;
    this.vMasking = vMasking;
    this.viewpagerPanelList = viewpagerPanelList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout parameters declared on the layout's root are not applied
   * to the returned root.
   */
  @NonNull
  public static HomeFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent, when given, only shapes layout params; attaching is
    // done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Searches the root's descendants by id for each field, with the generic lookup casting to the
   * field's type, and gives up at the first required view that is missing.
   */
  @NonNull
  public static HomeFragmentMainBinding bind(@NonNull View rootView) {
    // Only required views are checked; the block is left with the id of the first missing one.
    int id;
    missingId: {
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);

      ConstraintLayout clTablayout = ViewBindings.findChildViewById(rootView, R.id.cl_tablayout);

      CollapsingToolbarLayout collapsingToolbar =
          ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);

      // id is set just before each required lookup so that after a break it still names the
      // failing view; the optional lookups pass R.id directly and leave id alone. Example: if
      // gl_center is present but iv_main_bg is absent, the break at the iv_main_bg check leaves id
      // equal to R.id.iv_main_bg.
      id = R.id.gl_center;
      View glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      ImageView ivDown = ViewBindings.findChildViewById(rootView, R.id.iv_down);

      ImageView ivDownHome = ViewBindings.findChildViewById(rootView, R.id.iv_down_home);

      id = R.id.iv_main_bg;
      ImageView ivMainBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMainBg == null) {
        break missingId;
      }

      ImageView ivPanelManager = ViewBindings.findChildViewById(rootView, R.id.iv_panel_manager);

      id = R.id.layout_error;
      RxFrameLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_header;
      FragmentContainerView layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      FrameLayout layoutHeader2 = ViewBindings.findChildViewById(rootView, R.id.layout_header2);

      id = R.id.layout_overview;
      FrameLayout layoutOverview = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverview == null) {
        break missingId;
      }

      FragmentContainerView layoutTab = ViewBindings.findChildViewById(rootView, R.id.layout_tab);

      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, R.id.layout_title);

      id = R.id.layout_voice;
      FrameLayout layoutVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoice == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      AppBarLayout nestedAppBar = ViewBindings.findChildViewById(rootView, R.id.nested_app_bar);

      NestedScrollCoordinatorLayout nestedScrollCoordinator =
          ViewBindings.findChildViewById(rootView, R.id.nested_scroll_coordinator);

      CollapsingToolbarLayout nestedToolbarCollapsing =
          ViewBindings.findChildViewById(rootView, R.id.nested_toolbar_collapsing);

      // The root is cast rather than looked up, because the lookup searches only children.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      SmartRefreshLayout refreshLayout =
          ViewBindings.findChildViewById(rootView, R.id.refresh_layout);

      HorizontalRefreshLayout refreshLayoutHorizontal =
          ViewBindings.findChildViewById(rootView, R.id.refresh_layout_horizontal);

      TwoLevelHeader refreshTwoLevel =
          ViewBindings.findChildViewById(rootView, R.id.refresh_two_level);

      RoundIndicatorView roundIndicator =
          ViewBindings.findChildViewById(rootView, R.id.round_indicator);

      TabLayout tabPanel = ViewBindings.findChildViewById(rootView, R.id.tabPanel);

      id = R.id.tv_float_error;
      TextView tvFloatError = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatError == null) {
        break missingId;
      }

      TextView tvHome = ViewBindings.findChildViewById(rootView, R.id.tv_home);

      TextView tvPanelName = ViewBindings.findChildViewById(rootView, R.id.tv_panel_name);

      TextView tvPanelNameTips = ViewBindings.findChildViewById(rootView, R.id.tv_panel_name_tips);

      id = R.id.v_masking;
      HighLightLayout vMasking = ViewBindings.findChildViewById(rootView, id);
      if (vMasking == null) {
        break missingId;
      }

      id = R.id.viewpager_panel_list;
      ViewPager2 viewpagerPanelList = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerPanelList == null) {
        break missingId;
      }

      // Reached only when all ten required lookups succeeded. The checks run in a fixed order, so
      // when several required views are missing, only the first in that order is reported.
      return new HomeFragmentMainBinding((ConstraintLayout) rootView, appBar, clTablayout,
          collapsingToolbar, glCenter, ivDown, ivDownHome, ivMainBg, ivPanelManager, layoutError,
          layoutHeader, layoutHeader2, layoutOverview, layoutTab, layoutTitle, layoutVoice, loading,
          nestedAppBar, nestedScrollCoordinator, nestedToolbarCollapsing, parent, refreshLayout,
          refreshLayoutHorizontal, refreshTwoLevel, roundIndicator, tabPanel, tvFloatError, tvHome,
          tvPanelName, tvPanelNameTips, vMasking, viewpagerPanelList);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
