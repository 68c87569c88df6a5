/*
 * Binds the fragment pane layout to typed fields: the top controller, the password panel, the
 * surface container, icons and status texts. Both inflate overloads load the layout resource and
 * delegate to bind, which resolves seventeen children under a ConstraintLayout root and either
 * returns a complete binding or throws. Once returned, the object holds the same view instances
 * for its whole life, because all fields are final and set once by the constructor.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.CameraPasswordPanelLayout;

public final class LmCameraPaneFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cameraTopController;

  /**
   * A custom panel type from the camera UI package; bind accepts it only if the view with this id
   * is an instance of that class.
   */
  @NonNull
  public final CameraPasswordPanelLayout passwordPanel;

  @NonNull
  public final ImageView abnormalIcon;

  @NonNull
  public final ImageView fullscreenIcon;

  @NonNull
  public final ImageView landscapeIcon;

  @NonNull
  public final ImageView volumeIcon;

  /**
   * Typed as a FrameLayout; bind requires the container found by id to be one.
   */
  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final LinearLayout videoResolutionLayout;

  @NonNull
  public final LinearLayout abnormalLayout;

  @NonNull
  public final TextView abnormalText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView level1Text;

  @NonNull
  public final TextView level2Text;

  @NonNull
  public final TextView level3Text;

  @NonNull
  public final TextView netSpeedText;

  @NonNull
  public final TextView notWifiHintText;

  @NonNull
  public final TextView videoTypeText;

  /**
   * Plain assignment of already resolved views. Validation lives only in bind, so callers of this
   * constructor are responsible for passing the correct views.
   */
  public LmCameraPaneFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cameraTopController,
      @NonNull CameraPasswordPanelLayout passwordPanel, @NonNull ImageView abnormalIcon,
      @NonNull ImageView fullscreenIcon, @NonNull ImageView landscapeIcon,
      @NonNull ImageView volumeIcon, @NonNull FrameLayout surfaceContainer,
      @NonNull LinearLayout videoResolutionLayout, @NonNull LinearLayout abnormalLayout,
      @NonNull TextView abnormalText, @NonNull TextView actionText, @NonNull TextView level1Text,
      @NonNull TextView level2Text, @NonNull TextView level3Text, @NonNull TextView netSpeedText,
      @NonNull TextView notWifiHintText, @NonNull TextView videoTypeText) {
    this.rootView = rootView;
    this.cameraTopController = cameraTopController;
    this.passwordPanel = passwordPanel;
    this.abnormalIcon = abnormalIcon;
    this.fullscreenIcon = fullscreenIcon;
    this.landscapeIcon = landscapeIcon;
    this.volumeIcon = volumeIcon;
    this.surfaceContainer = surfaceContainer;
    this.videoResolutionLayout = videoResolutionLayout;
    this.abnormalLayout = abnormalLayout;
    this.abnormalText = abnormalText;
    this.actionText = actionText;
    this.level1Text = level1Text;
    this.level2Text = level2Text;
    this.level3Text = level3Text;
    this.netSpeedText = netSpeedText;
    this.notWifiHintText = notWifiHintText;
    this.videoTypeText = videoTypeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a parentless inflate: the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static LmCameraPaneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraPaneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that LayoutInflater returns the layout's own root, not
    // the parent, while still applying the parent's layout params when one is given.
    View root = inflater.inflate(2131624511, parent, false);
    // Attaching by hand requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookup happens after attaching, so a failure in bind leaves root already added to
    // parent.
    return bind(root);
  }

  /**
   * Each id is checked in source order. Adding a view to the layout means adding a lookup here, a
   * field and a constructor argument in matching positions.
   */
  @NonNull
  public static LmCameraPaneFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A break from any failed lookup exits this block with id still holding the failed resource
    // id, which the code after the block uses.
    missingId: {
      id = R.id.camera_top_controller;
      ConstraintLayout cameraTopController = ViewBindings.findChildViewById(rootView, id);
      if (cameraTopController == null) {
        break missingId;
      }

      id = R.id.cl_pwd_input_layout;
      // The generic lookup casts to the declared type at this assignment, so a view of another
      // class with this id throws ClassCastException here.
      CameraPasswordPanelLayout passwordPanel = ViewBindings.findChildViewById(rootView, id);
      if (passwordPanel == null) {
        break missingId;
      }

      id = R.id.iv_abnormal_icon;
      ImageView abnormalIcon = ViewBindings.findChildViewById(rootView, id);
      if (abnormalIcon == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView fullscreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenIcon == null) {
        break missingId;
      }

      id = R.id.iv_landscape;
      ImageView landscapeIcon = ViewBindings.findChildViewById(rootView, id);
      if (landscapeIcon == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      ImageView volumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (volumeIcon == null) {
        break missingId;
      }

      id = R.id.layout_surface_view_contain;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.ll_video_resolution;
      LinearLayout videoResolutionLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoResolutionLayout == null) {
        break missingId;
      }

      id = R.id.rl_abnormal_layout;
      LinearLayout abnormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (abnormalLayout == null) {
        break missingId;
      }

      id = R.id.tv_abnormal;
      TextView abnormalText = ViewBindings.findChildViewById(rootView, id);
      if (abnormalText == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.tv_level1;
      TextView level1Text = ViewBindings.findChildViewById(rootView, id);
      if (level1Text == null) {
        break missingId;
      }

      id = R.id.tv_level2;
      TextView level2Text = ViewBindings.findChildViewById(rootView, id);
      if (level2Text == null) {
        break missingId;
      }

      id = R.id.tv_level3;
      TextView level3Text = ViewBindings.findChildViewById(rootView, id);
      if (level3Text == null) {
        break missingId;
      }

      id = R.id.tv_net_speed;
      TextView netSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (netSpeedText == null) {
        break missingId;
      }

      id = R.id.tv_not_wifi_hint;
      TextView notWifiHintText = ViewBindings.findChildViewById(rootView, id);
      if (notWifiHintText == null) {
        break missingId;
      }

      id = R.id.tv_video_type;
      TextView videoTypeText = ViewBindings.findChildViewById(rootView, id);
      if (videoTypeText == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups found their views. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new LmCameraPaneFragmentBinding((ConstraintLayout) rootView, cameraTopController,
          passwordPanel, abnormalIcon, fullscreenIcon, landscapeIcon, volumeIcon, surfaceContainer,
          videoResolutionLayout, abnormalLayout, abnormalText, actionText, level1Text, level2Text,
          level3Text, netSpeedText, notWifiHintText, videoTypeText);
    }
    // getResourceName yields the package:type/entry name for the first id that failed, so the
    // message names a real layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a partially bound result, so no caller ever sees a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
