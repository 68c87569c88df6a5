/*
 * Gives typed access to the home_fragment_overview_setting layout: a category TabLayout, a title,
 * a back image and a ViewPager2 of cards, all required, under a ConstraintLayout root. inflate
 * builds the view tree and hands it to bind. bind checks each id in turn and throws, naming the
 * first missing view, instead of returning a binding with null fields.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.drabevan.module.homeconfiguration.R;
import com.drabevan.commonui.layout.RxTextView;

public final class HomeFragmentOverviewSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tlCategory;

  @NonNull
  public final RxTextView tvTitle;

  @NonNull
  public final ImageView viewBack;

  @NonNull
  public final ViewPager2 vpCards;

  public HomeFragmentOverviewSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tlCategory, @NonNull RxTextView tvTitle, @NonNull ImageView viewBack,
      @NonNull ViewPager2 vpCards) {
    this.rootView = rootView;
    this.tlCategory = tlCategory;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
    this.vpCards = vpCards;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentOverviewSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentOverviewSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView, so attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.home_fragment_overview_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentOverviewSettingBinding bind(@NonNull View rootView) {
    // The block is left with the id of the first missing required view.
    int id;
    missingId: {
      // Order sets which id is reported. Example: if tl_category exists but tv_title and vp_cards
      // do not, the break at the tv_title check leaves id equal to R.id.tv_title, and vp_cards is
      // never searched.
      id = R.id.tl_category;
      TabLayout tlCategory = ViewBindings.findChildViewById(rootView, id);
      if (tlCategory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RxTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_back;
      ImageView viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.vp_cards;
      ViewPager2 vpCards = ViewBindings.findChildViewById(rootView, id);
      if (vpCards == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null; the root cast fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new HomeFragmentOverviewSettingBinding((ConstraintLayout) rootView, tlCategory,
          tvTitle, viewBack, vpCards);
    }
    // id is always assigned here, since every path to this line passes through a break taken after
    // an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
