/*
 * Gives typed access to the position_home_setting_fragment layout: a LinearLayout root with seven
 * CommonCell rows and an RxTextView. Either inflate overload builds the tree and passes it to
 * bind. bind looks up the eight views in a fixed order, stops at the first one it cannot find, and
 * reports it by resource name. Otherwise it returns a binding holding all eight views plus the
 * root.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.module.position.R;

public final class PositionHomeSettingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonCell ccDeviceManage;

  @NonNull
  public final CommonCell ccDst;

  @NonNull
  public final CommonCell ccHomeAddress;

  @NonNull
  public final CommonCell ccHomeName;

  @NonNull
  public final CommonCell ccRoomManage;

  @NonNull
  public final CommonCell ccSwitchHome;

  @NonNull
  public final CommonCell ccTimeZone;

  @NonNull
  public final RxTextView tvDelete;

  private PositionHomeSettingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CommonCell ccDeviceManage, @NonNull CommonCell ccDst,
      @NonNull CommonCell ccHomeAddress, @NonNull CommonCell ccHomeName,
      @NonNull CommonCell ccRoomManage, @NonNull CommonCell ccSwitchHome,
      @NonNull CommonCell ccTimeZone, @NonNull RxTextView tvDelete) {
    this.rootView = rootView;
    this.ccDeviceManage = ccDeviceManage;
    this.ccDst = ccDst;
    this.ccHomeAddress = ccHomeAddress;
    this.ccHomeName = ccHomeName;
    this.ccRoomManage = ccRoomManage;
    this.ccSwitchHome = ccSwitchHome;
    this.ccTimeZone = ccTimeZone;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionHomeSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and no container layout params apply. The caller must
    // add getRoot() to the view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionHomeSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attaching happens through addView below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.position_home_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionHomeSettingFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is updated before each lookup, a break leaves the id of the failing step in it.
    // For example, if the first four cells exist but cc_room_manage does not, the fifth check
    // breaks with id set to R.id.cc_room_manage, and cc_switch_home, cc_time_zone and tv_delete
    // are never looked up.
    missingId: {
      id = R.id.cc_device_manage;
      CommonCell ccDeviceManage = ViewBindings.findChildViewById(rootView, id);
      if (ccDeviceManage == null) {
        break missingId;
      }

      id = R.id.cc_dst;
      CommonCell ccDst = ViewBindings.findChildViewById(rootView, id);
      if (ccDst == null) {
        break missingId;
      }

      id = R.id.cc_home_address;
      CommonCell ccHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (ccHomeAddress == null) {
        break missingId;
      }

      id = R.id.cc_home_name;
      CommonCell ccHomeName = ViewBindings.findChildViewById(rootView, id);
      if (ccHomeName == null) {
        break missingId;
      }

      id = R.id.cc_room_manage;
      CommonCell ccRoomManage = ViewBindings.findChildViewById(rootView, id);
      if (ccRoomManage == null) {
        break missingId;
      }

      id = R.id.cc_switch_home;
      CommonCell ccSwitchHome = ViewBindings.findChildViewById(rootView, id);
      if (ccSwitchHome == null) {
        break missingId;
      }

      id = R.id.cc_time_zone;
      CommonCell ccTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (ccTimeZone == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      // The result of the generic lookup is cast to RxTextView when assigned, so a view of a
      // different class with this id throws ClassCastException rather than being reported as
      // missing.
      RxTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups return non-null. The layout root must be
      // a LinearLayout, or the cast throws.
      return new PositionHomeSettingFragmentBinding((LinearLayout) rootView, ccDeviceManage, ccDst,
          ccHomeAddress, ccHomeName, ccRoomManage, ccSwitchHome, ccTimeZone, tvDelete);
    }
    // The message carries the resource name, of the form package:id/entry, of the first view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
