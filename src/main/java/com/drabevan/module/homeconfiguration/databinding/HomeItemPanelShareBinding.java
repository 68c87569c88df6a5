/*
 * Binds the home_item_panel_share layout, exposing its single cell under a ConstraintLayout root.
 * inflate builds and optionally attaches the view, then bind finds the cell or throws with its
 * resource name.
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

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.homeconfiguration.R;

public final class HomeItemPanelShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonCell cell;

  public HomeItemPanelShareBinding(@NonNull ConstraintLayout rootView, @NonNull CommonCell cell) {
    this.rootView = rootView;
    this.cell = cell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemPanelShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemPanelShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params; attaching
    // is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_panel_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemPanelShareBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // Here the id is cell, while the setting-card bindings find their cell under commonCell.
      id = R.id.cell;
      CommonCell cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      // The root is cast without a check, so a top view of another type throws ClassCastException.
      return new HomeItemPanelShareBinding((ConstraintLayout) rootView, cell);
    }
    // With one lookup in the block, a failure here always names cell.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
