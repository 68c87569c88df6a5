/*
 * Binds the card edit icon list layout: a ConstraintLayout root with three required children.
 * inflate builds the layout and delegates to bind, which finds each child by id and throws naming
 * the first one missing.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;
import com.drabevan.commonui.layout.RxTextView;

public final class HomeFragmentCardEditIconListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView listIcon;

  @NonNull
  public final RxTextView tvTitle;

  public HomeFragmentCardEditIconListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull RecyclerView listIcon, @NonNull RxTextView tvTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.listIcon = listIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentCardEditIconListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached, and the caller attaches getRoot() where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentCardEditIconListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root params fitted to that parent.
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.home_fragment_card_edit_icon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentCardEditIconListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // The order is iv_delete, then list_icon, then tv_title. If both list_icon and tv_title are
    // absent, only list_icon is reported, because the first break ends the block.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.list_icon;
      RecyclerView listIcon = ViewBindings.findChildViewById(rootView, id);
      if (listIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RxTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, and the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new HomeFragmentCardEditIconListBinding((ConstraintLayout) rootView, ivDelete,
          listIcon, tvTitle);
    }
    // Turns the numeric id into its resource name so the exception shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
