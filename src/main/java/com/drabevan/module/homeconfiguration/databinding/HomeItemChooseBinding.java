/*
 * Binds a room choice row: a CheckBox and a room name text under a ConstraintLayout root. inflate
 * makes the tree and calls bind, which resolves both children and throws on the first one missing.
 * The returned holder keeps only the views; the checked state stays on the CheckBox itself.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemChooseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox roomCheckBox;

  @NonNull
  public final TextView roomNameText;

  public HomeItemChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbRoom, @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.roomCheckBox = cbRoom;
    this.roomNameText = tvRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With no parent the root gets no parent-derived layout params; with a parent but
    // attachToParent false it gets params but stays detached.
    View root = inflater.inflate(2131624177, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemChooseBinding bind(@NonNull View rootView) {
    int id;
    // The checkbox is checked first, so a layout missing both children reports the checkbox's id,
    // not the text's.
    missingId: {
      id = 2131427638;
      CheckBox roomCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (roomCheckBox == null) {
        break missingId;
      }

      id = 2131430155;
      TextView roomNameText = ViewBindings.findChildViewById(rootView, id);
      if (roomNameText == null) {
        break missingId;
      }

      // Cast to ConstraintLayout only after both lookups succeed; another root type throws
      // ClassCastException.
      return new HomeItemChooseBinding((ConstraintLayout) rootView, roomCheckBox, roomNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
