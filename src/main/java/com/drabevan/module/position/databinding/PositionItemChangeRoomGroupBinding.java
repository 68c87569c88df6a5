/*
 * Binds the position_item_change_room_group layout, a ConstraintLayout root, to its divider_line
 * view and tv_group_name TextView. inflate inflates the layout and passes its root to bind. bind
 * finds divider_line, then tv_group_name, and builds the binding only when both are present;
 * otherwise it throws with the resource name of the first missing id.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionItemChangeRoomGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public static PositionItemChangeRoomGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemChangeRoomGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that bind always gets the layout root. A true
    // attachToParent then adds that root to parent, which must not be null.
    View root = inflater.inflate(R.layout.position_item_change_room_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private PositionItemChangeRoomGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.tvGroupName = tvGroupName;
  }

  @NonNull
  public static PositionItemChangeRoomGroupBinding bind(@NonNull View rootView) {
    int id;
    // A break exits with id set to the failed lookup, so the message after the block names that
    // view.
    missingId: {
      id = R.id.divider_line;
      // Declared as a plain View, so any view class with this id is accepted.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      return new PositionItemChangeRoomGroupBinding((ConstraintLayout) rootView, dividerLine,
          tvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
