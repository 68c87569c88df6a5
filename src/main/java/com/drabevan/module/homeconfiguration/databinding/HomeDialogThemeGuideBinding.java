/*
 * Gives direct access to a dialog laid out under a CardView: a top image, a cancel and a confirm
 * RxTextView, and tips and title text views. Either inflate overload creates the views, attaches
 * them by hand if asked, and calls bind. bind then resolves the children in a fixed order. bind
 * throws on the first child it cannot find, so no partly filled instance is ever built. The fields
 * are final and are only assigned in the constructor.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.module.homeconfiguration.R;

public final class HomeDialogThemeGuideBinding implements ViewBinding {
  /**
   * Refers to the same view object passed to bind, cast to CardView. getRoot hands this out.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final RxTextView cancelButton;

  @NonNull
  public final RxTextView confirmButton;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  public HomeDialogThemeGuideBinding(@NonNull CardView rootView, @NonNull ImageView topImage,
      @NonNull RxTextView cancelButton, @NonNull RxTextView confirmButton,
      @NonNull TextView tipsText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.topImage = topImage;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogThemeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false. The caller must
    // add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogThemeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to inflate. Forwarding true would make inflate return the
    // parent, and bind would then look for children under the wrong view.
    View root = inflater.inflate(2131624126, parent, false);
    // A true attachToParent with a null parent fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogThemeGuideBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this block keeps id set to the child that was just missed. A normal exit at
    // the return means cancel, confirm, tips, title and the image were all found.
    missingId: {
      id = 2131428556;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RxTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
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

      // Requires the root to be a CardView, otherwise this cast throws ClassCastException after
      // the child checks have passed.
      return new HomeDialogThemeGuideBinding((CardView) rootView, topImage, cancelButton,
          confirmButton, tipsText, titleText);
    }
    // Looks up the failed ID's package:type/name string for the message. An ID unknown to the
    // resources makes this call throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
