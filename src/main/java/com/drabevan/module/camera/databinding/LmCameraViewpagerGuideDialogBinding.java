/*
 * Gives typed access to a guide dialog layout whose FrameLayout root holds a Button, a ViewPager
 * and a PageIndicatorView. inflate creates the tree and passes its root to bind. bind looks up the
 * three children and stores the root itself in both rootView and dialogContainer, so these two
 * fields refer to the same object.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.drabevan.module.camera.R;
import com.rd.PageIndicatorView;

public final class LmCameraViewpagerGuideDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnBottom;

  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final ViewPager viewPager;

  public LmCameraViewpagerGuideDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnBottom, @NonNull FrameLayout dialogContainer,
      @NonNull PageIndicatorView pageIndicatorView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.dialogContainer = dialogContainer;
    this.pageIndicatorView = pageIndicatorView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraViewpagerGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraViewpagerGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.lm_camera_viewpager_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraViewpagerGuideDialogBinding bind(@NonNull View rootView) {
    int id;
    // Only three lookups can break out of this block; dialogContainer needs no check because it
    // reuses the non-null root.
    missingId: {
      id = R.id.btn_bottom;
      Button btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      // The root view itself serves as the dialog container.
      FrameLayout dialogContainer = (FrameLayout) rootView;

      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, the earlier cast for dialogContainer throws
      // ClassCastException before this line runs.
      return new LmCameraViewpagerGuideDialogBinding((FrameLayout) rootView, btnBottom,
          dialogContainer, pageIndicatorView, viewPager);
    }
    // id holds the ID of the lookup that returned null, for example R.id.viewPager when the button
    // and indicator were found but the pager was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
