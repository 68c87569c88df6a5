/*
 * Binds the edit-panel layout, which mixes required views with six optional ones that may be
 * absent from a given layout. inflate creates the layout and passes its root to bind. bind walks
 * the ids in a fixed order, checking only the required ones for null, and takes parentLayout
 * straight from the root instead of searching for it. When every required view is present, it
 * builds the binding with nulls allowed in the six optional fields. The first required view that
 * is missing ends the lookup with an exception naming its id.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.loading.LoadingLayout;
import com.drabevan.module.homeconfiguration.R;
import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.commonui.layout.RxView;

public final class HomeFragmentEditPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Nullable
  public final ConstraintLayout containerLayout;

  @Nullable
  public final ConstraintLayout titleLayout;

  @Nullable
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final ImageView mainBackground;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Always the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * Optional here, so a layout without a line id still binds with this left null.
   */
  @Nullable
  public final View line;

  @NonNull
  public final LoadingLayout loadingLayout;

  @Nullable
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RxTextView cancelText;

  @NonNull
  public final RxTextView cardText;

  @NonNull
  public final RxTextView finishText;

  @NonNull
  public final RxTextView groupText;

  @NonNull
  public final RxTextView nameText;

  @NonNull
  public final RxTextView themeText;

  @NonNull
  public final TextView tipDragText;

  /**
   * Optional; null when v_background is absent.
   */
  @Nullable
  public final RxView background;

  /**
   * Takes eighteen views besides the root: eleven that bind checks for null, six optional, and
   * parentLayout, which is the root itself. Nothing is checked here.
   */
  public HomeFragmentEditPanelBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout clContainer, @Nullable ConstraintLayout clTitle,
      @Nullable HorizontalScrollView hScrollView, @NonNull ImageView ivMainBg,
      @NonNull FrameLayout layoutContainer, @NonNull ConstraintLayout layoutParent,
      @Nullable View line, @NonNull LoadingLayout loading,
      @Nullable NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerview,
      @NonNull RxTextView tvCancel, @NonNull RxTextView tvCard, @NonNull RxTextView tvFinish,
      @NonNull RxTextView tvGroup, @NonNull RxTextView tvName, @NonNull RxTextView tvTheme,
      @NonNull TextView tvTipDrag, @Nullable RxView vBackground) {
    this.rootView = rootView;
    this.containerLayout = clContainer;
    this.titleLayout = clTitle;
    this.horizontalScroll = hScrollView;
    this.mainBackground = ivMainBg;
    this.contentContainer = layoutContainer;
    this.parentLayout = layoutParent;
    this.line = line;
    this.loadingLayout = loading;
    this.nestedScroll = nestedScrollView;
    this.recyclerView = recyclerview;
    this.cancelText = tvCancel;
    this.cardText = tvCard;
    this.finishText = tvFinish;
    this.groupText = tvGroup;
    this.nameText = tvName;
    this.themeText = tvTheme;
    this.tipDragText = tvTipDrag;
    this.background = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentEditPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentEditPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so the root stays the returned view; addView below
    // attaches it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.home_fragment_edit_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentEditPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing;
    // optional views may be null.
    int id;
    missingId: {
      // Optional lookups also overwrite id but are never followed by a break. The id read at the
      // throw is therefore always that of the required view that just failed: if only loading is
      // absent, id was last set to R.id.loading and the message names it.
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.hScrollView;
      HorizontalScrollView hScrollView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_main_bg;
      ImageView ivMainBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMainBg == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // The root is cast here, before the remaining required checks, so a root that is not a
      // ConstraintLayout throws ClassCastException even when a later required view is also
      // missing.
      ConstraintLayout layoutParent = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);

      id = R.id.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      // Optional; a missing nestedScrollView leaves this null and the lookup goes on.
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);

      // Searched under the recyclerview id and required, unlike the scroll views before it.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RxTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_card;
      RxTextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      RxTextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_group;
      RxTextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_name;
      RxTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      RxTextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.tv_tip_drag;
      TextView tvTipDrag = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDrag == null) {
        break missingId;
      }

      id = R.id.v_background;
      // The last lookup is optional, so once tv_tip_drag is found the binding is always built,
      // whether or not v_background exists.
      RxView vBackground = ViewBindings.findChildViewById(rootView, id);

      // rootView is cast a second time here; this is the same object already held in layoutParent.
      return new HomeFragmentEditPanelBinding((ConstraintLayout) rootView, clContainer, clTitle,
          hScrollView, ivMainBg, layoutContainer, layoutParent, line, loading, nestedScroll,
          recyclerview, tvCancel, tvCard, tvFinish, tvGroup, tvName, tvTheme, tvTipDrag,
          vBackground);
    }
    // id never holds an optional view's id at this point, because breaks follow only required
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
