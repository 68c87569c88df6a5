/*
 * Holds typed references to the six child views of the invite-member dialog layout, whose root is
 * a ConstraintLayout: two image views, one RxTextView and three plain text views. inflate creates
 * the view tree and passes the root to bind. bind must find every child before it builds an
 * instance, so all public fields are non-null. bind can also wrap a root inflated elsewhere,
 * provided that root holds the same IDs.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.module.position.R;

public final class PositionDialogInviteMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShareAqara;

  @NonNull
  public final ImageView ivShareWechat;

  @NonNull
  public final TextView tvShareAqara;

  @NonNull
  public final RxTextView tvShareCancel;

  @NonNull
  public final TextView tvShareTitle;

  @NonNull
  public final TextView tvShareWechat;

  private PositionDialogInviteMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShareAqara, @NonNull ImageView ivShareWechat,
      @NonNull TextView tvShareAqara, @NonNull RxTextView tvShareCancel,
      @NonNull TextView tvShareTitle, @NonNull TextView tvShareWechat) {
    this.rootView = rootView;
    this.ivShareAqara = ivShareAqara;
    this.ivShareWechat = ivShareWechat;
    this.tvShareAqara = tvShareAqara;
    this.tvShareCancel = tvShareCancel;
    this.tvShareTitle = tvShareTitle;
    this.tvShareWechat = tvShareWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionDialogInviteMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form is the same as passing a null parent and false, so the root is
    // neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionDialogInviteMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added to parent
    // afterwards, which then must be non-null.
    View root = inflater.inflate(R.layout.position_dialog_invite_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionDialogInviteMemberBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go iv_share_aqara, iv_share_wechat, tv_share_aqara, tv_share_cancel, tv_share_title,
    // tv_share_wechat. If only tv_share_title is absent, the first four succeed, id becomes
    // R.id.tv_share_title, and tv_share_wechat is never searched.
    missingId: {
      id = R.id.iv_share_aqara;
      ImageView ivShareAqara = ViewBindings.findChildViewById(rootView, id);
      if (ivShareAqara == null) {
        break missingId;
      }

      id = R.id.iv_share_wechat;
      ImageView ivShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWechat == null) {
        break missingId;
      }

      id = R.id.tv_share_aqara;
      TextView tvShareAqara = ViewBindings.findChildViewById(rootView, id);
      if (tvShareAqara == null) {
        break missingId;
      }

      id = R.id.tv_share_cancel;
      // tv_share_cancel must be an RxTextView; a plain TextView with this ID fails the generic
      // cast at this assignment with ClassCastException.
      RxTextView tvShareCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCancel == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_wechat;
      TextView tvShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWechat == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new PositionDialogInviteMemberBinding((ConstraintLayout) rootView, ivShareAqara,
          ivShareWechat, tvShareAqara, tvShareCancel, tvShareTitle, tvShareWechat);
    }
    // Reached only through a break, with id set to the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
