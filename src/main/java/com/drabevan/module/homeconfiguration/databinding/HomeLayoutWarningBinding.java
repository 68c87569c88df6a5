/*
 * Wraps the warning layout: an RxFrameLayout root, also exposed as warningLayout, that holds one
 * warning icon. inflate builds the tree and hands it to bind. bind requires warning_icon among the
 * root's descendants and throws a NullPointerException naming it if it is absent.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxFrameLayout;
import com.drabevan.commonui.layout.RxImageView;
import com.drabevan.module.homeconfiguration.R;

public final class HomeLayoutWarningBinding implements ViewBinding {
  @NonNull
  public final RxFrameLayout rootView;

  @NonNull
  public final RxImageView warningIcon;

  /**
   * The same object as rootView; bind takes it from the root itself rather than finding it by id.
   */
  @NonNull
  public final RxFrameLayout warningLayout;

  public HomeLayoutWarningBinding(@NonNull RxFrameLayout rootView,
      @NonNull RxImageView warningIcon, @NonNull RxFrameLayout warningLayout) {
    this.rootView = rootView;
    this.warningIcon = warningIcon;
    this.warningLayout = warningLayout;
  }

  @Override
  @NonNull
  public RxFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_layout_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutWarningBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    // warning_icon is the only id checked, so any failure here names it.
    missingId: {
      id = R.id.warning_icon;
      RxImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // This cast and the one below run only after the icon is found, so a missing icon is
      // reported before a wrong root type could be.
      RxFrameLayout warningLayout = (RxFrameLayout) rootView;

      return new HomeLayoutWarningBinding((RxFrameLayout) rootView, warningIcon, warningLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
