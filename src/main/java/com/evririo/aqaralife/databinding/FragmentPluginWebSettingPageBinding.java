/*
 * Binds the fragment_plugin_web_setting_page layout, whose root is a LinearLayout, to three
 * CommonCell rows, three TextViews used as buttons, a status text and a title bar. inflate creates
 * the view tree and passes it to bind. bind looks up the eight children in a fixed order and
 * builds the binding only when every lookup succeeds. If a lookup fails, bind throws with the
 * resource name of the first missing child.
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

public final class FragmentPluginWebSettingPageBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonCell deviceIdCell;

  @NonNull
  public final CommonCell deviceTypeCell;

  @NonNull
  public final TextView downloadPluginButton;

  @NonNull
  public final CommonCell ipAddressCell;

  @NonNull
  public final TextView startLocalDebugButton;

  @NonNull
  public final TextView startRemoteDebugButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private; reachable only through bind, which guarantees each argument is a found, non-null
   * view.
   */
  private FragmentPluginWebSettingPageBinding(@NonNull LinearLayout rootView,
      @NonNull CommonCell deviceIdCell, @NonNull CommonCell deviceTypeCell,
      @NonNull TextView downloadPluginButton, @NonNull CommonCell ipAddressCell,
      @NonNull TextView startLocalDebugButton, @NonNull TextView startRemoteDebugButton,
      @NonNull TextView statusText, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.deviceIdCell = deviceIdCell;
    this.deviceTypeCell = deviceTypeCell;
    this.downloadPluginButton = downloadPluginButton;
    this.ipAddressCell = ipAddressCell;
    this.startLocalDebugButton = startLocalDebugButton;
    this.startRemoteDebugButton = startRemoteDebugButton;
    this.statusText = statusText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPluginWebSettingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached with layout params
    // taken only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPluginWebSettingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from it, while attaching is
    // done separately below. attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_plugin_web_setting_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPluginWebSettingPageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The order is alphabetical by id rather than by position on screen. If device_type_cell and
    // status_text are both missing, id stops at device_type_cell, so the message names only that
    // one.
    missingId: {
      id = R.id.device_id_cell;
      CommonCell deviceIdCell = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdCell == null) {
        break missingId;
      }

      id = R.id.device_type_cell;
      CommonCell deviceTypeCell = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeCell == null) {
        break missingId;
      }

      id = R.id.download_plugin_button;
      TextView downloadPluginButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadPluginButton == null) {
        break missingId;
      }

      id = R.id.ip_address_cell;
      CommonCell ipAddressCell = ViewBindings.findChildViewById(rootView, id);
      if (ipAddressCell == null) {
        break missingId;
      }

      id = R.id.start_local_debug_button;
      TextView startLocalDebugButton = ViewBindings.findChildViewById(rootView, id);
      if (startLocalDebugButton == null) {
        break missingId;
      }

      id = R.id.start_remote_debug_button;
      TextView startRemoteDebugButton = ViewBindings.findChildViewById(rootView, id);
      if (startRemoteDebugButton == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast needs the layout root to be a
      // LinearLayout.
      return new FragmentPluginWebSettingPageBinding((LinearLayout) rootView, deviceIdCell,
          deviceTypeCell, downloadPluginButton, ipAddressCell, startLocalDebugButton,
          startRemoteDebugButton, statusText, titleBar);
    }
    // The message ends with a name such as id/ip_address_cell, which identifies the child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
