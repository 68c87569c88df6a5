/*
 * Wraps one inflated copy of lm_family_face_manager_fragment and exposes its seventeen views (the
 * LinearLayout root plus sixteen children) as final fields. Both inflate overloads inflate the
 * layout and hand the root to bind, which alone calls the private constructor. Because bind checks
 * every ID and throws at the first one absent, no field of a built binding is null. Each inflate
 * or bind that succeeds returns a new object tied to the views it was given.
 */
package com.drabevan.module.facemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.commonui.recycleview.SlideRecyclerView;
import com.drabevan.module.facemanager.R;

/** Holds the views of lm_family_face_manager_fragment (a home's faces). */
public final class LmFamilyFaceManagerFragmentBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind casts the root to LinearLayout after the
   * children are found, so another root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final TextView tvHasName;

  /**
   * Found as a TextView, so the view under btn_support_list must be a TextView or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final TextView btnSupportList;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvEditCancel;

  @NonNull
  public final TextView tvLimitTopHint;

  @NonNull
  public final TextView tvHasNoNameTip;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Stored as SlideRecyclerView. Another view type under rv_face fails the cast in bind rather
   * than raising the missing-view error.
   */
  @NonNull
  public final SlideRecyclerView rvFace;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvAddAndImport;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvDelete;

  /**
   * Private, so every instance comes from bind once all views were found. The arguments are stored
   * unchanged.
   */
  private LmFamilyFaceManagerFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull LinearLayout layoutEdit, @NonNull TextView tvHasName, @NonNull TextView btnSupportList, @NonNull ImageView ivEdit, @NonNull TextView tvEditCancel, @NonNull TextView tvLimitTopHint, @NonNull TextView tvHasNoNameTip, @NonNull SwipeRefreshLayout refreshLayout, @NonNull SlideRecyclerView rvFace, @NonNull LinearLayout llEmpty, @NonNull TextView tvAddAndImport, @NonNull LinearLayout layoutDelete, @NonNull CheckBox cbSelectAll, @NonNull TextView tvSelectAll, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.title = title;
    this.layoutEdit = layoutEdit;
    this.tvHasName = tvHasName;
    this.btnSupportList = btnSupportList;
    this.ivEdit = ivEdit;
    this.tvEditCancel = tvEditCancel;
    this.tvLimitTopHint = tvLimitTopHint;
    this.tvHasNoNameTip = tvHasNoNameTip;
    this.refreshLayout = refreshLayout;
    this.rvFace = rvFace;
    this.llEmpty = llEmpty;
    this.tvAddAndImport = tvAddAndImport;
    this.layoutDelete = layoutDelete;
    this.cbSelectAll = cbSelectAll;
    this.tvSelectAll = tvSelectAll;
    this.tvDelete = tvDelete;
  }

  /**
   * Narrows the View return type of ViewBinding to the LinearLayout that bind accepted.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root's own layout attributes have nothing to
   * build LayoutParams against.
   */
  @NonNull
  public static LmFamilyFaceManagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFamilyFaceManagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build LayoutParams; attaching happens separately below.
    View root = inflater.inflate(R.layout.lm_family_face_manager_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView runs on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view of the layout that is missing. */
  @NonNull
  public static LmFamilyFaceManagerFragmentBinding bind(@NonNull View rootView) {
    // id keeps the ID of the lookup in progress, so the error path after the block can still name
    // the view that was missing.
    int id;
    // Any failed lookup breaks out of this block. Normal completion happens only through the
    // return at its end, so code after the block runs only for a missing view.
    missingId: {
      // Lookups follow field order and stop at the first miss. For example, if title and tv_delete
      // are both absent, only title is reported.
      id = R.id.title;
      // findChildViewById looks below rootView, so the root itself cannot satisfy any of these
      // IDs.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.tv_has_name;
      TextView tvHasName = ViewBindings.findChildViewById(rootView, id);
      if (tvHasName == null) {
        break missingId;
      }

      id = R.id.btn_support_list;
      TextView btnSupportList = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportList == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tv_edit_cancel;
      TextView tvEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCancel == null) {
        break missingId;
      }

      id = R.id.tv_limit_top_hint;
      TextView tvLimitTopHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTopHint == null) {
        break missingId;
      }

      id = R.id.tv_has_no_name_tip;
      TextView tvHasNoNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHasNoNameTip == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_face;
      SlideRecyclerView rvFace = ViewBindings.findChildViewById(rootView, id);
      if (rvFace == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tv_add_and_import;
      TextView tvAddAndImport = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAndImport == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      LinearLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      return new LmFamilyFaceManagerFragmentBinding((LinearLayout) rootView, title, layoutEdit, tvHasName, btnSupportList, ivEdit, tvEditCancel, tvLimitTopHint, tvHasNoNameTip, refreshLayout, rvFace, llEmpty, tvAddAndImport, layoutDelete, cbSelectAll, tvSelectAll, tvDelete);
    }
    // Converts the numeric ID into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
