/*
 * Binds a ConstraintLayout item that holds a CardView and four ImageViews, and also exposes the
 * root a second time as container. bind checks for the card first, then takes the root as
 * container, then finds the four image views, while inflate supplies the root from a layout
 * resource. A missing child stops bind with a NullPointerException naming its resource. Once the
 * card is found, a root that is not a ConstraintLayout throws ClassCastException.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.homeconfiguration.R;

public final class HomeItemBgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  /**
   * This field always holds the same object as rootView, so changes made through either field
   * affect one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView itemBackground;

  @NonNull
  public final ImageView removeIcon;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final ImageView selectBackground;

  public HomeItemBgBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ConstraintLayout container, @NonNull ImageView itemBackground,
      @NonNull ImageView removeIcon, @NonNull ImageView selectIcon,
      @NonNull ImageView selectBackground) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
    this.itemBackground = itemBackground;
    this.removeIcon = removeIcon;
    this.selectIcon = selectIcon;
    this.selectBackground = selectBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemBgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated detached and without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624171, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is checked before container is taken from the root, so a root that is not a
      // ConstraintLayout throws ClassCastException only after the card has been found.
      id = 2131427621;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The root view itself serves as the container
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131428410;
      ImageView itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      id = 2131428482;
      ImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = 2131428513;
      ImageView selectBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectBackground == null) {
        break missingId;
      }

      return new HomeItemBgBinding((ConstraintLayout) rootView, card, container, itemBackground,
          removeIcon, selectIcon, selectBackground);
    }
    // Resolves the ID left in id by the failing lookup into its resource name. If the card was
    // missing, that is the first ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
