/*
 * Binds a panorama dialog layout to final fields: a loading view, a progress slider, a horizontal
 * scroll view, and icons and texts. The inflate overloads load the layout and call bind, which
 * resolves ten children in a fixed order and also stores the FrameLayout root a second time as
 * dialogContainer. If any child is missing, bind throws instead of returning, so a returned
 * binding always has every view present.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.widget.PanoramaLoadingView;
import com.drabevan.module.camera.widget.PanoramaProgressSlider;

public final class LmCameraPanoramaDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button bottomButton;

  /**
   * The same FrameLayout object as rootView, stored under a second name.
   */
  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final PanoramaLoadingView loadingView;

  @NonNull
  public final PanoramaProgressSlider progressSlider;

  @NonNull
  public final ImageView positionIcon;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView titleText;

  /**
   * Plain stores; the presence and type checks happen only in bind.
   */
  public LmCameraPanoramaDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button bottomButton, @NonNull FrameLayout dialogContainer,
      @NonNull ImageView imageView, @NonNull ImageView backIcon,
      @NonNull ConstraintLayout contentLayout, @NonNull PanoramaLoadingView loadingView,
      @NonNull PanoramaProgressSlider progressSlider, @NonNull ImageView positionIcon,
      @NonNull HorizontalScrollView scrollView, @NonNull TextView noticeText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.dialogContainer = dialogContainer;
    this.imageView = imageView;
    this.backIcon = backIcon;
    this.contentLayout = contentLayout;
    this.loadingView = loadingView;
    this.progressSlider = progressSlider;
    this.positionIcon = positionIcon;
    this.scrollView = scrollView;
    this.noticeText = noticeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflate: the root gets no container layout params and stays detached.
   */
  @NonNull
  public static LmCameraPanoramaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraPanoramaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root rather than
    // the parent. A non-null parent still supplies layout params.
    View root = inflater.inflate(2131624513, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each id in order and stops at the first missing view; that order decides which id an
   * error reports.
   */
  @NonNull
  public static LmCameraPanoramaDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.btn_bottom;
      Button bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      // The root view itself is the dialog container.
      FrameLayout dialogContainer = (FrameLayout) rootView;

      // The root was already cast to FrameLayout above, so a root of another type throws
      // ClassCastException before this lookup runs.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.llcontent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.panoramaLoadingView;
      // The assignment casts to the custom loading-view class, so a view with this id but of
      // another type throws ClassCastException here.
      PanoramaLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.panoramaProgressSlider;
      PanoramaProgressSlider progressSlider = ViewBindings.findChildViewById(rootView, id);
      if (progressSlider == null) {
        break missingId;
      }

      id = R.id.positionIcon;
      ImageView positionIcon = ViewBindings.findChildViewById(rootView, id);
      if (positionIcon == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Runs only when all ten lookups succeeded; dialogContainer is passed as the same object as
      // rootView.
      return new LmCameraPanoramaDialogBinding((FrameLayout) rootView, bottomButton, dialogContainer,
          imageView, backIcon, contentLayout, loadingView, progressSlider, positionIcon, scrollView,
          noticeText, titleText);
    }
    // Turns the id of the first missing view into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
