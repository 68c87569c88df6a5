/*
 * Binds the home_item_panel_manager_title layout, a ConstraintLayout root holding two plain views
 * and a title text view. inflate builds the tree, optionally attaches it, then bind looks up
 * lineLeft, lineRight and title in that order, throwing with the name of the first one absent.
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

public final class HomeItemPanelManagerTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget with the lineLeft id is accepted and the lookup cannot fail
   * on type.
   */
  @NonNull
  public final View lineLeft;

  @NonNull
  public final View lineRight;

  @NonNull
  public final TextView title;

  public HomeItemPanelManagerTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineLeft, @NonNull View lineRight, @NonNull TextView title) {
    this.rootView = rootView;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemPanelManagerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemPanelManagerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies its layout params to the root without adding
    // it.
    View root = inflater.inflate(R.layout.home_item_panel_manager_title, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemPanelManagerTitleBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lineLeft;
      View lineLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.lineRight;
      View lineRight = ViewBindings.findChildViewById(rootView, id);
      if (lineRight == null) {
        break missingId;
      }

      id = R.id.title;
      // Unlike the two line lookups, this one is typed, so a view with the title id that is not a
      // TextView throws ClassCastException here.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast is unchecked and throws ClassCastException if the top view is not a
      // ConstraintLayout.
      return new HomeItemPanelManagerTitleBinding((ConstraintLayout) rootView, lineLeft, lineRight,
          title);
    }
    // If lineRight and title are both absent, the message names lineRight because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
