/*
 * Wraps one inflated screen layout whose root is a ConstraintLayout and exposes each required
 * descendant view as a final typed field. Both inflate overloads end in bind. bind looks up every
 * child by resource id and stops at the first absent one with a NullPointerException that names
 * it; otherwise it passes all the found views to the constructor. The constructor only stores
 * references, so every field is non-null once an instance exists, and getRoot returns the same
 * view that bind received. Callers either inflate a new view tree through inflate or attach this
 * holder to an existing tree through bind.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.titlebar.TitleBar;
import com.drabevan.module.player.ui.BitmapWave;

/**
 * Instances are plain holders: all fields are final and set once in the constructor, so a binding
 * always reflects the view tree it was built from and has to be rebuilt if that tree is replaced.
 */
public final class LmCameraFragmentLockMainBinding implements
    ViewBinding {
  /**
   * The same object bind was given, narrowed to ConstraintLayout; getRoot hands it back unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAbnormalIcon;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivLandscapeVideoRecord;

  @NonNull
  public final ImageView ivLandscapeVideoScreenshot;

  @NonNull
  public final ImageView ivLandscapeVoiceCall;

  @NonNull
  public final ImageView ivRecordTimePoint;

  @NonNull
  public final ImageView ivRecordVideos;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivVideoScreenshot;

  @NonNull
  public final ImageView ivVoiceCall;

  @NonNull
  public final ImageView ivVol;

  @NonNull
  public final ImageView landscapeIvVol;

  @NonNull
  public final LinearLayout landscapeLlyFunctionList;

  @NonNull
  public final ImageView landscapeNavReturn;

  @NonNull
  public final RelativeLayout landscapeTopControl;

  @NonNull
  public final TextView landscapeTvNetworkSpeed;

  @NonNull
  public final LinearLayout layoutSurfaceViewContain;

  @NonNull
  public final RelativeLayout layoutVideo;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llyRecordTimeAndPlayback;

  @NonNull
  public final LinearLayout llyThumbnail;

  /**
   * Typed as BitmapWave from the player module, so the view found under loading_img must be that
   * class or a subclass of it.
   */
  @NonNull
  public final BitmapWave loadingImg;

  @NonNull
  public final ConstraintLayout portraitBottomLayoutController;

  @NonNull
  public final ConstraintLayout portraitTopControl;

  @NonNull
  public final ConstraintLayout rlAbnormalLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAbnormal;

  @NonNull
  public final TextView tvAutoBack;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvNetworkSpeed;

  @NonNull
  public final TextView tvNotWifiHint;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvThumbnail;

  public LmCameraFragmentLockMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAbnormalIcon, @NonNull ImageView ivFullscreen,
      @NonNull ImageView ivLandscapeVideoRecord, @NonNull ImageView ivLandscapeVideoScreenshot,
      @NonNull ImageView ivLandscapeVoiceCall, @NonNull ImageView ivRecordTimePoint,
      @NonNull ImageView ivRecordVideos, @NonNull ImageView ivThumbnail,
      @NonNull ImageView ivVideoScreenshot, @NonNull ImageView ivVoiceCall,
      @NonNull ImageView ivVol, @NonNull ImageView landscapeIvVol,
      @NonNull LinearLayout landscapeLlyFunctionList, @NonNull ImageView landscapeNavReturn,
      @NonNull RelativeLayout landscapeTopControl, @NonNull TextView landscapeTvNetworkSpeed,
      @NonNull LinearLayout layoutSurfaceViewContain, @NonNull RelativeLayout layoutVideo,
      @NonNull LinearLayout llLoading, @NonNull LinearLayout llyRecordTimeAndPlayback,
      @NonNull LinearLayout llyThumbnail, @NonNull BitmapWave loadingImg,
      @NonNull ConstraintLayout portraitBottomLayoutController,
      @NonNull ConstraintLayout portraitTopControl, @NonNull ConstraintLayout rlAbnormalLayout,
      @NonNull TitleBar titleBar, @NonNull TextView tvAbnormal, @NonNull TextView tvAutoBack,
      @NonNull TextView tvBtn, @NonNull TextView tvLoading, @NonNull TextView tvNetworkSpeed,
      @NonNull TextView tvNotWifiHint, @NonNull TextView tvRecordTime,
      @NonNull TextView tvThumbnail) {
    this.rootView = rootView;
    this.ivAbnormalIcon = ivAbnormalIcon;
    this.ivFullscreen = ivFullscreen;
    this.ivLandscapeVideoRecord = ivLandscapeVideoRecord;
    this.ivLandscapeVideoScreenshot = ivLandscapeVideoScreenshot;
    this.ivLandscapeVoiceCall = ivLandscapeVoiceCall;
    this.ivRecordTimePoint = ivRecordTimePoint;
    this.ivRecordVideos = ivRecordVideos;
    this.ivThumbnail = ivThumbnail;
    this.ivVideoScreenshot = ivVideoScreenshot;
    this.ivVoiceCall = ivVoiceCall;
    this.ivVol = ivVol;
    this.landscapeIvVol = landscapeIvVol;
    this.landscapeLlyFunctionList = landscapeLlyFunctionList;
    this.landscapeNavReturn = landscapeNavReturn;
    this.landscapeTopControl = landscapeTopControl;
    this.landscapeTvNetworkSpeed = landscapeTvNetworkSpeed;
    this.layoutSurfaceViewContain = layoutSurfaceViewContain;
    this.layoutVideo = layoutVideo;
    this.llLoading = llLoading;
    this.llyRecordTimeAndPlayback = llyRecordTimeAndPlayback;
    this.llyThumbnail = llyThumbnail;
    this.loadingImg = loadingImg;
    this.portraitBottomLayoutController = portraitBottomLayoutController;
    this.portraitTopControl = portraitTopControl;
    this.rlAbnormalLayout = rlAbnormalLayout;
    this.titleBar = titleBar;
    this.tvAbnormal = tvAbnormal;
    this.tvAutoBack = tvAutoBack;
    this.tvBtn = tvBtn;
    this.tvLoading = tvLoading;
    this.tvNetworkSpeed = tvNetworkSpeed;
    this.tvNotWifiHint = tvNotWifiHint;
    this.tvRecordTime = tvRecordTime;
    this.tvThumbnail = tvThumbnail;
  }

  /**
   * A covariant override of ViewBinding.getRoot, so callers get a ConstraintLayout without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and any it
   * declares are not applied until the caller adds it somewhere.
   */
  @NonNull
  public static LmCameraFragmentLockMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static LmCameraFragmentLockMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type without adding the view, so attaching stays under this method's control and
    // bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(2131624424, parent, false);
    if (attachToParent) {
      // The view keeps the params computed during inflation; with a null parent this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast on return throws ClassCastException. Each
   * lookup assigns to a typed local, so a view of another class under a known id fails with
   * ClassCastException instead of being reported as missing.
   */
  @NonNull
  public static LmCameraFragmentLockMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block turns an early exit into a plain break. id always holds the last id tried,
    // so after a break it names the view that was not found, while the success path returns from
    // inside the block.
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if iv_abnormal_icon is
      // found but iv_fullscreen is not, id is left at R.id.iv_fullscreen and the later views are
      // never checked.
      id = R.id.iv_abnormal_icon;
      // findChildViewById searches the children of rootView and their descendants, so an id set on
      // the root itself does not match.
      ImageView ivAbnormalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAbnormalIcon == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_landscape_video_record;
      ImageView ivLandscapeVideoRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeVideoRecord == null) {
        break missingId;
      }

      id = R.id.iv_landscape_video_screenshot;
      ImageView ivLandscapeVideoScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeVideoScreenshot == null) {
        break missingId;
      }

      id = R.id.iv_landscape_voice_call;
      ImageView ivLandscapeVoiceCall = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeVoiceCall == null) {
        break missingId;
      }

      id = R.id.iv_record_time_point;
      ImageView ivRecordTimePoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordTimePoint == null) {
        break missingId;
      }

      id = R.id.iv_record_videos;
      ImageView ivRecordVideos = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordVideos == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_video_screenshot;
      ImageView ivVideoScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoScreenshot == null) {
        break missingId;
      }

      id = R.id.iv_voice_call;
      ImageView ivVoiceCall = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceCall == null) {
        break missingId;
      }

      id = R.id.iv_vol;
      ImageView ivVol = ViewBindings.findChildViewById(rootView, id);
      if (ivVol == null) {
        break missingId;
      }

      id = R.id.landscape_iv_vol;
      ImageView landscapeIvVol = ViewBindings.findChildViewById(rootView, id);
      if (landscapeIvVol == null) {
        break missingId;
      }

      id = R.id.landscape_lly_function_list;
      LinearLayout landscapeLlyFunctionList = ViewBindings.findChildViewById(rootView, id);
      if (landscapeLlyFunctionList == null) {
        break missingId;
      }

      id = R.id.landscape_nav_return;
      ImageView landscapeNavReturn = ViewBindings.findChildViewById(rootView, id);
      if (landscapeNavReturn == null) {
        break missingId;
      }

      id = R.id.landscape_top_control;
      RelativeLayout landscapeTopControl = ViewBindings.findChildViewById(rootView, id);
      if (landscapeTopControl == null) {
        break missingId;
      }

      id = R.id.landscape_tv_network_speed;
      TextView landscapeTvNetworkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (landscapeTvNetworkSpeed == null) {
        break missingId;
      }

      id = R.id.layout_surface_view_contain;
      LinearLayout layoutSurfaceViewContain = ViewBindings.findChildViewById(rootView, id);
      if (layoutSurfaceViewContain == null) {
        break missingId;
      }

      id = R.id.layout_video;
      RelativeLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.lly_record_time_and_playback;
      LinearLayout llyRecordTimeAndPlayback = ViewBindings.findChildViewById(rootView, id);
      if (llyRecordTimeAndPlayback == null) {
        break missingId;
      }

      id = R.id.lly_thumbnail;
      LinearLayout llyThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (llyThumbnail == null) {
        break missingId;
      }

      id = R.id.loading_img;
      BitmapWave loadingImg = ViewBindings.findChildViewById(rootView, id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.portrait_bottom_layout_controller;
      ConstraintLayout portraitBottomLayoutController = ViewBindings.findChildViewById(rootView, id);
      if (portraitBottomLayoutController == null) {
        break missingId;
      }

      id = R.id.portrait_top_control;
      ConstraintLayout portraitTopControl = ViewBindings.findChildViewById(rootView, id);
      if (portraitTopControl == null) {
        break missingId;
      }

      id = R.id.rl_abnormal_layout;
      ConstraintLayout rlAbnormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbnormalLayout == null) {
        break missingId;
      }

      // TitleBar is this module's own view type, so the view under title_bar must be one.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_abnormal;
      TextView tvAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormal == null) {
        break missingId;
      }

      id = R.id.tv_auto_back;
      TextView tvAutoBack = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoBack == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_network_speed;
      TextView tvNetworkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkSpeed == null) {
        break missingId;
      }

      id = R.id.tv_not_wifi_hint;
      TextView tvNotWifiHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNotWifiHint == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_thumbnail;
      TextView tvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbnail == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast only here, so a wrong root type
      // shows up only after every child has been found.
      return new LmCameraFragmentLockMainBinding((ConstraintLayout) rootView, ivAbnormalIcon,
          ivFullscreen, ivLandscapeVideoRecord, ivLandscapeVideoScreenshot, ivLandscapeVoiceCall,
          ivRecordTimePoint, ivRecordVideos, ivThumbnail, ivVideoScreenshot, ivVoiceCall, ivVol,
          landscapeIvVol, landscapeLlyFunctionList, landscapeNavReturn, landscapeTopControl,
          landscapeTvNetworkSpeed, layoutSurfaceViewContain, layoutVideo, llLoading,
          llyRecordTimeAndPlayback, llyThumbnail, loadingImg, portraitBottomLayoutController,
          portraitTopControl, rlAbnormalLayout, titleBar, tvAbnormal, tvAutoBack, tvBtn,
          tvLoading, tvNetworkSpeed, tvNotWifiHint, tvRecordTime, tvThumbnail);
    }
    // getResourceName gives the full package:type/entry form, so a miss on iv_fullscreen produces
    // a message ending in id/iv_fullscreen that points to the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
