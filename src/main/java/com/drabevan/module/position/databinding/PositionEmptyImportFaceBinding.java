/*
 * Binds the position_empty_import_face layout, one image view and four text views under a
 * ConstraintLayout root, to final fields. The inflate overloads inflate the layout and delegate to
 * bind. bind resolves the five children by id and builds the object only when all exist; otherwise
 * it throws with the first missing id's name.
 */
package com.drabevan.module.position.databinding;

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

import com.drabevan.module.position.R;

public final class PositionEmptyImportFaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyText2;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final TextView tvAddAndImport;

  private PositionEmptyImportFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText, @NonNull TextView emptyText2,
      @NonNull TextView retryButton, @NonNull TextView tvAddAndImport) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.emptyText2 = emptyText2;
    this.retryButton = retryButton;
    this.tvAddAndImport = tvAddAndImport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionEmptyImportFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionEmptyImportFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; the optional attach happens
    // afterwards and requires parent to be non-null.
    View root = inflater.inflate(R.layout.position_empty_import_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionEmptyImportFaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups are limited to views under rootView, so ids such as empty_image that other layouts
      // in this module also use resolve to this layout's own view.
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

      // empty_text_2 maps to the field emptyText2; this is the third lookup, so a missing
      // empty_text_2 is only reported once empty_image and empty_text were found.
      id = R.id.empty_text_2;
      TextView emptyText2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyText2 == null) {
        break missingId;
      }

      id = R.id.retry_button;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.tv_add_and_import;
      TextView tvAddAndImport = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAndImport == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top element is a ConstraintLayout.
      return new PositionEmptyImportFaceBinding((ConstraintLayout) rootView, emptyImage, emptyText,
          emptyText2, retryButton, tvAddAndImport);
    }
    // getResourceName converts the int id back to its full resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
