/*
 * Gives typed access to the position_invite_member_fragment_footer layout: a ConstraintLayout root
 * holding a ClearableEditText and a TextView. Either inflate overload ends in bind. bind checks
 * et_invite first and tv_more_data second, and returns a binding only when both are present.
 * Otherwise it throws a NullPointerException naming the first absent view.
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

import com.drabevan.commonui.ClearableEditText;
import com.drabevan.module.position.R;

public final class PositionInviteMemberFragmentFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearableEditText etInvite;

  @NonNull
  public final TextView tvMoreData;

  private PositionInviteMemberFragmentFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearableEditText etInvite, @NonNull TextView tvMoreData) {
    this.rootView = rootView;
    this.etInvite = etInvite;
    this.tvMoreData = tvMoreData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionInviteMemberFragmentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent's layout params are applied, so adding getRoot() to a view
    // tree is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionInviteMemberFragmentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done by the addView below, which
    // fails with a NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.position_invite_member_fragment_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionInviteMemberFragmentFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If both views are missing, only et_invite is reported, since its check runs first and the
    // break skips the tv_more_data lookup.
    missingId: {
      id = R.id.et_invite;
      // The result of the generic lookup is cast to ClearableEditText on assignment, so a view of
      // another class with this id throws ClassCastException instead of breaking out of the block.
      ClearableEditText etInvite = ViewBindings.findChildViewById(rootView, id);
      if (etInvite == null) {
        break missingId;
      }

      id = R.id.tv_more_data;
      TextView tvMoreData = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreData == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeed. The cast requires the layout root to
      // be a ConstraintLayout.
      return new PositionInviteMemberFragmentFooterBinding((ConstraintLayout) rootView, etInvite,
          tvMoreData);
    }
    // id still holds whichever of the two lookups failed, so the exception message names that
    // view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
