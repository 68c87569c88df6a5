/*
 * Wraps a ConstraintLayout root with two ImageViews, an inner ConstraintLayout and a TextView,
 * exposed as final fields. inflate builds the tree from a layout resource and passes it to bind,
 * which looks up each child by id in order, throws with the resource name at the first absent one,
 * and otherwise hands all five views to the constructor for storage.
 */
package com.drabevan.module.homeconfiguration.databinding;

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
import com.drabevan.module.homeconfiguration.R;

public final class NewItemActionSheetsDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final ImageView stateIcon;

  /**
   * A nested layout distinct from rootView; the constructor receives it as ll.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView actionSheetText;

  /**
   * Arguments are stored in parameter order; the two ImageView parameters are adjacent, so
   * swapping them still compiles.
   */
  public NewItemActionSheetsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelect, @NonNull ImageView ivState, @NonNull ConstraintLayout ll,
      @NonNull TextView tvActionSheet) {
    this.rootView = rootView;
    this.selectIcon = ivSelect;
    this.stateIcon = ivState;
    this.itemLayout = ll;
    this.actionSheetText = tvActionSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemActionSheetsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemActionSheetsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of the parent; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(2131624698, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemActionSheetsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For a tree holding the select and state icons but no view under the third id, the block
    // breaks at the third step with that id, so the message names it and the text view is never
    // searched.
    missingId: {
      id = R.id.iv_select;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = 2131428810;
      // A view under this id that is not a ConstraintLayout throws ClassCastException here instead
      // of the NullPointerException below.
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = 2131429805;
      TextView actionSheetText = ViewBindings.findChildViewById(rootView, id);
      if (actionSheetText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the given root is a ConstraintLayout.
      return new NewItemActionSheetsDialogBinding((ConstraintLayout) rootView, selectIcon,
          stateIcon, itemLayout, actionSheetText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
