/*
 * Wraps the loading-page layout, whose root must be a ConstraintLayout, and exposes its spinner
 * and loading text as public fields. inflate builds the tree from the layout resource and passes
 * it to bind. bind finds both children by id and casts the root last, throwing a
 * NullPointerException naming the first missing id.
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

import com.evririo.aqara.common.ui.loading.SpinView;
import com.drabevan.module.homeconfiguration.R;

public final class HomePageLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as SpinView; if the view with loading_view is another type, the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final SpinView loadingView;

  @NonNull
  public final TextView loadingText;

  public HomePageLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpinView loadingView, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller is left to add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; addView does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_page_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageLoadingBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    // loading_view is checked before loading_text, so with both absent the message names
    // loading_view.
    missingId: {
      id = R.id.loading_view;
      SpinView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new HomePageLoadingBinding((ConstraintLayout) rootView, loadingView, loadingText);
    }
    // The message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
