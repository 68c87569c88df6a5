/*
 * Gives typed access to lm_camera_component_visitor_record: a ConstraintLayout root plus seven
 * required descendants, among them appBar, toolbarLayout, fl_visitorRecord_album and the more and
 * storage-reminder views. The two inflate overloads both end in bind. bind resolves each child by
 * id and builds the instance only if all seven are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id it could not find.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.drabevan.module.camera.R;

/**
 * Every field is final and is set once in the constructor, so an instance stays tied to a single
 * inflated view tree; inflating the layout again needs a new binding.
 */
public final class LmCameraComponentVisitorRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout flVisitorRecordAlbum;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvStorageDurationReminder;

  public LmCameraComponentVisitorRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout flVisitorRecordAlbum,
      @NonNull ImageView ivMore, @NonNull RelativeLayout rlMore,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvMore,
      @NonNull TextView tvStorageDurationReminder) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.flVisitorRecordAlbum = flVisitorRecordAlbum;
    this.ivMore = ivMore;
    this.rlMore = rlMore;
    this.toolbarLayout = toolbarLayout;
    this.tvMore = tvMore;
    this.tvStorageDurationReminder = tvStorageDurationReminder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraComponentVisitorRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's
    // layout_ attributes in the XML are dropped and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraComponentVisitorRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below rather than to the inflater, so with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.lm_camera_component_visitor_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraComponentVisitorRecordBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in field order. If, say, iv_more is absent, id still holds
    // R.id.iv_more at the break, so the message names that view and the later ids are never
    // searched.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fl_visitorRecord_album;
      FrameLayout flVisitorRecordAlbum = ViewBindings.findChildViewById(rootView, id);
      if (flVisitorRecordAlbum == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_storageDurationReminder;
      TextView tvStorageDurationReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageDurationReminder == null) {
        break missingId;
      }

      // The bound root has to be a ConstraintLayout for this cast to succeed.
      return new LmCameraComponentVisitorRecordBinding((ConstraintLayout) rootView, appBar,
          flVisitorRecordAlbum, ivMore, rlMore, toolbarLayout, tvMore, tvStorageDurationReminder);
    }
    // This is reached only through a break, with id left on the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
