/*
 * Binds the five text views of the dialog_region_change_server_confirm layout to typed fields
 * under a LinearLayout root. Callers inflate the layout through one of the two inflate methods, or
 * call bind with a root they inflated themselves. bind checks the children one at a time in a
 * fixed order. It builds the binding only when all five are present, and otherwise it reports the
 * first one that is missing.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqaralife.R;

public final class DialogRegionChangeServerConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRegionChangeDialogCancel;

  @NonNull
  public final TextView tvRegionChangeDialogConfirm;

  @NonNull
  public final TextView tvRegionChangeDialogContent;

  /**
   * This view is required like the others. A layout without it fails bind even if the other four
   * views are present.
   */
  @NonNull
  public final TextView tvRegionChangeDialogLearnMore;

  @NonNull
  public final TextView tvRegionChangeDialogTitle;

  private DialogRegionChangeServerConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRegionChangeDialogCancel,
      @NonNull TextView tvRegionChangeDialogConfirm,
      @NonNull TextView tvRegionChangeDialogContent,
      @NonNull TextView tvRegionChangeDialogLearnMore,
      @NonNull TextView tvRegionChangeDialogTitle) {
    this.rootView = rootView;
    this.tvRegionChangeDialogCancel = tvRegionChangeDialogCancel;
    this.tvRegionChangeDialogConfirm = tvRegionChangeDialogConfirm;
    this.tvRegionChangeDialogContent = tvRegionChangeDialogContent;
    this.tvRegionChangeDialogLearnMore = tvRegionChangeDialogLearnMore;
    this.tvRegionChangeDialogTitle = tvRegionChangeDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegionChangeServerConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegionChangeServerConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, while a non-null parent still lets the
    // root's layout params be generated.
    View root = inflater.inflate(R.layout.dialog_region_change_server_confirm, parent, false);
    // parent is dereferenced without a check, so requesting attachment with a null parent fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegionChangeServerConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The order is cancel, confirm, content, learn more, title. When several views are absent,
      // the exception names only the earliest in this sequence.
      id = R.id.tv_region_change_dialog_cancel;
      TextView tvRegionChangeDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionChangeDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_region_change_dialog_confirm;
      TextView tvRegionChangeDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionChangeDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_region_change_dialog_content;
      TextView tvRegionChangeDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionChangeDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_region_change_dialog_learn_more;
      TextView tvRegionChangeDialogLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionChangeDialogLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_region_change_dialog_title;
      TextView tvRegionChangeDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionChangeDialogTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed. A different root type
      // fails here with ClassCastException, not with the missing-view error.
      return new DialogRegionChangeServerConfirmBinding((LinearLayout) rootView,
          tvRegionChangeDialogCancel, tvRegionChangeDialogConfirm, tvRegionChangeDialogContent,
          tvRegionChangeDialogLearnMore, tvRegionChangeDialogTitle);
    }
    // Example: if only tv_region_change_dialog_learn_more is missing, the first three lookups pass
    // and the fourth breaks. id then holds R.id.tv_region_change_dialog_learn_more, whose resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
