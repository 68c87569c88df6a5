/*
 * Binds the home_item_light_switch_onoff layout, a ConstraintLayout with a background view, a
 * loading image and two text views, to final non-null fields. It is used on its own through
 * inflate, and also embedded: HomeItemLightRoomBinding calls bind on the included sub-layout's
 * root view. In both cases bind looks up the four children in order and throws naming the first
 * missing id. That exception passes straight out of an embedding binding's bind.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;
import com.drabevan.commonui.layout.RxTextView;

public final class HomeItemLightSwitchOnoffBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only the View API is available on it without a cast.
   */
  @NonNull
  public final View cardBackground;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final TextView cardState;

  @NonNull
  public final RxTextView control;

  public HomeItemLightSwitchOnoffBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cardBackground, @NonNull ImageView loadingIcon, @NonNull TextView cardState,
      @NonNull RxTextView control) {
    this.rootView = rootView;
    this.cardBackground = cardBackground;
    this.loadingIcon = loadingIcon;
    this.cardState = cardState;
    this.control = control;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemLightSwitchOnoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemLightSwitchOnoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching; the parent, if any, only supplies LayoutParams, and
    // addView attaches on request.
    View root = inflater.inflate(R.layout.home_item_light_switch_onoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from an embedding binding, rootView is the included sub-layout's root, so the
   * searches cover only that sub-layout, and the root must also be a ConstraintLayout for the cast
   * below.
   */
  @NonNull
  public static HomeItemLightSwitchOnoffBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_card_bg;
      View cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.tv_card_state;
      TextView cardState = ViewBindings.findChildViewById(rootView, id);
      if (cardState == null) {
        break missingId;
      }

      id = R.id.tv_control;
      RxTextView control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a missing child is reported before a
      // wrong root type causes ClassCastException.
      return new HomeItemLightSwitchOnoffBinding((ConstraintLayout) rootView, cardBackground,
          loadingIcon, cardState, control);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
