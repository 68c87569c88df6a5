/*
 * Binds four views of the fragment_plugin_official_list layout to final fields under a
 * ConstraintLayout root: a LinearLayout, a RecyclerView, a HorizontalScrollView and the app's
 * TitleBar. inflate passes the inflated root to bind. bind checks each id in field order and
 * either builds the binding or throws a NullPointerException for the first id it cannot find.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqara.common.ui.titlebar.TitleBar;
import com.evririo.aqaralife.R;

public final class FragmentPluginOfficialListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutChips;

  @NonNull
  public final RecyclerView rvOfficialList;

  @NonNull
  public final HorizontalScrollView scrollChips;

  @NonNull
  public final TitleBar titleBar;

  private FragmentPluginOfficialListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutChips, @NonNull RecyclerView rvOfficialList,
      @NonNull HorizontalScrollView scrollChips, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.layoutChips = layoutChips;
    this.rvOfficialList = rvOfficialList;
    this.scrollChips = scrollChips;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPluginOfficialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPluginOfficialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false makes the inflater return the layout root and take
    // its LayoutParams from parent. A true attachToParent then adds the root and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_plugin_official_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPluginOfficialListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // layoutChips is checked first. A layout missing it breaks here at once, and rvOfficialList,
      // scrollChips and titleBar are never looked up.
      id = R.id.layoutChips;
      LinearLayout layoutChips = ViewBindings.findChildViewById(rootView, id);
      if (layoutChips == null) {
        break missingId;
      }

      id = R.id.rvOfficialList;
      RecyclerView rvOfficialList = ViewBindings.findChildViewById(rootView, id);
      if (rvOfficialList == null) {
        break missingId;
      }

      id = R.id.scrollChips;
      HorizontalScrollView scrollChips = ViewBindings.findChildViewById(rootView, id);
      if (scrollChips == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast runs after all four views were found, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentPluginOfficialListBinding((ConstraintLayout) rootView, layoutChips,
          rvOfficialList, scrollChips, titleBar);
    }
    // For a missing scrollChips, id is R.id.scrollChips and the message ends in id/scrollChips.
    // The layoutChips and rvOfficialList lookups have already succeeded by then.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
