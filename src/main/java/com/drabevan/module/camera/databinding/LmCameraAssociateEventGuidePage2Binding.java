/*
 * Gives typed access to the ScrollView root of one layout and does not look up any of its
 * children.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LmCameraAssociateEventGuidePage2Binding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  public LmCameraAssociateEventGuidePage2Binding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraAssociateEventGuidePage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAssociateEventGuidePage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and addView on parent runs only when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(2131624329, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraAssociateEventGuidePage2Binding bind(@NonNull View rootView) {
    // An explicit check is needed because the cast below accepts null and would yield a binding
    // with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class than ScrollView makes this cast throw ClassCastException.
    return new LmCameraAssociateEventGuidePage2Binding((ScrollView) rootView);
  }
}
