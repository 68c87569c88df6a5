/*
 * Binds the activity_home_main layout: the root FrameLayout doubles as container, and a
 * LoadingLayout child is looked up by ID. inflate always inflates detached and then attaches by
 * hand, so bind receives the layout's own root; bind fails with a NullPointerException naming the
 * resource when the loading view is absent.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.loading.LoadingLayout;
import com.drabevan.module.homeconfiguration.R;

public final class ActivityHomeMainBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LoadingLayout loading;

  public ActivityHomeMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull LoadingLayout loading) {
    this.root = rootView;
    this.container = container;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_home_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container and root are the same view; findChildViewById searches only beneath rootView, so
      // the root is taken by cast instead.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.loading;
      LoadingLayout loading = (LoadingLayout) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new ActivityHomeMainBinding((FrameLayout) rootView, container, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
