/*
 * Binds the debug-screen layout, whose LinearLayout root holds thirteen required views. The
 * inflate overloads build the layout and pass its root to bind. bind looks up each view by ID in a
 * fixed order and stops at the first one that is absent. The title bar is found under the
 * common_title_bar ID, not title_bar. Field names follow the camel-cased IDs, so the
 * deviceStoreObserverStatusText and observeDeviceStoreButton IDs keep their own casing. Every
 * field is final and non-null once bind returns.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.evririo.aqara.common.ui.titlebar.TitleBar;
import com.evririo.aqaralife.R;

public final class FragmentRnDebugBinding implements ViewBinding {
  /**
   * Same instance that getRoot returns, stored as a LinearLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearCacheCell;

  @NonNull
  public final TextView deviceStoreObserverStatusText;

  @NonNull
  public final CommonCell enableLoadingBackSwitch;

  @NonNull
  public final TextView idBaseVersionText;

  @NonNull
  public final CommonCell idDevModelSwitch;

  @NonNull
  public final CommonCell idDeviceDid;

  @NonNull
  public final CommonCell idDeviceModel;

  @NonNull
  public final CommonCell idHotLoadModelSwitch;

  @NonNull
  public final CommonCell idIpAddressCell;

  @NonNull
  public final TextView observeDeviceStoreButton;

  @NonNull
  public final TextView startDebugButton;

  @NonNull
  public final TextView startReleaseButton;

  /**
   * Filled from the common_title_bar ID, so a layout that only declares title_bar fails bind with
   * that ID in the message.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Fourteen parameters, nine of them sharing the types TextView or CommonCell, so a reordering
   * here or in bind would mismatch views without any compile error.
   */
  private FragmentRnDebugBinding(@NonNull LinearLayout rootView, @NonNull TextView clearCacheCell,
      @NonNull TextView deviceStoreObserverStatusText, @NonNull CommonCell enableLoadingBackSwitch,
      @NonNull TextView idBaseVersionText, @NonNull CommonCell idDevModelSwitch,
      @NonNull CommonCell idDeviceDid, @NonNull CommonCell idDeviceModel,
      @NonNull CommonCell idHotLoadModelSwitch, @NonNull CommonCell idIpAddressCell,
      @NonNull TextView observeDeviceStoreButton, @NonNull TextView startDebugButton,
      @NonNull TextView startReleaseButton, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.clearCacheCell = clearCacheCell;
    this.deviceStoreObserverStatusText = deviceStoreObserverStatusText;
    this.enableLoadingBackSwitch = enableLoadingBackSwitch;
    this.idBaseVersionText = idBaseVersionText;
    this.idDevModelSwitch = idDevModelSwitch;
    this.idDeviceDid = idDeviceDid;
    this.idDeviceModel = idDeviceModel;
    this.idHotLoadModelSwitch = idHotLoadModelSwitch;
    this.idIpAddressCell = idIpAddressCell;
    this.observeDeviceStoreButton = observeDeviceStoreButton;
    this.startDebugButton = startDebugButton;
    this.startReleaseButton = startReleaseButton;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRnDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, which leaves the root without container layout params and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRnDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; the parent only lends layout params, and attaching is
    // left to addView below.
    View root = inflater.inflate(R.layout.fragment_rn_debug, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRnDebugBinding bind(@NonNull View rootView) {
    // Reassigned before each of the thirteen lookups, so its value at a break identifies the
    // missing view.
    int id;
    // Labelled block: a null result anywhere breaks to the throw, so no partly filled binding is
    // ever built.
    missingId: {
      id = R.id.clear_cache_cell;
      TextView clearCacheCell = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheCell == null) {
        break missingId;
      }

      // Uses the camel-cased ID exactly as declared, so the layout must use that same spelling.
      id = R.id.deviceStoreObserverStatusText;
      TextView deviceStoreObserverStatusText = ViewBindings.findChildViewById(rootView, id);
      if (deviceStoreObserverStatusText == null) {
        break missingId;
      }

      id = R.id.enable_loading_back_switch;
      CommonCell enableLoadingBackSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableLoadingBackSwitch == null) {
        break missingId;
      }

      id = R.id.id_base_version_text;
      TextView idBaseVersionText = ViewBindings.findChildViewById(rootView, id);
      if (idBaseVersionText == null) {
        break missingId;
      }

      id = R.id.id_dev_model_switch;
      CommonCell idDevModelSwitch = ViewBindings.findChildViewById(rootView, id);
      if (idDevModelSwitch == null) {
        break missingId;
      }

      id = R.id.id_device_did;
      CommonCell idDeviceDid = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDid == null) {
        break missingId;
      }

      id = R.id.id_device_model;
      CommonCell idDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceModel == null) {
        break missingId;
      }

      id = R.id.id_hot_load_model_switch;
      CommonCell idHotLoadModelSwitch = ViewBindings.findChildViewById(rootView, id);
      if (idHotLoadModelSwitch == null) {
        break missingId;
      }

      id = R.id.id_ip_address_cell;
      CommonCell idIpAddressCell = ViewBindings.findChildViewById(rootView, id);
      if (idIpAddressCell == null) {
        break missingId;
      }

      id = R.id.observeDeviceStoreButton;
      TextView observeDeviceStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (observeDeviceStoreButton == null) {
        break missingId;
      }

      id = R.id.start_debug_button;
      TextView startDebugButton = ViewBindings.findChildViewById(rootView, id);
      if (startDebugButton == null) {
        break missingId;
      }

      id = R.id.start_release_button;
      TextView startReleaseButton = ViewBindings.findChildViewById(rootView, id);
      if (startReleaseButton == null) {
        break missingId;
      }

      // The only lookup whose ID differs from its field name; the result is stored as titleBar.
      id = R.id.common_title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached after all thirteen lookups succeed; the root cast comes last, so a wrong root type
      // throws ClassCastException rather than the missing-view error.
      return new FragmentRnDebugBinding((LinearLayout) rootView, clearCacheCell,
          deviceStoreObserverStatusText, enableLoadingBackSwitch, idBaseVersionText,
          idDevModelSwitch, idDeviceDid, idDeviceModel, idHotLoadModelSwitch, idIpAddressCell,
          observeDeviceStoreButton, startDebugButton, startReleaseButton, titleBar);
    }
    // If clear_cache_cell is present but deviceStoreObserverStatusText is not, id holds
    // R.id.deviceStoreObserverStatusText, and its resource name is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
