/*
 * Binds the card edit guide layout, a FrameLayout root with nineteen required children, to typed
 * final fields. Callers use inflate to build and bind in one step, or bind to wrap a root that
 * already exists. bind resolves the children one at a time in field order, each under the shared
 * id variable, and throws with the resource name of the first one absent. Its ids such as iv_main
 * and list_icon also appear in the plain edit binding, but each lookup only searches inside the
 * root it is given, so two inflated layouts never mix.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.homeconfiguration.R;
import com.drabevan.commonui.layout.RxTextView;

/**
 * Every field is non-null once bind returns, because each lookup is checked before the constructor
 * runs.
 */
public final class HomeFragmentCardEditGuideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NestedScrollView cardScrollView;

  @NonNull
  public final CommonCell cellAddKanban;

  @NonNull
  public final CommonCell cellApplicationType;

  @NonNull
  public final CommonCell cellCardStyle;

  @NonNull
  public final CommonCell cellMainKanban;

  @NonNull
  public final CommonCell cellPosition;

  @NonNull
  public final Button guideBtnNext;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final LinearLayout layoutExtension;

  @NonNull
  public final LinearLayout layoutFunction;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final RecyclerView listIcon;

  /**
   * A plain TextView, unlike tvName and tvTitle, so the view in the layout only needs to be a
   * TextView.
   */
  @NonNull
  public final TextView sucessCardSummary;

  @NonNull
  public final TextView tvDescSub;

  @NonNull
  public final RxTextView tvName;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final RxTextView tvTitle;

  @NonNull
  public final ImageView viewBack;

  public HomeFragmentCardEditGuideBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView cardScrollView, @NonNull CommonCell cellAddKanban,
      @NonNull CommonCell cellApplicationType, @NonNull CommonCell cellCardStyle,
      @NonNull CommonCell cellMainKanban, @NonNull CommonCell cellPosition,
      @NonNull Button guideBtnNext, @NonNull ImageView ivMain, @NonNull LinearLayout layoutDesc,
      @NonNull LinearLayout layoutExtension, @NonNull LinearLayout layoutFunction,
      @NonNull ConstraintLayout layoutMain, @NonNull RecyclerView listIcon,
      @NonNull TextView sucessCardSummary, @NonNull TextView tvDescSub,
      @NonNull RxTextView tvName, @NonNull TextView tvSkip, @NonNull RxTextView tvTitle,
      @NonNull ImageView viewBack) {
    this.rootView = rootView;
    this.cardScrollView = cardScrollView;
    this.cellAddKanban = cellAddKanban;
    this.cellApplicationType = cellApplicationType;
    this.cellCardStyle = cellCardStyle;
    this.cellMainKanban = cellMainKanban;
    this.cellPosition = cellPosition;
    this.guideBtnNext = guideBtnNext;
    this.ivMain = ivMain;
    this.layoutDesc = layoutDesc;
    this.layoutExtension = layoutExtension;
    this.layoutFunction = layoutFunction;
    this.layoutMain = layoutMain;
    this.listIcon = listIcon;
    this.sucessCardSummary = sucessCardSummary;
    this.tvDescSub = tvDescSub;
    this.tvName = tvName;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentCardEditGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // A binding built this way has no parent, so its root must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentCardEditGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and returns the new root, not the parent. If
    // attachToParent is true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.home_fragment_card_edit_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentCardEditGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // On any break, control skips to the lines after this block with id set to the view that
    // failed.
    missingId: {
      id = R.id.card_scroll_view;
      // The lookup is generic, so the assignment casts the result to the declared type. A view
      // with the right id but another class throws ClassCastException here rather than the
      // missing-view exception.
      NestedScrollView cardScrollView = ViewBindings.findChildViewById(rootView, id);
      if (cardScrollView == null) {
        break missingId;
      }

      id = R.id.cell_add_kanban;
      CommonCell cellAddKanban = ViewBindings.findChildViewById(rootView, id);
      if (cellAddKanban == null) {
        break missingId;
      }

      id = R.id.cell_application_type;
      CommonCell cellApplicationType = ViewBindings.findChildViewById(rootView, id);
      if (cellApplicationType == null) {
        break missingId;
      }

      id = R.id.cell_card_style;
      CommonCell cellCardStyle = ViewBindings.findChildViewById(rootView, id);
      if (cellCardStyle == null) {
        break missingId;
      }

      id = R.id.cell_main_kanban;
      CommonCell cellMainKanban = ViewBindings.findChildViewById(rootView, id);
      if (cellMainKanban == null) {
        break missingId;
      }

      id = R.id.cell_position;
      CommonCell cellPosition = ViewBindings.findChildViewById(rootView, id);
      if (cellPosition == null) {
        break missingId;
      }

      // Same typing rule: the view with this id must be a Button or a subclass of it.
      id = R.id.guide_btn_next;
      Button guideBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (guideBtnNext == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.layout_desc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.layout_extension;
      LinearLayout layoutExtension = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtension == null) {
        break missingId;
      }

      id = R.id.layout_function;
      LinearLayout layoutFunction = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunction == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.list_icon;
      RecyclerView listIcon = ViewBindings.findChildViewById(rootView, id);
      if (listIcon == null) {
        break missingId;
      }

      // Checked like every other entry. Removing this view from the layout makes bind throw with
      // this id in the message.
      id = R.id.sucess_card_summary;
      TextView sucessCardSummary = ViewBindings.findChildViewById(rootView, id);
      if (sucessCardSummary == null) {
        break missingId;
      }

      id = R.id.tv_desc_sub;
      TextView tvDescSub = ViewBindings.findChildViewById(rootView, id);
      if (tvDescSub == null) {
        break missingId;
      }

      id = R.id.tv_name;
      RxTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RxTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_back;
      ImageView viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // All nineteen children are resolved before the root is cast to FrameLayout, so a missing
      // view is reported ahead of a wrong root type.
      return new HomeFragmentCardEditGuideBinding((FrameLayout) rootView, cardScrollView,
          cellAddKanban, cellApplicationType, cellCardStyle, cellMainKanban, cellPosition,
          guideBtnNext, ivMain, layoutDesc, layoutExtension, layoutFunction, layoutMain, listIcon,
          sucessCardSummary, tvDescSub, tvName, tvSkip, tvTitle, viewBack);
    }
    // The resource name is looked up only on failure, so a successful bind never touches
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
