/*
 * Wraps a home_item_home layout in typed, non-null references to its views, so callers use fields
 * instead of repeated lookups. A binding is made either by inflating the layout through inflate,
 * which then hands the new root to bind, or by calling bind on a view that is already inflated.
 * bind checks that every required child exists and throws with the resource name of the first one
 * missing. The root is an RxConstraintLayout, and it is exposed both as the root and as the
 * container field.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;
import com.drabevan.commonui.layout.RxConstraintLayout;

public final class HomeItemHomeBinding implements ViewBinding {
  @NonNull
  public final RxConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself into this field rather
   * than looking up a child.
   */
  @NonNull
  public final RxConstraintLayout container;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final ImageView shareHomeIcon;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView timeZone;

  @NonNull
  public final TextView title;

  public HomeItemHomeBinding(@NonNull RxConstraintLayout rootView,
      @NonNull RxConstraintLayout container, @NonNull ImageView selectIcon,
      @NonNull ImageView shareHomeIcon, @NonNull TextView subTitle, @NonNull TextView timeZone,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.selectIcon = selectIcon;
    this.shareHomeIcon = shareHomeIcon;
    this.subTitle = subTitle;
    this.timeZone = timeZone;
    this.title = title;
  }

  @Override
  @NonNull
  public RxConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_* attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so inflation itself never attaches the view. A given parent only
    // supplies LayoutParams, and attaching is left to the addView below, so bind sees the same
    // detached-or-attached root either way.
    View root = inflater.inflate(R.layout.home_item_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing id could be reported.
      RxConstraintLayout container = (RxConstraintLayout) rootView;

      id = R.id.iv_select;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.iv_share_home;
      ImageView shareHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareHomeIcon == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_zone;
      TextView timeZone = ViewBindings.findChildViewById(rootView, id);
      if (timeZone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HomeItemHomeBinding((RxConstraintLayout) rootView, container, selectIcon,
          shareHomeIcon, subTitle, timeZone, title);
    }
    // This is reached only through a break, so id still holds the first id that was not found.
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
