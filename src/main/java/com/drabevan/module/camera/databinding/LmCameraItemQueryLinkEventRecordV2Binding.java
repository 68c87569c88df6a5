/*
 * Binds an event record list item layout with a LinearLayout root to a CommonCell, a right-side
 * LinearLayout, and delete and rename text views. Either inflate overload inflates the layout and
 * ends in bind. bind requires all four children and throws a NullPointerException naming the first
 * id it could not find. When built through bind, each field refers to a view inside the bound
 * root.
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

public final class LmCameraItemQueryLinkEventRecordV2Binding implements ViewBinding {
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

  public LmCameraItemQueryLinkEventRecordV2Binding(@NonNull LinearLayout rootView,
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
  public static LmCameraItemQueryLinkEventRecordV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload uses no parent and no attachment, so the root is inflated without layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemQueryLinkEventRecordV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand rather than by the inflater. With attachToParent true and a null
    // parent, addView throws a NullPointerException.
    View root = inflater.inflate(2131624461, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemQueryLinkEventRecordV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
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

      // This line is reached only after all four lookups returned a view. A root that is not a
      // LinearLayout fails this cast with ClassCastException.
      return new LmCameraItemQueryLinkEventRecordV2Binding((LinearLayout) rootView, deleteItem,
          idCell, rightView, renameItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
