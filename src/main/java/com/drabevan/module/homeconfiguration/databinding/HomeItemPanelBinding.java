/*
 * Binds the home_item_panel layout, whose RxConstraintLayout root holds two image views and a
 * title. inflate builds the tree, optionally attaches it, then bind casts the root and looks up
 * the three children in order, throwing with the name of the first absent id. The root is exposed
 * twice, as rootView and as container.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;
import com.drabevan.commonui.layout.RxConstraintLayout;

public final class HomeItemPanelBinding implements ViewBinding {
  @NonNull
  public final RxConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root rather than searching for a child.
   */
  @NonNull
  public final RxConstraintLayout container;

  @NonNull
  public final ImageView select;

  @NonNull
  public final ImageView shard;

  @NonNull
  public final TextView title;

  public HomeItemPanelBinding(@NonNull RxConstraintLayout rootView,
      @NonNull RxConstraintLayout container, @NonNull ImageView select, @NonNull ImageView shard,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.select = select;
    this.shard = shard;
    this.title = title;
  }

  @Override
  @NonNull
  public RxConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps its layout params on the new view; attaching is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemPanelBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not an RxConstraintLayout throws
      // ClassCastException before any child is checked.
      RxConstraintLayout container = (RxConstraintLayout) rootView;

      id = R.id.select;
      // Only views below the root are searched, which is why the container needs no lookup of its
      // own.
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.shard;
      ImageView shard = ViewBindings.findChildViewById(rootView, id);
      if (shard == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The second cast repeats the first on the same view, so rootView and container hold the
      // same reference.
      return new HomeItemPanelBinding((RxConstraintLayout) rootView, container, select, shard,
          title);
    }
    // id holds the failed lookup; with shard and title both absent, the message names shard
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
