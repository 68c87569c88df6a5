/*
 * Gives typed access to the position_fragment_create_new_room layout, whose ConstraintLayout root
 * holds an app bar and toolbar, three text views, a CommonCell, a divider and a RecyclerView. Both
 * inflate overloads end in bind. bind resolves the eight child views one after another and returns
 * a binding only when each one is found. Otherwise it throws, naming the first id it could not
 * find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.position.R;

public final class PositionFragmentCreateNewRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonCell ccRoomName;

  /**
   * The field is typed as a plain View, so a view of any class with the divide_line id satisfies
   * this lookup.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final RecyclerView rvRecommendRoom;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  private PositionFragmentCreateNewRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell ccRoomName, @NonNull View divideLine, @NonNull AppBarLayout publicAppbar,
      @NonNull Toolbar publicToolbar, @NonNull RecyclerView rvRecommendRoom,
      @NonNull TextView tvCancel, @NonNull TextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ccRoomName = ccRoomName;
    this.divideLine = divideLine;
    this.publicAppbar = publicAppbar;
    this.publicToolbar = publicToolbar;
    this.rvRecommendRoom = rvRecommendRoom;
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
  public static PositionFragmentCreateNewRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent's layout params apply, so the caller places getRoot() into
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionFragmentCreateNewRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view, so the View it returns is always the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.position_fragment_create_new_room, parent, false);
    // A true attachToParent with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionFragmentCreateNewRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and the first failure ends the search. For example, if both
    // public_toolbar and tv_save are missing, only public_toolbar is reported, because the break
    // at its check skips the later lookups.
    missingId: {
      id = R.id.cc_room_name;
      CommonCell ccRoomName = ViewBindings.findChildViewById(rootView, id);
      if (ccRoomName == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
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

      id = R.id.rv_recommend_room;
      RecyclerView rvRecommendRoom = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendRoom == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown.
      return new PositionFragmentCreateNewRoomBinding((ConstraintLayout) rootView, ccRoomName,
          divideLine, publicAppbar, publicToolbar, rvRecommendRoom, tvCancel, tvSave, tvTitle);
    }
    // The resource name ends in the entry name, such as id/public_toolbar, which makes the
    // NullPointerException message point to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
