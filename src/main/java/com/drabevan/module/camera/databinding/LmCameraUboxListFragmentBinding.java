/*
 * Binds the lm_camera_ubox_list_fragment layout: a ConstraintLayout root and thirty-one required
 * descendants. Their types range from plain TextViews to a Toolbar, AppBarLayout,
 * SwipeRefreshLayout, RecyclerView, LoadingLayout, FlowLayout and MemoryPercentView. Both inflate
 * methods end in bind, which resolves the descendants by id in alphabetical id order and either
 * builds the binding in a single constructor call or throws naming the first id it could not find.
 * bind can also wrap a view inflated elsewhere, provided its root and children match. Every field
 * is final and set once construction succeeds.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.commonui.FlowLayout;
import com.drabevan.commonui.loading.LoadingLayout;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.memoryspacecell.MemoryPercentView;

/**
 * ViewBinding asks only for getRoot; everything else here is the static factories and the view
 * fields.
 */
public final class LmCameraUboxListFragmentBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts its argument to ConstraintLayout, and getRoot returns this same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteAll;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final TextView deleteSelection;

  /**
   * Declared with the project's FlowLayout class. findChildViewById is generic, so a view of
   * another class under flow_layout makes the assignment in bind throw ClassCastException instead
   * of yielding null.
   */
  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final LinearLayout flowLayoutContainer;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Required like every field here: a layout variant without the loading id cannot be bound.
   */
  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final LinearLayout memoryLayout;

  /**
   * The same type rule as flowLayout applies to this lookup, with the camera module's
   * MemoryPercentView as the expected class.
   */
  @NonNull
  public final MemoryPercentView memoryPercentView;

  @NonNull
  public final ImageView motionTypeArrow;

  @NonNull
  public final LinearLayout motionTypeSelector;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final ImageView publicNav;

  /**
   * Typed as plain View, so any view class under public_title_shadow_line satisfies bind.
   */
  @NonNull
  public final View publicTitleShadowLine;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so a platform Toolbar
   * under public_toolbar fails the assignment in bind.
   */
  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final TextView publicToolbarTitle;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView selectType;

  /**
   * A Space widget still counts as a required view, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvAllType;

  @NonNull
  public final TextView tvCancelBtn;

  @NonNull
  public final TextView tvHumanType;

  @NonNull
  public final TextView tvIfttType;

  @NonNull
  public final TextView tvMotionDetectedType;

  @NonNull
  public final TextView tvPetType;

  @NonNull
  public final TextView tvSoundDetectedType;

  @NonNull
  public final TextView tvTimelapseType;

  /**
   * Last field and last lookup; tv_usage is the id reported when only it is missing.
   */
  @NonNull
  public final TextView tvUsage;

  /**
   * Parameters follow the field order. Many share TextView or LinearLayout, so swapping two of
   * them in a call would compile and silently bind the wrong views.
   */
  public LmCameraUboxListFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deleteAll,
      @NonNull LinearLayout deleteLayout, @NonNull TextView deleteSelection, @NonNull FlowLayout flowLayout,
      @NonNull LinearLayout flowLayoutContainer, @NonNull ImageView ivCalendar, @NonNull ImageView ivDelete,
      @NonNull LoadingLayout loading, @NonNull LinearLayout memoryLayout,
      @NonNull MemoryPercentView memoryPercentView, @NonNull ImageView motionTypeArrow,
      @NonNull LinearLayout motionTypeSelector, @NonNull AppBarLayout publicAppbar, @NonNull ImageView publicNav,
      @NonNull View publicTitleShadowLine, @NonNull Toolbar publicToolbar, @NonNull FrameLayout publicToolbarBack,
      @NonNull TextView publicToolbarTitle, @NonNull RecyclerView rvItems, @NonNull TextView selectType,
      @NonNull Space space, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvAllType,
      @NonNull TextView tvCancelBtn, @NonNull TextView tvHumanType, @NonNull TextView tvIfttType,
      @NonNull TextView tvMotionDetectedType, @NonNull TextView tvPetType, @NonNull TextView tvSoundDetectedType,
      @NonNull TextView tvTimelapseType, @NonNull TextView tvUsage) {
    // Plain assignments with no null checks, so the non-null guarantee rests on callers such as
    // bind.
    this.rootView = rootView;
    this.deleteAll = deleteAll;
    this.deleteLayout = deleteLayout;
    this.deleteSelection = deleteSelection;
    this.flowLayout = flowLayout;
    this.flowLayoutContainer = flowLayoutContainer;
    this.ivCalendar = ivCalendar;
    this.ivDelete = ivDelete;
    this.loading = loading;
    this.memoryLayout = memoryLayout;
    this.memoryPercentView = memoryPercentView;
    this.motionTypeArrow = motionTypeArrow;
    this.motionTypeSelector = motionTypeSelector;
    this.publicAppbar = publicAppbar;
    this.publicNav = publicNav;
    this.publicTitleShadowLine = publicTitleShadowLine;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarTitle = publicToolbarTitle;
    this.rvItems = rvItems;
    this.selectType = selectType;
    this.space = space;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAllType = tvAllType;
    this.tvCancelBtn = tvCancelBtn;
    this.tvHumanType = tvHumanType;
    this.tvIfttType = tvIfttType;
    this.tvMotionDetectedType = tvMotionDetectedType;
    this.tvPetType = tvPetType;
    this.tvSoundDetectedType = tvSoundDetectedType;
    this.tvTimelapseType = tvTimelapseType;
    this.tvUsage = tvUsage;
  }

  /**
   * Returns the same root that bind was given, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root carries no layout params from a
   * container.
   */
  @NonNull
  public static LmCameraUboxListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it without a
   * check.
   */
  @NonNull
  public static LmCameraUboxListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root, not parent. bind needs that
    // root, and the parent only supplies layout params.
    View root = inflater.inflate(R.layout.lm_camera_ubox_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose root is a ConstraintLayout and which contains all thirty-one ids. The
   * first absent id ends the search with NullPointerException, and a view of the wrong class under
   * an id ends it with ClassCastException.
   */
  @NonNull
  public static LmCameraUboxListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can report which view is missing.
    int id;
    // Lookups follow alphabetical id order from delete_all to tv_usage. Worked case: if only
    // tv_pet_type is missing, the first twenty-seven lookups succeed, and the twenty-eighth sets
    // id to R.id.tv_pet_type and breaks. tv_sound_detected_type, tv_timelapse_type and tv_usage
    // are then never searched.
    missingId: {
      id = R.id.delete_all;
      TextView deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.delete_selection;
      TextView deleteSelection = ViewBindings.findChildViewById(rootView, id);
      if (deleteSelection == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.flow_layout_container;
      LinearLayout flowLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutContainer == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.memory_layout;
      LinearLayout memoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (memoryLayout == null) {
        break missingId;
      }

      id = R.id.memory_percent_view;
      MemoryPercentView memoryPercentView = ViewBindings.findChildViewById(rootView, id);
      if (memoryPercentView == null) {
        break missingId;
      }

      id = R.id.motion_type_arrow;
      ImageView motionTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (motionTypeArrow == null) {
        break missingId;
      }

      id = R.id.motion_type_selector;
      LinearLayout motionTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (motionTypeSelector == null) {
        break missingId;
      }

      // The search descends through nested children, so public_appbar, public_toolbar and the
      // views under them all resolve from rootView directly.
      id = R.id.public_appbar;
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView publicNav = ViewBindings.findChildViewById(rootView, id);
      if (publicNav == null) {
        break missingId;
      }

      id = R.id.public_title_shadow_line;
      View publicTitleShadowLine = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleShadowLine == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar_back;
      FrameLayout publicToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarBack == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView publicToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarTitle == null) {
        break missingId;
      }

      // rv_items and swipe_refresh_layout are looked up independently by id, so bind does not
      // check that one is nested in the other.
      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.select_type;
      TextView selectType = ViewBindings.findChildViewById(rootView, id);
      if (selectType == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_all_type;
      TextView tvAllType = ViewBindings.findChildViewById(rootView, id);
      if (tvAllType == null) {
        break missingId;
      }

      id = R.id.tv_cancel_btn;
      TextView tvCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelBtn == null) {
        break missingId;
      }

      id = R.id.tv_human_type;
      TextView tvHumanType = ViewBindings.findChildViewById(rootView, id);
      if (tvHumanType == null) {
        break missingId;
      }

      id = R.id.tv_iftt_type;
      TextView tvIfttType = ViewBindings.findChildViewById(rootView, id);
      if (tvIfttType == null) {
        break missingId;
      }

      id = R.id.tv_motion_detected_type;
      TextView tvMotionDetectedType = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionDetectedType == null) {
        break missingId;
      }

      id = R.id.tv_pet_type;
      TextView tvPetType = ViewBindings.findChildViewById(rootView, id);
      if (tvPetType == null) {
        break missingId;
      }

      id = R.id.tv_sound_detected_type;
      TextView tvSoundDetectedType = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundDetectedType == null) {
        break missingId;
      }

      id = R.id.tv_timelapse_type;
      TextView tvTimelapseType = ViewBindings.findChildViewById(rootView, id);
      if (tvTimelapseType == null) {
        break missingId;
      }

      id = R.id.tv_usage;
      TextView tvUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvUsage == null) {
        break missingId;
      }

      // Arguments match both the lookup order and the constructor's parameter order; the cast
      // requires a ConstraintLayout root.
      return new LmCameraUboxListFragmentBinding((ConstraintLayout) rootView, deleteAll,
          deleteLayout, deleteSelection, flowLayout, flowLayoutContainer, ivCalendar,
          ivDelete, loading, memoryLayout, memoryPercentView, motionTypeArrow, motionTypeSelector,
          publicAppbar, publicNav, publicTitleShadowLine, publicToolbar, publicToolbarBack,
          publicToolbarTitle, rvItems, selectType, space, swipeRefreshLayout, tvAllType,
          tvCancelBtn, tvHumanType, tvIfttType, tvMotionDetectedType, tvPetType, tvSoundDetectedType,
          tvTimelapseType, tvUsage);
    }
    // Reached only via a break, so id holds the lookup that failed. getResourceName turns it into
    // the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
