/*
 * Binds the position_item_location layout: a ConstraintLayout root holding a CommonCell for the
 * address and a title TextView. Either inflate overload creates the tree and passes it to bind.
 * bind resolves the children by id in a fixed order, cc_address first and then tv_title. It throws
 * NullPointerException naming the first child that is absent, so a returned binding always has
 * both fields set.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.position.R;

public final class PositionItemLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonCell ccAddress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static PositionItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters, since inflate is told not to attach. Attaching
    // happens here when requested, and requesting it with no parent throws at addView.
    View root = inflater.inflate(R.layout.position_item_location, parent, false);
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

  private PositionItemLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell ccAddress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ccAddress = ccAddress;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PositionItemLocationBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the child being looked up, so after a break the code below the
    // block reports exactly which view was missing.
    missingId: {
      id = R.id.cc_address;
      CommonCell ccAddress = ViewBindings.findChildViewById(rootView, id);
      if (ccAddress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A missing child is therefore reported
      // before a wrong root type would raise ClassCastException.
      return new PositionItemLocationBinding((ConstraintLayout) rootView, ccAddress, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
