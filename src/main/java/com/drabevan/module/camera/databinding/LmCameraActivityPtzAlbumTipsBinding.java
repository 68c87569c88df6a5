/*
 * Gives typed access to the root and five named children of the lm_camera_activity_ptz_album_tips
 * layout. Both inflate overloads build the view tree and hand its root to bind. bind finds each
 * child by id and either returns a binding holding all of them or throws naming the first one it
 * could not find. The constructor only stores what bind found.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraActivityPtzAlbumTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout albumImgContainer;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final TextView exitText;

  @NonNull
  public final TextView hintText1;

  @NonNull
  public final TextView hintText2;

  public LmCameraActivityPtzAlbumTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flAlbumImg, @NonNull FrameLayout flBottom,
      @NonNull TextView tvExit, @NonNull TextView tvHint1, @NonNull TextView tvHint2) {
    this.rootView = rootView;
    this.albumImgContainer = flAlbumImg;
    this.bottomContainer = flBottom;
    this.exitText = tvExit;
    this.hintText1 = tvHint1;
    this.hintText2 = tvHint2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraActivityPtzAlbumTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached, so the caller adds the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivityPtzAlbumTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is wanted, so the inflater returns the
    // layout's own root rather than the parent. The parent still supplies layout params, and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.lm_camera_activity_ptz_album_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraActivityPtzAlbumTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it missed. For
    // example, if exit_text is absent, the first two lookups succeed, id is left at
    // R.id.exit_text, and that name goes into the message.
    missingId: {
      id = R.id.album_img_container;
      ConstraintLayout albumImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (albumImgContainer == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.exit_text;
      TextView exitText = ViewBindings.findChildViewById(rootView, id);
      if (exitText == null) {
        break missingId;
      }

      id = R.id.hint_text_1;
      TextView hintText1 = ViewBindings.findChildViewById(rootView, id);
      if (hintText1 == null) {
        break missingId;
      }

      id = R.id.hint_text_2;
      TextView hintText2 = ViewBindings.findChildViewById(rootView, id);
      if (hintText2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LmCameraActivityPtzAlbumTipsBinding((ConstraintLayout) rootView, albumImgContainer,
          bottomContainer, exitText, hintText1, hintText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
