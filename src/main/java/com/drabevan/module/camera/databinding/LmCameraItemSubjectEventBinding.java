/*
 * Binds an item layout whose ConstraintLayout root holds a single CommonCell. Both inflate
 * overloads inflate the layout and hand the root to bind, which requires the cell and throws a
 * NullPointerException naming its id when it is absent.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;

public final class LmCameraItemSubjectEventBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonCell cell;

  public LmCameraItemSubjectEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell cellItem) {
    this.rootView = rootView;
    this.cell = cellItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraItemSubjectEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemSubjectEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to the check below. attachToParent
    // true therefore needs a non-null parent.
    View root = inflater.inflate(2131624463, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemSubjectEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // With one lookup, the labelled block has a single failure exit, so the error always names
      // this id.
      id = 2131427664;
      CommonCell cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new LmCameraItemSubjectEventBinding((ConstraintLayout) rootView, cell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
