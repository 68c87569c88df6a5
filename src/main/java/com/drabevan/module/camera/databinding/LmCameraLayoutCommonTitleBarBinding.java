/*
 * Holds typed references to a title bar layout rooted at a RelativeLayout. It covers image and
 * text slots on the left, right and second right, a state area with its own icon and text, two
 * loading spinners, an offline text, a retry text, a center text with a line below it, two shadow
 * views, and an included tab layout wrapped in its own binding. Inflate builds the tree and hands
 * the root to bind. Bind resolves each required child in a fixed order and throws, naming the
 * first id it cannot find. The tab's children are reached through centerTab, not through fields of
 * this class.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.evririo.aqara.common.ui.loading.SpinView;

public final class LmCameraLayoutCommonTitleBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout titleBarPanel;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView secondRightImage;

  @NonNull
  public final ImageView stateImage;

  @NonNull
  public final LinearLayout titleBarArea;

  /**
   * A nested binding, not a view: bind creates it from the view whose id is
   * layout_title_bar_center_tab.
   */
  @NonNull
  public final LmCameraLayoutRoundTabBinding centerTab;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by looking up an id.
   */
  @NonNull
  public final RelativeLayout titleBarContainer;

  @NonNull
  public final ConstraintLayout titleBarContent;

  @NonNull
  public final LinearLayout titleBarState;

  @NonNull
  public final SpinView loadingSpin;

  @NonNull
  public final SpinView rightLoadingSpin;

  @NonNull
  public final TextView deviceOfflineText;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final TextView centerBottomText;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView secondRightText;

  @NonNull
  public final TextView stateText;

  /**
   * A plain View bound from view_shadow_line_, with a trailing underscore, while shadowImage below
   * comes from view_shadow_line; the two ids differ only by that underscore.
   */
  @NonNull
  public final View shadowLine;

  @NonNull
  public final ImageView shadowImage;

  /**
   * Takes the views in field order and stores each under a shorter field name, for example
   * tvDeviceOfflineDecs as deviceOfflineText and viewShadowLine1 as shadowImage. Bind passes its
   * arguments in this same order, so reordering parameters means changing that call too.
   */
  public LmCameraLayoutCommonTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flTitleBarPanelLayout, @NonNull ImageView ivTitleBarLeft,
      @NonNull ImageView ivTitleBarRight, @NonNull ImageView ivTitleBarSecondRight,
      @NonNull ImageView ivTitleBarState, @NonNull LinearLayout layoutTitleBarArea,
      @NonNull LmCameraLayoutRoundTabBinding layoutTitleBarCenterTab,
      @NonNull RelativeLayout layoutTitleBarContainer,
      @NonNull ConstraintLayout layoutTitleBarContent, @NonNull LinearLayout layoutTitleBarState,
      @NonNull SpinView svLoading, @NonNull SpinView svTitleBarRightLoading,
      @NonNull TextView tvDeviceOfflineDecs, @NonNull TextView tvTitleBarCenter,
      @NonNull TextView tvTitleBarCenterBottom, @NonNull TextView tvTitleBarLeft,
      @NonNull TextView tvTitleBarRetry, @NonNull TextView tvTitleBarRight,
      @NonNull TextView tvTitleBarSecondRight, @NonNull TextView tvTitleBarState,
      @NonNull View viewShadowLine, @NonNull ImageView viewShadowLine1) {
    this.rootView = rootView;
    this.titleBarPanel = flTitleBarPanelLayout;
    this.leftImage = ivTitleBarLeft;
    this.rightImage = ivTitleBarRight;
    this.secondRightImage = ivTitleBarSecondRight;
    this.stateImage = ivTitleBarState;
    this.titleBarArea = layoutTitleBarArea;
    this.centerTab = layoutTitleBarCenterTab;
    this.titleBarContainer = layoutTitleBarContainer;
    this.titleBarContent = layoutTitleBarContent;
    this.titleBarState = layoutTitleBarState;
    this.loadingSpin = svLoading;
    this.rightLoadingSpin = svTitleBarRightLoading;
    this.deviceOfflineText = tvDeviceOfflineDecs;
    this.centerText = tvTitleBarCenter;
    this.centerBottomText = tvTitleBarCenterBottom;
    this.leftText = tvTitleBarLeft;
    this.retryText = tvTitleBarRetry;
    this.rightText = tvTitleBarRight;
    this.secondRightText = tvTitleBarSecondRight;
    this.stateText = tvTitleBarState;
    this.shadowLine = viewShadowLine;
    this.shadowImage = viewShadowLine1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraLayoutCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but not attaching lets the inflater build the root's layout params from
    // the parent; the root is attached below, and only on request.
    View root = inflater.inflate(2131624475, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the one-argument overload passes null with
      // false and so never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutCommonTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns every failed lookup into one exit. Because id is set before each
    // lookup, the code after the block always reports the first child that was missing.
    missingId: {
      id = R.id.fl_title_bar_panel_layout;
      FrameLayout titleBarPanel = ViewBindings.findChildViewById(rootView, id);
      if (titleBarPanel == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_left;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_right;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_second_right;
      ImageView secondRightImage = ViewBindings.findChildViewById(rootView, id);
      if (secondRightImage == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_state;
      ImageView stateImage = ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }

      id = R.id.layout_title_bar_area;
      LinearLayout titleBarArea = ViewBindings.findChildViewById(rootView, id);
      if (titleBarArea == null) {
        break missingId;
      }

      id = R.id.layout_title_bar_center_tab;
      // Only checked for presence here as a plain View; its typed children come from the nested
      // bind on the next line.
      View centerTab = ViewBindings.findChildViewById(rootView, id);
      if (centerTab == null) {
        break missingId;
      }
      // Wraps the found tab view in its own binding, so the tab's children are resolved inside
      // that subtree rather than across the whole title bar.
      LmCameraLayoutRoundTabBinding binding_centerTab = LmCameraLayoutRoundTabBinding.bind(centerTab);

      // The root view itself is the title bar container
      RelativeLayout titleBarContainer = (RelativeLayout) rootView;

      id = R.id.layout_title_bar_content;
      ConstraintLayout titleBarContent = ViewBindings.findChildViewById(rootView, id);
      if (titleBarContent == null) {
        break missingId;
      }

      id = R.id.layout_title_bar_state;
      LinearLayout titleBarState = ViewBindings.findChildViewById(rootView, id);
      if (titleBarState == null) {
        break missingId;
      }

      id = R.id.sv_loading;
      SpinView loadingSpin = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpin == null) {
        break missingId;
      }

      id = R.id.sv_title_bar_right_loading;
      SpinView rightLoadingSpin = ViewBindings.findChildViewById(rootView, id);
      if (rightLoadingSpin == null) {
        break missingId;
      }

      id = R.id.tv_device_offline_decs;
      TextView deviceOfflineText = ViewBindings.findChildViewById(rootView, id);
      if (deviceOfflineText == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_center;
      TextView centerText = ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_center_bottom;
      TextView centerBottomText = ViewBindings.findChildViewById(rootView, id);
      if (centerBottomText == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_left;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_retry;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_right;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_second_right;
      TextView secondRightText = ViewBindings.findChildViewById(rootView, id);
      if (secondRightText == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_state;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // This id ends in an underscore and is bound as a plain View; the next lookup uses the same
      // name without the underscore and must yield an ImageView, so swapping the two would attach
      // the wrong view.
      id = R.id.view_shadow_line_;
      View shadowLine = ViewBindings.findChildViewById(rootView, id);
      if (shadowLine == null) {
        break missingId;
      }

      id = R.id.view_shadow_line;
      ImageView shadowImage = ViewBindings.findChildViewById(rootView, id);
      if (shadowImage == null) {
        break missingId;
      }

      // The root appears twice in this call: cast once for rootView and passed again as
      // titleBarContainer. A root that is not a RelativeLayout fails with a ClassCastException
      // before any id is reported.
      return new LmCameraLayoutCommonTitleBarBinding((RelativeLayout) rootView, titleBarPanel,
          leftImage, rightImage, secondRightImage, stateImage, titleBarArea, binding_centerTab,
          titleBarContainer, titleBarContent, titleBarState, loadingSpin, rightLoadingSpin,
          deviceOfflineText, centerText, centerBottomText, leftText, retryText, rightText,
          secondRightText, stateText, shadowLine, shadowImage);
    }
    // getResourceName expands the saved id into its package:type/name form for the message. For
    // example, a missing retry text gives a message ending in id/tv_title_bar_retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
