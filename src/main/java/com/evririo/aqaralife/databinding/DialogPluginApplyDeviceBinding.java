/*
 * Binds the dialog_plugin_apply_device layout to a close image, an empty-state layout, a
 * RecyclerView of devices, a title, and layoutSheet. bind looks up four children by id and creates
 * the binding when all of them are present; a missing one produces a NullPointerException naming
 * it. layoutSheet and getRoot refer to the same LinearLayout.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqaralife.R;

public final class DialogPluginApplyDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutEmptyState;

  /**
   * Changing this view changes the dialog root as well, since both fields hold one object.
   */
  @NonNull
  public final LinearLayout layoutSheet;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final TextView tvTitle;

  private DialogPluginApplyDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout layoutEmptyState,
      @NonNull LinearLayout layoutSheet, @NonNull RecyclerView rvDevices,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutEmptyState = layoutEmptyState;
    this.layoutSheet = layoutSheet;
    this.rvDevices = rvDevices;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPluginApplyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPluginApplyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_plugin_apply_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only four ids are searched: ivClose, layoutEmptyState, rvDevices and tvTitle. The root must be
   * a LinearLayout, both for layoutSheet and for the constructor argument.
   */
  @NonNull
  public static DialogPluginApplyDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutEmptyState;
      LinearLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      // The sheet layout is the root view itself.
      LinearLayout layoutSheet = (LinearLayout) rootView;

      // The layoutSheet step sets no id, so a failure here reports rvDevices, and no failure can
      // ever be blamed on the sheet.
      id = R.id.rvDevices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPluginApplyDeviceBinding((LinearLayout) rootView, ivClose,
          layoutEmptyState, layoutSheet, rvDevices, tvTitle);
    }
    // id names the first missing child among the four searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
