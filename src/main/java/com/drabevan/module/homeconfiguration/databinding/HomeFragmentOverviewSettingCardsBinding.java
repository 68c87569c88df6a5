/*
 * Gives typed access to the single required RecyclerView of the
 * home_fragment_overview_setting_cards layout, under a ConstraintLayout root. inflate builds the
 * view and then calls bind, which throws when rv_cards is absent.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;

public final class HomeFragmentOverviewSettingCardsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The argument rvCards is stored as recyclerView, so the field name does not match the layout id
   * rv_cards.
   */
  public HomeFragmentOverviewSettingCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCards) {
    this.rootView = rootView;
    this.recyclerView = rvCards;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentOverviewSettingCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentOverviewSettingCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches while inflating; when attachToParent is true the root is added by addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.home_fragment_overview_setting_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentOverviewSettingCardsBinding bind(@NonNull View rootView) {
    // The block is left with the id of the first missing required view.
    int id;
    missingId: {
      // With one required view, a missing rv_cards is the only way to reach the throw below.
      id = R.id.rv_cards;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast, not searched for, because the child lookup does not match the root
      // itself.
      return new HomeFragmentOverviewSettingCardsBinding((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
