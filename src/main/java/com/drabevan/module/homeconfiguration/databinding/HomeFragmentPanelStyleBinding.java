/*
 * Holds typed references to the views of a panel layout that has a theme cell, a background list,
 * several image controls and cancel and confirm texts, so callers reach them without repeated
 * lookups. Callers either call inflate, which inflates the layout and passes its root to bind, or
 * call bind directly on a view they already have. bind resolves fifteen children by ID in a fixed
 * order and builds the instance only when every lookup succeeds. Otherwise it throws, naming the
 * first ID that was not found. All fields are final and set once in the constructor, so an
 * instance never changes which views it points to.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxConstraintLayout;
import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.module.homeconfiguration.R;

public final class HomeFragmentPanelStyleBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. It is the same object as containerLayout.
   */
  @NonNull
  public final RxConstraintLayout rootLayout;

  @NonNull
  public final RxConstraintLayout cellThemeLayout;

  /**
   * Not looked up by ID. bind fills it by casting the root, so it refers to the same view as
   * rootLayout.
   */
  @NonNull
  public final RxConstraintLayout containerLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView editBackgroundImage;

  @NonNull
  public final ImageView themeImage;

  @NonNull
  public final ImageView themeIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView backgroundRecycler;

  @NonNull
  public final TextView backgroundText;

  @NonNull
  public final RxTextView cancelText;

  @NonNull
  public final RxTextView confirmText;

  @NonNull
  public final TextView currentThemeNameText;

  @NonNull
  public final TextView editBackgroundDoneText;

  @NonNull
  public final TextView themeText;

  @NonNull
  public final RxTextView titleText;

  /**
   * Stores each view as given and checks none of them. Going through bind is what guarantees every
   * argument was actually found. The rootView parameter is stored in rootLayout.
   */
  public HomeFragmentPanelStyleBinding(@NonNull RxConstraintLayout rootView,
      @NonNull RxConstraintLayout cellThemeLayout, @NonNull RxConstraintLayout containerLayout,
      @NonNull ImageView backgroundImage, @NonNull ImageView deleteImage,
      @NonNull ImageView editBackgroundImage, @NonNull ImageView themeImage,
      @NonNull ImageView themeIcon, @NonNull View divider,
      @NonNull RecyclerView backgroundRecycler, @NonNull TextView backgroundText,
      @NonNull RxTextView cancelText, @NonNull RxTextView confirmText,
      @NonNull TextView currentThemeNameText, @NonNull TextView editBackgroundDoneText,
      @NonNull TextView themeText, @NonNull RxTextView titleText) {
    this.rootLayout = rootView;
    this.cellThemeLayout = cellThemeLayout;
    this.containerLayout = containerLayout;
    this.backgroundImage = backgroundImage;
    this.deleteImage = deleteImage;
    this.editBackgroundImage = editBackgroundImage;
    this.themeImage = themeImage;
    this.themeIcon = themeIcon;
    this.divider = divider;
    this.backgroundRecycler = backgroundRecycler;
    this.backgroundText = backgroundText;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.currentThemeNameText = currentThemeNameText;
    this.editBackgroundDoneText = editBackgroundDoneText;
    this.themeText = themeText;
    this.titleText = titleText;
  }

  /**
   * Narrows the interface's return type to RxConstraintLayout, so callers get the concrete layout
   * without a cast.
   */
  @Override
  @NonNull
  public RxConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent. The root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static HomeFragmentPanelStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentPanelStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. The inflater still uses parent to build the
    // root's layout params, but adding the view is left to the next step.
    View root = inflater.inflate(2131624158, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentPanelStyleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Each lookup assigns id before searching. When a null result breaks out, id still holds the
    // ID that was missing, and the return inside the block is reached only if all lookups
    // succeeded.
    missingId: {
      id = 2131427686;
      // findChildViewById searches the views below rootView and returns null when none carries
      // this ID.
      RxConstraintLayout cellThemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellThemeLayout == null) {
        break missingId;
      }

      // The cast runs before any later lookup. A root that is not an RxConstraintLayout fails here
      // with ClassCastException instead of the missing-view error.
      RxConstraintLayout containerLayout = (RxConstraintLayout) rootView;

      id = R.id.first_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = 2131428358;
      ImageView editBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (editBackgroundImage == null) {
        break missingId;
      }

      id = 2131428540;
      ImageView themeImage = ViewBindings.findChildViewById(rootView, id);
      if (themeImage == null) {
        break missingId;
      }

      id = 2131428541;
      ImageView themeIcon = ViewBindings.findChildViewById(rootView, id);
      if (themeIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131429211;
      RecyclerView backgroundRecycler = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRecycler == null) {
        break missingId;
      }

      id = 2131429832;
      TextView backgroundText = ViewBindings.findChildViewById(rootView, id);
      if (backgroundText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RxTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RxTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = 2131429887;
      TextView currentThemeNameText = ViewBindings.findChildViewById(rootView, id);
      if (currentThemeNameText == null) {
        break missingId;
      }

      id = 2131429927;
      TextView editBackgroundDoneText = ViewBindings.findChildViewById(rootView, id);
      if (editBackgroundDoneText == null) {
        break missingId;
      }

      id = 2131430250;
      TextView themeText = ViewBindings.findChildViewById(rootView, id);
      if (themeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RxTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast again for the rootLayout argument. Both casts act on the same object.
      return new HomeFragmentPanelStyleBinding((RxConstraintLayout) rootView, cellThemeLayout,
          containerLayout, backgroundImage, deleteImage, editBackgroundImage, themeImage, themeIcon,
          divider, backgroundRecycler, backgroundText, cancelText, confirmText,
          currentThemeNameText, editBackgroundDoneText, themeText, titleText);
    }
    // For example, if every view up to tv_cancel is found but tv_confirm is not, id holds
    // R.id.tv_confirm here. The message then ends with its resource name in package:type/entry
    // form, ending in id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
