/*
 * Binds a LinearLayout-rooted dialog with cancel and confirm buttons, a RecyclerView list and a
 * right-hand title view, plus toolbar views that may or may not exist in the inflated layout. bind
 * treats btn_cancel, btn_confirm, list and tv_title_right as required and throws a
 * NullPointerException naming the first one absent. ll_toolbar_right, m_toolbar, top_layout and
 * tv_title are looked up without checks and stored as null when missing. Callers must therefore
 * null-check toolbarRightLayout, toolbar, appBar and title before use.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.hjq.shape.view.ShapeTextView;

public final class LmCameraBottomMultiCheckWithEnableItemDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final RecyclerView list;

  /**
   * This field and the next three are null whenever the inflated layout lacks the matching id.
   */
  @Nullable
  public final LinearLayout toolbarRightLayout;

  @Nullable
  public final MaterialToolbar toolbar;

  @Nullable
  public final AppBarLayout appBar;

  @Nullable
  public final TextView title;

  /**
   * Required, unlike the other title view, so bind fails if tv_title_right is missing.
   */
  @NonNull
  public final ShapeTextView titleRight;

  public LmCameraBottomMultiCheckWithEnableItemDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull Button confirmButton, @NonNull RecyclerView list,
      @Nullable LinearLayout toolbarRightLayout, @Nullable MaterialToolbar toolbar,
      @Nullable AppBarLayout appBar, @Nullable TextView title,
      @NonNull ShapeTextView titleRight) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.list = list;
    this.toolbarRightLayout = toolbarRightLayout;
    this.toolbar = toolbar;
    this.appBar = appBar;
    this.title = title;
    this.titleRight = titleRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraBottomMultiCheckWithEnableItemDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraBottomMultiCheckWithEnableItemDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards if asked, so the return is always the layout's own
    // root. Attaching requires a non-null parent.
    View root = inflater.inflate(2131624333, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraBottomMultiCheckWithEnableItemDialogBinding bind(@NonNull View rootView) {
    int id;
    // Required lookups set id before searching. Optional lookups pass their ids inline and leave
    // id alone, so they never change which view the error names.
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

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Optional views, absent in some layout variants
      LinearLayout toolbarRightLayout = ViewBindings.findChildViewById(rootView, R.id.ll_toolbar_right);

      // No null check here, so an absent toolbar simply leaves the field null.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.m_toolbar);

      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.top_layout);

      TextView title = ViewBindings.findChildViewById(rootView, R.id.tv_title);

      // Checked last, after the optional views, so a layout missing both list and tv_title_right
      // reports list.
      id = R.id.tv_title_right;
      ShapeTextView titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LmCameraBottomMultiCheckWithEnableItemDialogBinding((LinearLayout) rootView,
          cancelButton, confirmButton, list, toolbarRightLayout, toolbar, appBar, title,
          titleRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
