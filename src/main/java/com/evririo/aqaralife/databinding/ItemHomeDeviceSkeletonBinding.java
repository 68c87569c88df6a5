/*
 * Binds the item_home_device_skeleton layout. Under a ConstraintLayout root it holds three
 * ShapeView placeholders, for the arrow, icon and text, plus one shimmer view. inflate builds the
 * tree and hands its root to bind. bind resolves the four children by ID in a fixed order, and
 * each resulting field is a plain reference into that one view tree.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeView;
import com.evririo.aqaralife.R;

public final class ItemHomeDeviceSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView viewArrowPlaceholder;

  @NonNull
  public final ShapeView viewIconPlaceholder;

  @NonNull
  public final View viewSkeletonShimmer;

  @NonNull
  public final ShapeView viewTextPlaceholder;

  private ItemHomeDeviceSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeView viewArrowPlaceholder, @NonNull ShapeView viewIconPlaceholder,
      @NonNull View viewSkeletonShimmer, @NonNull ShapeView viewTextPlaceholder) {
    this.rootView = rootView;
    this.viewArrowPlaceholder = viewArrowPlaceholder;
    this.viewIconPlaceholder = viewIconPlaceholder;
    this.viewSkeletonShimmer = viewSkeletonShimmer;
    this.viewTextPlaceholder = viewTextPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeDeviceSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout_ attributes give no layout parameters
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDeviceSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take matching layout
    // parameters. Only the explicit addView below attaches it, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_home_device_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDeviceSkeletonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The lookups run in the order arrow, icon, shimmer, text. If both the icon and text
    // placeholders are absent, only the icon placeholder is reported, because the break comes
    // before the text lookup.
    missingId: {
      id = R.id.view_arrow_placeholder;
      ShapeView viewArrowPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewArrowPlaceholder == null) {
        break missingId;
      }

      id = R.id.view_icon_placeholder;
      ShapeView viewIconPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewIconPlaceholder == null) {
        break missingId;
      }

      id = R.id.view_skeleton_shimmer;
      // This child is typed as a plain View, so any view class carrying this ID satisfies the
      // lookup.
      View viewSkeletonShimmer = ViewBindings.findChildViewById(rootView, id);
      if (viewSkeletonShimmer == null) {
        break missingId;
      }

      id = R.id.view_text_placeholder;
      ShapeView viewTextPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewTextPlaceholder == null) {
        break missingId;
      }

      // Reaching here means all four lookups succeeded. The root must also be a ConstraintLayout,
      // or the cast throws a ClassCastException.
      return new ItemHomeDeviceSkeletonBinding((ConstraintLayout) rootView, viewArrowPlaceholder,
          viewIconPlaceholder, viewSkeletonShimmer, viewTextPlaceholder);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
