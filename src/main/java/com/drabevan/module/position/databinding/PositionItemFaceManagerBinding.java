/*
 * Binds the position_item_face_manager layout, rooted at a LinearLayout, to a line view and three
 * TextViews. inflate builds the tree and delegates to bind, which resolves line, remove_face,
 * tvFaceName and tvStatus in that order and throws naming the first id it cannot find. The last
 * two ids are looked up in camelCase form, so the layout must declare them exactly as tvFaceName
 * and tvStatus, not in the snake_case used for the first two.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionItemFaceManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView removeFace;

  @NonNull
  public final TextView tvFaceName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public static PositionItemFaceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemFaceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the layout root as the returned view, so bind never
    // receives the parent.
    View root = inflater.inflate(R.layout.position_item_face_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private PositionItemFaceManagerBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TextView removeFace, @NonNull TextView tvFaceName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.line = line;
    this.removeFace = removeFace;
    this.tvFaceName = tvFaceName;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static PositionItemFaceManagerBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failed lookup. For example, with line and remove_face present but
    // tvFaceName absent, id is R.id.tvFaceName and tvStatus is never tried.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.remove_face;
      TextView removeFace = ViewBindings.findChildViewById(rootView, id);
      if (removeFace == null) {
        break missingId;
      }

      id = R.id.tvFaceName;
      TextView tvFaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root cast to LinearLayout succeeds only when the layout's top view is one.
      return new PositionItemFaceManagerBinding((LinearLayout) rootView, line, removeFace,
          tvFaceName, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
