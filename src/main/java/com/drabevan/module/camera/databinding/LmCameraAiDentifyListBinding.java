/*
 * Gives typed access to the lm_camera_ai_dentify_list layout: a title, a lab text and lab notice
 * text, a lock icon, a Switch, a divider and a notice sub-layout. bind takes localIdentifyLayout
 * from the root itself and looks up the other six views by id in order. The first missing one
 * stops binding with a NullPointerException naming it. The root is therefore reachable both
 * through getRoot and through localIdentifyLayout.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraAiDentifyListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout localIdentifyLayout;

  @NonNull
  public final ConstraintLayout noticeLayout;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final Switch aiSwitch;

  @NonNull
  public final TextView labText;

  @NonNull
  public final TextView labNoticeText;

  @NonNull
  public final TextView titleText;

  /**
   * Typed only as View, so any widget-specific calls on it need a cast.
   */
  @NonNull
  public final View divider;

  public LmCameraAiDentifyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLocaIdentify, @NonNull ConstraintLayout clNotice,
      @NonNull ImageView icLock, @NonNull Switch switchAI, @NonNull TextView tvLab,
      @NonNull TextView tvLabNotice, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.localIdentifyLayout = clLocaIdentify;
    this.noticeLayout = clNotice;
    this.lockIcon = icLock;
    this.aiSwitch = switchAI;
    this.labText = tvLab;
    this.labNoticeText = tvLabNotice;
    this.titleText = tvTitle;
    this.divider = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraAiDentifyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAiDentifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachment is left to addView; passing true would make the
    // inflater return the parent instead.
    View root = inflater.inflate(R.layout.lm_camera_ai_dentify_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraAiDentifyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast, with no id or null check, so it never triggers the
      // missing-view error. A root of another type throws ClassCastException here.
      ConstraintLayout clLocaIdentify = (ConstraintLayout) rootView;

      // First id lookup. If notice_layout is absent, id still holds R.id.notice_layout at the
      // break and the message names it.
      id = R.id.notice_layout;
      ConstraintLayout clNotice = ViewBindings.findChildViewById(rootView, id);
      if (clNotice == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      ImageView icLock = ViewBindings.findChildViewById(rootView, id);
      if (icLock == null) {
        break missingId;
      }

      id = R.id.ai_switch;
      Switch switchAI = ViewBindings.findChildViewById(rootView, id);
      if (switchAI == null) {
        break missingId;
      }

      id = R.id.lab_text;
      TextView tvLab = ViewBindings.findChildViewById(rootView, id);
      if (tvLab == null) {
        break missingId;
      }

      id = R.id.lab_notice_text;
      TextView tvLabNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLabNotice == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new LmCameraAiDentifyListBinding((ConstraintLayout) rootView, clLocaIdentify, clNotice,
          icLock, switchAI, tvLab, tvLabNotice, tvTitle, divider);
    }
    // Only a break reaches here, so id holds the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
