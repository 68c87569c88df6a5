/*
 * Binds lm_camera_cruise_list: a LinearLayout root holding two Buttons, btnBottom and btnEdit, and
 * a RecyclerView. Each inflate overload hands its new view to bind. bind checks the three ids in
 * order and builds the binding only when all are present; otherwise it throws with the resource
 * name of the first missing one.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraCruiseListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnBottom;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final RecyclerView recyclerView;

  public LmCameraCruiseListBinding(@NonNull LinearLayout rootView, @NonNull Button btnBottom,
      @NonNull Button btnEdit, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.btnEdit = btnEdit;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraCruiseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraCruiseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the addView below does, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_cruise_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraCruiseListBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves id on the missing view. For
    // example, if btnEdit is absent, id is R.id.btnEdit and recyclerView is never looked up.
    missingId: {
      id = R.id.btnBottom;
      Button btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new LmCameraCruiseListBinding((LinearLayout) rootView, btnBottom, btnEdit,
          recyclerView);
    }
    // getResourceName turns the integer id into its package:type/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
