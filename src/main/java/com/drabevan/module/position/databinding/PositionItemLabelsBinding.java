/*
 * Holds typed references to the views of the position_item_labels layout: a divider, a choice icon
 * and a label text. The ConstraintLayout root is kept as rootView and is also exposed as
 * itemLayout. inflate builds the tree and passes it to bind, which looks up each child by id. bind
 * either returns a binding with every field set or throws, naming the first view it could not
 * find.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionItemLabelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivChoice;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public static PositionItemLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching and makes it return the layout root, with parent
    // supplying only layout parameters. The root is added by hand when attachToParent is set, and
    // a null parent then fails at addView.
    View root = inflater.inflate(R.layout.position_item_labels, parent, false);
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

  private PositionItemLabelsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView ivChoice, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemLayout = itemLayout;
    this.ivChoice = ivChoice;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static PositionItemLabelsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the check. A break out of this block therefore leaves id
    // naming the child that was not found, and the code after the block turns that id into the
    // message.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // itemLayout is the root itself, cast rather than looked up. A root that is not a
      // ConstraintLayout raises ClassCastException here, after the divider has already been found.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.iv_choice;
      ImageView ivChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivChoice == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new PositionItemLabelsBinding((ConstraintLayout) rootView, divider, itemLayout,
          ivChoice, tvLabel);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message names the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
