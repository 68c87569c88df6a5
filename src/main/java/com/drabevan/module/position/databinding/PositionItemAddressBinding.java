/*
 * Binds the position_item_address layout, a ConstraintLayout root with a divider view and a name
 * TextView, to typed fields. inflate builds the tree and passes its root to bind. bind looks up
 * divider_line and then tv_name, and constructs the binding only when both exist; otherwise it
 * throws, naming the first missing id.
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

import com.drabevan.module.position.R;

public final class PositionItemAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView tvName;

  @NonNull
  public static PositionItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given, so parent
    // only provides layout params; attaching happens below.
    View root = inflater.inflate(R.layout.position_item_address, parent, false);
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

  private PositionItemAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.tvName = tvName;
  }

  @NonNull
  public static PositionItemAddressBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, id keeps the last id tried. For example, a missing tv_name leaves id at
    // R.id.tv_name for the message after the block.
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new PositionItemAddressBinding((ConstraintLayout) rootView, dividerLine, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
