/*
 * Gathers the views of the home_item_light_room_big layout, a card under a ConstraintLayout root,
 * into sixteen final, non-null fields besides the root. Inflation and binding follow one path:
 * inflate builds the tree, optionally attaches it, and hands the root to bind. bind searches under
 * the root for fifteen ids in a fixed order and builds the binding only if every one is found.
 * Otherwise it throws a NullPointerException naming the first id that was missing. Callers drive
 * the switch, brightness, recyclers and labels through these fields.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;
import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.module.homeconfiguration.utils.widget.CustomSeekBar;

public final class HomeItemLightRoomBigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, whose visibility applies to every view it references, so callers can
   * show or hide a set of views with one call.
   */
  @NonNull
  public final Group recommendGroup;

  /**
   * Typed as a plain View, so only the View API is available on it without a cast.
   */
  @NonNull
  public final View cardBackground;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final ImageView switchBackground;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final RecyclerView modeRecycler;

  @NonNull
  public final RecyclerView sceneRecycler;

  @NonNull
  public final CustomSeekBar brightnessSeekBar;

  @NonNull
  public final TextView cardState;

  @NonNull
  public final RxTextView control;

  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView name;

  @NonNull
  public final RxTextView recommend;

  @NonNull
  public final View clickArea;

  @NonNull
  public final View line;

  /**
   * The constructor stores whatever it is given without checking; only bind verifies that each
   * view exists before calling it.
   */
  public HomeItemLightRoomBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group recommendGroup, @NonNull View cardBackground, @NonNull ImageView cardIcon,
      @NonNull ImageView switchIcon, @NonNull ImageView switchBackground,
      @NonNull ConstraintLayout cardContainer, @NonNull RecyclerView modeRecycler,
      @NonNull RecyclerView sceneRecycler, @NonNull CustomSeekBar brightnessSeekBar,
      @NonNull TextView cardState, @NonNull RxTextView control, @NonNull TextView empty,
      @NonNull TextView name, @NonNull RxTextView recommend, @NonNull View clickArea,
      @NonNull View line) {
    this.rootView = rootView;
    this.recommendGroup = recommendGroup;
    this.cardBackground = cardBackground;
    this.cardIcon = cardIcon;
    this.switchIcon = switchIcon;
    this.switchBackground = switchBackground;
    this.cardContainer = cardContainer;
    this.modeRecycler = modeRecycler;
    this.sceneRecycler = sceneRecycler;
    this.brightnessSeekBar = brightnessSeekBar;
    this.cardState = cardState;
    this.control = control;
    this.empty = empty;
    this.name = name;
    this.recommend = recommend;
    this.clickArea = clickArea;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemLightRoomBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no LayoutParams are derived from a container for the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemLightRoomBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching; the addView below attaches only when attachToParent is
    // true, and bind then runs on the same root.
    View root = inflater.inflate(R.layout.home_item_light_room_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemLightRoomBigBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The fifteen lookups run in the order written, and the first null ends the block. For
    // example, if both tv_empty and v_line were absent, id would still hold tv_empty's id at the
    // break, so only tv_empty is named.
    missingId: {
      id = R.id.groupRecommend;
      Group recommendGroup = ViewBindings.findChildViewById(rootView, id);
      if (recommendGroup == null) {
        break missingId;
      }

      id = R.id.iv_card_bg;
      View cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.iv_card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      id = R.id.iv_switch_bg;
      ImageView switchBackground = ViewBindings.findChildViewById(rootView, id);
      if (switchBackground == null) {
        break missingId;
      }

      id = R.id.layout_card_container;
      // This nested ConstraintLayout is found by searching under the root, so a view that is the
      // root itself would not match this id.
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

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

      id = R.id.tv_card_state;
      TextView cardState = ViewBindings.findChildViewById(rootView, id);
      if (cardState == null) {
        break missingId;
      }

      id = R.id.tv_control;
      RxTextView control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      RxTextView recommend = ViewBindings.findChildViewById(rootView, id);
      if (recommend == null) {
        break missingId;
      }

      id = R.id.v_click;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.v_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after every lookup has passed, so any missing child is
      // reported before a wrong root type surfaces as ClassCastException.
      return new HomeItemLightRoomBigBinding((ConstraintLayout) rootView, recommendGroup,
          cardBackground, cardIcon, switchIcon, switchBackground, cardContainer, modeRecycler,
          sceneRecycler, brightnessSeekBar, cardState, control, empty, name, recommend, clickArea,
          line);
    }
    // id holds the id of the lookup that broke out; getResourceName turns it into the
    // package:type/entry text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
