/*
 * Gives typed access to the sync_guide_card layout: a LinearLayout root with two text views, an
 * icon and a button. The inflate overloads create the layout and hand its root to bind, which
 * resolves the four children in order and throws with the resource name of the first one that is
 * absent.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqaralife.R;

public final class SyncGuideCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appDeviceWcu2l9;

  @NonNull
  public final Button syncGuideButton;

  @NonNull
  public final ImageView syncGuideIcon;

  @NonNull
  public final TextView syncGuideTitle;

  private SyncGuideCardBinding(@NonNull LinearLayout rootView, @NonNull TextView appDeviceWcu2l9,
      @NonNull Button syncGuideButton, @NonNull ImageView syncGuideIcon,
      @NonNull TextView syncGuideTitle) {
    this.rootView = rootView;
    this.appDeviceWcu2l9 = appDeviceWcu2l9;
    this.syncGuideButton = syncGuideButton;
    this.syncGuideIcon = syncGuideIcon;
    this.syncGuideTitle = syncGuideTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncGuideCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncGuideCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root rather than
    // the parent, so bind always receives the card itself. The parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.sync_guide_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncGuideCardBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      // The lookup order decides which ID is reported: if both this view and the button are
      // absent, only this one is named.
      id = R.id.app_device_wcu2l9;
      TextView appDeviceWcu2l9 = ViewBindings.findChildViewById(rootView, id);
      if (appDeviceWcu2l9 == null) {
        break missingId;
      }

      id = R.id.sync_guide_button;
      Button syncGuideButton = ViewBindings.findChildViewById(rootView, id);
      if (syncGuideButton == null) {
        break missingId;
      }

      id = R.id.sync_guide_icon;
      ImageView syncGuideIcon = ViewBindings.findChildViewById(rootView, id);
      if (syncGuideIcon == null) {
        break missingId;
      }

      id = R.id.sync_guide_title;
      TextView syncGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (syncGuideTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type fails here with
      // ClassCastException rather than with the missing-ID message.
      return new SyncGuideCardBinding((LinearLayout) rootView, appDeviceWcu2l9, syncGuideButton,
          syncGuideIcon, syncGuideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
