/*
 * Binds a layout whose root is a single TextView with no children. bind checks the root for null
 * and casts it, then passes it as both rootView and footerText, so the two fields always hold the
 * same view. The inflate overloads attach the view only on request, then defer to bind.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class HomeFooterBoardGuideBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView footerText;

  public HomeFooterBoardGuideBinding(@NonNull TextView rootView, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFooterBoardGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFooterBoardGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the TextView itself, which bind casts.
    View root = inflater.inflate(2131624130, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFooterBoardGuideBinding bind(@NonNull View rootView) {
    // No child lookups take place, so the only failure checked here is a null root, reported by
    // this NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a TextView.
    TextView tvFooter = (TextView) rootView;

    return new HomeFooterBoardGuideBinding(tvFooter, tvFooter);
  }
}
