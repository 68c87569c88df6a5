/*
 * Binds the dialog_developer_debug_input layout to typed fields: one text input, a clear image,
 * and four text views for cancel, confirm, description and title. The inflate overloads produce
 * the layout root and delegate to bind. bind finds each child in a fixed order and constructs the
 * binding only once all six are present. Callers then read the fields directly, and getRoot
 * returns the LinearLayout the layout root was cast to.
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

public final class DialogDeveloperDebugInputBinding implements ViewBinding {
  /**
   * Not public; callers obtain it through getRoot, which returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDeveloperDebugDialogInput;

  @NonNull
  public final ImageView ivDeveloperDebugDialogClear;

  @NonNull
  public final TextView tvDeveloperDebugDialogCancel;

  @NonNull
  public final TextView tvDeveloperDebugDialogConfirm;

  @NonNull
  public final TextView tvDeveloperDebugDialogDesc;

  @NonNull
  public final TextView tvDeveloperDebugDialogTitle;

  /**
   * Reached only from bind after every view has passed its null check, so each field marked
   * NonNull holds a real view.
   */
  private DialogDeveloperDebugInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDeveloperDebugDialogInput, @NonNull ImageView ivDeveloperDebugDialogClear,
      @NonNull TextView tvDeveloperDebugDialogCancel,
      @NonNull TextView tvDeveloperDebugDialogConfirm,
      @NonNull TextView tvDeveloperDebugDialogDesc,
      @NonNull TextView tvDeveloperDebugDialogTitle) {
    this.rootView = rootView;
    this.etDeveloperDebugDialogInput = etDeveloperDebugDialogInput;
    this.ivDeveloperDebugDialogClear = ivDeveloperDebugDialogClear;
    this.tvDeveloperDebugDialogCancel = tvDeveloperDebugDialogCancel;
    this.tvDeveloperDebugDialogConfirm = tvDeveloperDebugDialogConfirm;
    this.tvDeveloperDebugDialogDesc = tvDeveloperDebugDialogDesc;
    this.tvDeveloperDebugDialogTitle = tvDeveloperDebugDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static DialogDeveloperDebugInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeveloperDebugInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so its return value is always the layout root. When
    // attachToParent is true, the root is added to parent by hand afterwards.
    View root = inflater.inflate(R.layout.dialog_developer_debug_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If etDeveloperDebugDialogInput is present but ivDeveloperDebugDialogClear is not, the search
   * stops at the second lookup and the message names ivDeveloperDebugDialogClear. The four text
   * views are never searched.
   */
  @NonNull
  public static DialogDeveloperDebugInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etDeveloperDebugDialogInput;
      EditText etDeveloperDebugDialogInput = ViewBindings.findChildViewById(rootView, id);
      if (etDeveloperDebugDialogInput == null) {
        break missingId;
      }

      id = R.id.ivDeveloperDebugDialogClear;
      ImageView ivDeveloperDebugDialogClear = ViewBindings.findChildViewById(rootView, id);
      if (ivDeveloperDebugDialogClear == null) {
        break missingId;
      }

      id = R.id.tvDeveloperDebugDialogCancel;
      TextView tvDeveloperDebugDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeveloperDebugDialogCancel == null) {
        break missingId;
      }

      id = R.id.tvDeveloperDebugDialogConfirm;
      TextView tvDeveloperDebugDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDeveloperDebugDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tvDeveloperDebugDialogDesc;
      TextView tvDeveloperDebugDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDeveloperDebugDialogDesc == null) {
        break missingId;
      }

      id = R.id.tvDeveloperDebugDialogTitle;
      TextView tvDeveloperDebugDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeveloperDebugDialogTitle == null) {
        break missingId;
      }

      return new DialogDeveloperDebugInputBinding((LinearLayout) rootView,
          etDeveloperDebugDialogInput, ivDeveloperDebugDialogClear, tvDeveloperDebugDialogCancel,
          tvDeveloperDebugDialogConfirm, tvDeveloperDebugDialogDesc, tvDeveloperDebugDialogTitle);
    }
    // id here is the last one searched, which is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
