/*
 * Wraps the panel tips layout, whose root must be a FrameLayout, and exposes its arrow icon, tips
 * icon and tips text as public fields. inflate builds the tree from the layout resource and hands
 * it to bind. bind looks up the three children by id in order and casts the root last, throwing a
 * NullPointerException naming the first missing id.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;

public final class HomePanelTipsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found by the arrow_icon id among the root's descendants rather than being the root itself.
   */
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView tipsIcon;

  @NonNull
  public final TextView tipsText;

  public HomePanelTipsBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull ImageView tipsIcon, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.tipsIcon = tipsIcon;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePanelTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePanelTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it afterwards, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.home_panel_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePanelTipsBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    // Order is arrow_icon, tips_icon, tips_text, and id is set before each lookup; with both icons
    // missing, the message names arrow_icon.
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.tips_icon;
      ImageView tipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipsIcon == null) {
        break missingId;
      }

      id = R.id.tips_text;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, but only after all three
      // children are found.
      return new HomePanelTipsBinding((FrameLayout) rootView, arrowIcon, tipsIcon, tipsText);
    }
    // getResourceName gives the full package:type/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
