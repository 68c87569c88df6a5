/*
 * Binds the device-card list layout, which holds a FrameLayout container and a RecyclerView list,
 * both required. inflate builds the layout and hands its root to bind. bind finds the two children
 * in order, casts the root to ConstraintLayout and passes all three to the constructor. The first
 * child it cannot find ends the lookup with an exception naming that id.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;

public final class HomeFragmentDeviceCardListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Found under list_card; never null once bind returns.
   */
  @NonNull
  public final RecyclerView cardList;

  public HomeFragmentDeviceCardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RecyclerView listCard) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.cardList = listCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentDeviceCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentDeviceCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so root is the layout's own root; addView attaches it
    // afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.home_fragment_device_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentDeviceCardListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Reached only after fragment_container was found, so a layout lacking both children reports
      // fragment_container and never checks list_card.
      id = R.id.list_card;
      RecyclerView listCard = ViewBindings.findChildViewById(rootView, id);
      if (listCard == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, otherwise ClassCastException is thrown.
      return new HomeFragmentDeviceCardListBinding((ConstraintLayout) rootView, fragmentContainer,
          listCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int left in id into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
