/*
 * Binds the three text views of the dialog_profile_logout_confirm layout to typed fields under a
 * LinearLayout root. Both inflate methods inflate the layout without attaching it, optionally add
 * it to the parent, and then call bind. bind resolves the children in a fixed order, and it either
 * returns a fully populated instance or throws with the first missing id.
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

public final class DialogProfileLogoutConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProfileLogoutDialogCancel;

  @NonNull
  public final TextView tvProfileLogoutDialogConfirm;

  @NonNull
  public final TextView tvProfileLogoutDialogTitle;

  private DialogProfileLogoutConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvProfileLogoutDialogCancel,
      @NonNull TextView tvProfileLogoutDialogConfirm,
      @NonNull TextView tvProfileLogoutDialogTitle) {
    this.rootView = rootView;
    this.tvProfileLogoutDialogCancel = tvProfileLogoutDialogCancel;
    this.tvProfileLogoutDialogConfirm = tvProfileLogoutDialogConfirm;
    this.tvProfileLogoutDialogTitle = tvProfileLogoutDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileLogoutConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place the returned root in
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileLogoutConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means attaching happens only through the explicit addView below. The
    // parent, if given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_profile_logout_confirm, parent, false);
    // With attachToParent true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileLogoutConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The lookups run in the order cancel, confirm, title. If several views are missing, only
      // the first one in this order appears in the exception.
      id = R.id.tv_profile_logout_dialog_cancel;
      TextView tvProfileLogoutDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileLogoutDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_profile_logout_dialog_confirm;
      TextView tvProfileLogoutDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileLogoutDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_profile_logout_dialog_title;
      TextView tvProfileLogoutDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileLogoutDialogTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point. A root of another type therefore
      // passes all three lookups and then fails here with ClassCastException, not with the
      // missing-view error.
      return new DialogProfileLogoutConfirmBinding((LinearLayout) rootView,
          tvProfileLogoutDialogCancel, tvProfileLogoutDialogConfirm, tvProfileLogoutDialogTitle);
    }
    // Example: with the cancel and confirm views present but the title missing, id equals
    // R.id.tv_profile_logout_dialog_title, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
