/*
 * Binds the device-card layout, whose one required child is a FrameLayout container. inflate
 * creates the layout and hands its root to bind. bind looks the container up, casts the root to
 * ConstraintLayout and builds the binding, or throws with the id's resource name when the
 * container is absent.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;

public final class HomeFragmentDeviceCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under layout_card_container; bind never stores null here.
   */
  @NonNull
  public final FrameLayout cardContainer;

  public HomeFragmentDeviceCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutCardContainer) {
    this.rootView = rootView;
    this.cardContainer = layoutCardContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentDeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the returned root is the layout itself; attaching is left to
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_fragment_device_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentDeviceCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_card_container;
      FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new HomeFragmentDeviceCardBinding((ConstraintLayout) rootView, cardContainer);
    }
    // The only id checked is layout_card_container, so that is the only name this message can
    // carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
