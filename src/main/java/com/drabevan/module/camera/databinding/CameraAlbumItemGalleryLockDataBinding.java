/*
 * Wraps the gallery-lock album item layout, whose root is a ConstraintLayout, in typed references
 * to its check box, rounded icon, type icon, round progress bar and title. Both inflate overloads
 * inflate the layout and then call bind, and callers that already hold an inflated root call bind
 * directly. bind resolves each child view once, and it throws if any of them is absent. After
 * that, callers read the public final fields instead of looking views up again.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.RoundImageView;
import com.drabevan.module.camera.ui.RoundProgressBar;

public final class CameraAlbumItemGalleryLockDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final ImageView ivTypIcon;

  @NonNull
  public final RoundProgressBar progressBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static CameraAlbumItemGalleryLockDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_* attributes have no parent to produce layout
    // params from, and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraAlbumItemGalleryLockDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root rather than the
    // parent, which is the view bind expects. The parent, when given, only supplies layout params
    // here. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.camera_album_item_gallery_lock_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraAlbumItemGalleryLockDataBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the ID of the first view not
    // found, and the code after the block reports only that one.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_typ_icon;
      ImageView ivTypIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTypIcon == null) {
        break missingId;
      }

      // The child with ID rp is the one stored in the progressBar field.
      id = R.id.rp;
      RoundProgressBar rp = ViewBindings.findChildViewById(rootView, id);
      if (rp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new CameraAlbumItemGalleryLockDataBinding((ConstraintLayout) rootView, checkBox,
          ivIcon, ivTypIcon, rp, tvTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/name form, so the message
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public CameraAlbumItemGalleryLockDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull RoundImageView ivIcon, @NonNull ImageView ivTypIcon,
      @NonNull RoundProgressBar progressBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivIcon = ivIcon;
    this.ivTypIcon = ivTypIcon;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
