/*
 * Binds the lm_camera_cruise_edit_page_position_item_layout tree, with a LinearLayoutCompat root
 * and sixteen required descendants. These include clItem, the slide layout and its delete
 * TextView, two ConstraintLayout Groups for the position and time details, their title and content
 * TextViews, and three plain Views. The inflate overloads and an already inflated view all go
 * through bind. bind looks up each id in a fixed order and either builds the full binding or
 * throws, naming the first missing id. Callers can therefore use every field without null checks.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

/**
 * The constructor accepts any views it is given and checks nothing; only bind verifies that every
 * child was found.
 */
public final class LmCameraCruiseEditPagePositionItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final TextView deleteSlideItem;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llSlideItemLayout;

  /**
   * As a ConstraintLayout Group, setting this view's visibility also sets the visibility of each
   * view it references, so the position detail views can be shown or hidden together.
   */
  @NonNull
  public final Group positionDetailGroup;

  @NonNull
  public final ImageView positionImageView;

  /**
   * Works like positionDetailGroup, but for the views that show time details.
   */
  @NonNull
  public final Group timeDetailGroup;

  @NonNull
  public final TextView tvMainInfo;

  @NonNull
  public final TextView tvPositionDetailContent;

  @NonNull
  public final TextView tvPositionDetailTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeDetailContent;

  @NonNull
  public final TextView tvTimeDetailTitle;

  /**
   * Typed only as View, because the field has no more specific type to rely on.
   */
  @NonNull
  public final View viewDetailPositionBg;

  @NonNull
  public final View viewHorizontalLine;

  @NonNull
  public final View viewLineBottom;

  public LmCameraCruiseEditPagePositionItemLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clItem, @NonNull TextView deleteSlideItem,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llSlideItemLayout,
      @NonNull Group positionDetailGroup, @NonNull ImageView positionImageView,
      @NonNull Group timeDetailGroup, @NonNull TextView tvMainInfo,
      @NonNull TextView tvPositionDetailContent, @NonNull TextView tvPositionDetailTitle,
      @NonNull TextView tvTime, @NonNull TextView tvTimeDetailContent,
      @NonNull TextView tvTimeDetailTitle, @NonNull View viewDetailPositionBg,
      @NonNull View viewHorizontalLine, @NonNull View viewLineBottom) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.deleteSlideItem = deleteSlideItem;
    this.ivArrow = ivArrow;
    this.llSlideItemLayout = llSlideItemLayout;
    this.positionDetailGroup = positionDetailGroup;
    this.positionImageView = positionImageView;
    this.timeDetailGroup = timeDetailGroup;
    this.tvMainInfo = tvMainInfo;
    this.tvPositionDetailContent = tvPositionDetailContent;
    this.tvPositionDetailTitle = tvPositionDetailTitle;
    this.tvTime = tvTime;
    this.tvTimeDetailContent = tvTimeDetailContent;
    this.tvTimeDetailTitle = tvTimeDetailTitle;
    this.viewDetailPositionBg = viewDetailPositionBg;
    this.viewHorizontalLine = viewHorizontalLine;
    this.viewLineBottom = viewLineBottom;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraCruiseEditPagePositionItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so no LayoutParams are built from a
    // container and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraCruiseEditPagePositionItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; when attachToParent is true, parent.addView does
    // it next and needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_cruise_edit_page_position_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraCruiseEditPagePositionItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen lookups run in the order the fields are declared. On the first null, break skips the
    // constructor call with id still set to the id that was searched. So if ivArrow is missing,
    // the message names ivArrow, and llSlideItemLayout and later ids are not searched.
    missingId: {
      id = R.id.clItem;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.deleteSlideItem;
      TextView deleteSlideItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteSlideItem == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llSlideItemLayout;
      LinearLayout llSlideItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSlideItemLayout == null) {
        break missingId;
      }

      id = R.id.position_detail_group;
      Group positionDetailGroup = ViewBindings.findChildViewById(rootView, id);
      if (positionDetailGroup == null) {
        break missingId;
      }

      id = R.id.position_image_view;
      ImageView positionImageView = ViewBindings.findChildViewById(rootView, id);
      if (positionImageView == null) {
        break missingId;
      }

      // Ids are matched exactly as written, capital G included; a different id in the layout makes
      // this lookup return null and bind throw.
      id = R.id.time_detail_Group;
      Group timeDetailGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeDetailGroup == null) {
        break missingId;
      }

      id = R.id.tvMainInfo;
      TextView tvMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMainInfo == null) {
        break missingId;
      }

      id = R.id.tv_position_detail_content;
      TextView tvPositionDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionDetailContent == null) {
        break missingId;
      }

      id = R.id.tv_position_detail_title;
      TextView tvPositionDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_detail_content;
      TextView tvTimeDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDetailContent == null) {
        break missingId;
      }

      id = R.id.tv_time_detail_title;
      TextView tvTimeDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDetailTitle == null) {
        break missingId;
      }

      // Here the type is inferred as View, so any kind of view carrying this id passes the lookup.
      id = R.id.view_detail_position_bg;
      View viewDetailPositionBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailPositionBg == null) {
        break missingId;
      }

      id = R.id.view_horizontal_line;
      View viewHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalLine == null) {
        break missingId;
      }

      id = R.id.view_line_bottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other type throws ClassCastException at this
      // cast.
      return new LmCameraCruiseEditPagePositionItemLayoutBinding((LinearLayoutCompat) rootView,
          clItem, deleteSlideItem, ivArrow, llSlideItemLayout, positionDetailGroup,
          positionImageView, timeDetailGroup, tvMainInfo, tvPositionDetailContent,
          tvPositionDetailTitle, tvTime, tvTimeDetailContent, tvTimeDetailTitle,
          viewDetailPositionBg, viewHorizontalLine, viewLineBottom);
    }
    // This is reached only by a break, so id still names the single child that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
