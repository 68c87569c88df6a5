/*
 * Binds nine views of the fragment_plugin_installed layout to final fields. Among them are a
 * RecyclerView, a NestedScrollView, a FrameLayout, a second ConstraintLayout and the app's
 * PageEmptyStateView. Both inflate overloads inflate the layout and pass its root to bind, which
 * looks up the ids in field order below that root and hands the views to the private constructor.
 * bind returns only when all nine are found, so every field of a returned binding is non-null.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqara.common.ui.titlebar.TitleBar;
import com.evririo.aqaralife.R;
import com.evririo.aqaralife.widget.PageEmptyStateView;

public final class FragmentPluginInstalledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * emptyContainer and pageEmptyStateView are both required, so the layout must hold both of them
   * whatever their visibility.
   */
  @NonNull
  public final FrameLayout emptyContainer;

  /**
   * A ConstraintLayout separate from rootView. Both have the same type, but only rootView is
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final PageEmptyStateView pageEmptyStateView;

  @NonNull
  public final RecyclerView rvInstalledPlugins;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPageSubtitle;

  @NonNull
  public final TextView tvPageTitle;

  /**
   * Stores the views exactly as bind passes them. Because it is private, bind is the only way to
   * create a binding.
   */
  private FragmentPluginInstalledBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout emptyContainer, @NonNull ConstraintLayout layoutContent,
      @NonNull LinearLayout layoutHeader, @NonNull PageEmptyStateView pageEmptyStateView,
      @NonNull RecyclerView rvInstalledPlugins, @NonNull NestedScrollView scrollContent,
      @NonNull TitleBar titleBar, @NonNull TextView tvPageSubtitle, @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.pageEmptyStateView = pageEmptyStateView;
    this.rvInstalledPlugins = rvInstalledPlugins;
    this.scrollContent = scrollContent;
    this.titleBar = titleBar;
    this.tvPageSubtitle = tvPageSubtitle;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPluginInstalledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPluginInstalledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent. The
    // root is added to parent afterwards only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_plugin_installed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPluginInstalledBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.emptyContainer;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      // If layoutContent is missing, emptyContainer has already been found, id becomes
      // R.id.layoutContent, and the break skips the other seven lookups. The exception then names
      // layoutContent.
      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.pageEmptyStateView;
      PageEmptyStateView pageEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageEmptyStateView == null) {
        break missingId;
      }

      id = R.id.rvInstalledPlugins;
      RecyclerView rvInstalledPlugins = ViewBindings.findChildViewById(rootView, id);
      if (rvInstalledPlugins == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvPageSubtitle;
      TextView tvPageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageSubtitle == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentPluginInstalledBinding((ConstraintLayout) rootView, emptyContainer,
          layoutContent, layoutHeader, pageEmptyStateView, rvInstalledPlugins, scrollContent,
          titleBar, tvPageSubtitle, tvPageTitle);
    }
    // Only reached through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
