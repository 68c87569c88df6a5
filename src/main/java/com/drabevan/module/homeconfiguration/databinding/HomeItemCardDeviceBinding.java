/*
 * Binds a device card whose root is an RxConstraintLayout, holding a beta flag, main, select and
 * switch icons, position and title texts, and a masking view. bind resolves the required children
 * in order and throws on the first one missing. The device name text is looked up but may be null,
 * so code using deviceNameText must check it first. The root is stored twice: as rootView and as
 * container.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxConstraintLayout;
import com.drabevan.module.homeconfiguration.R;

public final class HomeItemCardDeviceBinding implements ViewBinding {
  @NonNull
  public final RxConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind assigns it from the root, not from a child lookup.
   */
  @NonNull
  public final RxConstraintLayout container;

  @NonNull
  public final ImageView betaFlagIcon;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final ImageView switchIcon;

  /**
   * Null when the inflated layout lacks this view, unlike the other fields.
   */
  @Nullable
  public final TextView deviceNameText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View maskingView;

  public HomeItemCardDeviceBinding(@NonNull RxConstraintLayout rootView,
      @NonNull RxConstraintLayout container, @NonNull ImageView ivBetaFlag,
      @NonNull ImageView ivMain, @NonNull ImageView ivSelect, @NonNull ImageView ivSwitch,
      @Nullable TextView tvDeviceName, @NonNull TextView tvPosition,
      @NonNull TextView tvTitle, @NonNull View vMasking) {
    this.rootView = rootView;
    this.container = container;
    this.betaFlagIcon = ivBetaFlag;
    this.mainImage = ivMain;
    this.selectIcon = ivSelect;
    this.switchIcon = ivSwitch;
    this.deviceNameText = tvDeviceName;
    this.positionText = tvPosition;
    this.titleText = tvTitle;
    this.maskingView = vMasking;
  }

  @Override
  @NonNull
  public RxConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemCardDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemCardDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624175, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemCardDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails at once with
      // ClassCastException, before any missing-child check.
      RxConstraintLayout container = (RxConstraintLayout) rootView;

      id = 2131428278;
      ImageView betaFlagIcon = ViewBindings.findChildViewById(rootView, id);
      if (betaFlagIcon == null) {
        break missingId;
      }

      id = 2131428428;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      // Optional view: absent in some layout variants
      TextView deviceNameText = ViewBindings.findChildViewById(rootView, 2131429904);

      // The optional lookup above passes its id directly and leaves id unchanged. So id still
      // names the last required view until it is set here, and a missing device name never shows
      // up in the error message.
      id = 2131430091;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131430367;
      View maskingView = ViewBindings.findChildViewById(rootView, id);
      if (maskingView == null) {
        break missingId;
      }

      // container and rootView are the same object, so changing one is seen through both fields.
      return new HomeItemCardDeviceBinding((RxConstraintLayout) rootView, container, betaFlagIcon,
          mainImage, selectIcon, switchIcon, deviceNameText, positionText, titleText, maskingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
