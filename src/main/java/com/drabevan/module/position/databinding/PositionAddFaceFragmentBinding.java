/*
 * Gives typed access to the six views of the position_add_face_fragment layout under its
 * LinearLayout root. inflate builds the tree without attaching it, optionally adds it to parent,
 * then calls bind. bind looks up each view by id in a fixed order and either returns a binding
 * holding all of them or throws a NullPointerException naming the first id not found, so a
 * returned binding never holds a null field.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionAddFaceFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView faceHeader;

  @NonNull
  public final RelativeLayout faceUploadContainer;

  @NonNull
  public final ImageView nameRightArrow;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView removeFace;

  @NonNull
  public final ImageView takePhotoIcon;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private PositionAddFaceFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView faceHeader, @NonNull RelativeLayout faceUploadContainer,
      @NonNull ImageView nameRightArrow, @NonNull TextView nickName, @NonNull TextView removeFace,
      @NonNull ImageView takePhotoIcon) {
    this.rootView = rootView;
    this.faceHeader = faceHeader;
    this.faceUploadContainer = faceUploadContainer;
    this.nameRightArrow = nameRightArrow;
    this.nickName = nickName;
    this.removeFace = removeFace;
    this.takePhotoIcon = takePhotoIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionAddFaceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionAddFaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent set layout params without adding the view;
    // addView below does the attaching, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.position_add_face_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionAddFaceFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any break from this labeled block skips the return and falls through to the exception, with
    // id still holding the lookup that failed; if face_header is found but face_upload_container
    // is not, the message names face_upload_container.
    missingId: {
      id = R.id.face_header;
      ImageView faceHeader = ViewBindings.findChildViewById(rootView, id);
      if (faceHeader == null) {
        break missingId;
      }

      id = R.id.face_upload_container;
      RelativeLayout faceUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (faceUploadContainer == null) {
        break missingId;
      }

      id = R.id.name_right_arrow;
      ImageView nameRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (nameRightArrow == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.remove_face;
      TextView removeFace = ViewBindings.findChildViewById(rootView, id);
      if (removeFace == null) {
        break missingId;
      }

      id = R.id.take_photo_icon;
      ImageView takePhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoIcon == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root cast fails if the layout
      // root is not a LinearLayout.
      return new PositionAddFaceFragmentBinding((LinearLayout) rootView, faceHeader,
          faceUploadContainer, nameRightArrow, nickName, removeFace, takePhotoIcon);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
