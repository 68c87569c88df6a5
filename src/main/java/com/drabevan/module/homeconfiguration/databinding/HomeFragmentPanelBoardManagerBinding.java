/*
 * Gives typed access to the views of a board manager panel: a blurring view, an optional theme
 * frame and guideline, a close icon, a loading view, a list and a home name text. bind looks up
 * the children in order. It accepts null for the theme frame and the guideline but stops at the
 * first other missing child. inflate goes through bind after optionally adding the root to a
 * parent. The linearlayout field and rootView both refer to the root itself, so changes made
 * through either affect the same view.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.loading.LoadingLayout;
import com.drabevan.module.homeconfiguration.R;
import com.drabevan.module.homeconfiguration.utils.widget.BlurringView;

public final class HomeFragmentPanelBoardManagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlurringView blurView;

  /**
   * Null when the bound layout has no child with the fl_theme id; callers must check it before
   * use.
   */
  @Nullable
  public final FrameLayout flTheme;

  @Nullable
  public final Guideline guideline;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout linearlayout;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvHomeName;

  public HomeFragmentPanelBoardManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurringView blurView, @Nullable FrameLayout flTheme, @Nullable Guideline guideline,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout linearlayout,
      @NonNull LoadingLayout loading, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvHomeName) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.flTheme = flTheme;
    this.guideline = guideline;
    this.ivClose = ivClose;
    this.linearlayout = linearlayout;
    this.loading = loading;
    this.recyclerview = recyclerview;
    this.tvHomeName = tvHomeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentPanelBoardManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentPanelBoardManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach the root; with attachToParent true it is added to parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.home_fragment_panel_board_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentPanelBoardManagerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    // flTheme and guideline are optional and may be null.
    int id;
    missingId: {
      id = R.id.blur_view;
      BlurringView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      // id is still updated for the optional views but no break follows them. The next assignment
      // overwrites it with R.id.iv_close before any break, so the error message can never name
      // fl_theme or guideline.
      id = R.id.fl_theme;
      FrameLayout flTheme = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // No lookup is done for linearlayout: the root itself is reused, so it cannot be missing and
      // only has to be a ConstraintLayout.
      ConstraintLayout linearlayout = (ConstraintLayout) rootView;

      id = R.id.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_home_name;
      TextView tvHomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeName == null) {
        break missingId;
      }

      return new HomeFragmentPanelBoardManagerBinding((ConstraintLayout) rootView, blurView, flTheme,
          guideline, ivClose, linearlayout, loading, recyclerview, tvHomeName);
    }
    // Reached only through a break, so id holds the first required id whose lookup returned null;
    // for example, it is R.id.loading when blur_view and iv_close were found but loading was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
