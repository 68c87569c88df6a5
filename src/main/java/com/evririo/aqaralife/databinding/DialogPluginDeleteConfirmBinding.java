/*
 * Binds the dialog_plugin_delete_confirm layout, whose FrameLayout root also serves as the
 * container field, to an info image and four text views for cancel, delete, description and title.
 * inflate produces the root and calls bind, which casts the root first and then looks up the image
 * and the four text views by id. The binding is created only when all five children exist;
 * otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqaralife.R;

public final class DialogPluginDeleteConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the root view, so this field and getRoot return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivDialogInfo;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogDelete;

  @NonNull
  public final TextView tvDialogDesc;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogPluginDeleteConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivDialogInfo,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogDelete,
      @NonNull TextView tvDialogDesc, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivDialogInfo = ivDialogInfo;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogDelete = tvDialogDelete;
    this.tvDialogDesc = tvDialogDesc;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPluginDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPluginDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_plugin_delete_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any id is set, so a root that is not a FrameLayout fails with
   * ClassCastException before any lookup, rather than with the missing-view message.
   */
  @NonNull
  public static DialogPluginDeleteConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root view itself.
      FrameLayout container = (FrameLayout) rootView;

      // With the container taken from the root, the ids are searched in this order: ivDialogInfo,
      // tvDialogCancel, tvDialogDelete, tvDialogDesc, tvDialogTitle.
      id = R.id.ivDialogInfo;
      ImageView ivDialogInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogInfo == null) {
        break missingId;
      }

      id = R.id.tvDialogCancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tvDialogDelete;
      TextView tvDialogDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDelete == null) {
        break missingId;
      }

      id = R.id.tvDialogDesc;
      TextView tvDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDesc == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new DialogPluginDeleteConfirmBinding((FrameLayout) rootView, container, ivDialogInfo,
          tvDialogCancel, tvDialogDelete, tvDialogDesc, tvDialogTitle);
    }
    // Only the breaks reach this line, so id is always one of the five searched ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
