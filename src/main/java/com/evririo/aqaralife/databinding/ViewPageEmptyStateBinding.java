/*
 * Holds typed references to the view_page_empty_state layout: an icon in a frame container, plus
 * title, description and action text views, all under a LinearLayout root. Callers either inflate
 * the layout, optionally adding it to a parent, or bind a view that is already inflated. Both
 * paths check all five children in one pass and fail fast with the first missing ID.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqaralife.R;

public final class ViewPageEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStateIcon;

  @NonNull
  public final FrameLayout layoutIconContainer;

  @NonNull
  public final TextView tvStateAction;

  @NonNull
  public final TextView tvStateDescription;

  @NonNull
  public final TextView tvStateTitle;

  /**
   * The constructor is private, and bind has already checked every argument for null before
   * calling it.
   */
  private ViewPageEmptyStateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStateIcon,
      @NonNull FrameLayout layoutIconContainer, @NonNull TextView tvStateAction,
      @NonNull TextView tvStateDescription, @NonNull TextView tvStateTitle) {
    this.rootView = rootView;
    this.ivStateIcon = ivStateIcon;
    this.layoutIconContainer = layoutIconContainer;
    this.tvStateAction = tvStateAction;
    this.tvStateDescription = tvStateDescription;
    this.tvStateTitle = tvStateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_page_empty_state, parent, false);
    // addView uses the layout params the inflater built from parent, and it runs before bind, so a
    // failed bind still leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageEmptyStateBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      // Each lookup reassigns id before searching, so after any break it holds exactly the ID that
      // came back null.
      id = R.id.iv_state_icon;
      ImageView ivStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStateIcon == null) {
        break missingId;
      }

      id = R.id.layout_icon_container;
      FrameLayout layoutIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutIconContainer == null) {
        break missingId;
      }

      id = R.id.tv_state_action;
      TextView tvStateAction = ViewBindings.findChildViewById(rootView, id);
      if (tvStateAction == null) {
        break missingId;
      }

      id = R.id.tv_state_description;
      TextView tvStateDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvStateDescription == null) {
        break missingId;
      }

      id = R.id.tv_state_title;
      TextView tvStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ViewPageEmptyStateBinding((LinearLayout) rootView, ivStateIcon, layoutIconContainer,
          tvStateAction, tvStateDescription, tvStateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
