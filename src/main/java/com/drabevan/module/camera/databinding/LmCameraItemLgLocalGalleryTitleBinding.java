/*
 * Binds a gallery title layout whose LinearLayout root is exposed twice, as rootView and as
 * titleContainer, plus a check icon and a title text. The inflate overloads inflate the layout and
 * pass its root to bind. bind casts the root, then finds the two children by id and throws, naming
 * the first one that is absent.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;

public final class LmCameraItemLgLocalGalleryTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView titleText;

  public LmCameraItemLgLocalGalleryTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flRoot, @NonNull ImageView ivCheck,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.titleContainer = flRoot;
    this.checkIcon = ivCheck;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraItemLgLocalGalleryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemLgLocalGalleryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent without attaching, and attaching is done by hand
    // below. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131624458, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemLgLocalGalleryTitleBinding bind(@NonNull View rootView) {
    // The root layout doubles as the title container.
    LinearLayout titleContainer = (LinearLayout) rootView;

    int id;
    // Only the icon and the text are looked up, because the container is the root itself. A
    // missing-view error can therefore only name one of these two ids.
    missingId: {
      id = R.id.iv_check;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LmCameraItemLgLocalGalleryTitleBinding((LinearLayout) rootView, titleContainer,
          checkIcon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
