/*
 * Wraps a layout whose root is a single TextView. That one view is exposed twice, as rootText and
 * as hintText, and no child lookups are done. inflate inflates the layout and passes the root to
 * bind, which casts it and builds the instance.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class HomeHeaderBoardGuideBinding implements ViewBinding {
  @NonNull
  public final TextView rootText;

  @NonNull
  public final TextView hintText;

  /**
   * Both parameters are normally the same TextView, as bind passes the root for each.
   */
  public HomeHeaderBoardGuideBinding(@NonNull TextView rootText, @NonNull TextView hintText) {
    this.rootText = rootText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootText;
  }

  @NonNull
  public static HomeHeaderBoardGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeaderBoardGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. When attachToParent is true, the view is added to parent below, which
    // must be non-null.
    View root = inflater.inflate(2131624165, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeaderBoardGuideBinding bind(@NonNull View rootView) {
    // With nothing to search, bind's only checks are this explicit null test and the cast below. A
    // null root throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // hintText is the root itself. A root of another class throws ClassCastException here.
    TextView hintText = (TextView) rootView;

    // The root is cast again for rootText, so both fields refer to one object.
    return new HomeHeaderBoardGuideBinding((TextView) rootView, hintText);
  }
}
