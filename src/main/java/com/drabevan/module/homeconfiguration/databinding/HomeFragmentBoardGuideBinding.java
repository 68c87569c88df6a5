/*
 * Wraps a layout whose ConstraintLayout root holds an ImageView, a RecyclerView and a TextView,
 * all three required. inflate builds the tree detached, optionally adds it to a parent, then hands
 * it to bind. bind looks up the three ids in order and throws on the first one that is missing.
 * With no nullable fields, a returned binding always has every reference set.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.homeconfiguration.R;

public final class HomeFragmentBoardGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final RecyclerView boardList;

  @NonNull
  public final TextView titleText;

  /**
   * Assigns without checking, so only objects built through bind are sure to hold no nulls.
   */
  public HomeFragmentBoardGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteImage, @NonNull RecyclerView boardList,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.deleteImage = deleteImage;
    this.boardList = boardList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBoardGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBoardGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout's own root; when attachToParent is true
    // the parent must be non-null.
    View root = inflater.inflate(2131624132, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBoardGuideBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks past the return, leaving id set to the missing view's id for the error
    // message below.
    missingId: {
      id = R.id.iv_delete;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView boardList = ViewBindings.findChildViewById(rootView, id);
      if (boardList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new HomeFragmentBoardGuideBinding((ConstraintLayout) rootView, deleteImage, boardList,
          titleText);
    }
    // getResourceName yields the package-qualified name, so a layout without tv_title produces a
    // message ending in :id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
