/*
 * Gives typed access to 29 views of the position_face_manager_fragment layout, whose root is a
 * RelativeLayout. Among them are an AppBarLayout, an appcompat Toolbar, a SwipeRefreshLayout, a
 * SlideRecyclerView, a CheckBox, image and text views, and several ConstraintLayout helpers. Both
 * inflate overloads end in bind, which looks up every child by id and stops at the first one
 * absent. Only when all are present does bind build the instance through the private constructor,
 * so every field is non-null and fixed for the life of the binding.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.commonui.recycleview.SlideRecyclerView;
import com.drabevan.module.position.R;

public final class PositionFaceManagerFragmentBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, whose return type narrows ViewBinding's View to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addFace;

  /**
   * Barrier, Guideline and Group are ConstraintLayout helpers: they sit in the hierarchy as views
   * but position or toggle other views rather than showing content.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final Guideline deleteGuideline;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ImageView ivFaq;

  /**
   * Changing this Group's visibility applies to every view it references, so one call shows or
   * hides that whole set.
   */
  @NonNull
  public final Group layoutDelete;

  /**
   * Typed as plain View, so the lookup accepts a view of any class with the id ll_delete_bg.
   */
  @NonNull
  public final View llDeleteBg;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final ImageView publicNav;

  @NonNull
  public final View publicTitleShadowLine;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final TextView publicToolbarTitle;

  @NonNull
  public final SlideRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageView syncDevice;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final TextView tvAddAndImport;

  @NonNull
  public final TextView tvAddFaceTips;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvHasName;

  @NonNull
  public final TextView tvImportFromAccount;

  @NonNull
  public final TextView tvLimitHint;

  @NonNull
  public final TextView tvLimitTopHint;

  @NonNull
  public final TextView tvNoName;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null.
   */
  private PositionFaceManagerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addFace, @NonNull Barrier barrier, @NonNull CheckBox cbSelectAll,
      @NonNull Guideline deleteGuideline, @NonNull ImageView emptyImage,
      @NonNull ImageView ivFaq, @NonNull Group layoutDelete, @NonNull View llDeleteBg,
      @NonNull LinearLayout llEmpty, @NonNull AppBarLayout publicAppbar,
      @NonNull ImageView publicNav, @NonNull View publicTitleShadowLine,
      @NonNull Toolbar publicToolbar, @NonNull FrameLayout publicToolbarBack,
      @NonNull TextView publicToolbarTitle, @NonNull SlideRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ImageView syncDevice,
      @NonNull Barrier topBarrier, @NonNull TextView tvAddAndImport,
      @NonNull TextView tvAddFaceTips, @NonNull TextView tvDelete, @NonNull TextView tvEdit,
      @NonNull TextView tvHasName, @NonNull TextView tvImportFromAccount,
      @NonNull TextView tvLimitHint, @NonNull TextView tvLimitTopHint, @NonNull TextView tvNoName,
      @NonNull TextView tvSelectAll) {
    // Only references are stored; the views stay in the hierarchy under rootView.
    this.rootView = rootView;
    this.addFace = addFace;
    this.barrier = barrier;
    this.cbSelectAll = cbSelectAll;
    this.deleteGuideline = deleteGuideline;
    this.emptyImage = emptyImage;
    this.ivFaq = ivFaq;
    this.layoutDelete = layoutDelete;
    this.llDeleteBg = llDeleteBg;
    this.llEmpty = llEmpty;
    this.publicAppbar = publicAppbar;
    this.publicNav = publicNav;
    this.publicTitleShadowLine = publicTitleShadowLine;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarTitle = publicToolbarTitle;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.syncDevice = syncDevice;
    this.topBarrier = topBarrier;
    this.tvAddAndImport = tvAddAndImport;
    this.tvAddFaceTips = tvAddFaceTips;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvHasName = tvHasName;
    this.tvImportFromAccount = tvImportFromAccount;
    this.tvLimitHint = tvLimitHint;
    this.tvLimitTopHint = tvLimitTopHint;
    this.tvNoName = tvNoName;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionFaceManagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so layout_ attributes
    // on the root have no effect until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionFaceManagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get correct layout params but attaches only through addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.position_face_manager_fragment, parent, false);
    if (attachToParent) {
      // addView keeps the params the inflater derived from parent, so the root's layout_ sizing
      // survives attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionFaceManagerFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Lookups run in this fixed order, so when several ids are absent only the earliest is
    // reported. With both tv_delete and tv_edit missing, the break comes at tv_delete and tv_edit
    // is never searched.
    missingId: {
      id = R.id.addFace;
      // findChildViewById is generic, so a view found under this id but of another class fails
      // with ClassCastException at the assignment rather than yielding null.
      ImageView addFace = ViewBindings.findChildViewById(rootView, id);
      if (addFace == null) {
        break missingId;
      }

      // Helpers are required like any other view, so removing this Barrier from the layout makes
      // bind throw even though it shows nothing.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.delete_guideline;
      Guideline deleteGuideline = ViewBindings.findChildViewById(rootView, id);
      if (deleteGuideline == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.ivFaq;
      ImageView ivFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivFaq == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      Group layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.ll_delete_bg;
      View llDeleteBg = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteBg == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView publicNav = ViewBindings.findChildViewById(rootView, id);
      if (publicNav == null) {
        break missingId;
      }

      id = R.id.public_title_shadow_line;
      // Like llDeleteBg, declared as View, so only presence is checked here, not class.
      View publicTitleShadowLine = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleShadowLine == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      // This is the appcompat Toolbar, so a framework android.widget.Toolbar under this id would
      // fail the assignment cast.
      Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar_back;
      FrameLayout publicToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarBack == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView publicToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The same cast rule applies: the view under recyclerView must be a SlideRecyclerView, and a
      // plain RecyclerView would throw.
      SlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.syncDevice;
      ImageView syncDevice = ViewBindings.findChildViewById(rootView, id);
      if (syncDevice == null) {
        break missingId;
      }

      id = R.id.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.tv_add_and_import;
      TextView tvAddAndImport = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAndImport == null) {
        break missingId;
      }

      id = R.id.tv_add_face_tips;
      TextView tvAddFaceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFaceTips == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_has_name;
      TextView tvHasName = ViewBindings.findChildViewById(rootView, id);
      if (tvHasName == null) {
        break missingId;
      }

      id = R.id.tv_import_from_account;
      TextView tvImportFromAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvImportFromAccount == null) {
        break missingId;
      }

      id = R.id.tv_limit_hint;
      TextView tvLimitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitHint == null) {
        break missingId;
      }

      id = R.id.tv_limit_top_hint;
      TextView tvLimitTopHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTopHint == null) {
        break missingId;
      }

      id = R.id.tv_no_name;
      TextView tvNoName = ViewBindings.findChildViewById(rootView, id);
      if (tvNoName == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Reached only when all 29 lookups have succeeded; the root itself must be a RelativeLayout
      // or this cast throws ClassCastException.
      return new PositionFaceManagerFragmentBinding((RelativeLayout) rootView, addFace, barrier,
          cbSelectAll, deleteGuideline, emptyImage, ivFaq, layoutDelete, llDeleteBg, llEmpty,
          publicAppbar, publicNav, publicTitleShadowLine, publicToolbar, publicToolbarBack,
          publicToolbarTitle, recyclerView, swipeRefreshLayout, syncDevice, topBarrier,
          tvAddAndImport, tvAddFaceTips, tvDelete, tvEdit, tvHasName, tvImportFromAccount,
          tvLimitHint, tvLimitTopHint, tvNoName, tvSelectAll);
    }
    // id still holds the value set just before the failed lookup, so the resource name in the
    // message matches the view that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
