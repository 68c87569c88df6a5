/*
 * Collects ten child views plus the ConstraintLayout root of one layout into final fields: three
 * RecyclerViews, two ImageViews and several text views. Creation goes through inflate, which
 * inflates detached and optionally attaches the result to a parent, then through bind, which finds
 * each child by id in field order. Every view is required: bind throws NullPointerException naming
 * the first id it cannot find. So a binding it returns never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.module.homeconfiguration.R;

public final class HomeFragmentCameraSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final RecyclerView addedList;

  @NonNull
  public final RecyclerView cameraList;

  @NonNull
  public final RecyclerView unAddedList;

  @NonNull
  public final TextView cameraAddedText;

  @NonNull
  public final TextView cameraUnAddText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView tipText;

  /**
   * Unlike HomeFragmentBoardGuideBinding, which reads tv_title as a plain TextView, this binding
   * needs the view with that id to be an RxTextView. The generic lookup's implicit cast throws
   * ClassCastException otherwise.
   */
  @NonNull
  public final RxTextView titleText;

  @NonNull
  public final ImageView backImage;

  /**
   * Assigns each argument as given; only bind enforces that none of them is null.
   */
  public HomeFragmentCameraSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mainImage, @NonNull RecyclerView addedList,
      @NonNull RecyclerView cameraList, @NonNull RecyclerView unAddedList,
      @NonNull TextView cameraAddedText, @NonNull TextView cameraUnAddText,
      @NonNull TextView rightText, @NonNull TextView tipText, @NonNull RxTextView titleText,
      @NonNull ImageView backImage) {
    this.rootView = rootView;
    this.mainImage = mainImage;
    this.addedList = addedList;
    this.cameraList = cameraList;
    this.unAddedList = unAddedList;
    this.cameraAddedText = cameraAddedText;
    this.cameraUnAddText = cameraUnAddText;
    this.rightText = rightText;
    this.tipText = tipText;
    this.titleText = titleText;
    this.backImage = backImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the new root, not the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(2131624133, parent, false);
    // A true flag with a null parent fails at addView, so callers attaching must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentCameraSettingBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in the order below. The first null breaks out with id still set to that
    // view's id, and the remaining lookups are skipped.
    missingId: {
      id = 2131428428;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = 2131428794;
      RecyclerView addedList = ViewBindings.findChildViewById(rootView, id);
      if (addedList == null) {
        break missingId;
      }

      id = 2131428796;
      RecyclerView cameraList = ViewBindings.findChildViewById(rootView, id);
      if (cameraList == null) {
        break missingId;
      }

      id = 2131428808;
      RecyclerView unAddedList = ViewBindings.findChildViewById(rootView, id);
      if (unAddedList == null) {
        break missingId;
      }

      id = 2131429843;
      TextView cameraAddedText = ViewBindings.findChildViewById(rootView, id);
      if (cameraAddedText == null) {
        break missingId;
      }

      id = 2131429847;
      TextView cameraUnAddText = ViewBindings.findChildViewById(rootView, id);
      if (cameraUnAddText == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // tipText comes from tv_name, the same id that HomeFragmentAllCardBinding reads into its own
      // tipText field.
      id = R.id.tv_name;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RxTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131430397;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new HomeFragmentCameraSettingBinding((ConstraintLayout) rootView, mainImage, addedList,
          cameraList, unAddedList, cameraAddedText, cameraUnAddText, rightText, tipText, titleText,
          backImage);
    }
    // For example, if tv_right is absent, every earlier lookup succeeds, id is left at
    // R.id.tv_right, and the message ends with :id/tv_right. getResourceName itself throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
