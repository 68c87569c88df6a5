/*
 * Binds a chooser layout with a RecyclerView list and a title text view, both inside a
 * ConstraintLayout root. Unlike the other fields, chooseContainer is not looked up: it is the root
 * itself. rootView and chooseContainer therefore always refer to the same object. Inflating goes
 * through bind, which searches only for the list and the title.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeDialogUsageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, taken from the root cast in bind rather than found as a
   * child.
   */
  @NonNull
  public final ConstraintLayout chooseContainer;

  @NonNull
  public final RecyclerView chooseList;

  @NonNull
  public final TextView chooseTitle;

  public HomeDialogUsageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chooseContainer, @NonNull RecyclerView chooseList,
      @NonNull TextView chooseTitle) {
    this.rootView = rootView;
    this.chooseContainer = chooseContainer;
    this.chooseList = chooseList;
    this.chooseTitle = chooseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogUsageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the layout root and not the parent.
    View root = inflater.inflate(2131624129, parent, false);
    // With attachToParent true, parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogUsageBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root is used directly as the container. This step cannot fail, except with
      // ClassCastException if the root is not a ConstraintLayout, and it never sets id.
      ConstraintLayout chooseContainer = (ConstraintLayout) rootView;

      // id is first set here, so only the two lookups below can reach the error path with a known
      // ID.
      id = 2131429299;
      RecyclerView chooseList = ViewBindings.findChildViewById(rootView, id);
      if (chooseList == null) {
        break missingId;
      }

      id = 2131429863;
      TextView chooseTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseTitle == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as chooseContainer, so both fields hold
      // the same view.
      return new HomeDialogUsageBinding((ConstraintLayout) rootView, chooseContainer, chooseList,
          chooseTitle);
    }
    // Names the failed ID in package:type/name form. An unknown ID makes this call throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
