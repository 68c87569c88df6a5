/*
 * Wraps the motion detection area screen layout, rooted in a ConstraintLayout, in typed references
 * to the card container, camera card view, rectangle image, scene area view, title bar and tip
 * text. Both inflate overloads inflate the layout and hand the result to bind, and bind can also
 * be called on a root that is already inflated. bind looks up the six children in a fixed order
 * and stops at the first absent one, throwing with that view's resource name. Otherwise it builds
 * the binding, whose public fields callers use directly.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.AqaraCameraCardView;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.titlebar.TitleBar;
import com.drabevan.module.camera.widget.SenceAreaView2;

public final class FragmentMotionDetectionAreaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout areaContainer;

  @NonNull
  public final AqaraCameraCardView cardView;

  @NonNull
  public final ImageView ivRect;

  @NonNull
  public final SenceAreaView2 senceAreaView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public static FragmentMotionDetectionAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMotionDetectionAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view for bind, while a non-null parent
    // still provides layout params. A null parent combined with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_motion_detection_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMotionDetectionAreaBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id precedes its lookup, so breaking out of the labelled block leaves id
    // naming exactly the view that was not found.
    missingId: {
      // The view with ID card_container is stored as areaContainer.
      id = R.id.card_container;
      RelativeLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      // The view with ID card_limit_area is stored as cardView.
      id = R.id.card_limit_area;
      AqaraCameraCardView cardLimitArea = ViewBindings.findChildViewById(rootView, id);
      if (cardLimitArea == null) {
        break missingId;
      }

      id = R.id.iv_rect;
      ImageView ivRect = ViewBindings.findChildViewById(rootView, id);
      if (ivRect == null) {
        break missingId;
      }

      id = R.id.sceneAreaView;
      SenceAreaView2 sceneAreaView = ViewBindings.findChildViewById(rootView, id);
      if (sceneAreaView == null) {
        break missingId;
      }

      // The view with ID titleCamera is stored as the titleBar field.
      id = R.id.titleCamera;
      TitleBar titleCamera = ViewBindings.findChildViewById(rootView, id);
      if (titleCamera == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, and any other root type throws
      // ClassCastException.
      return new FragmentMotionDetectionAreaBinding((ConstraintLayout) rootView, cardContainer,
          cardLimitArea, ivRect, sceneAreaView, titleCamera, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public FragmentMotionDetectionAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout areaContainer, @NonNull AqaraCameraCardView cardView,
      @NonNull ImageView ivRect, @NonNull SenceAreaView2 senceAreaView, @NonNull TitleBar titleBar,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.areaContainer = areaContainer;
    this.cardView = cardView;
    this.ivRect = ivRect;
    this.senceAreaView = senceAreaView;
    this.titleBar = titleBar;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
