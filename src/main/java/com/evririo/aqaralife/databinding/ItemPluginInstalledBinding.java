/*
 * Binds the item_plugin_installed layout, whose root is a PluginSwipeActionLayout. bind fills
 * twelve child fields by ID lookup and one more, layoutSwipeRoot, from the root itself. The
 * lookups cover images, a card container, a content container, delete and downloaded action
 * containers, three texts and a PluginListProgressActionView. Both inflate overloads end in bind,
 * so a binding exists only when all twelve lookups succeed and the root has the expected class.
 * Each field is a reference into that single view tree; no state is held beyond it.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqaralife.R;
import com.evririo.aqaralife.plugin.widget.PluginListProgressActionView;
import com.evririo.aqaralife.plugin.widget.PluginSwipeActionLayout;

public final class ItemPluginInstalledBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot; its class is the app's own swipe layout rather than a
   * platform layout.
   */
  @NonNull
  private final PluginSwipeActionLayout rootView;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FrameLayout layoutActionContainer;

  @NonNull
  public final ConstraintLayout layoutCardContent;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final FrameLayout layoutDeleteAction;

  @NonNull
  public final LinearLayout layoutDownloadedAction;

  /**
   * This field holds the same object as rootView, exposed under a second name.
   */
  @NonNull
  public final PluginSwipeActionLayout layoutSwipeRoot;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final PluginListProgressActionView viewProgressAction;

  /**
   * The parameter order must match the argument order in bind, because several neighbouring
   * parameters share a type. Swapping two ImageView arguments, for instance, would still compile
   * but bind the wrong views.
   */
  private ItemPluginInstalledBinding(@NonNull PluginSwipeActionLayout rootView,
      @NonNull ImageView ivChevron, @NonNull ImageView ivDelete, @NonNull ImageView ivIcon,
      @NonNull FrameLayout layoutActionContainer, @NonNull ConstraintLayout layoutCardContent,
      @NonNull LinearLayout layoutContent, @NonNull FrameLayout layoutDeleteAction,
      @NonNull LinearLayout layoutDownloadedAction, @NonNull PluginSwipeActionLayout layoutSwipeRoot,
      @NonNull TextView tvAction, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull PluginListProgressActionView viewProgressAction) {
    this.rootView = rootView;
    this.ivChevron = ivChevron;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.layoutActionContainer = layoutActionContainer;
    this.layoutCardContent = layoutCardContent;
    this.layoutContent = layoutContent;
    this.layoutDeleteAction = layoutDeleteAction;
    this.layoutDownloadedAction = layoutDownloadedAction;
    this.layoutSwipeRoot = layoutSwipeRoot;
    this.tvAction = tvAction;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.viewProgressAction = viewProgressAction;
  }

  @Override
  @NonNull
  public PluginSwipeActionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPluginInstalledBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without layout parameters from its layout_
    // attributes, and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPluginInstalledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root matching layout parameters without attaching it; only the addView
    // below attaches. So attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_plugin_installed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPluginInstalledBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Twelve IDs are checked in the order written below. For example, if layout_content and
    // tv_name are both absent, the exception names layout_content, and every lookup after it is
    // skipped.
    missingId: {
      id = R.id.iv_chevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_action_container;
      FrameLayout layoutActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionContainer == null) {
        break missingId;
      }

      id = R.id.layout_card_content;
      ConstraintLayout layoutCardContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardContent == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_delete_action;
      FrameLayout layoutDeleteAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteAction == null) {
        break missingId;
      }

      id = R.id.layout_downloaded_action;
      LinearLayout layoutDownloadedAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadedAction == null) {
        break missingId;
      }

      // Like the root cast in the return below, this cast is not a lookup, so it cannot reach the
      // missing-ID path. A root of any other class throws a ClassCastException here instead.
      PluginSwipeActionLayout layoutSwipeRoot = (PluginSwipeActionLayout) rootView;

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_progress_action;
      // The found view must be a PluginListProgressActionView to fill this field. Only the null
      // result sends control to the throw.
      PluginListProgressActionView viewProgressAction = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressAction == null) {
        break missingId;
      }

      // The cast root is passed twice, as rootView and again as layoutSwipeRoot. The arguments
      // line up with the constructor's parameters by position.
      return new ItemPluginInstalledBinding((PluginSwipeActionLayout) rootView, ivChevron, ivDelete,
          ivIcon, layoutActionContainer, layoutCardContent, layoutContent, layoutDeleteAction,
          layoutDownloadedAction, layoutSwipeRoot, tvAction, tvDesc, tvName, viewProgressAction);
    }
    // id still holds the last ID tried; getResourceName maps it to its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
