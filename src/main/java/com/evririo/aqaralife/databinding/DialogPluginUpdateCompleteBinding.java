/*
 * Binds the views of the dialog_plugin_update_complete layout to typed fields, and that layout's
 * root must be a FrameLayout. Both inflate methods inflate the layout and then hand the root to
 * bind. bind finds the three required children in a fixed order and either builds the instance or
 * throws, naming the id of the first view that is missing.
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

public final class DialogPluginUpdateCompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root itself, taken by a cast in bind, so it and getRoot return the same object.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivDialogSuccess;

  @NonNull
  public final TextView tvDialogApply;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogPluginUpdateCompleteBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivDialogSuccess,
      @NonNull TextView tvDialogApply, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivDialogSuccess = ivDialogSuccess;
    this.tvDialogApply = tvDialogApply;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPluginUpdateCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPluginUpdateCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. A non-null parent only provides layout params,
    // and attaching is handled just below.
    View root = inflater.inflate(R.layout.dialog_plugin_update_complete, parent, false);
    // parent.addView is called without a null check, so attachToParent true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPluginUpdateCompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup. A root that is not a FrameLayout therefore fails with
      // ClassCastException before any missing child could be reported.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.iv_dialog_success;
      ImageView ivDialogSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogSuccess == null) {
        break missingId;
      }

      id = R.id.tv_dialog_apply;
      TextView tvDialogApply = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogApply == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new DialogPluginUpdateCompleteBinding((FrameLayout) rootView, container, ivDialogSuccess,
          tvDialogApply, tvDialogTitle);
    }
    // Example: if iv_dialog_success and tv_dialog_apply exist but tv_dialog_title does not, id
    // holds R.id.tv_dialog_title. The exception message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
