/*
 * Gives typed access to the six required views of the home_fragment_pad_panel_copy layout under an
 * RxConstraintLayout root. Callers get a binding from inflate, which inflates and then binds, or
 * from bind on an existing root. bind checks delete_icon, divider, list_recycler_view, tv_confirm,
 * tv_tip and tv_title in that order. It returns a binding only when all six are found, and
 * otherwise throws naming the first absent one.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;
import com.drabevan.commonui.layout.RxConstraintLayout;
import com.drabevan.commonui.layout.RxTextView;

public final class HomeFragmentPadPanelCopyBinding implements ViewBinding {
  @NonNull
  public final RxConstraintLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final RxTextView tvConfirm;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final RxTextView tvTitle;

  /**
   * Arguments are positional and renamed on assignment: ivDelete to deleteIcon, line to divider,
   * rvList to listRecyclerView; nothing is null-checked here.
   */
  public HomeFragmentPadPanelCopyBinding(@NonNull RxConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull View line, @NonNull RecyclerView rvList,
      @NonNull RxTextView tvConfirm, @NonNull TextView tvTip, @NonNull RxTextView tvTitle) {
    this.rootView = rootView;
    this.deleteIcon = ivDelete;
    this.divider = line;
    this.listRecyclerView = rvList;
    this.tvConfirm = tvConfirm;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RxConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentPadPanelCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentPadPanelCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; with attachToParent true the root
    // is then added by addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.home_fragment_pad_panel_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentPadPanelCopyBinding bind(@NonNull View rootView) {
    // The block is left with the id of the first missing required view.
    int id;
    missingId: {
      // Each required lookup sets id before searching, so a break reports that view. Example: if
      // only tv_tip is missing, the first four checks pass and the exception names tv_tip, and
      // tv_title is never searched.
      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.list_recycler_view;
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RxTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RxTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast applies to the root only; it throws ClassCastException when the root is not an
      // RxConstraintLayout, even if all six children were found.
      return new HomeFragmentPadPanelCopyBinding((RxConstraintLayout) rootView, deleteIcon, divider,
          listRecyclerView, tvConfirm, tvTip, tvTitle);
    }
    // Only reached by a break, and the message joins the fixed prefix with the resource name of
    // the id held at that moment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
