/*
 * Binds the lm_camera_timeline_guide_first_page layout, whose root is a ShapeLinearLayout holding
 * a ShapeImageView, two TextViews and a ShapeButton. inflate inflates the layout and forwards the
 * root to bind. bind resolves each child by id and either builds the binding or throws with the
 * missing view's resource name. Callers reach the views through the public final fields, and
 * getRoot returns the same root for placing on screen.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeImageView;
import com.drabevan.module.camera.R;

public final class LmCameraTimelineGuideFirstPageBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeImageView centerImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ShapeButton quickLearnButton;

  @NonNull
  public final TextView titleText;

  public LmCameraTimelineGuideFirstPageBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeImageView centerImage, @NonNull TextView descriptionText,
      @NonNull ShapeButton quickLearnButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.centerImage = centerImage;
    this.descriptionText = descriptionText;
    this.quickLearnButton = quickLearnButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static LmCameraTimelineGuideFirstPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraTimelineGuideFirstPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens in the next step only if asked, so
    // bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.lm_camera_timeline_guide_first_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraTimelineGuideFirstPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can report which view is missing.
    int id;
    // Worked case: if centerImage and descriptionText are found but quickLearnButton is not, id
    // equals R.id.quickLearnButton when the break fires, and titleText is never looked up.
    missingId: {
      id = R.id.centerImage;
      ShapeImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.quickLearnButton;
      ShapeButton quickLearnButton = ViewBindings.findChildViewById(rootView, id);
      if (quickLearnButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LmCameraTimelineGuideFirstPageBinding((ShapeLinearLayout) rootView, centerImage,
          descriptionText, quickLearnButton, titleText);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
