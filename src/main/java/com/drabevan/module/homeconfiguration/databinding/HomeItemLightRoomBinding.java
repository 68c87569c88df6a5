/*
 * Binds the home_item_light_room layout, whose ConstraintLayout root holds sub-layouts, recyclers,
 * a brightness slider and labels. The title area is an embedded home_item_light_switch_onoff
 * layout, bound through HomeItemLightSwitchOnoffBinding so its own children become reachable as a
 * nested binding. inflate builds the tree and calls bind. bind looks up each required child in
 * order, binds the title sub-layout as soon as it is found, and throws naming the first id it
 * cannot find.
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
import com.drabevan.module.homeconfiguration.utils.widget.CustomSeekBar;

public final class HomeItemLightRoomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout modeSceneLayout;

  @NonNull
  public final ConstraintLayout progressLayout;

  /**
   * A nested binding rather than a view; its getRoot gives the title sub-layout's root view, and
   * its fields give that layout's children.
   */
  @NonNull
  public final HomeItemLightSwitchOnoffBinding titleLayout;

  @NonNull
  public final RecyclerView modeRecycler;

  @NonNull
  public final RecyclerView sceneRecycler;

  @NonNull
  public final CustomSeekBar brightnessSeekBar;

  @NonNull
  public final TextView brightness;

  @NonNull
  public final TextView sceneMode;

  public HomeItemLightRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout modeSceneLayout, @NonNull ConstraintLayout progressLayout,
      @NonNull HomeItemLightSwitchOnoffBinding titleLayout, @NonNull RecyclerView modeRecycler,
      @NonNull RecyclerView sceneRecycler, @NonNull CustomSeekBar brightnessSeekBar,
      @NonNull TextView brightness, @NonNull TextView sceneMode) {
    this.rootView = rootView;
    this.modeSceneLayout = modeSceneLayout;
    this.progressLayout = progressLayout;
    this.titleLayout = titleLayout;
    this.modeRecycler = modeRecycler;
    this.sceneRecycler = sceneRecycler;
    this.brightnessSeekBar = brightnessSeekBar;
    this.brightness = brightness;
    this.sceneMode = sceneMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemLightRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemLightRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_light_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemLightRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_mode_scene;
      ConstraintLayout modeSceneLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeSceneLayout == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Looked up as a plain View because it is only checked for presence here and then handed to
      // the nested bind.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Nested binding happens before the remaining lookups. If the sub-layout lacks one of its
      // own children, the exception comes from the nested bind and names that inner id, and no
      // later id in this method is checked.
      HomeItemLightSwitchOnoffBinding binding_titleLayout = HomeItemLightSwitchOnoffBinding.bind(titleLayout);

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

      id = R.id.seek_bar_brightness;
      CustomSeekBar brightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_brightness;
      TextView brightness = ViewBindings.findChildViewById(rootView, id);
      if (brightness == null) {
        break missingId;
      }

      id = R.id.tv_scene_mode;
      TextView sceneMode = ViewBindings.findChildViewById(rootView, id);
      if (sceneMode == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all lookups and the nested bind have
      // succeeded.
      return new HomeItemLightRoomBinding((ConstraintLayout) rootView, modeSceneLayout,
          progressLayout, binding_titleLayout, modeRecycler, sceneRecycler, brightnessSeekBar,
          brightness, sceneMode);
    }
    // Only a lookup made directly in this method can reach this point. Failures inside the title
    // sub-layout are thrown by the nested bind and never get here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
