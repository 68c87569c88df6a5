/*
 * Binds the views of the dialog_plugin_switch layout to typed fields, so callers can reach them
 * without looking each one up. A caller either uses one of the two inflate methods, both of which
 * end in bind, or passes an already inflated root straight to bind. bind looks up the required
 * children in a fixed order and builds the instance only when every lookup succeeds. Otherwise it
 * throws, naming the id of the first view it could not find. The root must be a LinearLayout,
 * because bind casts it to that type.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqaralife.R;

public final class DialogPluginSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final LinearLayout layoutEmptyState;

  @NonNull
  public final LinearLayout layoutGetMore;

  /**
   * This is the same object as the root. bind takes it by a cast, not by an id lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final LinearLayout layoutSheet;

  @NonNull
  public final RecyclerView rvCandidates;

  @NonNull
  public final TextView tvTitle;

  private DialogPluginSwitchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivConfirm, @NonNull LinearLayout layoutEmptyState,
      @NonNull LinearLayout layoutGetMore, @NonNull LinearLayout layoutSheet,
      @NonNull RecyclerView rvCandidates, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.layoutEmptyState = layoutEmptyState;
    this.layoutGetMore = layoutGetMore;
    this.layoutSheet = layoutSheet;
    this.rvCandidates = rvCandidates;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPluginSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout attributes are then not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPluginSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view. A non-null parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.dialog_plugin_switch, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPluginSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.layout_empty_state;
      LinearLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.layout_get_more;
      LinearLayout layoutGetMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutGetMore == null) {
        break missingId;
      }

      // The cast needs no id, so id keeps the previous value here. A root that is not a
      // LinearLayout fails with ClassCastException after the first four lookups have already
      // passed.
      LinearLayout layoutSheet = (LinearLayout) rootView;

      id = R.id.rv_candidates;
      RecyclerView rvCandidates = ViewBindings.findChildViewById(rootView, id);
      if (rvCandidates == null) {
        break missingId;
      }

      // R.id.tvTitle is spelled in camel case, while the other ids use snake case. The layout's id
      // must be written the same way for this lookup to find the view.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only when all six lookups returned views, so every public field is
      // non-null.
      return new DialogPluginSwitchBinding((LinearLayout) rootView, ivClose, ivConfirm,
          layoutEmptyState, layoutGetMore, layoutSheet, rvCandidates, tvTitle);
    }
    // Example: if iv_close is found but iv_confirm is not, id still holds R.id.iv_confirm at the
    // break. getResourceName then returns a name ending in id/iv_confirm, and that name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
