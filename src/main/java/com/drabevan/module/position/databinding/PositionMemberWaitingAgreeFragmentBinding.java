/*
 * Binds the views of the position_member_waiting_agree_fragment layout to typed, final fields, so
 * callers can reach each view without looking up ids themselves. Callers either inflate through
 * one of the two inflate methods, which both end in bind, or pass a root they already inflated
 * straight to bind. bind looks up 21 child views by id in a fixed order and builds the instance
 * only if each one is found. The first id that finds nothing is turned into its resource name and
 * thrown as a NullPointerException. The constructor is private, so bind is the only way to get an
 * instance, and no field is reassigned after construction.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.commonui.layout.RxConstraintLayout;
import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.commonui.layout.RxView;
import com.drabevan.module.position.R;

public final class PositionMemberWaitingAgreeFragmentBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. It is the same object as svContent, because bind
   * passes the root view in for both.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CommonCell cellPermission;

  @NonNull
  public final CommonCell cellPrivacyDevicePermission;

  @NonNull
  public final RxView cellPrivacyDevicePermissionBackground;

  @NonNull
  public final RxConstraintLayout clInfo;

  @NonNull
  public final RxConstraintLayout clPermission;

  @NonNull
  public final RxConstraintLayout clTime;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivMemberIcon;

  @NonNull
  public final ImageView ivMemberIconBg;

  /**
   * This field is not found by an id lookup. bind casts the root itself into it, because
   * findChildViewById searches the root's children and never matches the root view.
   */
  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final RxTextView tvAction;

  @NonNull
  public final TextView tvExpiredTime;

  @NonNull
  public final TextView tvInviteAnswer;

  @NonNull
  public final TextView tvInviteExpireTips;

  @NonNull
  public final TextView tvInviteExpired;

  @NonNull
  public final TextView tvInviteQuestion;

  @NonNull
  public final RxTextView tvInviteTips;

  @NonNull
  public final TextView tvMaohao;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final RxTextView tvRemind;

  /**
   * The parameter order must match the argument order in bind. Several parameters share a type,
   * such as the two CommonCell and the three RxConstraintLayout ones, so a swapped pair would
   * still compile but bind the wrong view to a field.
   */
  private PositionMemberWaitingAgreeFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull CommonCell cellPermission, @NonNull CommonCell cellPrivacyDevicePermission,
      @NonNull RxView cellPrivacyDevicePermissionBackground, @NonNull RxConstraintLayout clInfo,
      @NonNull RxConstraintLayout clPermission, @NonNull RxConstraintLayout clTime,
      @NonNull ImageView ivClock, @NonNull ImageView ivEdit, @NonNull ImageView ivInfo,
      @NonNull ImageView ivMemberIcon, @NonNull ImageView ivMemberIconBg,
      @NonNull NestedScrollView svContent, @NonNull RxTextView tvAction,
      @NonNull TextView tvExpiredTime, @NonNull TextView tvInviteAnswer,
      @NonNull TextView tvInviteExpireTips, @NonNull TextView tvInviteExpired,
      @NonNull TextView tvInviteQuestion, @NonNull RxTextView tvInviteTips,
      @NonNull TextView tvMaohao, @NonNull TextView tvRemark, @NonNull RxTextView tvRemind) {
    this.rootView = rootView;
    this.cellPermission = cellPermission;
    this.cellPrivacyDevicePermission = cellPrivacyDevicePermission;
    this.cellPrivacyDevicePermissionBackground = cellPrivacyDevicePermissionBackground;
    this.clInfo = clInfo;
    this.clPermission = clPermission;
    this.clTime = clTime;
    this.ivClock = ivClock;
    this.ivEdit = ivEdit;
    this.ivInfo = ivInfo;
    this.ivMemberIcon = ivMemberIcon;
    this.ivMemberIconBg = ivMemberIconBg;
    this.svContent = svContent;
    this.tvAction = tvAction;
    this.tvExpiredTime = tvExpiredTime;
    this.tvInviteAnswer = tvInviteAnswer;
    this.tvInviteExpireTips = tvInviteExpireTips;
    this.tvInviteExpired = tvInviteExpired;
    this.tvInviteQuestion = tvInviteQuestion;
    this.tvInviteTips = tvInviteTips;
    this.tvMaohao = tvMaohao;
    this.tvRemark = tvRemark;
    this.tvRemind = tvRemind;
  }

  /**
   * The return type is narrowed from View to NestedScrollView, so callers can use scroll methods
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build LayoutParams for the root, so the root's layout_
   * attributes are dropped. Use the three-argument form when the target container is known.
   */
  @NonNull
  public static PositionMemberWaitingAgreeFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionMemberWaitingAgreeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here on purpose. The parent only supplies LayoutParams for the root, and
    // attaching is left to the addView below, so the binding always wraps the layout root and
    // never the parent.
    View root = inflater.inflate(R.layout.position_member_waiting_agree_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. When it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a view is missing, the exception is thrown after
    // the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere, as long as it came from the same layout. The root must
   * be a NestedScrollView, or the svContent cast throws ClassCastException once the first 11
   * lookups have succeeded.
   */
  @NonNull
  public static PositionMemberWaitingAgreeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the failing id,
    // skipping the constructor. A full success returns from inside the block, so the code after it
    // runs only on failure.
    missingId: {
      // Lookups stop at the first miss, so their order decides which id is reported. If cl_info
      // and tv_remark are both absent, only cl_info is named in the message.
      id = R.id.cell_permission;
      CommonCell cellPermission = ViewBindings.findChildViewById(rootView, id);
      if (cellPermission == null) {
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

      id = R.id.cl_info;
      RxConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.cl_permission;
      RxConstraintLayout clPermission = ViewBindings.findChildViewById(rootView, id);
      if (clPermission == null) {
        break missingId;
      }

      id = R.id.cl_time;
      RxConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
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

      // The cast sits between the lookups, so a root of the wrong type fails here and tv_action
      // onward are never looked up.
      NestedScrollView svContent = (NestedScrollView) rootView;

      id = R.id.tv_action;
      RxTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_expired_time;
      TextView tvExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredTime == null) {
        break missingId;
      }

      id = R.id.tv_invite_answer;
      TextView tvInviteAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteAnswer == null) {
        break missingId;
      }

      id = R.id.tv_invite_expire_tips;
      TextView tvInviteExpireTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteExpireTips == null) {
        break missingId;
      }

      id = R.id.tv_invite_expired;
      TextView tvInviteExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteExpired == null) {
        break missingId;
      }

      id = R.id.tv_invite_question;
      TextView tvInviteQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteQuestion == null) {
        break missingId;
      }

      id = R.id.tv_invite_tips;
      RxTextView tvInviteTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTips == null) {
        break missingId;
      }

      id = R.id.tv_maohao;
      TextView tvMaohao = ViewBindings.findChildViewById(rootView, id);
      if (tvMaohao == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      RxTextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      return new PositionMemberWaitingAgreeFragmentBinding((NestedScrollView) rootView,
          cellPermission, cellPrivacyDevicePermission, cellPrivacyDevicePermissionBackground,
          clInfo, clPermission, clTime, ivClock, ivEdit, ivInfo, ivMemberIcon, ivMemberIconBg,
          svContent, tvAction, tvExpiredTime, tvInviteAnswer, tvInviteExpireTips, tvInviteExpired,
          tvInviteQuestion, tvInviteTips, tvMaohao, tvRemark, tvRemind);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // the view's readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
