/*
 * Wraps position_layout_home_member_item, whose root is a CommonCell that also serves as
 * ccItemHome, so both fields refer to one view. inflate builds the tree and calls bind. bind needs
 * no child lookups and only checks for null and casts the root.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.position.R;

public final class PositionLayoutHomeMemberItemBinding implements ViewBinding {
  @NonNull
  private final CommonCell rootView;

  @NonNull
  public final CommonCell ccItemHome;

  @NonNull
  public static PositionLayoutHomeMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionLayoutHomeMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the CommonCell itself. Attaching to parent is done
    // afterwards on request, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.position_layout_home_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CommonCell getRoot() {
    return rootView;
  }

  private PositionLayoutHomeMemberItemBinding(@NonNull CommonCell rootView,
      @NonNull CommonCell ccItemHome) {
    this.rootView = rootView;
    this.ccItemHome = ccItemHome;
  }

  @NonNull
  public static PositionLayoutHomeMemberItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast silently to null and produce a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a CommonCell. No id is
    // resolved because the home item is the root itself.
    CommonCell ccItemHome = (CommonCell) rootView;

    return new PositionLayoutHomeMemberItemBinding((CommonCell) rootView, ccItemHome);
  }
}
