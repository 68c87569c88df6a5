/*
 * Binds the home_dialog_edit layout: a ConstraintLayout root with a ClearableEditText, an error
 * text, two RxTextViews and a title. bind finds the five children in declaration order inside a
 * labeled block; the first null lookup breaks out with id set to that view's ID, which becomes the
 * NullPointerException message.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;
import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.commonui.ClearableEditText;

public final class HomeDialogEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ClearableEditText editName;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final RxTextView tvLeft;

  @NonNull
  public final RxTextView tvRight;

  @NonNull
  public final TextView tvTitle;

  public HomeDialogEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearableEditText editName, @NonNull TextView tvError, @NonNull RxTextView tvLeft,
      @NonNull RxTextView tvRight, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.editName = editName;
    this.tvError = tvError;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeDialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the layout root as the returned view; a true attachToParent with a
    // null parent throws.
    View root = inflater.inflate(R.layout.home_dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of lookups is edit_name, tv_error, tv_left, tv_right, tvTitle; when tv_error and
      // tvTitle are both missing, only tv_error is reported.
      id = R.id.edit_name;
      ClearableEditText editName = (ClearableEditText) ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_left;
      RxTextView tvLeft = (RxTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      RxTextView tvRight = (RxTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // R.id.tvTitle is the same ID constant HomeCardEditTitleBinding uses; IDs are shared across
      // layouts, and the search stays within this rootView.
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every field is non-null at this point; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new HomeDialogEditBinding((ConstraintLayout) rootView, editName, tvError, tvLeft,
          tvRight, tvTitle);
    }
    // getResourceName turns the numeric ID back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
