/*
 * Wraps one inflated layout whose root is a LinearLayout holding a title bar, a pull-to-refresh
 * container and a sliding recycler list, and exposes each of them as a typed final field. Callers
 * either use inflate, which inflates the layout and passes it to bind, or call bind directly on an
 * existing view. bind finds every child before the constructor runs, so an instance it returns
 * never holds a null field. The fragmentRoot field is the same object as root, because both come
 * from casting the passed view.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.recycleview.SlideRecyclerView;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.titlebar.TitleBar;

public final class LmCameraLayoutLifeHelperWithSlideViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout fragmentRoot;

  @NonNull
  public final SlideRecyclerView slideRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  public LmCameraLayoutLifeHelperWithSlideViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentRoot, @NonNull SlideRecyclerView slideRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TitleBar titleBar) {
    this.root = rootView;
    this.fragmentRoot = fragmentRoot;
    this.slideRecyclerView = slideRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraLayoutLifeHelperWithSlideViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutLifeHelperWithSlideViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. The add happens in the next step only when asked, and parent must
    // then be non-null.
    View root = inflater.inflate(2131624480, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutLifeHelperWithSlideViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the ID of the first one missing.
    int id;
    missingId: {
      // The root view itself serves as fragmentRoot, so this cast throws ClassCastException if
      // rootView is not a LinearLayout, before any child is looked up.
      LinearLayout fragmentRoot = (LinearLayout) rootView;

      id = R.id.rv_items;
      SlideRecyclerView slideRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (slideRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new LmCameraLayoutLifeHelperWithSlideViewBinding((LinearLayout) rootView, fragmentRoot,
          slideRecyclerView, swipeRefreshLayout, titleBar);
    }
    // id still holds the value set just before the failed lookup. For example, it is
    // R.id.swipe_refresh_layout when the list was found but the refresh layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
