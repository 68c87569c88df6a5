/*
 * Binds one item view of position_face_device_item, a LinearLayout root holding the checkState
 * image and the itemName and offLine text views, to final fields. inflate delegates to bind, which
 * resolves the three views by id and either builds the object or throws, naming the first missing
 * id.
 */
package com.drabevan.module.position.databinding;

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

import com.drabevan.module.position.R;

public final class PositionFaceDeviceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkState;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView offLine;

  private PositionFaceDeviceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkState, @NonNull TextView itemName, @NonNull TextView offLine) {
    this.rootView = rootView;
    this.checkState = checkState;
    this.itemName = itemName;
    this.offLine = offLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionFaceDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionFaceDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root; parent still supplies its layout
    // parameters, and attaching, if asked, needs a non-null parent.
    View root = inflater.inflate(R.layout.position_face_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionFaceDeviceItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so the first null result breaks out with that id available
    // for the message below.
    missingId: {
      id = R.id.checkState;
      ImageView checkState = ViewBindings.findChildViewById(rootView, id);
      if (checkState == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.offLine;
      TextView offLine = ViewBindings.findChildViewById(rootView, id);
      if (offLine == null) {
        break missingId;
      }

      // The cast needs the item's root element to be a LinearLayout.
      return new PositionFaceDeviceItemBinding((LinearLayout) rootView, checkState, itemName,
          offLine);
    }
    // getResourceName turns the stored id into a readable name, such as one ending in id/offLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
