/*
 * Binds the position_remove_face_fragment layout, a LinearLayout root holding a header image, a
 * RecyclerView and two text views, to final fields. inflate adds the root to a parent only when
 * asked, then calls bind. bind looks up the four children by id in order, stops at the first one
 * it cannot find, and reports that id's resource name in a NullPointerException.
 */
package com.drabevan.module.position.databinding;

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

import com.drabevan.module.position.R;

public final class PositionRemoveFaceFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView faceHeader;

  /**
   * Only the view is bound. This class sets no adapter or layout manager, so the caller has to set
   * them before items show.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView removeFace;

  @NonNull
  public final TextView removeUserTips;

  private PositionRemoveFaceFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView faceHeader, @NonNull RecyclerView recyclerView,
      @NonNull TextView removeFace, @NonNull TextView removeUserTips) {
    this.rootView = rootView;
    this.faceHeader = faceHeader;
    this.recyclerView = recyclerView;
    this.removeFace = removeFace;
    this.removeUserTips = removeUserTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionRemoveFaceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionRemoveFaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and relies on the addView below, so the binding always wraps the
    // layout root. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.position_remove_face_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionRemoveFaceFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.face_header;
      ImageView faceHeader = ViewBindings.findChildViewById(rootView, id);
      if (faceHeader == null) {
        break missingId;
      }

      // If face_header exists but recycler_view does not, the block exits here and the message
      // names recycler_view. remove_face and remove_user_tips are then never looked up.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.remove_face;
      TextView removeFace = ViewBindings.findChildViewById(rootView, id);
      if (removeFace == null) {
        break missingId;
      }

      id = R.id.remove_user_tips;
      TextView removeUserTips = ViewBindings.findChildViewById(rootView, id);
      if (removeUserTips == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after every lookup, so a root of the wrong type passes all
      // four checks and then throws ClassCastException here.
      return new PositionRemoveFaceFragmentBinding((LinearLayout) rootView, faceHeader,
          recyclerView, removeFace, removeUserTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
