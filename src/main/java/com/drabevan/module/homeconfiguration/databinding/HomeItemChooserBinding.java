/*
 * Binds a one-item chooser row: a single RxTextView under a ConstraintLayout root. bind resolves
 * that one child or throws a NullPointerException with its resource name, and inflate only builds
 * the tree before calling bind.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxTextView;

public final class HomeItemChooserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RxTextView itemText;

  public HomeItemChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RxTextView tvItem) {
    this.rootView = rootView;
    this.itemText = tvItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used for layout params only; the conditional addView below attaches
    // it, and it must be non-null there.
    View root = inflater.inflate(2131624178, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemChooserBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, any failure here always reports this one id.
    missingId: {
      id = 2131429997;
      RxTextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new HomeItemChooserBinding((ConstraintLayout) rootView, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
