/*
 * Binds a two-child layout with a ConstraintLayout root, holding an image and a name text. inflate
 * hands the new root to bind, which resolves both children and fails fast with the missing view's
 * resource name if either is absent.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.homeconfiguration.R;

public final class HomeItemCameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final TextView nameText;

  public HomeItemCameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMain,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.mainImage = ivMain;
    this.nameText = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; attaching waits for the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(2131624173, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemCameraBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order sets the error message. If mainImage is missing, id still holds its value
    // when the break fires. If only nameText is missing, id has moved on to R.id.fifth_text.
    missingId: {
      id = 2131428428;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new HomeItemCameraBinding((ConstraintLayout) rootView, mainImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
