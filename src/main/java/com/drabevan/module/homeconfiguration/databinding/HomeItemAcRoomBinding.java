/*
 * Holds references to every view of a card layout. It has a ConstraintLayout root with three
 * ConstraintLayout sections, two RecyclerViews (one an InterceptTouchRecyclerView), a
 * CustomSeekBar, two Groups, text and background views, and a nested
 * HomeItemLightSwitchOnoffBinding for the title area. inflate builds the tree and passes the root
 * to bind, which resolves twenty-one children in a fixed order and only then calls the
 * constructor. Any null lookup aborts bind with a NullPointerException naming that ID, so bind
 * never returns a partly filled binding.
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
import com.drabevan.module.homeconfiguration.R;
import com.drabevan.module.homeconfiguration.utils.widget.CustomSeekBar;
import com.drabevan.card.utils.InterceptTouchRecyclerView;

public final class HomeItemAcRoomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to all the views it references. This one and
   * tempGroup are still looked up and null-checked like any other child.
   */
  @NonNull
  public final Group recommendGroup;

  @NonNull
  public final Group tempGroup;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final View cardBackground;

  @NonNull
  public final ImageView reduceIcon;

  @NonNull
  public final ConstraintLayout modeLayout;

  @NonNull
  public final ConstraintLayout sceneLayout;

  @NonNull
  public final ConstraintLayout tempLayout;

  /**
   * Stored as a binding, not a View: the title child is found under this root and then bound on
   * its own, so its children are reached through this object.
   */
  @NonNull
  public final HomeItemLightSwitchOnoffBinding titleLayout;

  /**
   * The lookup result is cast to this declared type at assignment, so the view at this ID must be
   * an InterceptTouchRecyclerView or bind throws ClassCastException.
   */
  @NonNull
  public final InterceptTouchRecyclerView modeList;

  @NonNull
  public final RecyclerView sceneList;

  @NonNull
  public final CustomSeekBar tempSeekBar;

  @NonNull
  public final TextView modeText;

  @NonNull
  public final RxTextView recommendText;

  @NonNull
  public final TextView tempText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleModeText;

  @NonNull
  public final TextView titleSceneText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final View modeBackground;

  @NonNull
  public final View sceneBackground;

  /**
   * Arguments come in the same order bind finds them. Nothing is checked here, so code calling the
   * constructor directly must supply non-null views itself.
   */
  public HomeItemAcRoomBinding(@NonNull ConstraintLayout rootView, @NonNull Group recommendGroup,
      @NonNull Group tempGroup, @NonNull ImageView addIcon, @NonNull View cardBackground,
      @NonNull ImageView reduceIcon, @NonNull ConstraintLayout modeLayout,
      @NonNull ConstraintLayout sceneLayout, @NonNull ConstraintLayout tempLayout,
      @NonNull HomeItemLightSwitchOnoffBinding titleLayout,
      @NonNull InterceptTouchRecyclerView modeList, @NonNull RecyclerView sceneList,
      @NonNull CustomSeekBar tempSeekBar, @NonNull TextView modeText,
      @NonNull RxTextView recommendText, @NonNull TextView tempText, @NonNull TextView titleText,
      @NonNull TextView titleModeText, @NonNull TextView titleSceneText,
      @NonNull TextView unitText, @NonNull View modeBackground, @NonNull View sceneBackground) {
    this.rootView = rootView;
    this.recommendGroup = recommendGroup;
    this.tempGroup = tempGroup;
    this.addIcon = addIcon;
    this.cardBackground = cardBackground;
    this.reduceIcon = reduceIcon;
    this.modeLayout = modeLayout;
    this.sceneLayout = sceneLayout;
    this.tempLayout = tempLayout;
    this.titleLayout = titleLayout;
    this.modeList = modeList;
    this.sceneList = sceneList;
    this.tempSeekBar = tempSeekBar;
    this.modeText = modeText;
    this.recommendText = recommendText;
    this.tempText = tempText;
    this.titleText = titleText;
    this.titleModeText = titleModeText;
    this.titleSceneText = titleSceneText;
    this.unitText = unitText;
    this.modeBackground = modeBackground;
    this.sceneBackground = sceneBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemAcRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height attributes are dropped, since
    // there is no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemAcRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps root pointing at the inflated
    // view, which bind needs. Inflating with attach set would return parent instead.
    View root = inflater.inflate(2131624169, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemAcRoomBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so at the break it holds the ID that came back null.
    // For example, a missing modeList leaves its ID in id after the nine earlier lookups
    // succeeded, and the eleven after it are skipped.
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
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = 2131428310;
      View cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = 2131428479;
      ImageView reduceIcon = ViewBindings.findChildViewById(rootView, id);
      if (reduceIcon == null) {
        break missingId;
      }

      id = 2131428707;
      ConstraintLayout modeLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeLayout == null) {
        break missingId;
      }

      id = 2131428724;
      ConstraintLayout sceneLayout = ViewBindings.findChildViewById(rootView, id);
      if (sceneLayout == null) {
        break missingId;
      }

      id = 2131428733;
      ConstraintLayout tempLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempLayout == null) {
        break missingId;
      }

      id = 2131428739;
      // titleLayout is first found as a plain View and null-checked like the rest, and only then
      // handed to HomeItemLightSwitchOnoffBinding.bind. Anything that call throws leaves this
      // method before the remaining lookups.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      HomeItemLightSwitchOnoffBinding binding_titleLayout = HomeItemLightSwitchOnoffBinding.bind(titleLayout);

      id = 2131429212;
      InterceptTouchRecyclerView modeList = ViewBindings.findChildViewById(rootView, id);
      if (modeList == null) {
        break missingId;
      }

      id = 2131429213;
      RecyclerView sceneList = ViewBindings.findChildViewById(rootView, id);
      if (sceneList == null) {
        break missingId;
      }

      id = 2131429351;
      CustomSeekBar tempSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (tempSeekBar == null) {
        break missingId;
      }

      id = 2131430038;
      TextView modeText = ViewBindings.findChildViewById(rootView, id);
      if (modeText == null) {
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

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131430291;
      TextView titleModeText = ViewBindings.findChildViewById(rootView, id);
      if (titleModeText == null) {
        break missingId;
      }

      id = 2131430297;
      TextView titleSceneText = ViewBindings.findChildViewById(rootView, id);
      if (titleSceneText == null) {
        break missingId;
      }

      id = 2131430306;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = 2131430356;
      View modeBackground = ViewBindings.findChildViewById(rootView, id);
      if (modeBackground == null) {
        break missingId;
      }

      id = 2131430357;
      View sceneBackground = ViewBindings.findChildViewById(rootView, id);
      if (sceneBackground == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. The cast requires the root to
      // be a ConstraintLayout, otherwise ClassCastException is thrown after all the lookups above.
      return new HomeItemAcRoomBinding((ConstraintLayout) rootView, recommendGroup, tempGroup,
          addIcon, cardBackground, reduceIcon, modeLayout, sceneLayout, tempLayout,
          binding_titleLayout, modeList, sceneList, tempSeekBar, modeText, recommendText,
          tempText, titleText, titleModeText, titleSceneText, unitText, modeBackground,
          sceneBackground);
    }
    // getResourceName maps the held ID to a package:type/entry string, which becomes the
    // NullPointerException's message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
