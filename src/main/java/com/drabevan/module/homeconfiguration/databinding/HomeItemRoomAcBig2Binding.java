/*
 * Holds a room card's view tree as twenty-one typed final fields plus its ConstraintLayout root.
 * The fields cover two constraint Groups, add, reduce and switch image views, a temperature area,
 * two RecyclerViews and several labels. inflate creates the tree detached, optionally attaches it,
 * then calls bind. bind resolves every child in the same order the fields are declared and only
 * then calls the constructor. If any lookup returns null, no binding is built and a
 * NullPointerException names the first missing ID. A layout edit that drops one of these views
 * therefore fails on the first bind rather than at first use.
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

import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.card.utils.InterceptTouchRecyclerView;
import com.drabevan.module.homeconfiguration.R;

public final class HomeItemRoomAcBig2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing this
   * group's visibility shows or hides those views together; the layout decides which views they
   * are.
   */
  @NonNull
  public final Group recommendGroup;

  /**
   * Like the group above, this one controls visibility for the set of views the layout assigns to
   * it.
   */
  @NonNull
  public final Group tempGroup;

  @NonNull
  public final ImageView addButton;

  /**
   * Typed as a plain View, so any view class at this ID satisfies bind, and image-specific methods
   * need a cast.
   */
  @NonNull
  public final View cardBg;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final ImageView reduceButton;

  @NonNull
  public final ImageView switchButton;

  @NonNull
  public final ImageView switchBg;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final ConstraintLayout tempLayout;

  /**
   * Declared with the custom recycler class, so the view at this ID must be that class or a
   * subclass, unlike the plain RecyclerView used for the scene list below.
   */
  @NonNull
  public final InterceptTouchRecyclerView modeRecycler;

  @NonNull
  public final RecyclerView sceneRecycler;

  @NonNull
  public final TextView cardStateText;

  @NonNull
  public final RxTextView controlText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RxTextView recommendText;

  @NonNull
  public final TextView tempText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final View lineView;

  @NonNull
  public final View unclickView;

  /**
   * Several parameters share a type (ImageView, TextView, RxTextView, View), so swapping two
   * arguments in bind would still compile; keep this parameter order and bind's call in step.
   */
  public HomeItemRoomAcBig2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupRecommend, @NonNull Group groupTemp, @NonNull ImageView ivAdd,
      @NonNull View ivCardBg, @NonNull ImageView ivCardIcon, @NonNull ImageView ivReduce,
      @NonNull ImageView ivSwitch, @NonNull ImageView ivSwitchBg,
      @NonNull ConstraintLayout layoutCardContainer, @NonNull ConstraintLayout layoutTemp,
      @NonNull InterceptTouchRecyclerView recyclerviewMode, @NonNull RecyclerView recyclerviewScene,
      @NonNull TextView tvCardState, @NonNull RxTextView tvControl, @NonNull TextView tvEmpty,
      @NonNull TextView tvName, @NonNull RxTextView tvRecommend, @NonNull TextView tvTemp,
      @NonNull TextView tvUnit, @NonNull View vLine, @NonNull View vUnClick) {
    this.rootView = rootView;
    this.recommendGroup = groupRecommend;
    this.tempGroup = groupTemp;
    this.addButton = ivAdd;
    this.cardBg = ivCardBg;
    this.cardIcon = ivCardIcon;
    this.reduceButton = ivReduce;
    this.switchButton = ivSwitch;
    this.switchBg = ivSwitchBg;
    this.cardContainer = layoutCardContainer;
    this.tempLayout = layoutTemp;
    this.modeRecycler = recyclerviewMode;
    this.sceneRecycler = recyclerviewScene;
    this.cardStateText = tvCardState;
    this.controlText = tvControl;
    this.emptyText = tvEmpty;
    this.nameText = tvName;
    this.recommendText = tvRecommend;
    this.tempText = tvTemp;
    this.unitText = tvUnit;
    this.lineView = vLine;
    this.unclickView = vUnClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemRoomAcBig2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemRoomAcBig2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the card root itself; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(2131624199, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemRoomAcBig2Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID to id, so a break from this block leaves id pointing at the
    // first view that was not found.
    missingId: {
      id = 2131428105;
      Group recommendGroup = ViewBindings.findChildViewById(rootView, id);
      if (recommendGroup == null) {
        break missingId;
      }

      id = 2131428119;
      Group tempGroup = ViewBindings.findChildViewById(rootView, id);
      if (tempGroup == null) {
        break missingId;
      }

      id = 2131428280;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // Looked up as a plain View, matching the field type, so no class check is applied to this
      // child.
      id = 2131428310;
      View cardBg = ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      id = 2131428311;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = 2131428479;
      ImageView reduceButton = ViewBindings.findChildViewById(rootView, id);
      if (reduceButton == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = 2131428537;
      ImageView switchBg = ViewBindings.findChildViewById(rootView, id);
      if (switchBg == null) {
        break missingId;
      }

      id = R.id.first_layout;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = 2131428733;
      ConstraintLayout tempLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempLayout == null) {
        break missingId;
      }

      // The assignment casts the found view to the custom recycler type; a plain RecyclerView in
      // the layout at this ID would throw ClassCastException here, not the missing-view error.
      id = 2131429212;
      InterceptTouchRecyclerView modeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (modeRecycler == null) {
        break missingId;
      }

      id = 2131429213;
      RecyclerView sceneRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sceneRecycler == null) {
        break missingId;
      }

      // The card state label is bound from this shared ID; the field name, not the ID name, is
      // what callers use.
      id = R.id.first_text;
      TextView cardStateText = ViewBindings.findChildViewById(rootView, id);
      if (cardStateText == null) {
        break missingId;
      }

      id = 2131429876;
      RxTextView controlText = ViewBindings.findChildViewById(rootView, id);
      if (controlText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131430118;
      RxTextView recommendText = ViewBindings.findChildViewById(rootView, id);
      if (recommendText == null) {
        break missingId;
      }

      id = 2131430247;
      TextView tempText = ViewBindings.findChildViewById(rootView, id);
      if (tempText == null) {
        break missingId;
      }

      id = 2131430306;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.spacer_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = 2131430372;
      View unclickView = ViewBindings.findChildViewById(rootView, id);
      if (unclickView == null) {
        break missingId;
      }

      // All twenty-one lookups have succeeded at this point; the root must be a ConstraintLayout
      // for the cast. The arguments must follow the constructor's parameter order exactly.
      return new HomeItemRoomAcBig2Binding((ConstraintLayout) rootView, recommendGroup, tempGroup,
          addButton, cardBg, cardIcon, reduceButton, switchButton, switchBg, cardContainer,
          tempLayout, modeRecycler, sceneRecycler, cardStateText, controlText, emptyText, nameText,
          recommendText, tempText, unitText, lineView, unclickView);
    }
    // Converts the failing integer ID to its resource name for the exception text; for example, a
    // missing switch image gives a message ending with the name of R.id.iv_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
