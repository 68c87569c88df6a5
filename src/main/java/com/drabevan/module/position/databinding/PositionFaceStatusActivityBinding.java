/*
 * Gives typed access to the views of the position_face_status_activity layout, so callers reach
 * its child views through final fields instead of repeated id lookups. Either inflate overload
 * builds the view tree and passes it to bind, which finds all nine child views in a fixed order
 * and wraps them together with the root LinearLayout. Callers that already hold an inflated tree
 * can call bind directly. A binding never changes after it is built, and getRoot returns the same
 * root every time.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

/**
 * All fields are final and set only in the private constructor, so a binding can only come from
 * inflate or bind, and only after every required view was found.
 */
public final class PositionFaceStatusActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView importDesc;

  @NonNull
  public final ImageView importImage;

  @NonNull
  public final LinearLayout importStatus;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView statusButton;

  @NonNull
  public final LinearLayout statusFailContainer;

  @NonNull
  public final RelativeLayout statusSuccess;

  private PositionFaceStatusActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull TextView confirm, @NonNull TextView importDesc, @NonNull ImageView importImage,
      @NonNull LinearLayout importStatus, @NonNull RecyclerView recyclerView,
      @NonNull TextView statusButton, @NonNull LinearLayout statusFailContainer,
      @NonNull RelativeLayout statusSuccess) {
    this.rootView = rootView;
    this.back = back;
    this.confirm = confirm;
    this.importDesc = importDesc;
    this.importImage = importImage;
    this.importStatus = importStatus;
    this.recyclerView = recyclerView;
    this.statusButton = statusButton;
    this.statusFailContainer = statusFailContainer;
    this.statusSuccess = statusSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionFaceStatusActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and nothing
    // is attached, so the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionFaceStatusActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params suit that container. Attaching is
    // always false here because the addView below does it, so the value kept is the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.position_face_status_activity, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionFaceStatusActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so after a break id names exactly the view that was not
    // found. For example, if back and confirm exist but import_desc does not, the third check
    // breaks with id equal to R.id.import_desc.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.import_desc;
      TextView importDesc = ViewBindings.findChildViewById(rootView, id);
      if (importDesc == null) {
        break missingId;
      }

      id = R.id.import_image;
      ImageView importImage = ViewBindings.findChildViewById(rootView, id);
      if (importImage == null) {
        break missingId;
      }

      id = R.id.import_status;
      LinearLayout importStatus = ViewBindings.findChildViewById(rootView, id);
      if (importStatus == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_button;
      TextView statusButton = ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }

      id = R.id.status_fail_container;
      LinearLayout statusFailContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusFailContainer == null) {
        break missingId;
      }

      id = R.id.status_success;
      RelativeLayout statusSuccess = ViewBindings.findChildViewById(rootView, id);
      if (statusSuccess == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups succeed. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new PositionFaceStatusActivityBinding((LinearLayout) rootView, back, confirm,
          importDesc, importImage, importStatus, recyclerView, statusButton, statusFailContainer,
          statusSuccess);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // one ending in id/import_desc in the case above, so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
