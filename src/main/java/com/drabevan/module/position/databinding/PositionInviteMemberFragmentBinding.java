/*
 * Gives typed access to the position_invite_member_fragment layout: a ConstraintLayout root that
 * must contain one RecyclerView, list_privacy_device. inflate creates the tree and hands it to
 * bind. bind either returns the binding or throws a NullPointerException naming
 * list_privacy_device.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionInviteMemberFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listPrivacyDevice;

  private PositionInviteMemberFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listPrivacyDevice) {
    this.rootView = rootView;
    this.listPrivacyDevice = listPrivacyDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionInviteMemberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller must place getRoot() in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionInviteMemberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root. When attachToParent is
    // true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.position_invite_member_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionInviteMemberFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only one lookup runs, so a break here always means list_privacy_device was not found among
    // the root's child views.
    missingId: {
      id = R.id.list_privacy_device;
      RecyclerView listPrivacyDevice = ViewBindings.findChildViewById(rootView, id);
      if (listPrivacyDevice == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new PositionInviteMemberFragmentBinding((ConstraintLayout) rootView,
          listPrivacyDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
