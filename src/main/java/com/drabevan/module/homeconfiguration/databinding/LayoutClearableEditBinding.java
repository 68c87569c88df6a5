/*
 * Wraps a ConstraintLayout root holding a ClearableEditText, a TextView and a plain View, exposed
 * as fields. inflate hands the new tree to bind, which resolves the three children in order,
 * throws with the resource name at the first absent one, and otherwise passes them to the
 * constructor, which only stores them.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.ClearableEditText;
import com.drabevan.module.homeconfiguration.R;

public final class LayoutClearableEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClearableEditText searchEditText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final View lineView;

  /**
   * Arguments are stored in parameter order with no checks; bind is what ensures none is null.
   */
  public LayoutClearableEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearableEditText editSearch, @NonNull TextView tvCancel, @NonNull View vLine) {
    this.rootView = rootView;
    this.searchEditText = editSearch;
    this.cancelText = tvCancel;
    this.lineView = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClearableEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClearableEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(2131624262, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClearableEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For a tree holding only the edit text, the first lookup succeeds and the second breaks with
    // id set to R.id.tv_cancel, so the message names that resource.
    missingId: {
      id = 2131427933;
      ClearableEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // The lineView field is filled from the view with id spacer_view; the layout must keep that
      // id.
      id = R.id.spacer_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new LayoutClearableEditBinding((ConstraintLayout) rootView, searchEditText, cancelText,
          lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
