/*
 * Wraps the stub_home_empty_view layout, a LinearLayout root holding a title, a description, an
 * icon inside a frame and a guide button, so callers get typed references instead of repeated
 * lookups. Both inflate overloads end in bind, which looks up each required child by ID in a fixed
 * order and either builds the binding or throws, naming the first ID it could not find. The root
 * is exposed twice, through getRoot and as homeEmptyRoot, and both refer to the same object.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqaralife.R;

public final class StubHomeEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeEmptyDesc;

  @NonNull
  public final Button homeEmptyGuideBtn;

  @NonNull
  public final ImageView homeEmptyIcon;

  @NonNull
  public final FrameLayout homeEmptyIconContainer;

  /**
   * This is the same object as rootView: bind casts the root instead of searching for it, so no
   * missing-ID check guards this field.
   */
  @NonNull
  public final LinearLayout homeEmptyRoot;

  @NonNull
  public final TextView homeEmptyTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private StubHomeEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView homeEmptyDesc,
      @NonNull Button homeEmptyGuideBtn, @NonNull ImageView homeEmptyIcon,
      @NonNull FrameLayout homeEmptyIconContainer, @NonNull LinearLayout homeEmptyRoot,
      @NonNull TextView homeEmptyTitle) {
    this.rootView = rootView;
    this.homeEmptyDesc = homeEmptyDesc;
    this.homeEmptyGuideBtn = homeEmptyGuideBtn;
    this.homeEmptyIcon = homeEmptyIcon;
    this.homeEmptyIconContainer = homeEmptyIconContainer;
    this.homeEmptyRoot = homeEmptyRoot;
    this.homeEmptyTitle = homeEmptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubHomeEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from any container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubHomeEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root. Attaching
    // is done separately below, and bind runs either way. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.stub_home_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubHomeEmptyViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = R.id.home_empty_desc;
      TextView homeEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (homeEmptyDesc == null) {
        break missingId;
      }

      id = R.id.home_empty_guide_btn;
      Button homeEmptyGuideBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeEmptyGuideBtn == null) {
        break missingId;
      }

      id = R.id.home_empty_icon;
      ImageView homeEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeEmptyIcon == null) {
        break missingId;
      }

      id = R.id.home_empty_icon_container;
      FrameLayout homeEmptyIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeEmptyIconContainer == null) {
        break missingId;
      }

      LinearLayout homeEmptyRoot = (LinearLayout) rootView;

      id = R.id.home_empty_title;
      TextView homeEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeEmptyTitle == null) {
        break missingId;
      }

      return new StubHomeEmptyViewBinding((LinearLayout) rootView, homeEmptyDesc, homeEmptyGuideBtn,
          homeEmptyIcon, homeEmptyIconContainer, homeEmptyRoot, homeEmptyTitle);
    }
    // id still holds the ID whose lookup failed, so if only the title is absent the message names
    // the title ID, in the package:type/name form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
