/*
 * Wraps the error-page layout, whose root must be a ConstraintLayout, and exposes its image,
 * message text and retry button as public fields. inflate builds the tree from the layout resource
 * and passes it to bind. bind finds the three children by id in order and casts the root last. A
 * missing child throws a NullPointerException naming its resource, and a root of another type
 * throws ClassCastException.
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

public final class HomePageErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  /**
   * Typed as RxTextView; a view of another type with retry_button makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final RxTextView retryButton;

  public HomePageErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView errorImage,
      @NonNull TextView errorText, @NonNull RxTextView retryButton) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds the returned root where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it afterwards and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_page_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageErrorBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    // id is reassigned before each of error_image, error_text and retry_button, so the error names
    // the first absent one; with only retry_button missing, the message ends in id/retry_button.
    missingId: {
      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.retry_button;
      RxTextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing id is reported ahead
      // of a wrong root type.
      return new HomePageErrorBinding((ConstraintLayout) rootView, errorImage, errorText,
          retryButton);
    }
    // The failing id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
