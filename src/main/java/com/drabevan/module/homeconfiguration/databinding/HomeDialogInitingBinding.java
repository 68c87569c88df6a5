/*
 * Binds the home_dialog_initing layout, a ConstraintLayout root with an AppCompatImageView and an
 * AppCompatTextView found by ID. bind checks ivLoading then tvTips inside a labeled block, and the
 * first missing one ends in a NullPointerException naming its ID.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;

public final class HomeDialogInitingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivLoading;

  @NonNull
  public final AppCompatTextView tvTips;

  public HomeDialogInitingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLoading, @NonNull AppCompatTextView tvTips) {
    this.root = rootView;
    this.ivLoading = ivLoading;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeDialogInitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogInitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned; attachment, if requested, needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_dialog_initing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogInitingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_loading;
      AppCompatImageView ivLoading =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // If both views are missing, the error names iv_loading, since it is checked first and this
      // line is never reached.
      id = R.id.tvTips;
      // The cast requires an AppCompatTextView; a plain TextView under this ID would throw
      // ClassCastException.
      AppCompatTextView tvTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new HomeDialogInitingBinding((ConstraintLayout) rootView, ivLoading, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so callers catching it find which view
    // only in the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
