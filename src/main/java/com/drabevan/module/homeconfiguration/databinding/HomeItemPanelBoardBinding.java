/*
 * Binds the home_item_panel_board layout, the largest in this set, exposing twelve child views
 * under a ConstraintLayout root. These include a constraint Group, several image views, a
 * BlurringView, an RxFrameLayout, an RxTextView and a title. inflate builds the tree and may
 * attach it, then bind resolves the children one by one in a fixed order and builds the binding
 * only if all twelve are found. The first id that is absent ends the search and is named in the
 * thrown exception, so a layout missing several views reports only one at a time.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;
import com.drabevan.commonui.layout.RxFrameLayout;
import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.module.homeconfiguration.utils.widget.BlurringView;

public final class HomeItemPanelBoardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so it is found and
   * checked like any other child.
   */
  @NonNull
  public final Group options;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView marker;

  /**
   * Held with its own widget type, so the view with the masking id must be a BlurringView or the
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final BlurringView masking;

  @NonNull
  public final ImageView panelBoard;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ImageView shareFrom;

  @NonNull
  public final ImageView shareFromTag;

  @NonNull
  public final ImageView show;

  @NonNull
  public final RxFrameLayout layoutAdd;

  @NonNull
  public final RxTextView apply;

  @NonNull
  public final TextView title;

  public HomeItemPanelBoardBinding(@NonNull ConstraintLayout rootView, @NonNull Group options,
      @NonNull ImageView delete, @NonNull ImageView marker, @NonNull BlurringView masking,
      @NonNull ImageView panelBoard, @NonNull ImageView share, @NonNull ImageView shareFrom,
      @NonNull ImageView shareFromTag, @NonNull ImageView show, @NonNull RxFrameLayout layoutAdd,
      @NonNull RxTextView apply, @NonNull TextView title) {
    this.rootView = rootView;
    this.options = options;
    this.delete = delete;
    this.marker = marker;
    this.masking = masking;
    this.panelBoard = panelBoard;
    this.share = share;
    this.shareFrom = shareFrom;
    this.shareFromTag = shareFromTag;
    this.show = show;
    this.layoutAdd = layoutAdd;
    this.apply = apply;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemPanelBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemPanelBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it; attaching is done in the next step.
    View root = inflater.inflate(R.layout.home_item_panel_board, parent, false);
    // When attachToParent is true parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemPanelBoardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in this order: options, delete, marker, masking, panelBoard, share,
      // shareFrom, shareFromTag, show, layoutAdd, apply and title. If both shareFrom and apply are
      // absent, only shareFrom is named.
      id = R.id.options;
      Group options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.marker;
      ImageView marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      id = R.id.masking;
      // findChildViewById is generic, so a view with this id of another type throws
      // ClassCastException at this assignment instead of taking the missing-id path.
      BlurringView masking = ViewBindings.findChildViewById(rootView, id);
      if (masking == null) {
        break missingId;
      }

      id = R.id.panelBoard;
      ImageView panelBoard = ViewBindings.findChildViewById(rootView, id);
      if (panelBoard == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shareFrom;
      ImageView shareFrom = ViewBindings.findChildViewById(rootView, id);
      if (shareFrom == null) {
        break missingId;
      }

      id = R.id.shareFromTag;
      ImageView shareFromTag = ViewBindings.findChildViewById(rootView, id);
      if (shareFromTag == null) {
        break missingId;
      }

      id = R.id.show;
      ImageView show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      id = R.id.layoutAdd;
      // The field is declared as RxFrameLayout, so the view with the layoutAdd id must have that
      // type.
      RxFrameLayout layoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.apply;
      RxTextView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; the root cast is unchecked, so a
      // top view that is not a ConstraintLayout throws ClassCastException.
      return new HomeItemPanelBoardBinding((ConstraintLayout) rootView, options, delete, marker,
          masking, panelBoard, share, shareFrom, shareFromTag, show, layoutAdd, apply, title);
    }
    // Reached only by a break, so id holds the lookup that failed and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
