/*
 * Keeps direct references to the thirteen child views of the position_dialog_member_permission
 * layout so callers can reach them without repeated lookups. Both inflate overloads inflate that
 * layout and hand its root to bind, and bind can also be called on a root inflated elsewhere. bind
 * resolves every child by id in a fixed order and constructs the object only when all are present;
 * otherwise it throws, naming the first id it could not find. All fields are final, so an instance
 * stays tied to one view tree.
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

public final class PositionDialogMemberPermissionBinding implements ViewBinding {
  /**
   * Top-level view of the layout, the same object that was passed to bind; exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAdmin;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final ImageView ivAdmin;

  @NonNull
  public final ImageView ivAdminSelected;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final ImageView ivUserSelected;

  @NonNull
  public final TextView tvAdmin;

  @NonNull
  public final TextView tvAdminHint;

  /**
   * tvCancel and tvConfirm are declared as RxTextView, so the layout must use that class or a
   * subclass for those ids, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RxTextView tvCancel;

  @NonNull
  public final RxTextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvUserHint;

  private PositionDialogMemberPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdmin, @NonNull ConstraintLayout clUser,
      @NonNull ImageView ivAdmin, @NonNull ImageView ivAdminSelected, @NonNull ImageView ivUser,
      @NonNull ImageView ivUserSelected, @NonNull TextView tvAdmin, @NonNull TextView tvAdminHint,
      @NonNull RxTextView tvCancel, @NonNull RxTextView tvConfirm, @NonNull TextView tvTitle,
      @NonNull TextView tvUser, @NonNull TextView tvUserHint) {
    this.rootView = rootView;
    this.clAdmin = clAdmin;
    this.clUser = clUser;
    this.ivAdmin = ivAdmin;
    this.ivAdminSelected = ivAdminSelected;
    this.ivUser = ivUser;
    this.ivUserSelected = ivUserSelected;
    this.tvAdmin = tvAdmin;
    this.tvAdminHint = tvAdminHint;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
    this.tvUserHint = tvUserHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionDialogMemberPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build the root's layout parameters from, so the
    // root's layout_ attributes are ignored until some container assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionDialogMemberPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so this call returns the layout's own root instead of parent.
    // Parent is still passed so the root gets matching layout parameters. Attaching is done by
    // hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.position_dialog_member_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionDialogMemberPermissionBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so when the labeled block is left early it names the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.cl_admin;
      // Lookups stop at the first failure: if cl_admin and tv_title were both absent, only
      // cl_admin would be reported.
      ConstraintLayout clAdmin = ViewBindings.findChildViewById(rootView, id);
      if (clAdmin == null) {
        break missingId;
      }

      id = R.id.cl_user;
      ConstraintLayout clUser = ViewBindings.findChildViewById(rootView, id);
      if (clUser == null) {
        break missingId;
      }

      id = R.id.iv_admin;
      ImageView ivAdmin = ViewBindings.findChildViewById(rootView, id);
      if (ivAdmin == null) {
        break missingId;
      }

      id = R.id.iv_admin_selected;
      ImageView ivAdminSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivAdminSelected == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.iv_user_selected;
      ImageView ivUserSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivUserSelected == null) {
        break missingId;
      }

      id = R.id.tv_admin;
      TextView tvAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.tv_admin_hint;
      TextView tvAdminHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminHint == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RxTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RxTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_user_hint;
      TextView tvUserHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHint == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast also requires the root itself
      // to be a ConstraintLayout, or a ClassCastException is thrown here.
      return new PositionDialogMemberPermissionBinding((ConstraintLayout) rootView, clAdmin, clUser,
          ivAdmin, ivAdminSelected, ivUser, ivUserSelected, tvAdmin, tvAdminHint, tvCancel,
          tvConfirm, tvTitle, tvUser, tvUserHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
