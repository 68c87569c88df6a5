/*
 * Binds a small ConstraintLayout item made of an ImageView, a TextView and an RxView background.
 * inflate creates the tree from a layout resource and hands the root to bind. bind finds the three
 * children in order and builds the binding, or throws a NullPointerException naming the first ID
 * it cannot find.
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

import com.drabevan.commonui.layout.RxView;
import com.drabevan.module.homeconfiguration.R;

public final class HomeItemAirModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView mainIcon;

  /**
   * nameText is bound from the fifth_text ID, so the field name and the layout ID differ. Look for
   * fifth_text in the layout when changing this view.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final RxView mainBackground;

  public HomeItemAirModeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mainIcon,
      @NonNull TextView nameText, @NonNull RxView mainBackground) {
    this.rootView = rootView;
    this.mainIcon = mainIcon;
    this.nameText = nameText;
    this.mainBackground = mainBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemAirModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemAirModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it only supplies layout params, and attaching is done by addView so
    // that bind receives the new root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(2131624170, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemAirModeBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that lookup's ID. For example, if mainIcon and
    // nameText are found but mainBackground is not, id holds the third ID.
    missingId: {
      id = 2131428428;
      ImageView mainIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainIcon == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131430365;
      RxView mainBackground = ViewBindings.findChildViewById(rootView, id);
      if (mainBackground == null) {
        break missingId;
      }

      return new HomeItemAirModeBinding((ConstraintLayout) rootView, mainIcon, nameText,
          mainBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
