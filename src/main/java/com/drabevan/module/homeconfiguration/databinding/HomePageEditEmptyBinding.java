/*
 * Wraps the edit-mode empty layout, whose root must be a ConstraintLayout, and exposes a divider,
 * image, texts and two RxTextView labels as public fields. inflate builds the tree from the layout
 * resource and passes it to bind. bind finds the six children by id in a fixed order and casts the
 * root only after all of them are found. A missing child throws a NullPointerException with its
 * resource name, while a root of another type throws ClassCastException.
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

public final class HomePageEditEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a plain View, so a view of any type carrying the divider id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  /**
   * Typed as RxTextView; a view of another type with this id makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final RxTextView bottomText;

  @NonNull
  public final RxTextView copyPanelText;

  @NonNull
  public final TextView emptyTipText;

  public HomePageEditEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText, @NonNull RxTextView bottomText,
      @NonNull RxTextView copyPanelText, @NonNull TextView emptyTipText) {
    this.rootView = rootView;
    this.divider = divider;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.bottomText = bottomText;
    this.copyPanelText = copyPanelText;
    this.emptyTipText = emptyTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageEditEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes are not applied and the caller must add
    // the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageEditEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it when asked, which requires parent to be
    // non-null in that case.
    View root = inflater.inflate(R.layout.home_page_edit_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageEditEmptyBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    // Order is divider, empty_image, empty_text, bottom_text, copy_panel_text, empty_tip_text, and
    // id is updated before each lookup; with only copy_panel_text and empty_tip_text absent, the
    // message names copy_panel_text.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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

      id = R.id.bottom_text;
      RxTextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.copy_panel_text;
      RxTextView copyPanelText = ViewBindings.findChildViewById(rootView, id);
      if (copyPanelText == null) {
        break missingId;
      }

      id = R.id.empty_tip_text;
      TextView emptyTipText = ViewBindings.findChildViewById(rootView, id);
      if (emptyTipText == null) {
        break missingId;
      }

      // The root cast is last, so a missing child is reported before a wrong root type.
      return new HomePageEditEmptyBinding((ConstraintLayout) rootView, divider, emptyImage,
          emptyText, bottomText, copyPanelText, emptyTipText);
    }
    // The message holds the full package:type/entry name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
