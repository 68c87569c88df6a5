/*
 * Binds the home_item_light_mode layout, which has two RecyclerViews and one TextView under a
 * ConstraintLayout root, to final fields. inflate creates the view tree and passes it to bind.
 * bind looks up each child under the root in a fixed order and stops at the first absent one,
 * throwing with its resource name. Adapters and text are left to callers, which reach the views
 * through the fields.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;

public final class HomeItemLightModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView modeRecycler;

  @NonNull
  public final RecyclerView sceneRecycler;

  @NonNull
  public final TextView name;

  public HomeItemLightModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView modeRecycler, @NonNull RecyclerView sceneRecycler,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.modeRecycler = modeRecycler;
    this.sceneRecycler = sceneRecycler;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemLightModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemLightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; addView below does it only when asked, after which the
    // same bind runs.
    View root = inflater.inflate(R.layout.home_item_light_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemLightModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups go mode recycler, then scene recycler, then name. If both recyclers were absent,
      // the message would name only recyclerview_mode, because the first break ends the block.
      id = R.id.recyclerview_mode;
      RecyclerView modeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (modeRecycler == null) {
        break missingId;
      }

      id = R.id.recyclerview_scene;
      RecyclerView sceneRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sceneRecycler == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three lookups, so a missing
      // child is reported ahead of a wrong root type.
      return new HomeItemLightModeBinding((ConstraintLayout) rootView, modeRecycler, sceneRecycler,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
