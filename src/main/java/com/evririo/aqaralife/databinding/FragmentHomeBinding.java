/*
 * Binds the fragment_home layout, rooted in a FrameLayout, to ten typed children: LinearLayouts,
 * TextViews, ImageViews, a RecyclerView, a SmartRefreshLayout and a ViewStub. inflate creates the
 * view tree and calls bind. bind looks each id up once, in alphabetical order of the id names, and
 * either returns a binding whose fields are all non-null or throws for the first id it cannot
 * find.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqaralife.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout homeContentContainer;

  /**
   * Android removes a ViewStub from its parent when it is inflated, so this field keeps pointing
   * at the detached stub afterwards, and binding the same root again would not find
   * home_empty_stub unless the inflated view reuses that id.
   */
  @NonNull
  public final ViewStub homeEmptyStub;

  @NonNull
  public final LinearLayout homeHeaderTextBlock;

  @NonNull
  public final LinearLayout homeLoadingRoot;

  @NonNull
  public final RecyclerView homeRecycler;

  @NonNull
  public final ImageView homeRefreshAction;

  @NonNull
  public final TextView homeSubtitle;

  @NonNull
  public final SmartRefreshLayout homeSwipeRefresh;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final ImageView ivHeroBackground;

  /**
   * Private, so instances come only from bind, which has found every argument; the parameter order
   * must match the call in bind exactly, because several parameters share a type and a swap among
   * them would still compile.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout homeContentContainer, @NonNull ViewStub homeEmptyStub,
      @NonNull LinearLayout homeHeaderTextBlock, @NonNull LinearLayout homeLoadingRoot,
      @NonNull RecyclerView homeRecycler, @NonNull ImageView homeRefreshAction,
      @NonNull TextView homeSubtitle, @NonNull SmartRefreshLayout homeSwipeRefresh,
      @NonNull TextView homeTitle, @NonNull ImageView ivHeroBackground) {
    this.rootView = rootView;
    this.homeContentContainer = homeContentContainer;
    this.homeEmptyStub = homeEmptyStub;
    this.homeHeaderTextBlock = homeHeaderTextBlock;
    this.homeLoadingRoot = homeLoadingRoot;
    this.homeRecycler = homeRecycler;
    this.homeRefreshAction = homeRefreshAction;
    this.homeSubtitle = homeSubtitle;
    this.homeSwipeRefresh = homeSwipeRefresh;
    this.homeTitle = homeTitle;
    this.ivHeroBackground = ivHeroBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name; with both home_title and home_recycler
      // missing, home_recycler is tried first and becomes the reported id.
      id = R.id.home_content_container;
      LinearLayout homeContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeContentContainer == null) {
        break missingId;
      }

      id = R.id.home_empty_stub;
      ViewStub homeEmptyStub = ViewBindings.findChildViewById(rootView, id);
      if (homeEmptyStub == null) {
        break missingId;
      }

      id = R.id.home_header_text_block;
      LinearLayout homeHeaderTextBlock = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderTextBlock == null) {
        break missingId;
      }

      id = R.id.home_loading_root;
      LinearLayout homeLoadingRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeLoadingRoot == null) {
        break missingId;
      }

      id = R.id.home_recycler;
      RecyclerView homeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeRecycler == null) {
        break missingId;
      }

      id = R.id.home_refresh_action;
      ImageView homeRefreshAction = ViewBindings.findChildViewById(rootView, id);
      if (homeRefreshAction == null) {
        break missingId;
      }

      id = R.id.home_subtitle;
      TextView homeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (homeSubtitle == null) {
        break missingId;
      }

      id = R.id.home_swipe_refresh;
      SmartRefreshLayout homeSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homeSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.home_title;
      TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      // The id iv_hero_background is also used by fragment_plugin; the search stays inside this
      // root, so a view with the same id on another screen cannot be picked up.
      id = R.id.iv_hero_background;
      ImageView ivHeroBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroBackground == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the root cast requires a FrameLayout.
      return new FragmentHomeBinding((FrameLayout) rootView, homeContentContainer, homeEmptyStub,
          homeHeaderTextBlock, homeLoadingRoot, homeRecycler, homeRefreshAction, homeSubtitle,
          homeSwipeRefresh, homeTitle, ivHeroBackground);
    }
    // getResourceName turns the stored int id back into its full resource name, so the message
    // names a view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
