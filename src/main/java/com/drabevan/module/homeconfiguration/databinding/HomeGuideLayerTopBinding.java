/*
 * Binds a guide layer with a ConstraintLayout root, a tip text and two plain views on its left and
 * right. inflate inflates the layout and hands its root to bind. bind finds the three children by
 * ID in order and throws naming the first one missing. Only after all three are found does it cast
 * the root and construct the instance.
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

public final class HomeGuideLayerTopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Filled from the view with ID tv_name, so the field's name and the layout ID differ.
   */
  @NonNull
  public final TextView tipText;

  /**
   * Typed as plain View, so any view class under this ID is accepted without a ClassCastException.
   */
  @NonNull
  public final View leftAngleView;

  @NonNull
  public final View rightAngleView;

  /**
   * Stores the views unchecked. The rootView parameter becomes rootLayout.
   */
  public HomeGuideLayerTopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tipText,
      @NonNull View leftAngleView, @NonNull View rightAngleView) {
    this.rootLayout = rootView;
    this.tipText = tipText;
    this.leftAngleView = leftAngleView;
    this.rightAngleView = rightAngleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeGuideLayerTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGuideLayerTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(2131624163, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGuideLayerTopBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Lookups go tip text, left view, right view. The error reports the first of these that is
    // absent.
    missingId: {
      id = R.id.tv_name;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = 2131430363;
      View leftAngleView = ViewBindings.findChildViewById(rootView, id);
      if (leftAngleView == null) {
        break missingId;
      }

      id = 2131430368;
      View rightAngleView = ViewBindings.findChildViewById(rootView, id);
      if (rightAngleView == null) {
        break missingId;
      }

      // The root cast happens last, after every child has been found.
      return new HomeGuideLayerTopBinding((ConstraintLayout) rootView, tipText, leftAngleView,
          rightAngleView);
    }
    // For example, a layout with tv_name but neither side view leaves id at the left view's ID, so
    // only that one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
