/*
 * Wraps a popup item's view tree in a typed holder: a ConstraintLayout root with two image views,
 * a name label and a separator view. Both inflate overloads end in bind. bind looks up the four
 * children in a fixed order and calls the constructor only when all are found; otherwise it
 * throws, naming the first missing ID.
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

public final class HomeItemPopupEnumsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconWithName;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View separator;

  public HomeItemPopupEnumsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivWithNameIcon, @NonNull TextView tvName, @NonNull View vSeparate) {
    this.rootView = rootView;
    this.icon = ivIcon;
    this.iconWithName = ivWithNameIcon;
    this.nameText = tvName;
    this.separator = vSeparate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemPopupEnumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemPopupEnumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the parent supply layout params while inflate
    // still returns the inflated root. The attach is then done by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(2131624197, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemPopupEnumsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so leaving this block early keeps id set to
    // the view that was not found.
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131428586;
      ImageView iconWithName = ViewBindings.findChildViewById(rootView, id);
      if (iconWithName == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131430369;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException, not the missing-view error.
      return new HomeItemPopupEnumsBinding((ConstraintLayout) rootView, icon, iconWithName,
          nameText, separator);
    }
    // The integer ID is turned into its resource name so the exception message shows the ID by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
