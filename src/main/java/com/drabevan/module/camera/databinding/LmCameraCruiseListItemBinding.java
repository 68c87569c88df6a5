/*
 * Binds lm_camera_cruise_list_item, whose ConstraintLayout root holds two required TextViews,
 * tv_cruise_name and tv_cruise_state. Both inflate overloads inflate the layout and then call
 * bind. bind finds each TextView by id and throws, naming the id, if either one is missing.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraCruiseListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCruiseName;

  @NonNull
  public final TextView tvCruiseState;

  public LmCameraCruiseListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCruiseName, @NonNull TextView tvCruiseState) {
    this.rootView = rootView;
    this.tvCruiseName = tvCruiseName;
    this.tvCruiseState = tvCruiseState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraCruiseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no parent-derived LayoutParams and stays unattached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraCruiseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand just below, so when attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.lm_camera_cruise_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraCruiseListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run name first, then state; when one returns null, id already holds that lookup's
    // id, so the message names the view that was missing.
    missingId: {
      id = R.id.tv_cruise_name;
      TextView tvCruiseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCruiseName == null) {
        break missingId;
      }

      id = R.id.tv_cruise_state;
      TextView tvCruiseState = ViewBindings.findChildViewById(rootView, id);
      if (tvCruiseState == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new LmCameraCruiseListItemBinding((ConstraintLayout) rootView, tvCruiseName,
          tvCruiseState);
    }
    // Reached only through a break, so id is always the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
