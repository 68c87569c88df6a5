/*
 * Wraps one inflated copy of lm_face_manager_fragment and exposes its eighteen views (the
 * LinearLayout root plus seventeen children) as final fields, so callers reach each view without
 * their own lookups. Both inflate overloads inflate the layout and pass the root to bind, and bind
 * is the only caller of the private constructor. Because bind either finds every listed ID or
 * throws, a built binding never holds a null view. Nothing is cached between calls: each inflate
 * or bind that succeeds returns a new object over the views it was given.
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

/** Holds the views of lm_face_manager_fragment (the face management screen). */
public final class LmFaceManagerFragmentBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind casts the given view to LinearLayout, so a root
   * of another type fails there with ClassCastException, after all the children were found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHasName;

  @NonNull
  public final TextView tvNoName;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivSync;

  @NonNull
  public final TextView tvSync;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvTopLimitHint;

  @NonNull
  public final TextView tvAddFaceTips;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Stored with the exact SlideRecyclerView type. A different view type under rv_face fails the
   * generic cast in bind with ClassCastException, not with the missing-view error.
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

  @NonNull
  public final ImageView addFace;

  /**
   * Private, so instances come only from bind, after it has checked every view. The arguments are
   * stored as given, with no further checks.
   */
  private LmFaceManagerFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHasName, @NonNull TextView tvNoName, @NonNull ImageView ivGuide, @NonNull ImageView ivSync, @NonNull TextView tvSync, @NonNull TextView tvEdit, @NonNull TextView tvTopLimitHint, @NonNull TextView tvAddFaceTips, @NonNull SwipeRefreshLayout refreshLayout, @NonNull SlideRecyclerView rvFace, @NonNull LinearLayout llEmpty, @NonNull TextView tvAddAndImport, @NonNull LinearLayout layoutDelete, @NonNull CheckBox cbSelectAll, @NonNull TextView tvSelectAll, @NonNull TextView tvDelete, @NonNull ImageView addFace) {
    this.rootView = rootView;
    this.tvHasName = tvHasName;
    this.tvNoName = tvNoName;
    this.ivGuide = ivGuide;
    this.ivSync = ivSync;
    this.tvSync = tvSync;
    this.tvEdit = tvEdit;
    this.tvTopLimitHint = tvTopLimitHint;
    this.tvAddFaceTips = tvAddFaceTips;
    this.refreshLayout = refreshLayout;
    this.rvFace = rvFace;
    this.llEmpty = llEmpty;
    this.tvAddAndImport = tvAddAndImport;
    this.layoutDelete = layoutDelete;
    this.cbSelectAll = cbSelectAll;
    this.tvSelectAll = tvSelectAll;
    this.tvDelete = tvDelete;
    this.addFace = addFace;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, the concrete root that bind
   * accepted.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout attributes have no
   * container to build LayoutParams from.
   */
  @NonNull
  public static LmFaceManagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFaceManagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that parent only supplies LayoutParams; the actual
    // adding happens below under this method's control.
    View root = inflater.inflate(R.layout.lm_face_manager_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view of the layout that is missing. */
  @NonNull
  public static LmFaceManagerFragmentBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up, so after a failed lookup leaves the block it
    // still names the missing view for the message below.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path. Only the final
    // return leaves bind normally, so reaching the code after the block always means a view was
    // missing.
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, with both tv_has_name
      // and tv_no_name absent, the message names only tv_has_name.
      id = R.id.tv_has_name;
      // findChildViewById searches the views below rootView, so the root itself never matches one
      // of these IDs.
      TextView tvHasName = ViewBindings.findChildViewById(rootView, id);
      if (tvHasName == null) {
        break missingId;
      }

      id = R.id.tv_no_name;
      TextView tvNoName = ViewBindings.findChildViewById(rootView, id);
      if (tvNoName == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_sync;
      ImageView ivSync = ViewBindings.findChildViewById(rootView, id);
      if (ivSync == null) {
        break missingId;
      }

      id = R.id.tv_sync;
      TextView tvSync = ViewBindings.findChildViewById(rootView, id);
      if (tvSync == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_top_limit_hint;
      TextView tvTopLimitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLimitHint == null) {
        break missingId;
      }

      id = R.id.tv_add_face_tips;
      TextView tvAddFaceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFaceTips == null) {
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

      id = R.id.add_face;
      ImageView addFace = ViewBindings.findChildViewById(rootView, id);
      if (addFace == null) {
        break missingId;
      }

      return new LmFaceManagerFragmentBinding((LinearLayout) rootView, tvHasName, tvNoName, ivGuide, ivSync, tvSync, tvEdit, tvTopLimitHint, tvAddFaceTips, refreshLayout, rvFace, llEmpty, tvAddAndImport, layoutDelete, cbSelectAll, tvSelectAll, tvDelete, addFace);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, which is what
    // the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
