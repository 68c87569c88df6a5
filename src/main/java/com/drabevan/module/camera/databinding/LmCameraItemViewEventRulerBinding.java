/*
 * Binds an event ruler item layout with a LinearLayout root to seven required child views. These
 * are an event info ConstraintLayout, an EventItemView, an icon, a RecyclerView of event icons,
 * two text views and a ShapeView background. It inflates through the named layout constant, then
 * bind finds each child by id in a fixed order. The first missing child stops the search and
 * produces a NullPointerException carrying that id's resource name. Otherwise all seven views go
 * into the constructor together.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.hjq.shape.view.ShapeView;
import com.drabevan.module.camera.widget.eventruler.view.EventItemView;

public final class LmCameraItemViewEventRulerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout eventInfo;

  @NonNull
  public final EventItemView eventItemView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView eventIconList;

  @NonNull
  public final TextView eventText;

  @NonNull
  public final TextView positionDevice;

  @NonNull
  public final ShapeView background;

  public LmCameraItemViewEventRulerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout eventInfoLayout, @NonNull EventItemView eventRulerItemView,
      @NonNull ImageView ivIcon, @NonNull RecyclerView rvEventIcons, @NonNull TextView tvEvent,
      @NonNull TextView tvPositionDevice, @NonNull ShapeView viewBg) {
    this.rootView = rootView;
    this.eventInfo = eventInfoLayout;
    this.eventItemView = eventRulerItemView;
    this.icon = ivIcon;
    this.eventIconList = rvEventIcons;
    this.eventText = tvEvent;
    this.positionDevice = tvPositionDevice;
    this.background = viewBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraItemViewEventRulerBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent and no attachment, so the root gets no parent-derived layout
    // params and the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemViewEventRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent without attaching, so the parent can shape its
    // layout params. The explicit addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.lm_camera_item_view_event_ruler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemViewEventRulerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The order matters only for the error. If, say, both the icon list and the background are
    // missing, the search stops at rv_event_icons and the message names that id.
    missingId: {
      id = R.id.event_info_layout;
      ConstraintLayout eventInfo = ViewBindings.findChildViewById(rootView, id);
      if (eventInfo == null) {
        break missingId;
      }

      id = R.id.event_ruler_item_view;
      EventItemView eventItemView = ViewBindings.findChildViewById(rootView, id);
      if (eventItemView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rv_event_icons;
      RecyclerView eventIconList = ViewBindings.findChildViewById(rootView, id);
      if (eventIconList == null) {
        break missingId;
      }

      id = R.id.tv_event;
      TextView eventText = ViewBindings.findChildViewById(rootView, id);
      if (eventText == null) {
        break missingId;
      }

      id = R.id.tv_position_device;
      TextView positionDevice = ViewBindings.findChildViewById(rootView, id);
      if (positionDevice == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ShapeView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // This cast runs only after all seven lookups succeed. The root must be a LinearLayout, and
      // any other root type throws ClassCastException.
      return new LmCameraItemViewEventRulerBinding((LinearLayout) rootView, eventInfo,
          eventItemView, icon, eventIconList, eventText, positionDevice, background);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
