/*
 * Binds the fragment_plugin layout, rooted in a ConstraintLayout, to eighteen typed children:
 * three ImageViews, three FrameLayouts, three LinearLayouts, three RecyclerViews, three TextViews,
 * a NestedScrollView, a ProgressBar and a PageEmptyStateView. inflate builds the tree and calls
 * bind. bind resolves every id exactly once, alphabetically by id name, and either returns a
 * binding whose fields are all non-null or throws a NullPointerException naming the first missing
 * id. The fields are final and set only in the private constructor, so a binding always reflects
 * the tree it was built from, and inflating the layout again needs a new binding.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqaralife.R;
import com.evririo.aqaralife.widget.PageEmptyStateView;

public final class FragmentPluginBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which is typed as ConstraintLayout, so callers can use
   * ConstraintLayout methods without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeroBackground;

  @NonNull
  public final ImageView ivInstalledEntry;

  @NonNull
  public final ImageView ivScanEntry;

  @NonNull
  public final FrameLayout layoutBannerContainer;

  @NonNull
  public final LinearLayout layoutBannerIndicators;

  @NonNull
  public final LinearLayout layoutOfficialSection;

  @NonNull
  public final LinearLayout layoutRecommendSection;

  @NonNull
  public final FrameLayout layoutScrollTitle;

  @NonNull
  public final FrameLayout layoutToolbar;

  /**
   * The found view is assigned to this type through the generic findChildViewById, so a view of
   * another class under this id fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final PageEmptyStateView pageEmptyStateView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvBanners;

  @NonNull
  public final RecyclerView rvOfficialPlugins;

  @NonNull
  public final RecyclerView rvRecommendPlugins;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvViewAllOfficial;

  /**
   * Takes nineteen parameters, with three each of ImageView, FrameLayout, LinearLayout,
   * RecyclerView and TextView; the order must match the call in bind, because a swap among
   * same-typed views compiles without error.
   */
  private FragmentPluginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHeroBackground, @NonNull ImageView ivInstalledEntry,
      @NonNull ImageView ivScanEntry, @NonNull FrameLayout layoutBannerContainer,
      @NonNull LinearLayout layoutBannerIndicators, @NonNull LinearLayout layoutOfficialSection,
      @NonNull LinearLayout layoutRecommendSection, @NonNull FrameLayout layoutScrollTitle,
      @NonNull FrameLayout layoutToolbar, @NonNull PageEmptyStateView pageEmptyStateView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvBanners,
      @NonNull RecyclerView rvOfficialPlugins, @NonNull RecyclerView rvRecommendPlugins,
      @NonNull NestedScrollView scrollContent, @NonNull TextView titleCenter,
      @NonNull TextView tvPageTitle, @NonNull TextView tvViewAllOfficial) {
    this.rootView = rootView;
    this.ivHeroBackground = ivHeroBackground;
    this.ivInstalledEntry = ivInstalledEntry;
    this.ivScanEntry = ivScanEntry;
    this.layoutBannerContainer = layoutBannerContainer;
    this.layoutBannerIndicators = layoutBannerIndicators;
    this.layoutOfficialSection = layoutOfficialSection;
    this.layoutRecommendSection = layoutRecommendSection;
    this.layoutScrollTitle = layoutScrollTitle;
    this.layoutToolbar = layoutToolbar;
    this.pageEmptyStateView = pageEmptyStateView;
    this.progressBar = progressBar;
    this.rvBanners = rvBanners;
    this.rvOfficialPlugins = rvOfficialPlugins;
    this.rvRecommendPlugins = rvRecommendPlugins;
    this.scrollContent = scrollContent;
    this.titleCenter = titleCenter;
    this.tvPageTitle = tvPageTitle;
    this.tvViewAllOfficial = tvViewAllOfficial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPluginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params to the root; attaching happens only through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_plugin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPluginBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id first, so breaking out leaves id holding exactly the lookup that
    // failed, and no later lookup runs.
    missingId: {
      // This id also appears in fragment_home; the search is scoped to rootView, so each binding
      // gets the image from its own layout.
      id = R.id.iv_hero_background;
      ImageView ivHeroBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroBackground == null) {
        break missingId;
      }

      id = R.id.iv_installed_entry;
      ImageView ivInstalledEntry = ViewBindings.findChildViewById(rootView, id);
      if (ivInstalledEntry == null) {
        break missingId;
      }

      id = R.id.iv_scan_entry;
      ImageView ivScanEntry = ViewBindings.findChildViewById(rootView, id);
      if (ivScanEntry == null) {
        break missingId;
      }

      id = R.id.layout_banner_container;
      FrameLayout layoutBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerContainer == null) {
        break missingId;
      }

      id = R.id.layout_banner_indicators;
      LinearLayout layoutBannerIndicators = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerIndicators == null) {
        break missingId;
      }

      id = R.id.layout_official_section;
      LinearLayout layoutOfficialSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfficialSection == null) {
        break missingId;
      }

      id = R.id.layout_recommend_section;
      LinearLayout layoutRecommendSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommendSection == null) {
        break missingId;
      }

      // layout_scroll_title and layout_toolbar are both FrameLayouts, and the search goes by id,
      // so swapping their ids in the layout would not fail here but would swap the two fields.
      id = R.id.layout_scroll_title;
      FrameLayout layoutScrollTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollTitle == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      FrameLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.page_empty_state_view;
      PageEmptyStateView pageEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageEmptyStateView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // With rv_banners and tv_page_title both absent, rv_banners is tried first alphabetically,
      // so the thrown message names rv_banners and tv_page_title is never searched.
      id = R.id.rv_banners;
      RecyclerView rvBanners = ViewBindings.findChildViewById(rootView, id);
      if (rvBanners == null) {
        break missingId;
      }

      id = R.id.rv_official_plugins;
      RecyclerView rvOfficialPlugins = ViewBindings.findChildViewById(rootView, id);
      if (rvOfficialPlugins == null) {
        break missingId;
      }

      id = R.id.rv_recommend_plugins;
      RecyclerView rvRecommendPlugins = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendPlugins == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.title_center;
      TextView titleCenter = ViewBindings.findChildViewById(rootView, id);
      if (titleCenter == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_all_official;
      TextView tvViewAllOfficial = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllOfficial == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the root cast requires a
      // ConstraintLayout.
      return new FragmentPluginBinding((ConstraintLayout) rootView, ivHeroBackground,
          ivInstalledEntry, ivScanEntry, layoutBannerContainer, layoutBannerIndicators,
          layoutOfficialSection, layoutRecommendSection, layoutScrollTitle, layoutToolbar,
          pageEmptyStateView, progressBar, rvBanners, rvOfficialPlugins, rvRecommendPlugins,
          scrollContent, titleCenter, tvPageTitle, tvViewAllOfficial);
    }
    // The name is resolved only on the failure path, so a successful bind does no resource-name
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, for example the full name of
    // rv_banners in the case traced above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
