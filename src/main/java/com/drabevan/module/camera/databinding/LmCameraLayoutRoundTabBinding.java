/*
 * Binds a LinearLayout-rooted layout holding a left and a right tab text view. bind checks both
 * tabs in order and throws, naming the first one absent. The tabContainer field is the root view
 * itself, so root and tabContainer refer to the same object.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;

public final class LmCameraLayoutRoundTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView leftTab;

  @NonNull
  public final TextView rightTab;

  public LmCameraLayoutRoundTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tabContainer, @NonNull TextView leftTab, @NonNull TextView rightTab) {
    this.root = rootView;
    this.tabContainer = tabContainer;
    this.leftTab = leftTab;
    this.rightTab = rightTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraLayoutRoundTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutRoundTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while attaching is left to the next step. attachToParent set
    // to true with a null parent fails at addView.
    View root = inflater.inflate(2131624483, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutRoundTabBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the ID of the first one missing.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even if both tabs exist.
      LinearLayout tabContainer = (LinearLayout) rootView;

      id = R.id.tab_left;
      TextView leftTab = ViewBindings.findChildViewById(rootView, id);
      if (leftTab == null) {
        break missingId;
      }

      id = R.id.tab_right;
      TextView rightTab = ViewBindings.findChildViewById(rootView, id);
      if (rightTab == null) {
        break missingId;
      }

      return new LmCameraLayoutRoundTabBinding((LinearLayout) rootView, tabContainer, leftTab,
          rightTab);
    }
    // Reached only through a break, so id names the tab that was missing. If neither tab exists it
    // is R.id.tab_left, since the left tab is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
