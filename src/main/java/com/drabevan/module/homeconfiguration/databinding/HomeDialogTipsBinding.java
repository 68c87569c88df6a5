/*
 * Binds a tips dialog under a ConstraintLayout root, holding left and right RxTextView buttons, a
 * subtitle and a title. The inflate overloads create the view tree, attach it only on request, and
 * pass its root to bind. bind looks up each of the four children and constructs the binding only
 * once all are present. Otherwise it throws with the name of the missing child's resource.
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

public final class HomeDialogTipsBinding implements ViewBinding {
  /**
   * The same object that bind was called with, exposed through getRoot.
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

  public HomeDialogTipsBinding(@NonNull ConstraintLayout rootView, @NonNull RxTextView leftButton,
      @NonNull RxTextView rightButton, @NonNull TextView subtitleText, @NonNull TextView titleText) {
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
  public static HomeDialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params. The caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach. With attach true, it would return the parent rather than the
    // inflated root that bind needs.
    View root = inflater.inflate(2131624127, parent, false);
    // parent must not be null whenever attachToParent is true, because addView is invoked on it
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogTipsBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    // A null result from any search breaks out with id still set to the ID just tried. Falling
    // through to the end of the block proves all four children exist.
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

      // A root that is not a ConstraintLayout throws ClassCastException here, after the child
      // lookups succeed.
      return new HomeDialogTipsBinding((ConstraintLayout) rootView, leftButton, rightButton,
          subtitleText, titleText);
    }
    // Resolves the failing ID to a package:type/name string for the message. An ID with no
    // resource entry makes getResourceName throw Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
