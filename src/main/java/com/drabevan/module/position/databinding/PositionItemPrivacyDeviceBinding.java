/*
 * Binds position_item_privacy_device, a ConstraintLayout root with a single CommonCell child found
 * by the id cell. inflate builds the tree and calls bind. bind returns the binding when that child
 * exists and otherwise throws NullPointerException carrying the child's resource name.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.position.R;

public final class PositionItemPrivacyDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonCell cell;

  @NonNull
  public static PositionItemPrivacyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemPrivacyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the new root. When attachToParent is true the
    // root is added to parent here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.position_item_privacy_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private PositionItemPrivacyDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell cell) {
    this.rootView = rootView;
    this.cell = cell;
  }

  @NonNull
  public static PositionItemPrivacyDeviceBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left early by break when the cell lookup fails. That skips the return
    // and falls through to the exception, with id still set to R.id.cell.
    missingId: {
      id = R.id.cell;
      CommonCell cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException,
      // even though the child lookup succeeded.
      return new PositionItemPrivacyDeviceBinding((ConstraintLayout) rootView, cell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
