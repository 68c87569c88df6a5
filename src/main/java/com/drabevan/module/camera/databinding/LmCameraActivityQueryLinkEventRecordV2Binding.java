/*
 * Gives typed access to the lm_camera_activity_query_link_event_record_v2 layout, which adds an
 * empty-state container, a pay hint text and two included sub-layouts to the event list screen.
 * bind resolves the plain children by id. For each include it first finds the include's root view
 * and then hands it to that include's own binding class, so the result exposes the sub-layouts as
 * bindings. Lookups run in field order, and the first absent id stops binding with a
 * NullPointerException.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.recycleview.SlideRecyclerView;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.titlebar.TitleBar;

public final class LmCameraActivityQueryLinkEventRecordV2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final ImageButton addEventButton;

  /**
   * Wraps the included layout whose root carries R.id.empty_has_pay; its inner views are reached
   * through this binding's fields.
   */
  @NonNull
  public final LmCameraActivityLinkEventEmptyForHasPayBinding emptyHasPayBinding;

  @NonNull
  public final LmCameraActivityLinkEventEmptyForNeedPayBinding emptyNeedPayBinding;

  @NonNull
  public final SlideRecyclerView itemsList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView payHintText;

  public LmCameraActivityQueryLinkEventRecordV2Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout emptyView, @NonNull ImageButton fabAddEvent,
      @NonNull LmCameraActivityLinkEventEmptyForHasPayBinding ivEmptyViewForHasPay,
      @NonNull LmCameraActivityLinkEventEmptyForNeedPayBinding ivEmptyViewForNeedPay,
      @NonNull SlideRecyclerView rvItems, @NonNull TitleBar titleBar, @NonNull TextView tvPayHint) {
    this.rootView = rootView;
    this.emptyContainer = emptyView;
    this.addEventButton = fabAddEvent;
    this.emptyHasPayBinding = ivEmptyViewForHasPay;
    this.emptyNeedPayBinding = ivEmptyViewForNeedPay;
    this.itemsList = rvItems;
    this.titleBar = titleBar;
    this.payHintText = tvPayHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraActivityQueryLinkEventRecordV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivityQueryLinkEventRecordV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; addView attaches it afterwards when
    // asked.
    View root = inflater.inflate(R.layout.lm_camera_activity_query_link_event_record_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraActivityQueryLinkEventRecordV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.add_event_button;
      ImageButton addEventButton = ViewBindings.findChildViewById(rootView, id);
      if (addEventButton == null) {
        break missingId;
      }

      id = R.id.empty_has_pay;
      // Only the include's root is needed here, so it is looked up as a plain View and given its
      // type by the nested bind.
      View emptyHasPay = ViewBindings.findChildViewById(rootView, id);
      if (emptyHasPay == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind never gets null. id is not updated
      // inside it, and whatever it throws passes straight up instead of through the message below.
      LmCameraActivityLinkEventEmptyForHasPayBinding emptyHasPayBinding = LmCameraActivityLinkEventEmptyForHasPayBinding.bind(emptyHasPay);

      id = R.id.empty_need_pay;
      View emptyNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (emptyNeedPay == null) {
        break missingId;
      }
      // Same two steps for the second include. If both includes are absent, the message names
      // empty_has_pay, since that lookup runs first.
      LmCameraActivityLinkEventEmptyForNeedPayBinding emptyNeedPayBinding = LmCameraActivityLinkEventEmptyForNeedPayBinding.bind(emptyNeedPay);

      id = R.id.items_list;
      SlideRecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.pay_hint_text;
      TextView payHintText = ViewBindings.findChildViewById(rootView, id);
      if (payHintText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another type throws ClassCastException.
      return new LmCameraActivityQueryLinkEventRecordV2Binding((RelativeLayout) rootView,
          emptyContainer, addEventButton, emptyHasPayBinding, emptyNeedPayBinding, itemsList,
          titleBar, payHintText);
    }
    // Reached only by a break; getResourceName turns the int left in id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
