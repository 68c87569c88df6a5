/*
 * Binds the edit-widget layout, whose root is kept as a plain View and never cast. inflate creates
 * the layout and hands its root to bind. bind finds six required children and one optional one in
 * a fixed order and passes them to the constructor. The first required child that is absent ends
 * the lookup with an exception naming its id.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;
import com.drabevan.commonui.layout.RxTextView;

public final class HomeFragmentEditWidgetBinding implements ViewBinding {
  /**
   * Typed as View, so bind accepts any root type and cannot throw ClassCastException.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView deleteImage;

  /**
   * Required in this layout: bind fails if the line id is absent.
   */
  @NonNull
  public final View line;

  /**
   * The one optional view; null when its id is not in the layout.
   */
  @Nullable
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView widgetList;

  @NonNull
  public final RxTextView cancelText;

  @NonNull
  public final RxTextView confirmText;

  @NonNull
  public final RxTextView titleText;

  public HomeFragmentEditWidgetBinding(@NonNull View rootView, @NonNull ImageView ivDelete,
      @NonNull View line, @Nullable LinearLayout ll, @NonNull RecyclerView rvWidget,
      @NonNull RxTextView tvCancel, @NonNull RxTextView tvConfirm, @NonNull RxTextView tvTitle) {
    this.rootView = rootView;
    this.deleteImage = ivDelete;
    this.line = line;
    this.linearLayout = ll;
    this.widgetList = rvWidget;
    this.cancelText = tvCancel;
    this.confirmText = tvConfirm;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentEditWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentEditWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so root is the layout's own root; the addView
    // that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.home_fragment_edit_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentEditWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing;
    // the linear layout is optional.
    int id;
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

      id = R.id.ll;
      // No null check follows, so a layout without this id still binds; the next required lookup
      // overwrites id before any break can read it.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rv_widget;
      RecyclerView rvWidget = ViewBindings.findChildViewById(rootView, id);
      if (rvWidget == null) {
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

      id = R.id.tv_title;
      RxTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed through as is, with no cast, unlike the other bindings.
      return new HomeFragmentEditWidgetBinding(rootView, ivDelete, line, linearLayout, rvWidget,
          tvCancel, tvConfirm, tvTitle);
    }
    // getResourceName converts the id of the first missing required view into its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
