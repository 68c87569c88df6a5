/*
 * Binds a FrameLayout-rooted layout that holds a single tip text view, reached either through
 * inflate or directly through bind.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;

public final class LmCameraLayoutNoResultBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tipsText;

  public LmCameraLayoutNoResultBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tipsText) {
    this.root = rootView;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraLayoutNoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutNoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params only. The view is added to parent only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(2131624482, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutNoResultBinding bind(@NonNull View rootView) {
    // With one required child, a plain null check takes the place of the labelled block used by
    // the multi-view bindings. The error message carries the resource name of tv_tips.
    TextView tipsText = ViewBindings.findChildViewById(rootView, R.id.tv_tips);
    if (tipsText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_tips);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException here if rootView is not a FrameLayout, even though tv_tips was
    // found.
    return new LmCameraLayoutNoResultBinding((FrameLayout) rootView, tipsText);
  }
}
