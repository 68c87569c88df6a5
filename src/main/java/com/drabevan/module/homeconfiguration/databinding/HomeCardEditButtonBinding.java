/*
 * Binds the home_card_edit_button layout by finding its tvEdit and tvTips children under the
 * ConstraintLayout root. Each lookup runs in turn inside a labeled block; the first one that
 * returns null breaks out with id still holding that lookup's ID, which the code after the block
 * turns into a NullPointerException message.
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

import com.drabevan.module.homeconfiguration.R;
import com.drabevan.commonui.layout.RxTextView;

public final class HomeCardEditButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RxTextView tvEdit;

  @NonNull
  public final TextView tvTips;

  public HomeCardEditButtonBinding(@NonNull ConstraintLayout rootView, @NonNull RxTextView tvEdit,
      @NonNull TextView tvTips) {
    this.root = rootView;
    this.tvEdit = tvEdit;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeCardEditButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardEditButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_card_edit_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardEditButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvEdit is checked first, so when both views are missing the error names tvEdit.
      id = R.id.tvEdit;
      RxTextView tvEdit = (RxTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root
      // changes type.
      return new HomeCardEditButtonBinding((ConstraintLayout) rootView, tvEdit, tvTips);
    }
    // getResourceName gives the package-qualified name of the failing ID, so a missing tvTips
    // yields a message ending in "id/tvTips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
