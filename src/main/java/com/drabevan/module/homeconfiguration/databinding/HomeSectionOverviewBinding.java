/*
 * Binds the overview section, a ConstraintLayout root containing one RecyclerView, exposed as
 * overviewList. inflate turns the layout into a tree and passes it to bind. bind returns the pair,
 * or it throws when the list is absent.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;

public final class HomeSectionOverviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under rv_overview; the field name differs from the id name.
   */
  @NonNull
  public final RecyclerView overviewList;

  public HomeSectionOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView overviewList) {
    this.rootView = rootView;
    this.overviewList = overviewList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSectionOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSectionOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater size the root from the parent's
    // layout params. The addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.home_section_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSectionOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leads to the exception below. At that point id still holds
    // rv_overview, so the message names it as package:id/rv_overview.
    missingId: {
      id = R.id.rv_overview;
      RecyclerView overviewList = ViewBindings.findChildViewById(rootView, id);
      if (overviewList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the tree's root is not a ConstraintLayout.
      return new HomeSectionOverviewBinding((ConstraintLayout) rootView, overviewList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
