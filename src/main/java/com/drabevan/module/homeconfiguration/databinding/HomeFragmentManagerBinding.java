/*
 * Gives typed access to the four views of the home_fragment_manager layout, all of them required,
 * under a root that must be an RxConstraintLayout. Both inflate overloads end in bind, which
 * callers may also call directly on a root they already have.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;
import com.drabevan.commonui.layout.RxConstraintLayout;
import com.drabevan.commonui.layout.RxTextView;

public final class HomeFragmentManagerBinding implements ViewBinding {
  @NonNull
  public final RxConstraintLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RxTextView tvBottom;

  /**
   * The arguments are positional: ivDelete becomes deleteIcon, line becomes divider and
   * recyclerview becomes recyclerView.
   */
  public HomeFragmentManagerBinding(@NonNull RxConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull View line, @NonNull RecyclerView recyclerview,
      @NonNull RxTextView tvBottom) {
    this.rootView = rootView;
    this.deleteIcon = ivDelete;
    this.divider = line;
    this.recyclerView = recyclerview;
    this.tvBottom = tvBottom;
  }

  @Override
  @NonNull
  public RxConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; if attachToParent is true, parent must not be null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.home_fragment_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentManagerBinding bind(@NonNull View rootView) {
    // The block is left with the id of the first missing required view.
    int id;
    missingId: {
      // Checks run in field order and stop at the first miss. Example: with both divider and
      // tv_bottom absent, id is R.id.divider at the break, so only divider is named.
      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      RxTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another class throws ClassCastException even
      // when all four children exist.
      return new HomeFragmentManagerBinding((RxConstraintLayout) rootView, deleteIcon, divider,
          recyclerView, tvBottom);
    }
    // Only reachable by a break, and id then holds the missing view's id, which getResourceName
    // turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
