/*
 * Wraps one inflated copy of lm_no_name_face_fragment and exposes its twelve views (the
 * LinearLayout root plus eleven children) as final fields. Both inflate overloads inflate the
 * layout and pass the root to bind, the only caller of the private constructor. bind either finds
 * every ID or throws at the first one missing, so a built binding has no null fields.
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

/** Holds the views of lm_no_name_face_fragment (the unknown faces). */
public final class LmNoNameFaceFragmentBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. bind casts the root to LinearLayout once the children are
   * found, so a different root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNoName;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvEditCancel;

  @NonNull
  public final TextView tvLimitHint;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Looked up under rv_faces and stored as SlideRecyclerView. A view of another type there fails
   * the cast in bind.
   */
  @NonNull
  public final SlideRecyclerView rvFaces;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutSelectAll;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final TextView tvDelete;

  /**
   * Private, so instances are created only by bind after every view was found. The values are
   * stored as passed.
   */
  private LmNoNameFaceFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNoName, @NonNull ImageView ivEdit, @NonNull TextView tvEditCancel, @NonNull TextView tvLimitHint, @NonNull SwipeRefreshLayout refreshLayout, @NonNull SlideRecyclerView rvFaces, @NonNull LinearLayout llEmpty, @NonNull LinearLayout layoutDelete, @NonNull LinearLayout layoutSelectAll, @NonNull CheckBox cbSelectAll, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.tvNoName = tvNoName;
    this.ivEdit = ivEdit;
    this.tvEditCancel = tvEditCancel;
    this.tvLimitHint = tvLimitHint;
    this.refreshLayout = refreshLayout;
    this.rvFaces = rvFaces;
    this.llEmpty = llEmpty;
    this.layoutDelete = layoutDelete;
    this.layoutSelectAll = layoutSelectAll;
    this.cbSelectAll = cbSelectAll;
    this.tvDelete = tvDelete;
  }

  /**
   * Narrows the View return type of ViewBinding to the LinearLayout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root's layout attributes get no
   * container to resolve against.
   */
  @NonNull
  public static LmNoNameFaceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmNoNameFaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here; attaching is done separately below.
    View root = inflater.inflate(R.layout.lm_no_name_face_fragment, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view of the layout that is missing. */
  @NonNull
  public static LmNoNameFaceFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for, so the error path can name it after a failed lookup.
    int id;
    // A failed lookup breaks out of this block, and normal exit is only through its final return.
    // Reaching the code after the block therefore always means a missing view.
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if tv_no_name and
      // tv_delete are both absent, only tv_no_name is named.
      id = R.id.tv_no_name;
      TextView tvNoName = ViewBindings.findChildViewById(rootView, id);
      if (tvNoName == null) {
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

      id = R.id.tv_limit_hint;
      TextView tvLimitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitHint == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_faces;
      SlideRecyclerView rvFaces = ViewBindings.findChildViewById(rootView, id);
      if (rvFaces == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      LinearLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_select_all;
      LinearLayout layoutSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAll == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      return new LmNoNameFaceFragmentBinding((LinearLayout) rootView, tvNoName, ivEdit, tvEditCancel, tvLimitHint, refreshLayout, rvFaces, llEmpty, layoutDelete, layoutSelectAll, cbSelectAll, tvDelete);
    }
    // The resource name gives the package:type/entry form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
