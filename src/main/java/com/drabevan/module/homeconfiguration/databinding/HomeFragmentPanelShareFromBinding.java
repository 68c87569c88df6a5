/*
 * Holds the views of a panel with three avatar image views, a cancel button, and four text views
 * for nickname, creation time, tips and title. bind casts the root to ConstraintLayout and reuses
 * it as the container. It then requires all eight other children in a fixed order and stops with a
 * NullPointerException at the first missing one. inflate creates the layout, optionally adds it to
 * a parent and delegates to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;
import com.drabevan.commonui.layout.RxTextView;

public final class HomeFragmentPanelShareFromBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView; it is set from the root and not found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivUserAvr;

  @NonNull
  public final ImageView ivUserAvrBg;

  @NonNull
  public final ImageView ivUserAvrTag;

  @NonNull
  public final RxTextView tvCancel;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  public HomeFragmentPanelShareFromBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivUserAvr,
      @NonNull ImageView ivUserAvrBg, @NonNull ImageView ivUserAvrTag,
      @NonNull RxTextView tvCancel, @NonNull TextView tvCreateTime, @NonNull TextView tvNickname,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivUserAvr = ivUserAvr;
    this.ivUserAvrBg = ivUserAvrBg;
    this.ivUserAvrTag = ivUserAvrTag;
    this.tvCancel = tvCancel;
    this.tvCreateTime = tvCreateTime;
    this.tvNickname = tvNickname;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentPanelShareFromBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root has no layout parameters from a container until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentPanelShareFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; when attachToParent is true the root is added
    // afterwards, and a null parent there throws a NullPointerException.
    View root = inflater.inflate(R.layout.home_fragment_panel_share_from, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentPanelShareFromBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a wrong root type throws ClassCastException instead
      // of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The three avatar image views are checked first; for example, if iv_user_avr and
      // iv_user_avr_bg exist but iv_user_avr_tag does not, id is R.id.iv_user_avr_tag at the break
      // and the message names it.
      id = R.id.iv_user_avr;
      ImageView ivUserAvr = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvr == null) {
        break missingId;
      }

      id = R.id.iv_user_avr_bg;
      ImageView ivUserAvrBg = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvrBg == null) {
        break missingId;
      }

      id = R.id.iv_user_avr_tag;
      ImageView ivUserAvrTag = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvrTag == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RxTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HomeFragmentPanelShareFromBinding((ConstraintLayout) rootView, container, ivUserAvr,
          ivUserAvrBg, ivUserAvrTag, tvCancel, tvCreateTime, tvNickname, tvTips, tvTitle);
    }
    // Reached only by a break, when id holds the first required id whose lookup returned null;
    // getResourceName turns that int into a readable entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
