/*
 * Holds typed references to a ConstraintLayout root and the 23 image, text, container, scroll and
 * plain views beneath it, so callers reach each view through a field instead of repeated lookups.
 * Either inflate overload builds the view tree from a layout resource and passes it to bind, while
 * bind alone can wrap a tree that already exists; every path ends in the constructor. bind
 * resolves the views by id in a fixed order and stops at the first one absent, throwing an
 * exception that names that resource. All fields are final and set once, so one instance describes
 * one tree for its whole life.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.commonui.layout.RxConstraintLayout;
import com.drabevan.module.homeconfiguration.R;

public final class HomeThemePanelGuideFragmentBinding implements ViewBinding {
  /**
   * The same object getRoot returns; bind fills it by casting the view it receives, so that view
   * must itself be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final ImageView deviceCardIcon;

  @NonNull
  public final ImageView securityIcon;

  @NonNull
  public final ImageView securityLogIcon;

  /**
   * Typed as RxConstraintLayout rather than plain ConstraintLayout, so the view under this id must
   * be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RxConstraintLayout themePanelLayout;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final RxTextView bottomText;

  @NonNull
  public final TextView bottomTipText;

  @NonNull
  public final TextView cameraText;

  @NonNull
  public final TextView cameraTipText;

  @NonNull
  public final TextView deviceCardText;

  @NonNull
  public final TextView deviceCardTipText;

  @NonNull
  public final TextView headerContentText;

  @NonNull
  public final TextView headerTitleText;

  @NonNull
  public final TextView securityText;

  @NonNull
  public final TextView securityLogText;

  @NonNull
  public final TextView securityLogTipText;

  @NonNull
  public final TextView securityTipText;

  @NonNull
  public final TextView themePanelTitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as plain View, like titlePlaceholderView, so a view of any class under these ids
   * satisfies bind.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final View titlePlaceholderView;

  @NonNull
  public final ImageView backIcon;

  /**
   * Stores its 24 arguments one-to-one in the fields, in parameter order, without checking them;
   * the NonNull guarantee comes from bind. Direct callers must keep the positional order, because
   * 13 TextView parameters sit in a row and swapping two still compiles.
   */
  public HomeThemePanelGuideFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCamera, @NonNull ImageView ivDeviceCard, @NonNull ImageView ivSecurity,
      @NonNull ImageView ivSecurityLog, @NonNull RxConstraintLayout layoutThemePanel,
      @NonNull NestedScrollView nsvContent, @NonNull RxTextView tvBottom,
      @NonNull TextView tvBottomTip, @NonNull TextView tvCamera, @NonNull TextView tvCameraTip,
      @NonNull TextView tvDeviceCard, @NonNull TextView tvDeviceCardTip,
      @NonNull TextView tvHeaderContent, @NonNull TextView tvHeaderTitle,
      @NonNull TextView tvSecurity, @NonNull TextView tvSecurityLog,
      @NonNull TextView tvSecurityLogTip, @NonNull TextView tvSecurityTip,
      @NonNull TextView tvThemePanelTitle, @NonNull TextView tvTitle, @NonNull View vBottom,
      @NonNull View vTitlePlaceholder, @NonNull ImageView viewBack) {
    this.rootView = rootView;
    this.cameraIcon = ivCamera;
    this.deviceCardIcon = ivDeviceCard;
    this.securityIcon = ivSecurity;
    this.securityLogIcon = ivSecurityLog;
    this.themePanelLayout = layoutThemePanel;
    this.contentScrollView = nsvContent;
    this.bottomText = tvBottom;
    this.bottomTipText = tvBottomTip;
    this.cameraText = tvCamera;
    this.cameraTipText = tvCameraTip;
    this.deviceCardText = tvDeviceCard;
    this.deviceCardTipText = tvDeviceCardTip;
    this.headerContentText = tvHeaderContent;
    this.headerTitleText = tvHeaderTitle;
    this.securityText = tvSecurity;
    this.securityLogText = tvSecurityLog;
    this.securityLogTipText = tvSecurityLogTip;
    this.securityTipText = tvSecurityTip;
    this.themePanelTitleText = tvThemePanelTitle;
    this.titleText = tvTitle;
    this.bottomView = vBottom;
    this.titlePlaceholderView = vTitlePlaceholder;
    this.backIcon = viewBack;
  }

  /**
   * Narrows the ViewBinding return type, so callers get the ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from a container and is left unattached.
   */
  @NonNull
  public static HomeThemePanelGuideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static HomeThemePanelGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the new layout root rather than the parent, which is
    // the view bind needs, while a non-null parent still supplies layout params; the manual
    // addView below then does the attaching.
    View root = inflater.inflate(2131624228, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are searched among the descendants of rootView, not rootView itself, so rootView must be
   * the layout's outermost view.
   */
  @NonNull
  public static HomeThemePanelGuideFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so on break id still holds the failed one; for example,
    // if cameraIcon and deviceCardIcon resolve but securityIcon does not, the block exits with
    // securityIcon's id and later views are never searched.
    missingId: {
      id = 2131428304;
      // A view found under this id but of another class throws ClassCastException at this
      // assignment, not the NullPointerException below.
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = 2131428333;
      ImageView deviceCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceCardIcon == null) {
        break missingId;
      }

      id = 2131428510;
      ImageView securityIcon = ViewBindings.findChildViewById(rootView, id);
      if (securityIcon == null) {
        break missingId;
      }

      id = 2131428511;
      ImageView securityLogIcon = ViewBindings.findChildViewById(rootView, id);
      if (securityLogIcon == null) {
        break missingId;
      }

      id = 2131428735;
      RxConstraintLayout themePanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (themePanelLayout == null) {
        break missingId;
      }

      id = 2131429027;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = 2131429834;
      RxTextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = 2131429835;
      TextView bottomTipText = ViewBindings.findChildViewById(rootView, id);
      if (bottomTipText == null) {
        break missingId;
      }

      id = 2131429842;
      TextView cameraText = ViewBindings.findChildViewById(rootView, id);
      if (cameraText == null) {
        break missingId;
      }

      id = 2131429845;
      TextView cameraTipText = ViewBindings.findChildViewById(rootView, id);
      if (cameraTipText == null) {
        break missingId;
      }

      id = 2131429906;
      TextView deviceCardText = ViewBindings.findChildViewById(rootView, id);
      if (deviceCardText == null) {
        break missingId;
      }

      id = 2131429907;
      TextView deviceCardTipText = ViewBindings.findChildViewById(rootView, id);
      if (deviceCardTipText == null) {
        break missingId;
      }

      id = 2131429972;
      TextView headerContentText = ViewBindings.findChildViewById(rootView, id);
      if (headerContentText == null) {
        break missingId;
      }

      id = 2131429973;
      TextView headerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleText == null) {
        break missingId;
      }

      id = 2131430165;
      TextView securityText = ViewBindings.findChildViewById(rootView, id);
      if (securityText == null) {
        break missingId;
      }

      id = 2131430166;
      TextView securityLogText = ViewBindings.findChildViewById(rootView, id);
      if (securityLogText == null) {
        break missingId;
      }

      id = 2131430167;
      TextView securityLogTipText = ViewBindings.findChildViewById(rootView, id);
      if (securityLogTipText == null) {
        break missingId;
      }

      id = 2131430168;
      TextView securityTipText = ViewBindings.findChildViewById(rootView, id);
      if (securityTipText == null) {
        break missingId;
      }

      id = 2131430252;
      TextView themePanelTitleText = ViewBindings.findChildViewById(rootView, id);
      if (themePanelTitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131430358;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = 2131430371;
      View titlePlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (titlePlaceholderView == null) {
        break missingId;
      }

      id = 2131430397;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new HomeThemePanelGuideFragmentBinding((ConstraintLayout) rootView, cameraIcon,
          deviceCardIcon, securityIcon, securityLogIcon, themePanelLayout, contentScrollView,
          bottomText, bottomTipText, cameraText, cameraTipText, deviceCardText, deviceCardTipText,
          headerContentText, headerTitleText, securityText, securityLogText, securityLogTipText,
          securityTipText, themePanelTitleText, titleText, bottomView, titlePlaceholderView,
          backIcon);
    }
    // The id is turned into a resource name only on failure, so the success path does no resource
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
