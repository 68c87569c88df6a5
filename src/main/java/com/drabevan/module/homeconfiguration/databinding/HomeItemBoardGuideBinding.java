/*
 * Keeps direct references to five child views of one card layout, so callers can reach them
 * without looking each one up again. Both inflate methods build the view tree and pass its root to
 * bind, which finds each required child in a fixed order and returns a filled holder. bind can
 * also be called directly on a view tree inflated elsewhere. Each call makes a new instance that
 * belongs to that one tree.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.homeconfiguration.R;

public final class HomeItemBoardGuideBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView recommendIcon;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView nameText;

  public HomeItemBoardGuideBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView ivIcon,
      @NonNull ImageView ivRecommend, @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.icon = ivIcon;
    this.recommendIcon = ivRecommend;
    this.descText = tvDesc;
    this.nameText = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemBoardGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemBoardGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params and addView does
    // the attaching. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(2131624172, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemBoardGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks straight to the error path. id is set before every lookup, so it
    // names the view that was missing: if the item layout is found but the icon is not, id holds
    // R.id.iv_icon at the break.
    missingId: {
      id = 2131428237;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131428471;
      ImageView recommendIcon = ViewBindings.findChildViewById(rootView, id);
      if (recommendIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new HomeItemBoardGuideBinding((CardView) rootView, itemLayout, icon, recommendIcon,
          descText, nameText);
    }
    // Reached only through a break; turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
