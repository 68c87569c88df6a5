/*
 * Binds a guide layer with a ConstraintLayout root and two text controls, next and skip. inflate
 * inflates the layout and passes its root to bind. bind looks up the two texts by ID and throws,
 * naming the first one missing, before building the instance.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.homeconfiguration.R;

public final class HomeGuideLayerBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final TextView skipText;

  /**
   * Stores the three views as given. The rootView parameter goes into rootLayout.
   */
  public HomeGuideLayerBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nextText, @NonNull TextView skipText) {
    this.rootLayout = rootView;
    this.nextText = nextText;
    this.skipText = skipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeGuideLayerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGuideLayerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. When attachToParent is true, it is added to parent below,
    // which must then be non-null.
    View root = inflater.inflate(2131624162, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGuideLayerBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // The next text is searched first. If both texts are missing, the error names tv_next.
    missingId: {
      id = R.id.tv_next;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = 2131430194;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      // The root is cast after both lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new HomeGuideLayerBottomBinding((ConstraintLayout) rootView, nextText, skipText);
    }
    // For example, if tv_next is present and the second text is not, id keeps the second lookup's
    // ID, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
