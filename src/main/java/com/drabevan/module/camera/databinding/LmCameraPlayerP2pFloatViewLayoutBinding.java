/*
 * Binds the lm_camera_player_p2p_float_view_layout views into typed fields, with the layout
 * inflated straight into a container supplied by the caller. inflate attaches the inflated views
 * to parent and then binds parent itself, so parent becomes the binding's root and every id is
 * searched among parent's children. bind can also be called directly on any view whose children
 * carry all eight required ids.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraPlayerP2pFloatViewLayoutBinding implements ViewBinding {
  /**
   * Typed only as View because it is whatever container the views were inflated into; bind stores
   * it without a cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView goBackDetail;

  @NonNull
  public final ImageView ivLastImage;

  @NonNull
  public final ImageView stopPlayBtn;

  @NonNull
  public final FrameLayout topControl;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final ImageView voiceBtn;

  public LmCameraPlayerP2pFloatViewLayoutBinding(@NonNull View rootView,
      @NonNull ImageView closeBtn, @NonNull ImageView goBackDetail, @NonNull ImageView ivLastImage,
      @NonNull ImageView stopPlayBtn, @NonNull FrameLayout topControl,
      @NonNull TextView tvErrorHint, @NonNull FrameLayout videoContainer,
      @NonNull ImageView voiceBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.goBackDetail = goBackDetail;
    this.ivLastImage = ivLastImage;
    this.stopPlayBtn = stopPlayBtn;
    this.topControl = topControl;
    this.tvErrorHint = tvErrorHint;
    this.videoContainer = videoContainer;
    this.voiceBtn = voiceBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the views need a container to be inflated into.
   */
  @NonNull
  public static LmCameraPlayerP2pFloatViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here, with
    // a short message, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the inflated views to parent at once;
    // its return value is ignored because bind works from parent.
    inflater.inflate(R.layout.lm_camera_player_p2p_float_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static LmCameraPlayerP2pFloatViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the missing view, and the code
    // below turns that id into its resource name.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.go_back_detail;
      ImageView goBackDetail = ViewBindings.findChildViewById(rootView, id);
      if (goBackDetail == null) {
        break missingId;
      }

      id = R.id.iv_last_image;
      ImageView ivLastImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLastImage == null) {
        break missingId;
      }

      id = R.id.stop_play_btn;
      ImageView stopPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopPlayBtn == null) {
        break missingId;
      }

      id = R.id.top_control;
      FrameLayout topControl = ViewBindings.findChildViewById(rootView, id);
      if (topControl == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.voice_btn;
      ImageView voiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (voiceBtn == null) {
        break missingId;
      }

      return new LmCameraPlayerP2pFloatViewLayoutBinding(rootView, closeBtn, goBackDetail,
          ivLastImage, stopPlayBtn, topControl, tvErrorHint, videoContainer, voiceBtn);
    }
    // For example, a container that lacks voice_btn but holds the other seven views gets a message
    // ending in id/voice_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
