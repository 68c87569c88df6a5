/*
 * Binds a list dialog layout whose FrameLayout root also serves as the dialog container. Both
 * inflate overloads load the layout and pass its root to bind, which resolves eleven children by
 * id and casts the root once more for dialogContainer. On success every field is non-null. On the
 * first missing child, bind throws with the resource name of that id.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;

public final class LmCameraPanelListDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button bottomButton;

  @NonNull
  public final Guideline guideline;

  /**
   * Holds the same FrameLayout object as rootView, so a change made through either field shows up
   * in both.
   */
  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView albumTipsIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView dialogTitleText;

  @NonNull
  public final TextView subContentText;

  /**
   * Only stores references; bind is what guarantees they are present and correctly typed.
   */
  public LmCameraPanelListDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button bottomButton, @NonNull Guideline guideline,
      @NonNull FrameLayout dialogContainer, @NonNull ImageView addIcon,
      @NonNull ImageView albumTipsIcon, @NonNull ImageView closeIcon, @NonNull ImageView editIcon,
      @NonNull LinearLayout titleLayout, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView list, @NonNull TextView dialogTitleText,
      @NonNull TextView subContentText) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.guideline = guideline;
    this.dialogContainer = dialogContainer;
    this.addIcon = addIcon;
    this.albumTipsIcon = albumTipsIcon;
    this.closeIcon = closeIcon;
    this.editIcon = editIcon;
    this.titleLayout = titleLayout;
    this.refreshLayout = refreshLayout;
    this.list = list;
    this.dialogTitleText = dialogTitleText;
    this.subContentText = subContentText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container layout params apply and nothing is attached.
   */
  @NonNull
  public static LmCameraPanelListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraPanelListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root itself. A non-null parent
    // still contributes layout params before the manual addView.
    View root = inflater.inflate(2131624512, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in a fixed order and stops at the first missing one, so only that id is
   * reported even if later ones are also absent.
   */
  @NonNull
  public static LmCameraPanelListDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.btn_bottom;
      Button bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      // A raw integer id works the same way as an R.id field here, and getResourceName still turns
      // it into a readable name if the lookup fails.
      id = 2131427614;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The root view itself is the dialog container.
      FrameLayout dialogContainer = (FrameLayout) rootView;

      // The root cast above runs before these lookups, so a root that is not a FrameLayout throws
      // ClassCastException before any later child is checked.
      id = 2131428280;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = 2131428284;
      ImageView albumTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (albumTipsIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = 2131428851;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView dialogTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleText == null) {
        break missingId;
      }

      id = R.id.tv_sub_content;
      TextView subContentText = ViewBindings.findChildViewById(rootView, id);
      if (subContentText == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; rootView and dialogContainer are passed the
      // same object.
      return new LmCameraPanelListDialogBinding((FrameLayout) rootView, bottomButton, guideline,
          dialogContainer, addIcon, albumTipsIcon, closeIcon, editIcon, titleLayout, refreshLayout,
          list, dialogTitleText, subContentText);
    }
    // Converts the id held at the failing break into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
