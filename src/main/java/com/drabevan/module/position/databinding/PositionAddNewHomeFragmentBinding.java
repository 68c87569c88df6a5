/*
 * Gives typed access to the position_add_new_home_fragment layout: four CommonCell rows, a
 * settings ConstraintLayout, an app bar with toolbar, and cancel, save and title text views, all
 * under a ConstraintLayout root. inflate creates the tree and routes it through bind, which
 * resolves all ten ids in order and either builds the binding or throws, naming the first id it
 * could not find. Every field of a returned binding is set and final, so it keeps the views found
 * at bind time.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.position.R;

public final class PositionAddNewHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonCell ccDst;

  @NonNull
  public final CommonCell ccHomeAddress;

  @NonNull
  public final CommonCell ccHomeName;

  @NonNull
  public final CommonCell ccTimeZone;

  @NonNull
  public final ConstraintLayout layoutHomeSetting;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: bind is the only caller, and it passes views already checked for null.
   */
  private PositionAddNewHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell ccDst, @NonNull CommonCell ccHomeAddress, @NonNull CommonCell ccHomeName,
      @NonNull CommonCell ccTimeZone, @NonNull ConstraintLayout layoutHomeSetting,
      @NonNull AppBarLayout publicAppbar, @NonNull Toolbar publicToolbar, @NonNull TextView tvCancel,
      @NonNull TextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ccDst = ccDst;
    this.ccHomeAddress = ccHomeAddress;
    this.ccHomeName = ccHomeName;
    this.ccTimeZone = ccTimeZone;
    this.layoutHomeSetting = layoutHomeSetting;
    this.publicAppbar = publicAppbar;
    this.publicToolbar = publicToolbar;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionAddNewHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to create layout params from, so the root's
    // own layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionAddNewHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, so the addView call below
    // is the only place the view is attached; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.position_add_new_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionAddNewHomeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in field order; the first one that returns null breaks out with id naming it,
    // and later ids are never checked. A layout lacking both tv_save and tv_Title therefore
    // reports tv_save.
    missingId: {
      id = R.id.cc_dst;
      CommonCell ccDst = ViewBindings.findChildViewById(rootView, id);
      if (ccDst == null) {
        break missingId;
      }

      id = R.id.cc_home_address;
      CommonCell ccHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (ccHomeAddress == null) {
        break missingId;
      }

      id = R.id.cc_home_name;
      CommonCell ccHomeName = ViewBindings.findChildViewById(rootView, id);
      if (ccHomeName == null) {
        break missingId;
      }

      id = R.id.cc_timeZone;
      CommonCell ccTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (ccTimeZone == null) {
        break missingId;
      }

      id = R.id.layoutHomeSetting;
      ConstraintLayout layoutHomeSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeSetting == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_Title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All ten lookups passed; the cast assumes the layout root is a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new PositionAddNewHomeFragmentBinding((ConstraintLayout) rootView, ccDst,
          ccHomeAddress, ccHomeName, ccTimeZone, layoutHomeSetting, publicAppbar, publicToolbar,
          tvCancel, tvSave, tvTitle);
    }
    // Reached only by a break; getResourceName expands id to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
