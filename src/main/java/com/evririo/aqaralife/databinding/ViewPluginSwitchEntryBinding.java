/*
 * Binds the view_plugin_switch_entry layout, a FrameLayout root holding a single icon image.
 * Inflation funnels into bind, which finds that one icon by ID and either returns the binding or
 * throws with the icon's resource name.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqaralife.R;

public final class ViewPluginSwitchEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSwitchIcon;

  private ViewPluginSwitchEntryBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSwitchIcon) {
    this.rootView = rootView;
    this.ivSwitchIcon = ivSwitchIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPluginSwitchEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPluginSwitchEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView fails with NullPointerException after
    // inflation has already happened.
    View root = inflater.inflate(R.layout.view_plugin_switch_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPluginSwitchEntryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = R.id.iv_switch_icon;
      // Searches rootView's descendants. A view with this ID that is not an ImageView fails here
      // with ClassCastException, not with the missing-ID message.
      ImageView ivSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchIcon == null) {
        break missingId;
      }

      // The root must be a FrameLayout, because the icon lookup does not check the root's type.
      return new ViewPluginSwitchEntryBinding((FrameLayout) rootView, ivSwitchIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
