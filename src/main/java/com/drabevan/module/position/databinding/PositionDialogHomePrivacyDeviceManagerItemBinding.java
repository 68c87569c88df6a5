/*
 * Holds typed references to a CommonCell and an ImageView of the privacy device manager item
 * layout, whose root is a RelativeLayout. Each inflate overload inflates the layout and delegates
 * to bind. bind looks up cell_privacy_device, then iv_device_icon, and builds an instance only
 * when both are found; otherwise it throws a NullPointerException naming the ID that failed.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.position.R;

public final class PositionDialogHomePrivacyDeviceManagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonCell cellPrivacyDevice;

  @NonNull
  public final ImageView ivDeviceIcon;

  private PositionDialogHomePrivacyDeviceManagerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonCell cellPrivacyDevice, @NonNull ImageView ivDeviceIcon) {
    this.rootView = rootView;
    this.cellPrivacyDevice = cellPrivacyDevice;
    this.ivDeviceIcon = ivDeviceIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionDialogHomePrivacyDeviceManagerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent layout params are applied; the three-argument overload
    // with a parent and false keeps them without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionDialogHomePrivacyDeviceManagerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is never attached by inflate itself; addView below does that only on
    // request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.position_dialog_home_privacy_device_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionDialogHomePrivacyDeviceManagerItemBinding bind(@NonNull View rootView) {
    int id;
    // If cell_privacy_device is found but iv_device_icon is not, id is R.id.iv_device_icon when
    // the block is left, so the error names the icon.
    missingId: {
      id = R.id.cell_privacy_device;
      CommonCell cellPrivacyDevice = ViewBindings.findChildViewById(rootView, id);
      if (cellPrivacyDevice == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout after both lookups throws ClassCastException for any
      // other root type.
      return new PositionDialogHomePrivacyDeviceManagerItemBinding((RelativeLayout) rootView,
          cellPrivacyDevice, ivDeviceIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
