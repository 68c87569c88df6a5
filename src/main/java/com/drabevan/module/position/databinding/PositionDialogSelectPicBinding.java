/*
 * Binds the LinearLayout root of position_dialog_select_pic and its three text views, cancel,
 * selectAlbum and takePhoto, to final fields. Inflating goes through bind, which looks the views
 * up by id in that order and throws, naming the first id that is absent.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionDialogSelectPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView selectAlbum;

  @NonNull
  public final TextView takePhoto;

  private PositionDialogSelectPicBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView selectAlbum, @NonNull TextView takePhoto) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.selectAlbum = selectAlbum;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionDialogSelectPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionDialogSelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root while still using parent for its
    // layout parameters; addView below attaches it only when asked, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.position_dialog_select_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionDialogSelectPicBinding bind(@NonNull View rootView) {
    int id;
    // id records the current lookup so that an early break leaves the missing view's id for
    // getResourceName below; for example, if selectAlbum is absent the message ends with
    // id/selectAlbum.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.selectAlbum;
      TextView selectAlbum = ViewBindings.findChildViewById(rootView, id);
      if (selectAlbum == null) {
        break missingId;
      }

      id = R.id.takePhoto;
      TextView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PositionDialogSelectPicBinding((LinearLayout) rootView, cancel, selectAlbum,
          takePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
