/*
 * Wraps a layout whose root element is itself a RulerItemView. Because it has no child views to
 * resolve, bind only checks and casts the root.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.widget.eventruler.view.RulerItemView;

public final class ItemViewNormalRulerBinding implements ViewBinding {
  @NonNull
  public final RulerItemView rootView;

  @NonNull
  public final RulerItemView rulerItemView;

  @NonNull
  public static ItemViewNormalRulerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewNormalRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the RulerItemView root itself, and a non-null parent is required
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_normal_ruler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewNormalRulerBinding bind(@NonNull View rootView) {
    // The null check makes a null root fail with a message naming the parameter instead of failing
    // later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the ruler view itself, so rootView and rulerItemView end up as the same object.
    // A root of any other type throws ClassCastException.
    RulerItemView rulerItemView = (RulerItemView) rootView;

    return new ItemViewNormalRulerBinding((RulerItemView) rootView, rulerItemView);
  }

  public ItemViewNormalRulerBinding(@NonNull RulerItemView rootView,
      @NonNull RulerItemView rulerItemView) {
    this.rootView = rootView;
    this.rulerItemView = rulerItemView;
  }

  @Override
  @NonNull
  public RulerItemView getRoot() {
    return rootView;
  }
}
