/*
 * Wraps the position_item_face_remove layout, whose root view is itself a CommonCell, so rootView
 * and removeItem end up as the same object. Both inflate overloads build the view tree and hand it
 * to bind, and bind can also be called directly on a view inflated elsewhere.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.position.R;

public final class PositionItemFaceRemoveBinding implements ViewBinding {
  @NonNull
  private final CommonCell rootView;

  @NonNull
  public final CommonCell removeItem;

  @NonNull
  public static PositionItemFaceRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemFaceRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent. The root is
    // attached afterwards only when attachToParent is true, so true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.position_item_face_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CommonCell getRoot() {
    return rootView;
  }

  private PositionItemFaceRemoveBinding(@NonNull CommonCell rootView,
      @NonNull CommonCell removeItem) {
    this.rootView = rootView;
    this.removeItem = removeItem;
  }

  @NonNull
  public static PositionItemFaceRemoveBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the removable item is the root itself. A root of any other
    // type throws ClassCastException here.
    CommonCell removeItem = (CommonCell) rootView;

    return new PositionItemFaceRemoveBinding((CommonCell) rootView, removeItem);
  }
}
