/*
 * Gives typed access to the views of the port fence layout, which is bound with the same nine
 * child IDs and view types as the camera fence binding but is inflated from its own layout
 * resource. The inflate overloads build that layout and pass its root to bind, which finds a
 * VideoCardView, a DraggableLineView, a frame container, a full-screen controls group with exit,
 * refresh and submit images, and a gesture guide group, then builds the holder. Lookups stop at
 * the first absent child, so a binding exists only when all nine were found.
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

public final class LmCameraActivityCameraPortFenceBinding implements ViewBinding {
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
   * Assigns the views without checking them; bind is the route that guarantees none is null.
   */
  public LmCameraActivityCameraPortFenceBinding(@NonNull ConstraintLayout rootView,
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
  public static LmCameraActivityCameraPortFenceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivityCameraPortFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, comes back; the parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.lm_camera_activity_camera_port_fence, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraActivityCameraPortFenceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // card_view is tried first, and id is reassigned before every later lookup so the failure
      // message always names the child that stopped the chain.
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

      // Uses the camelCase ID gestureGuideImage, unlike the snake_case IDs around it, so the
      // layout must keep that exact name.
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

      id = R.id.ll_guide_gesture;
      ConstraintLayout guideGestureLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideGestureLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws a ClassCastException here.
      return new LmCameraActivityCameraPortFenceBinding((ConstraintLayout) rootView, cardView,
          draggableLineView, frameContainer, fullscreenControls, exitImage, gestureGuideImage,
          refreshImage, submitImage, guideGestureLayout);
    }
    // Example: if card_view is missing, the break comes on the first lookup, id still equals
    // R.id.card_view, and no other child is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
