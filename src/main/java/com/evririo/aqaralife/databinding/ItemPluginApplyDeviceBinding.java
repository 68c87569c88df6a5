/*
 * Binds the item_plugin_apply_device layout. Under a LinearLayout root it holds an icon, a name
 * text, a model text, an action text and an applied-state container. inflate builds the tree and
 * hands its root to bind. bind looks up five children by ID, in a fixed order, and reuses the root
 * itself for one more field. A missing child stops binding with a NullPointerException that names
 * its ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqaralife.R;

public final class ItemPluginApplyDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final LinearLayout layoutAppliedState;

  /**
   * This field refers to the same object as rootView and getRoot, exposed a second time under the
   * name root.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvApplyAction;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvDeviceName;

  private ItemPluginApplyDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeviceIcon, @NonNull LinearLayout layoutAppliedState,
      @NonNull LinearLayout root, @NonNull TextView tvApplyAction, @NonNull TextView tvDeviceModel,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.layoutAppliedState = layoutAppliedState;
    this.root = root;
    this.tvApplyAction = tvApplyAction;
    this.tvDeviceModel = tvDeviceModel;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPluginApplyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root with no layout parameters from its layout_
    // attributes, and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPluginApplyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the root is attached solely by the addView
    // below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_plugin_apply_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPluginApplyDeviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The order is icon, applied-state, action, model, name. For example, if both the action and
    // name texts are absent, the exception names tv_apply_action, because that lookup breaks
    // first.
    missingId: {
      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.layout_applied_state;
      LinearLayout layoutAppliedState = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppliedState == null) {
        break missingId;
      }

      // No lookup is done for this field: the root is cast directly. So it cannot trigger the
      // missing-ID path, but a root that is not a LinearLayout throws a ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_apply_action;
      TextView tvApplyAction = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyAction == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The same cast root appears twice in this call, once as the rootView argument and once as
      // the root argument.
      return new ItemPluginApplyDeviceBinding((LinearLayout) rootView, ivDeviceIcon,
          layoutAppliedState, root, tvApplyAction, tvDeviceModel, tvDeviceName);
    }
    // id keeps the ID whose lookup failed; getResourceName maps it to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
