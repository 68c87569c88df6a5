/*
 * Binds a ConstraintLayout-rooted item layout to typed final fields: a title, a subtitle with a
 * suffix, a right-side description, icons, divider views and a constraint Group. inflate produces
 * the view tree and passes it to bind. bind finds ten children in a fixed order and returns an
 * instance only when all are found; otherwise it throws, naming the first one missing. Because the
 * Group is looked up like any other child, it must exist in the layout as a view with its own ID.
 */
package com.drabevan.module.camera.databinding;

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
import com.drabevan.module.camera.R;

public final class LmCameraLayoutSingleChoiceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A ConstraintLayout Group, whose visibility changes apply to each view it references in the
   * layout.
   */
  @NonNull
  public final Group subDividerGroup;

  @NonNull
  public final ImageView divideLineIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Held as a plain View, so callers get only View methods for this child and for subDivider.
   */
  @NonNull
  public final View poleLeft;

  @NonNull
  public final View subDivider;

  @NonNull
  public final TextView rightDesc;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView subTitleSuffix;

  @NonNull
  public final TextView title;

  public LmCameraLayoutSingleChoiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group subDividerGroup, @NonNull ImageView divideLineIcon, @NonNull ImageView icon,
      @NonNull ImageView rightIcon, @NonNull View poleLeft, @NonNull View subDivider,
      @NonNull TextView rightDesc, @NonNull TextView subTitle, @NonNull TextView subTitleSuffix,
      @NonNull TextView title) {
    this.root = rootView;
    this.subDividerGroup = subDividerGroup;
    this.divideLineIcon = divideLineIcon;
    this.icon = icon;
    this.rightIcon = rightIcon;
    this.poleLeft = poleLeft;
    this.subDivider = subDivider;
    this.rightDesc = rightDesc;
    this.subTitle = subTitle;
    this.subTitleSuffix = subTitleSuffix;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraLayoutSingleChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutSingleChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Adding the view to it is done in the next step, and
    // that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131624484, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutSingleChoiceItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the ID of the first one missing.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported. With the Group and icons present
      // but pole_left absent, the break leaves id at R.id.pole_left and no later child is looked
      // up.
      id = R.id.group_sub_divider;
      Group subDividerGroup = ViewBindings.findChildViewById(rootView, id);
      if (subDividerGroup == null) {
        break missingId;
      }

      id = R.id.iv_divide_line;
      ImageView divideLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (divideLineIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.pole_left;
      View poleLeft = ViewBindings.findChildViewById(rootView, id);
      if (poleLeft == null) {
        break missingId;
      }

      id = R.id.sub_divider;
      View subDivider = ViewBindings.findChildViewById(rootView, id);
      if (subDivider == null) {
        break missingId;
      }

      // The rightDesc lookup uses a numeric resource ID. On failure, the error path turns it into
      // a name through getResourceName, just as it does for the named IDs.
      id = 2131430140;
      TextView rightDesc = ViewBindings.findChildViewById(rootView, id);
      if (rightDesc == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_suffix;
      TextView subTitleSuffix = ViewBindings.findChildViewById(rootView, id);
      if (subTitleSuffix == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type throws ClassCastException only after
      // all ten children are found.
      return new LmCameraLayoutSingleChoiceItemBinding((ConstraintLayout) rootView,
          subDividerGroup, divideLineIcon, icon, rightIcon, poleLeft, subDivider, rightDesc,
          subTitle, subTitleSuffix, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
