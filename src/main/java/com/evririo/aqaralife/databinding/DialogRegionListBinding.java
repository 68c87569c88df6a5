/*
 * Binds the views of the dialog_region_list layout to typed fields: one CommonCell and four
 * TextViews under a LinearLayout root. The inflate methods inflate the layout, optionally add it
 * to the parent, and delegate to bind. bind looks up each required child in a fixed order. It
 * returns the binding only when all five are found, and otherwise it throws naming the first
 * missing id.
 */
package com.evririo.aqaralife.databinding;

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
import com.evririo.aqaralife.R;

public final class DialogRegionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns the lookup result to CommonCell, so the view with this id must be a CommonCell or
   * a subclass, or a ClassCastException occurs at that assignment.
   */
  @NonNull
  public final CommonCell cellCountry;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private DialogRegionListBinding(@NonNull LinearLayout rootView, @NonNull CommonCell cellCountry,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cellCountry = cellCountry;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent without attaching, so no container's layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. A non-null parent here only affects the root's
    // layout params.
    View root = inflater.inflate(R.layout.dialog_region_list, parent, false);
    // A null parent combined with attachToParent true fails when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegionListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The cell is checked first. If it and any text view are both missing, the exception names
      // the cell.
      id = R.id.cell_country;
      CommonCell cellCountry = ViewBindings.findChildViewById(rootView, id);
      if (cellCountry == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeeded. The root is cast to
      // LinearLayout here, so a root of another type fails with ClassCastException.
      return new DialogRegionListBinding((LinearLayout) rootView, cellCountry, tvConfirm,
          tvContent, tvTips, tvTitle);
    }
    // Example: if cell_country, tv_confirm and tv_content are found but tv_tips is not, id holds
    // R.id.tv_tips. The message then ends with the resource name for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
