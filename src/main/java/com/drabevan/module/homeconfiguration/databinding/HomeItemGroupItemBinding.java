/*
 * Binds a group list item that only requires a name text. The icon, group layout and indicator
 * view are looked up but allowed to be missing, and the root itself doubles as itemLayout. bind
 * throws only when the name text is absent, so code using icon, groupLayout or indicatorView must
 * check them for null.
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
import com.drabevan.commonui.layout.RxLinearLayout;
import com.drabevan.module.homeconfiguration.R;

public final class HomeItemGroupItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same object as rootView; bind never searches for it among the children.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  /**
   * Null when the inflated layout variant has no such view.
   */
  @Nullable
  public final ImageView icon;

  @Nullable
  public final RxLinearLayout groupLayout;

  @NonNull
  public final TextView nameText;

  @Nullable
  public final RxView indicatorView;

  public HomeItemGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @Nullable ImageView ivIcon,
      @Nullable RxLinearLayout layoutGroup, @NonNull TextView tvName,
      @Nullable RxView vIndicator) {
    this.rootView = rootView;
    this.itemLayout = clItem;
    this.icon = ivIcon;
    this.groupLayout = layoutGroup;
    this.nameText = tvName;
    this.indicatorView = vIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624180, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemGroupItemBinding bind(@NonNull View rootView) {
    // The root is cast before anything else, so a root that is not a ConstraintLayout throws
    // ClassCastException before the name-text check.
    ConstraintLayout itemLayout = (ConstraintLayout) rootView;

    // Optional views: absent in some layout variants
    ImageView icon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);

    RxLinearLayout groupLayout = ViewBindings.findChildViewById(rootView, 2131428692);

    // The only required lookup, so it throws right here instead of through a labeled block, and
    // the message always names R.id.fifth_text.
    int id = R.id.fifth_text;
    TextView nameText = ViewBindings.findChildViewById(rootView, id);
    if (nameText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Looked up after the required check, so it is never reached when the name text is missing.
    RxView indicatorView = ViewBindings.findChildViewById(rootView, 2131430362);

    return new HomeItemGroupItemBinding((ConstraintLayout) rootView, itemLayout, icon, groupLayout,
        nameText, indicatorView);
  }
}
