/*
 * Gives typed access to the lm_camera_activity_setting_page_local layout, whose ConstraintLayout
 * root contains one FrameLayout found by id. The root is exposed twice, as rootView and as
 * mainLayout, and both are taken from the same view in bind.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraActivitySettingPageLocalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Not looked up by id: bind sets it to the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  public LmCameraActivitySettingPageLocalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.container = flContainer;
    this.mainLayout = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraActivitySettingPageLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivitySettingPageLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; addView attaches it afterwards when
    // asked.
    View root = inflater.inflate(R.layout.lm_camera_activity_setting_page_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraActivitySettingPageLocalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // No lookup or null check here, since the passed root can't be missing; only the container
      // lookup can reach the throw. A root of another type fails this cast with
      // ClassCastException.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      return new LmCameraActivitySettingPageLocalBinding((ConstraintLayout) rootView, container,
          mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
