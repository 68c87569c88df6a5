/*
 * Binds the dialog_select_space_exit_confirm layout to typed fields: its LinearLayout root and
 * four TextViews. Both inflate overloads end in bind, which resolves every child once, so callers
 * afterwards read fields instead of repeating lookups.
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

public final class DialogSelectSpaceExitConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSelectHomeExitCancel;

  @NonNull
  public final TextView tvSelectHomeExitConfirm;

  @NonNull
  public final TextView tvSelectHomeExitMessage;

  @NonNull
  public final TextView tvSelectHomeExitTitle;

  private DialogSelectSpaceExitConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSelectHomeExitCancel, @NonNull TextView tvSelectHomeExitConfirm,
      @NonNull TextView tvSelectHomeExitMessage, @NonNull TextView tvSelectHomeExitTitle) {
    this.rootView = rootView;
    this.tvSelectHomeExitCancel = tvSelectHomeExitCancel;
    this.tvSelectHomeExitConfirm = tvSelectHomeExitConfirm;
    this.tvSelectHomeExitMessage = tvSelectHomeExitMessage;
    this.tvSelectHomeExitTitle = tvSelectHomeExitTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSpaceExitConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached, so the caller must
    // place it, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSpaceExitConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; addView below does that, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_space_exit_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSpaceExitConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found and skips every later lookup.
    missingId: {
      id = R.id.tv_select_home_exit_cancel;
      TextView tvSelectHomeExitCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectHomeExitCancel == null) {
        break missingId;
      }

      id = R.id.tv_select_home_exit_confirm;
      TextView tvSelectHomeExitConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectHomeExitConfirm == null) {
        break missingId;
      }

      id = R.id.tv_select_home_exit_message;
      TextView tvSelectHomeExitMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectHomeExitMessage == null) {
        break missingId;
      }

      id = R.id.tv_select_home_exit_title;
      TextView tvSelectHomeExitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectHomeExitTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even though
      // all four children were found.
      return new DialogSelectSpaceExitConfirmBinding((LinearLayout) rootView,
          tvSelectHomeExitCancel, tvSelectHomeExitConfirm, tvSelectHomeExitMessage,
          tvSelectHomeExitTitle);
    }
    // Example: with tv_select_home_exit_confirm absent, the cancel lookup succeeds, the confirm
    // lookup breaks out, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
