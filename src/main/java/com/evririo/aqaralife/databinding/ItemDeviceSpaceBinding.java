/*
 * Holds the root ConstraintLayout of the item_device_space layout. No child views are exposed.
 * Both inflate overloads build the view tree and pass its root to bind, which checks the root for
 * null and casts it, so getRoot always returns that same view.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evririo.aqaralife.R;

public final class ItemDeviceSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemDeviceSpaceBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes are turned into layout parameters
    // that suit it. Attaching happens on the next line instead, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSpaceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with a ClassCastException.
    return new ItemDeviceSpaceBinding((ConstraintLayout) rootView);
  }
}
