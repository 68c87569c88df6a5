/*
 * Binds the views of the position_invite_member_fragment_header layout to typed final fields.
 * inflate builds the view tree from that layout and hands its root to bind. bind finds each
 * required child by id, in a fixed order, and passes them all to the private constructor. The
 * binding holds no other state: each field is set once and points at a view inside the tree whose
 * root getRoot returns. If any of the seven child ids is absent, bind throws rather than returning
 * a partly filled binding, so callers can use every field without null checks.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.ClearableEditText;
import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.position.R;

public final class PositionInviteMemberFragmentHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to ConstraintLayout, so this is only set
   * when the layout's root is of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonCell cellPermission;

  @NonNull
  public final CommonCell cellPrivacyDevicePermission;

  @NonNull
  public final ClearableEditText etAccount;

  @NonNull
  public final ClearableEditText etRemark;

  @NonNull
  public final ImageView ivPrivacyDevicePermission;

  @NonNull
  public final RecyclerView listRemarkName;

  @NonNull
  public final View viewLine;

  @NonNull
  public static PositionInviteMemberFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent. This is the
    // same as calling the three-argument form with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionInviteMemberFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false because inflating with attachToRoot true would return the
    // parent instead of the layout root. Here parent, when given, only supplies layout params, and
    // attaching is done by the explicit addView below, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.position_invite_member_fragment_header, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private PositionInviteMemberFragmentHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell cellPermission, @NonNull CommonCell cellPrivacyDevicePermission,
      @NonNull ClearableEditText etAccount, @NonNull ClearableEditText etRemark,
      @NonNull ImageView ivPrivacyDevicePermission, @NonNull RecyclerView listRemarkName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.cellPermission = cellPermission;
    this.cellPrivacyDevicePermission = cellPrivacyDevicePermission;
    this.etAccount = etAccount;
    this.etRemark = etRemark;
    this.ivPrivacyDevicePermission = ivPrivacyDevicePermission;
    this.listRemarkName = listRemarkName;
    this.viewLine = viewLine;
  }

  @NonNull
  public static PositionInviteMemberFragmentHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the id just tried, so
    // the code after the block reports the first missing view. A full match returns from inside
    // the block and never reaches that code.
    missingId: {
      id = R.id.cell_permission;
      // ViewBindings.findChildViewById looks the id up among the views below rootView and returns
      // null when nothing matches. The generic result is cast to the declared type, so a view of
      // another class with this id raises ClassCastException here instead of breaking out.
      CommonCell cellPermission = ViewBindings.findChildViewById(rootView, id);
      if (cellPermission == null) {
        break missingId;
      }

      id = R.id.cell_privacy_device_permission;
      CommonCell cellPrivacyDevicePermission = ViewBindings.findChildViewById(rootView, id);
      if (cellPrivacyDevicePermission == null) {
        break missingId;
      }

      id = R.id.et_account;
      ClearableEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_remark;
      ClearableEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_privacy_device_permission;
      ImageView ivPrivacyDevicePermission = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyDevicePermission == null) {
        break missingId;
      }

      id = R.id.list_remark_name;
      RecyclerView listRemarkName = ViewBindings.findChildViewById(rootView, id);
      if (listRemarkName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the inflated root to be a
      // ConstraintLayout.
      return new PositionInviteMemberFragmentHeaderBinding((ConstraintLayout) rootView,
          cellPermission, cellPrivacyDevicePermission, etAccount, etRemark,
          ivPrivacyDevicePermission, listRemarkName, viewLine);
    }
    // Example: if cell_permission and cell_privacy_device_permission are found but et_account is
    // not, id still equals R.id.et_account. The message then ends with that id's full resource
    // name, in package:id/et_account form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
