/*
 * Binds a recommended-panel item layout to typed fields: a panel image, an inner panel layout, an
 * apply label and a panel name label under a ConstraintLayout root. inflate creates the tree,
 * optionally adds it to a parent, then hands it to bind. bind resolves the four children in order
 * and throws a NullPointerException naming the first absent ID. The views at those IDs must be the
 * declared classes or their subclasses, or the typed assignment fails.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxConstraintLayout;
import com.drabevan.commonui.layout.RxImageView;
import com.drabevan.commonui.layout.RxTextView;

public final class HomeItemRecommendPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RxImageView panelImage;

  @NonNull
  public final RxConstraintLayout panelLayout;

  @NonNull
  public final RxTextView applyText;

  @NonNull
  public final TextView panelNameText;

  public HomeItemRecommendPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RxImageView ivPanel, @NonNull RxConstraintLayout layoutPanel,
      @NonNull RxTextView tvApply, @NonNull TextView tvPanelName) {
    this.rootView = rootView;
    this.panelImage = ivPanel;
    this.panelLayout = layoutPanel;
    this.applyText = tvApply;
    this.panelNameText = tvPanelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemRecommendPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent and never attaches, so no parent turns the root's layout
    // attributes into layout params until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemRecommendPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root rather than the parent,
    // which is what bind needs to receive.
    View root = inflater.inflate(2131624198, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemRecommendPanelBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out past the constructor call to the throw below, with id still set
    // to the ID that failed.
    missingId: {
      id = 2131428454;
      RxImageView panelImage = ViewBindings.findChildViewById(rootView, id);
      if (panelImage == null) {
        break missingId;
      }

      id = 2131428714;
      RxConstraintLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = 2131429826;
      // The apply label is looked up as the Rx text view type, so a plain TextView at this ID
      // would not satisfy the assignment.
      RxTextView applyText = ViewBindings.findChildViewById(rootView, id);
      if (applyText == null) {
        break missingId;
      }

      id = 2131430074;
      TextView panelNameText = ViewBindings.findChildViewById(rootView, id);
      if (panelNameText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the root cast also requires the
      // inflated root to be a ConstraintLayout.
      return new HomeItemRecommendPanelBinding((ConstraintLayout) rootView, panelImage, panelLayout,
          applyText, panelNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
