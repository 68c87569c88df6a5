/*
 * Holds typed references to six views of the car-guide layout under a LinearLayout root: an app
 * bar with its toolbar, a logo, a divider, a content frame and a title. inflate creates the view
 * tree and hands it to bind. bind resolves each ID in order and throws on the first one missing,
 * so any binding it returns has every field set.
 */
package com.drabevan.module.facemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.facemanager.R;

public final class LmFaceCarGuideFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView logoImage;

  /**
   * Bound from the ID toolbar_divider as a plain View, so the layout may use any view class there.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public static LmFaceCarGuideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFaceCarGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_face_car_guide_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmFaceCarGuideFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      // The generic return type is taken from the variable, so a view of another class under this
      // ID throws ClassCastException here.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new LmFaceCarGuideFragmentBinding((LinearLayout) rootView, appBar, logoImage, divider,
          toolbar, contentFrame, titleText);
    }
    // id still holds the ID from the last lookup that ran, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LmFaceCarGuideFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView logoImage, @NonNull View divider,
      @NonNull Toolbar toolbar, @NonNull FrameLayout contentFrame, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.logoImage = logoImage;
    this.divider = divider;
    this.toolbar = toolbar;
    this.contentFrame = contentFrame;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that was passed to bind, to be used as the screen's content.
    return rootView;
  }
}
