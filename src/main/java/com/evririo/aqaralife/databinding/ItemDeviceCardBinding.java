/*
 * Binds a device card item, whose CardView root also serves as the deviceCardRoot field. inflate
 * creates the layout and can add it to a parent before bind runs. bind casts the root first, then
 * looks up the name, online dot, status, switch and switch container in order. It throws with the
 * first missing ID, or builds the binding once all five are found.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqaralife.R;

public final class ItemDeviceCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; the root is exposed again under this public name.
   */
  @NonNull
  public final CardView deviceCardRoot;

  @NonNull
  public final TextView deviceName;

  /**
   * Typed as a plain View, so any widget carrying this ID satisfies bind.
   */
  @NonNull
  public final View deviceOnlineDot;

  @NonNull
  public final TextView deviceStatus;

  @NonNull
  public final SwitchCompat deviceSwitch;

  @NonNull
  public final FrameLayout deviceSwitchContainer;

  /**
   * The first two parameters receive the same CardView, so any change made through one field is
   * seen through the other.
   */
  private ItemDeviceCardBinding(@NonNull CardView rootView, @NonNull CardView deviceCardRoot,
      @NonNull TextView deviceName, @NonNull View deviceOnlineDot, @NonNull TextView deviceStatus,
      @NonNull SwitchCompat deviceSwitch, @NonNull FrameLayout deviceSwitchContainer) {
    this.rootView = rootView;
    this.deviceCardRoot = deviceCardRoot;
    this.deviceName = deviceName;
    this.deviceOnlineDot = deviceOnlineDot;
    this.deviceStatus = deviceStatus;
    this.deviceSwitch = deviceSwitch;
    this.deviceSwitchContainer = deviceSwitchContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; addView does the attaching, so bind
    // always gets the card itself.
    View root = inflater.inflate(R.layout.item_device_card, parent, false);
    if (attachToParent) {
      // Called only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a CardView throws ClassCastException before
      // any ID is checked.
      CardView deviceCardRoot = (CardView) rootView;

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_online_dot;
      View deviceOnlineDot = ViewBindings.findChildViewById(rootView, id);
      if (deviceOnlineDot == null) {
        break missingId;
      }

      id = R.id.device_status;
      TextView deviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatus == null) {
        break missingId;
      }

      id = R.id.device_switch;
      SwitchCompat deviceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (deviceSwitch == null) {
        break missingId;
      }

      id = R.id.device_switch_container;
      FrameLayout deviceSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceSwitchContainer == null) {
        break missingId;
      }

      // Reached after all five lookups succeed; the root appears twice in the arguments, as
      // rootView and as deviceCardRoot.
      return new ItemDeviceCardBinding((CardView) rootView, deviceCardRoot, deviceName,
          deviceOnlineDot, deviceStatus, deviceSwitch, deviceSwitchContainer);
    }
    // If device_name and device_online_dot are found but device_status is not, id holds
    // R.id.device_status, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
