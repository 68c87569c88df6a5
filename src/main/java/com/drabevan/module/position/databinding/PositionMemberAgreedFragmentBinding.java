/*
 * Binds the agreed-member fragment layout under a ConstraintLayout root. inflate builds
 * R.layout.position_member_agreed_fragment, and bind resolves twelve children: four CommonCells,
 * three RxViews, three ImageViews, an RxTextView and a TextView. bind looks them up in a fixed
 * order and stops at the first one absent, throwing a NullPointerException with its resource name.
 * A binding therefore exists only when all twelve are present, and its public final fields are
 * assigned once by the private constructor.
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

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.commonui.layout.RxView;
import com.drabevan.module.position.R;

public final class PositionMemberAgreedFragmentBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot(), which is typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonCell cellAccount;

  @NonNull
  public final CommonCell cellPermission;

  /**
   * Typed as RxView from the commonui module, so the lookup's implicit cast throws
   * ClassCastException if the view under this id is a plain View.
   */
  @NonNull
  public final RxView cellPermissionBackgroundBottom;

  @NonNull
  public final RxView cellPermissionBackgroundCenter;

  @NonNull
  public final CommonCell cellPrivacyDevicePermission;

  @NonNull
  public final RxView cellPrivacyDevicePermissionBackground;

  @NonNull
  public final CommonCell cellSharePanel;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivMemberIcon;

  @NonNull
  public final ImageView ivMemberIconBg;

  /**
   * Typed as RxTextView, not TextView. The lookup's implicit cast throws ClassCastException if the
   * view under tv_action_accepted is not an RxTextView.
   */
  @NonNull
  public final RxTextView tvActionAccepted;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public static PositionMemberAgreedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached and without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionMemberAgreedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does when asked, and that requires a
    // non-null parent or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.position_member_agreed_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private PositionMemberAgreedFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell cellAccount, @NonNull CommonCell cellPermission,
      @NonNull RxView cellPermissionBackgroundBottom,
      @NonNull RxView cellPermissionBackgroundCenter,
      @NonNull CommonCell cellPrivacyDevicePermission,
      @NonNull RxView cellPrivacyDevicePermissionBackground, @NonNull CommonCell cellSharePanel,
      @NonNull ImageView ivEdit, @NonNull ImageView ivMemberIcon,
      @NonNull ImageView ivMemberIconBg, @NonNull RxTextView tvActionAccepted,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.cellAccount = cellAccount;
    this.cellPermission = cellPermission;
    this.cellPermissionBackgroundBottom = cellPermissionBackgroundBottom;
    this.cellPermissionBackgroundCenter = cellPermissionBackgroundCenter;
    this.cellPrivacyDevicePermission = cellPrivacyDevicePermission;
    this.cellPrivacyDevicePermissionBackground = cellPrivacyDevicePermissionBackground;
    this.cellSharePanel = cellSharePanel;
    this.ivEdit = ivEdit;
    this.ivMemberIcon = ivMemberIcon;
    this.ivMemberIconBg = ivMemberIconBg;
    this.tvActionAccepted = tvActionAccepted;
    this.tvRemark = tvRemark;
  }

  @NonNull
  public static PositionMemberAgreedFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the failing view. For example,
    // if every view up to iv_edit is found but iv_member_icon is missing, the message names
    // iv_member_icon and iv_member_icon_bg, tv_action_accepted and tv_remark are not checked.
    missingId: {
      id = R.id.cell_account;
      CommonCell cellAccount = ViewBindings.findChildViewById(rootView, id);
      if (cellAccount == null) {
        break missingId;
      }

      id = R.id.cell_permission;
      CommonCell cellPermission = ViewBindings.findChildViewById(rootView, id);
      if (cellPermission == null) {
        break missingId;
      }

      id = R.id.cell_permission_background_bottom;
      RxView cellPermissionBackgroundBottom = ViewBindings.findChildViewById(rootView, id);
      if (cellPermissionBackgroundBottom == null) {
        break missingId;
      }

      id = R.id.cell_permission_background_center;
      RxView cellPermissionBackgroundCenter = ViewBindings.findChildViewById(rootView, id);
      if (cellPermissionBackgroundCenter == null) {
        break missingId;
      }

      id = R.id.cell_privacy_device_permission;
      CommonCell cellPrivacyDevicePermission = ViewBindings.findChildViewById(rootView, id);
      if (cellPrivacyDevicePermission == null) {
        break missingId;
      }

      id = R.id.cell_privacy_device_permission_background;
      RxView cellPrivacyDevicePermissionBackground = ViewBindings.findChildViewById(rootView, id);
      if (cellPrivacyDevicePermissionBackground == null) {
        break missingId;
      }

      id = R.id.cell_share_panel;
      CommonCell cellSharePanel = ViewBindings.findChildViewById(rootView, id);
      if (cellSharePanel == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_member_icon;
      ImageView ivMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberIcon == null) {
        break missingId;
      }

      id = R.id.iv_member_icon_bg;
      ImageView ivMemberIconBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberIconBg == null) {
        break missingId;
      }

      id = R.id.tv_action_accepted;
      RxTextView tvActionAccepted = ViewBindings.findChildViewById(rootView, id);
      if (tvActionAccepted == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all twelve lookups succeed. A root of
      // another class still has its children checked first, then throws ClassCastException here.
      return new PositionMemberAgreedFragmentBinding((ConstraintLayout) rootView, cellAccount,
          cellPermission, cellPermissionBackgroundBottom, cellPermissionBackgroundCenter,
          cellPrivacyDevicePermission, cellPrivacyDevicePermissionBackground, cellSharePanel, ivEdit,
          ivMemberIcon, ivMemberIconBg, tvActionAccepted, tvRemark);
    }
    // Reached only after a break; getResourceName turns id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
