/*
 * Binds a dialog layout whose root is a ConstraintLayout: a top image, a single confirm
 * RxTextView, and tips and title text views. Both inflate overloads inflate the layout and hand
 * its root to bind. bind searches for four children and constructs the binding only when every one
 * is present. Callers reach the widgets through the public final fields or through getRoot.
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

import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.module.homeconfiguration.R;

public final class HomeDialogPanelShareGuideBinding implements ViewBinding {
  /**
   * Holds the exact view that bind was given, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final RxTextView confirmButton;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  public HomeDialogPanelShareGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView topImage, @NonNull RxTextView confirmButton, @NonNull TextView tipsText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.topImage = topImage;
    this.confirmButton = confirmButton;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogPanelShareGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent and no attach, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogPanelShareGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that inflate returns the layout root rather than the parent. That
    // root is what bind must search, and it is attached by hand below.
    View root = inflater.inflate(2131624125, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogPanelShareGuideBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    // Each step stores its ID in id before the search. A break carries the failed ID out to the
    // error path, while a full pass falls through to the return.
    missingId: {
      id = 2131428548;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RxTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. This is checked only
      // after all four children are found.
      return new HomeDialogPanelShareGuideBinding((ConstraintLayout) rootView, topImage,
          confirmButton, tipsText, titleText);
    }
    // Builds the message from the resource name of the failed ID. If the ID has no resource entry,
    // getResourceName throws Resources.NotFoundException before the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
