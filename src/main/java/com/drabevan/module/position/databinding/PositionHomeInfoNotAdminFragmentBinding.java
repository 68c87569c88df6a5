/*
 * Gives typed access to the position_home_info_not_admin_fragment layout: a ConstraintLayout root
 * with a CommonCell and an RxTextView. inflate creates the tree and bind checks that both views
 * exist. A missing view ends binding with a NullPointerException that carries the view's resource
 * name.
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
import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.module.position.R;

public final class PositionHomeInfoNotAdminFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonCell ccHomeName;

  @NonNull
  public final RxTextView tvDelete;

  private PositionHomeInfoNotAdminFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell ccHomeName, @NonNull RxTextView tvDelete) {
    this.rootView = rootView;
    this.ccHomeName = ccHomeName;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionHomeInfoNotAdminFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionHomeInfoNotAdminFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled separately by addView, so the returned root is the layout root whether
    // or not a parent was given.
    View root = inflater.inflate(R.layout.position_home_info_not_admin_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionHomeInfoNotAdminFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // cc_home_name is checked before tv_delete. If both are missing, the message names
    // cc_home_name, since the first break leaves the block at once.
    missingId: {
      id = R.id.cc_home_name;
      CommonCell ccHomeName = ViewBindings.findChildViewById(rootView, id);
      if (ccHomeName == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      // The result of the generic lookup is cast to RxTextView when assigned, so a view of another
      // class with this id throws ClassCastException rather than returning null.
      RxTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new PositionHomeInfoNotAdminFragmentBinding((ConstraintLayout) rootView, ccHomeName,
          tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
