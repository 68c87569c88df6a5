/*
 * Wraps the views of one inflated layout so callers can reach its delete icon, divider line,
 * cancel and confirm buttons, tip text and title without repeated lookups. Both inflate overloads
 * inflate the layout and pass the root to bind, which finds each child by id and builds the
 * holder. bind can also be called directly on a root that is already inflated. The fields are
 * fixed at construction, and getRoot returns that same root on every call.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;
import com.drabevan.commonui.layout.RxConstraintLayout;
import com.drabevan.commonui.layout.RxTextView;

public final class HomeFragmentPadPanelCopyTipBinding implements ViewBinding {
  @NonNull
  public final RxConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final View line;

  @NonNull
  public final RxTextView tvCancel;

  @NonNull
  public final RxTextView tvConfirm;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final RxTextView tvTitle;

  public HomeFragmentPadPanelCopyTipBinding(@NonNull RxConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull View line, @NonNull RxTextView tvCancel,
      @NonNull RxTextView tvConfirm, @NonNull TextView tvTip, @NonNull RxTextView tvTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.line = line;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RxConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * detached.
   */
  @NonNull
  public static HomeFragmentPadPanelCopyTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentPadPanelCopyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand below; parent only supplies
    // layout parameters here. If attachToParent is true, parent must be non-null or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.home_fragment_pad_panel_copy_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentPadPanelCopyTipBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // tried, so the message below names that view; for example, if iv_delete is found but line is
    // not, id equals R.id.line at the break.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RxTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RxTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RxTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not an RxConstraintLayout.
      return new HomeFragmentPadPanelCopyTipBinding((RxConstraintLayout) rootView, ivDelete, line,
          tvCancel, tvConfirm, tvTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
