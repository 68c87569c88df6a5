/*
 * Holds typed references into the camera fence layout: a VideoCardView, a DraggableLineView, a
 * frame container, a full-screen controls group with exit, refresh and submit images, and a
 * gesture guide group with its image. inflate builds the hierarchy and always delegates to bind,
 * which resolves the nine children in a fixed order before building the holder; callers that
 * already hold the view can call bind directly. The final fields are set once, so later code reads
 * the views without repeated lookups.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.VideoCardView;
import com.drabevan.module.camera.setting.fence.DraggableLineView;

public final class LmCameraActivityCameraFenceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VideoCardView cardView;

  @NonNull
  public final DraggableLineView draggableLineView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout fullscreenControls;

  @NonNull
  public final ImageView exitImage;

  @NonNull
  public final ImageView gestureGuideImage;

  @NonNull
  public final ImageView refreshImage;

  @NonNull
  public final ImageView submitImage;

  @NonNull
  public final ConstraintLayout guideGestureLayout;

  /**
   * Does no null checks of its own; only bind verifies that each child exists before this runs.
   */
  public LmCameraActivityCameraFenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoCardView cardView, @NonNull DraggableLineView draggableLineView,
      @NonNull FrameLayout frameContainer, @NonNull ConstraintLayout fullscreenControls,
      @NonNull ImageView exitImage, @NonNull ImageView gestureGuideImage,
      @NonNull ImageView refreshImage, @NonNull ImageView submitImage,
      @NonNull ConstraintLayout guideGestureLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.draggableLineView = draggableLineView;
    this.frameContainer = frameContainer;
    this.fullscreenControls = fullscreenControls;
    this.exitImage = exitImage;
    this.gestureGuideImage = gestureGuideImage;
    this.refreshImage = refreshImage;
    this.submitImage = submitImage;
    this.guideGestureLayout = guideGestureLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraActivityCameraFenceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height are not turned into layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivityCameraFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root; parent, when given, only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.lm_camera_activity_camera_fence, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraActivityCameraFenceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // id is updated before each lookup, so after any break it names the child that was not
      // found, and only the children before it were checked.
      id = R.id.card_view;
      VideoCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.draggable_line_view;
      DraggableLineView draggableLineView = ViewBindings.findChildViewById(rootView, id);
      if (draggableLineView == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.fullscreen_controls;
      ConstraintLayout fullscreenControls = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenControls == null) {
        break missingId;
      }

      id = R.id.exit_image;
      ImageView exitImage = ViewBindings.findChildViewById(rootView, id);
      if (exitImage == null) {
        break missingId;
      }

      // This ID is spelled gestureGuideImage rather than in snake_case like its neighbours, so the
      // layout must declare it with exactly that spelling.
      id = R.id.gestureGuideImage;
      ImageView gestureGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (gestureGuideImage == null) {
        break missingId;
      }

      id = R.id.refresh_image;
      ImageView refreshImage = ViewBindings.findChildViewById(rootView, id);
      if (refreshImage == null) {
        break missingId;
      }

      id = R.id.submit_image;
      ImageView submitImage = ViewBindings.findChildViewById(rootView, id);
      if (submitImage == null) {
        break missingId;
      }

      // The field name differs from the layout ID ll_guide_gesture, so search the layout for the
      // ID, not the field name.
      id = R.id.ll_guide_gesture;
      ConstraintLayout guideGestureLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideGestureLayout == null) {
        break missingId;
      }

      return new LmCameraActivityCameraFenceBinding((ConstraintLayout) rootView, cardView,
          draggableLineView, frameContainer, fullscreenControls, exitImage, gestureGuideImage,
          refreshImage, submitImage, guideGestureLayout);
    }
    // Example: if refresh_image is missing, id was last set to R.id.refresh_image, so the message
    // ends with its resource name and submit_image and ll_guide_gesture are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
