/*
 * Wraps the empty-page layout, whose root must be a ConstraintLayout, and exposes its image,
 * several text views and a button text as public fields. inflate builds the tree from the layout
 * resource and hands it to bind. bind looks up the six children by id in a fixed order and casts
 * the root only once all are present. A missing child throws a NullPointerException carrying that
 * id's resource name; a root of another type throws ClassCastException.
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
import com.drabevan.commonui.layout.RxTextView;

public final class HomePageEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView bottomTipsText;

  /**
   * Typed as RxTextView; if the view with button_text is another type, the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RxTextView buttonText;

  @NonNull
  public final TextView buttonTipsText;

  @NonNull
  public final TextView emptyTipText;

  public HomePageEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyImage,
      @NonNull TextView emptyText, @NonNull TextView bottomTipsText,
      @NonNull RxTextView buttonText, @NonNull TextView buttonTipsText,
      @NonNull TextView emptyTipText) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.bottomTipsText = bottomTipsText;
    this.buttonText = buttonText;
    this.buttonTipsText = buttonTipsText;
    this.emptyTipText = emptyTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must place the returned root in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters here; attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.home_page_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageEmptyBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    // Order is empty_image, empty_text, bottom_tips_text, button_text, button_tips_text,
    // empty_tip_text, and id is set before each lookup; if button_text and empty_text are both
    // missing, the message names empty_text, the earlier of the two.
    missingId: {
      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.bottom_tips_text;
      TextView bottomTipsText = ViewBindings.findChildViewById(rootView, id);
      if (bottomTipsText == null) {
        break missingId;
      }

      id = R.id.button_text;
      RxTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.button_tips_text;
      TextView buttonTipsText = ViewBindings.findChildViewById(rootView, id);
      if (buttonTipsText == null) {
        break missingId;
      }

      id = R.id.empty_tip_text;
      TextView emptyTipText = ViewBindings.findChildViewById(rootView, id);
      if (emptyTipText == null) {
        break missingId;
      }

      // The cast runs after every lookup, so a missing child wins over a wrong root type in what
      // is reported.
      return new HomePageEmptyBinding((ConstraintLayout) rootView, emptyImage, emptyText,
          bottomTipsText, buttonText, buttonTipsText, emptyTipText);
    }
    // getResourceName turns the saved id into its full name, so the message names the first
    // missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
