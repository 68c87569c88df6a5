/*
 * Binds the portrait bottom-controller layout, whose root is a ConstraintLayout, to typed fields.
 * inflate creates the tree and hands its root to bind, which looks up seven child views by id and
 * then reuses the root view for the rootLayout field, so rootView and rootLayout always refer to
 * the same object. A missing child stops binding with an exception that names its id.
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

public final class LmCameraPortraitBottomControllerForAqaraLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBottomFrame;

  @NonNull
  public final ImageView ivAllCameras;

  @NonNull
  public final ImageView ivRecordVideos;

  @NonNull
  public final ImageView ivVideoPause;

  @NonNull
  public final ImageView ivVideoScreenshot;

  @NonNull
  public final ImageView ivVideoSwitch;

  @NonNull
  public final ImageView ivVoiceCall;

  /**
   * Always the same object as rootView, since bind passes the one cast root for both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public LmCameraPortraitBottomControllerForAqaraLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBottomFrame, @NonNull ImageView ivAllCameras,
      @NonNull ImageView ivRecordVideos, @NonNull ImageView ivVideoPause,
      @NonNull ImageView ivVideoScreenshot, @NonNull ImageView ivVideoSwitch,
      @NonNull ImageView ivVoiceCall, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.flBottomFrame = flBottomFrame;
    this.ivAllCameras = ivAllCameras;
    this.ivRecordVideos = ivRecordVideos;
    this.ivVideoPause = ivVideoPause;
    this.ivVideoScreenshot = ivVideoScreenshot;
    this.ivVideoSwitch = ivVideoSwitch;
    this.ivVoiceCall = ivVoiceCall;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraPortraitBottomControllerForAqaraLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraPortraitBottomControllerForAqaraLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not parent; bind needs
    // that root. A requested attach is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_portrait_bottom_controller_for_aqara_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraPortraitBottomControllerForAqaraLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First of seven lookups; none can be skipped, so the layout must contain each of these ids
      // below its root.
      id = R.id.fl_bottom_frame;
      FrameLayout flBottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (flBottomFrame == null) {
        break missingId;
      }

      id = R.id.iv_all_cameras;
      ImageView ivAllCameras = ViewBindings.findChildViewById(rootView, id);
      if (ivAllCameras == null) {
        break missingId;
      }

      id = R.id.iv_record_videos;
      ImageView ivRecordVideos = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordVideos == null) {
        break missingId;
      }

      id = R.id.iv_video_pause;
      ImageView ivVideoPause = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPause == null) {
        break missingId;
      }

      id = R.id.iv_video_screenshot;
      ImageView ivVideoScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoScreenshot == null) {
        break missingId;
      }

      id = R.id.iv_video_switch;
      ImageView ivVideoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoSwitch == null) {
        break missingId;
      }

      id = R.id.iv_voice_call;
      ImageView ivVoiceCall = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceCall == null) {
        break missingId;
      }

      // The root view itself is also bound as rootLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // findChildViewById only searches below the root, so the root cannot be found that way and
      // is taken by casting instead; a root that is not a ConstraintLayout fails at the cast above
      // with ClassCastException, after all seven lookups.
      return new LmCameraPortraitBottomControllerForAqaraLayoutBinding((ConstraintLayout) rootView,
          flBottomFrame, ivAllCameras, ivRecordVideos, ivVideoPause, ivVideoScreenshot,
          ivVideoSwitch, ivVoiceCall, rootLayout);
    }
    // For example, a tree that lacks iv_voice_call while the other six lookups succeed reports a
    // name ending in id/iv_voice_call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
