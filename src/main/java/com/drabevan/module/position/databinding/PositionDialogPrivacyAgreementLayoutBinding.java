/*
 * Binds the five text views of the position_dialog_privacy_agreement_layout layout to final fields
 * of one object, with the ConstraintLayout root kept privately for getRoot. The inflate overloads
 * inflate the layout and pass its root to bind. bind finds each child by id and either builds the
 * object with all five or throws an exception naming the first id it did not find.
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

public final class PositionDialogPrivacyAgreementLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPrivacyCancel;

  @NonNull
  public final TextView btnPrivacyConfirm;

  @NonNull
  public final TextView privacyContent;

  @NonNull
  public final TextView privacyTips;

  @NonNull
  public final TextView privacyTitle;

  private PositionDialogPrivacyAgreementLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPrivacyCancel, @NonNull TextView btnPrivacyConfirm,
      @NonNull TextView privacyContent, @NonNull TextView privacyTips,
      @NonNull TextView privacyTitle) {
    this.rootView = rootView;
    this.btnPrivacyCancel = btnPrivacyCancel;
    this.btnPrivacyConfirm = btnPrivacyConfirm;
    this.privacyContent = privacyContent;
    this.privacyTips = privacyTips;
    this.privacyTitle = privacyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionDialogPrivacyAgreementLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller is responsible for adding getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionDialogPrivacyAgreementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root rather than parent;
    // attaching, when asked for, is done afterwards with addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.position_dialog_privacy_agreement_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionDialogPrivacyAgreementLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried, so the
    // message below names that view; completing the block returns a binding with all five views.
    missingId: {
      id = R.id.btn_privacy_cancel;
      TextView btnPrivacyCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyCancel == null) {
        break missingId;
      }

      id = R.id.btn_privacy_confirm;
      TextView btnPrivacyConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyConfirm == null) {
        break missingId;
      }

      id = R.id.privacy_content;
      TextView privacyContent = ViewBindings.findChildViewById(rootView, id);
      if (privacyContent == null) {
        break missingId;
      }

      id = R.id.privacy_tips;
      TextView privacyTips = ViewBindings.findChildViewById(rootView, id);
      if (privacyTips == null) {
        break missingId;
      }

      id = R.id.privacy_title;
      TextView privacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new PositionDialogPrivacyAgreementLayoutBinding((ConstraintLayout) rootView,
          btnPrivacyCancel, btnPrivacyConfirm, privacyContent, privacyTips, privacyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
