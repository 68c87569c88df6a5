/*
 * Binds a two-button tips dialog under a ConstraintLayout root: left and right RxTextView buttons,
 * a subtitle and a title. Each inflate overload inflates the layout detached and optionally adds
 * it to a parent. Either way, the root goes to bind, which resolves the four children in order and
 * fails on the first one missing. The resulting object only holds references and keeps no other
 * state.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.module.homeconfiguration.R;

public final class HomeDialogTips2Binding implements ViewBinding {
  /**
   * Holds the view passed into bind, cast to ConstraintLayout, and is returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RxTextView leftButton;

  @NonNull
  public final RxTextView rightButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public HomeDialogTips2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RxTextView leftButton, @NonNull RxTextView rightButton,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogTips2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no parent layout params are
    // generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogTips2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false so the returned view is the layout root that bind must search. Attaching,
    // when requested, happens on the next lines instead.
    View root = inflater.inflate(2131624128, parent, false);
    // Calling with attachToParent true and a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogTips2Binding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    // id is updated before every search. When a search returns null, the break exits with id still
    // naming that child. For example, if the left button is present but the right one is not, the
    // error path receives the right button's ID.
    missingId: {
      id = R.id.tv_left;
      RxTextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.tv_right;
      RxTextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = 2131430213;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout or this cast throws ClassCastException. The cast
      // runs only once every child has been found.
      return new HomeDialogTips2Binding((ConstraintLayout) rootView, leftButton, rightButton,
          subtitleText, titleText);
    }
    // Converts the failed ID to its package:type/name form for the message. An unknown ID makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
