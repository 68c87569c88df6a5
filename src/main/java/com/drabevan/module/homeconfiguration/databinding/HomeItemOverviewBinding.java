/*
 * Wraps the views of the home_item_overview layout so callers reach one image and two text views
 * through fields instead of repeated lookups. Both inflate overloads end in bind, which searches
 * the tree for each required child in a fixed order and either builds the binding or throws with
 * the name of the first absent id.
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

public final class HomeItemOverviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView overview;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for a child,
   * so this field has no lookup and is never reported missing.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  public HomeItemOverviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView overview,
      @NonNull ConstraintLayout root, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.overview = overview;
    this.root = root;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the view from the parent's
    // layout params while leaving attachment to the next step.
    View root = inflater.inflate(R.layout.home_item_overview, parent, false);
    // A true flag with a null parent fails on addView, so parent is required whenever
    // attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemOverviewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.overview;
      // findChildViewById searches only the views below rootView, never rootView itself.
      ImageView overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HomeItemOverviewBinding((ConstraintLayout) rootView, overview, root, description,
          title);
    }
    // Reached only through a break, so id still holds the lookup that failed; with description and
    // title both absent, the message names description because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
