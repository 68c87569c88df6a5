/*
 * Wraps the theme preview layout, whose RxConstraintLayout root is exposed both as rootView and as
 * container, together with one preview image. inflate builds the tree and passes it to bind. bind
 * casts the root first and then looks up previewImage by id, throwing a NullPointerException with
 * the id's resource name if it is absent.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;
import com.drabevan.commonui.layout.RxConstraintLayout;

public final class HomeLayoutThemePreviewBinding implements ViewBinding {
  @NonNull
  public final RxConstraintLayout rootView;

  @NonNull
  public final RxConstraintLayout container;

  @NonNull
  public final ImageView previewImage;

  public HomeLayoutThemePreviewBinding(@NonNull RxConstraintLayout rootView,
      @NonNull RxConstraintLayout container, @NonNull ImageView previewImage) {
    this.rootView = rootView;
    this.container = container;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public RxConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutThemePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutThemePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the root is added by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_layout_theme_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutThemePreviewBinding bind(@NonNull View rootView) {
    // The root view doubles as the container.
    RxConstraintLayout container = (RxConstraintLayout) rootView;

    // container was cast before this point, so a root of another type throws ClassCastException
    // before previewImage is even looked up.
    int id;
    missingId: {
      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // rootView and container are the same object, so changes made through either field affect
      // one view.
      return new HomeLayoutThemePreviewBinding((RxConstraintLayout) rootView, container,
          previewImage);
    }
    // Only previewImage is checked, so a failure here always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
