/*
 * Holds typed references to a dialog layout whose root is a CardView: a top image, cancel and
 * confirm RxTextView buttons, and tips and title text views. Both inflate overloads build the view
 * tree and pass the root to bind. bind finds every child under that root and only then constructs
 * the instance, so an object never exists with a child missing. bind can also be called on its own
 * with a root inflated elsewhere. Every field is final and is set once, in the constructor.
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

public final class HomeDialogNewCardGuideBinding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to CardView, and it is what getRoot returns.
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

  public HomeDialogNewCardGuideBinding(@NonNull CardView rootView, @NonNull ImageView topImage,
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
  public static HomeDialogNewCardGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back detached for the caller to place.
    // Without a parent, the root's own layout params from the layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogNewCardGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true. With attach true, inflate would
    // return the parent instead of the layout root, and bind would then search the wrong view.
    // Here the parent only supplies layout params.
    View root = inflater.inflate(2131624124, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogNewCardGuideBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id before it searches. A break therefore leaves id holding the child that
    // was not found, and reaching the return means all five children exist.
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

      // The root must be a CardView, or this cast throws ClassCastException. The cast comes after
      // the lookups, so a missing child is reported before a wrong root type.
      return new HomeDialogNewCardGuideBinding((CardView) rootView, topImage, cancelButton,
          confirmButton, tipsText, titleText);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. If the
    // ID itself is unknown, this call throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
