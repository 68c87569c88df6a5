/*
 * Binds a dialog rooted in a ShapeLinearLayout with cancel and confirm buttons, a RecyclerView
 * list, an empty-state layout with its hint text, a select-all text and a top layout, plus an
 * optional toolbar, right toolbar layout and title. bind checks the required views in the order
 * btn_cancel, btn_confirm, empty_layout, list, top_layout, tv_empty_hit, tv_select_all and throws
 * a NullPointerException naming the first missing one. ll_toolbar_right, m_toolbar and tv_title
 * are stored as null when absent, so code using toolbarRightLayout, toolbar or title must check
 * for null.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class LmCameraBottomMultiFaceCheckDialogBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView list;

  @Nullable
  public final LinearLayout toolbarRightLayout;

  @Nullable
  public final MaterialToolbar toolbar;

  /**
   * Typed only as View, so any view class with the top_layout id satisfies bind, and callers must
   * cast to use anything more specific.
   */
  @NonNull
  public final View topLayout;

  @NonNull
  public final TextView emptyHintText;

  @NonNull
  public final TextView selectAllText;

  @Nullable
  public final TextView title;

  public LmCameraBottomMultiFaceCheckDialogBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull Button cancelButton, @NonNull Button confirmButton,
      @NonNull LinearLayout emptyLayout, @NonNull RecyclerView list,
      @Nullable LinearLayout toolbarRightLayout, @Nullable MaterialToolbar toolbar,
      @NonNull View topLayout, @NonNull TextView emptyHintText,
      @NonNull TextView selectAllText, @Nullable TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.emptyLayout = emptyLayout;
    this.list = list;
    this.toolbarRightLayout = toolbarRightLayout;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
    this.emptyHintText = emptyHintText;
    this.selectAllText = selectAllText;
    this.title = title;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraBottomMultiFaceCheckDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraBottomMultiFaceCheckDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds to parent only when attachToParent is true, in which
    // case parent must be non-null.
    View root = inflater.inflate(2131624334, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraBottomMultiFaceCheckDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup records its id before searching, so a break leaves id naming the
    // missing view.
    missingId: {
      id = R.id.btn_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Optional views, absent in some layout variants
      LinearLayout toolbarRightLayout = ViewBindings.findChildViewById(rootView, R.id.ll_toolbar_right);

      // Optional lookups pass their id directly and never touch id, so they cannot affect the
      // error message.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.m_toolbar);

      // Required here, whereas LmCameraBottomMultiCheckWithEnableItemDialogBinding treats
      // top_layout as an optional AppBarLayout.
      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty_hit;
      TextView emptyHintText = ViewBindings.findChildViewById(rootView, id);
      if (emptyHintText == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      // This last lookup is optional: a missing tv_title leaves title null but still lets bind
      // succeed.
      TextView title = ViewBindings.findChildViewById(rootView, R.id.tv_title);

      // The root must be a ShapeLinearLayout, or this cast throws ClassCastException.
      return new LmCameraBottomMultiFaceCheckDialogBinding((ShapeLinearLayout) rootView,
          cancelButton, confirmButton, emptyLayout, list, toolbarRightLayout, toolbar, topLayout,
          emptyHintText, selectAllText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
