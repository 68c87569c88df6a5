/*
 * Binds the fragment_plugin_preview layout, whose root is a ConstraintLayout, to typed references
 * for a close icon, a page indicator text and a ViewPager2. Both inflate overloads build the view
 * tree and pass it to bind. bind is the only code that calls the private constructor, so any
 * instance holds all three children as non-null views. If a child is absent, bind throws instead
 * of returning a partial binding.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evririo.aqaralife.R;

public final class FragmentPluginPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvPageIndicator;

  @NonNull
  public final ViewPager2 viewPagerPreview;

  /**
   * Private, so every instance comes from bind, after each view below has been found.
   */
  private FragmentPluginPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvPageIndicator,
      @NonNull ViewPager2 viewPagerPreview) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvPageIndicator = tvPageIndicator;
    this.viewPagerPreview = viewPagerPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPluginPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's layout params come only from the layout file,
    // and the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPluginPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets the root get layout
    // params that suit that parent. Attaching is done by hand just below, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_plugin_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPluginPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_page_indicator;
      TextView tvPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager_preview;
      ViewPager2 viewPagerPreview = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerPreview == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; a root of any other type
      // fails here with a ClassCastException.
      return new FragmentPluginPreviewBinding((ConstraintLayout) rootView, ivClose,
          tvPageIndicator, viewPagerPreview);
    }
    // getResourceName gives a name of the form package:id/entry, so a missing indicator yields a
    // message ending in id/tv_page_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
