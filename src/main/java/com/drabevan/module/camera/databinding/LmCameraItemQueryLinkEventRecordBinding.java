/*
 * Binds an event record list item: a LinearLayout root holding a CommonCell, a right-side
 * LinearLayout, and delete and rename text views. The inflate overloads inflate the item and pass
 * its root to bind. bind looks up the four children by id in a fixed order, stops at the first one
 * absent and throws with that id's resource name. A binding is built only when every lookup
 * succeeded, so none of its fields is null after bind.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.camera.R;

public final class LmCameraItemQueryLinkEventRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView deleteItem;

  @NonNull
  public final CommonCell idCell;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final TextView renameItem;

  public LmCameraItemQueryLinkEventRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteSlideItem, @NonNull CommonCell idCell,
      @NonNull LinearLayout llRightView, @NonNull TextView renameSlideItem) {
    this.rootView = rootView;
    this.deleteItem = deleteSlideItem;
    this.idCell = idCell;
    this.rightView = llRightView;
    this.renameItem = renameSlideItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraItemQueryLinkEventRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemQueryLinkEventRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent but not attached, so callers get parent-derived
    // layout params and decide on attachment themselves. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(2131624460, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemQueryLinkEventRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The ids are checked in the order delete, cell, right view, rename. If both the cell and the
    // rename view are missing, for example, the message names only the cell id.
    missingId: {
      id = R.id.delete_slide_item;
      TextView deleteItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteItem == null) {
        break missingId;
      }

      id = R.id.id_cell;
      CommonCell idCell = ViewBindings.findChildViewById(rootView, id);
      if (idCell == null) {
        break missingId;
      }

      id = R.id.ll_right_view;
      LinearLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.rename_slide_item;
      TextView renameItem = ViewBindings.findChildViewById(rootView, id);
      if (renameItem == null) {
        break missingId;
      }

      return new LmCameraItemQueryLinkEventRecordBinding((LinearLayout) rootView, deleteItem,
          idCell, rightView, renameItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
