/*
 * Binds the six views of the dialog_profile_nickname_edit layout to typed fields: one EditText,
 * one ImageView and four TextViews under a LinearLayout root. The inflate methods inflate that
 * layout and end in bind. bind also accepts an already inflated root. It searches for each
 * required child in a fixed order, returns an instance only when all six are found, and otherwise
 * throws naming the first id that produced no view.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqaralife.R;

public final class DialogProfileNicknameEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns the generic lookup result to this type, so a view with this id that is not an
   * EditText fails with ClassCastException at that assignment.
   */
  @NonNull
  public final EditText etProfileNicknameDialogInput;

  @NonNull
  public final ImageView ivProfileNicknameDialogClear;

  @NonNull
  public final TextView tvProfileNicknameDialogCancel;

  @NonNull
  public final TextView tvProfileNicknameDialogConfirm;

  @NonNull
  public final TextView tvProfileNicknameDialogDesc;

  @NonNull
  public final TextView tvProfileNicknameDialogTitle;

  private DialogProfileNicknameEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etProfileNicknameDialogInput,
      @NonNull ImageView ivProfileNicknameDialogClear,
      @NonNull TextView tvProfileNicknameDialogCancel,
      @NonNull TextView tvProfileNicknameDialogConfirm,
      @NonNull TextView tvProfileNicknameDialogDesc,
      @NonNull TextView tvProfileNicknameDialogTitle) {
    this.rootView = rootView;
    this.etProfileNicknameDialogInput = etProfileNicknameDialogInput;
    this.ivProfileNicknameDialogClear = ivProfileNicknameDialogClear;
    this.tvProfileNicknameDialogCancel = tvProfileNicknameDialogCancel;
    this.tvProfileNicknameDialogConfirm = tvProfileNicknameDialogConfirm;
    this.tvProfileNicknameDialogDesc = tvProfileNicknameDialogDesc;
    this.tvProfileNicknameDialogTitle = tvProfileNicknameDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileNicknameEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's own layout attributes are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileNicknameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. A parent given here only supplies layout
    // params, and adding the view to it is done separately.
    View root = inflater.inflate(R.layout.dialog_profile_nickname_edit, parent, false);
    // A true flag with a null parent fails on addView, so a parent is required whenever attaching
    // is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileNicknameEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Each step first stores the id, then searches for it, so a break always carries the id of
      // the lookup that just failed.
      id = R.id.et_profile_nickname_dialog_input;
      EditText etProfileNicknameDialogInput = ViewBindings.findChildViewById(rootView, id);
      if (etProfileNicknameDialogInput == null) {
        break missingId;
      }

      id = R.id.iv_profile_nickname_dialog_clear;
      ImageView ivProfileNicknameDialogClear = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileNicknameDialogClear == null) {
        break missingId;
      }

      id = R.id.tv_profile_nickname_dialog_cancel;
      TextView tvProfileNicknameDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileNicknameDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_profile_nickname_dialog_confirm;
      TextView tvProfileNicknameDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileNicknameDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_profile_nickname_dialog_desc;
      TextView tvProfileNicknameDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileNicknameDialogDesc == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return means none of the six searches came back
      // null.
      id = R.id.tv_profile_nickname_dialog_title;
      TextView tvProfileNicknameDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileNicknameDialogTitle == null) {
        break missingId;
      }

      // The LinearLayout cast happens after every lookup. A root of another type that contains all
      // six children still fails here with ClassCastException.
      return new DialogProfileNicknameEditBinding((LinearLayout) rootView,
          etProfileNicknameDialogInput, ivProfileNicknameDialogClear,
          tvProfileNicknameDialogCancel, tvProfileNicknameDialogConfirm,
          tvProfileNicknameDialogDesc, tvProfileNicknameDialogTitle);
    }
    // Example: if the layout lacks only iv_profile_nickname_dialog_clear, the break happens at the
    // second step. id then holds R.id.iv_profile_nickname_dialog_clear, and the message ends with
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
