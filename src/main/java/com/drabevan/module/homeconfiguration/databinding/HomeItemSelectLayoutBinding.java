/*
 * Binds a selectable room item whose root is the Rx constraint layout from the common UI library,
 * holding a check-state image and a name label. inflate creates the tree, optionally attaches it,
 * then calls bind. bind resolves both children and casts the root to the Rx type before building
 * the binding; a missing child throws a NullPointerException with its resource name.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxConstraintLayout;
import com.drabevan.module.homeconfiguration.R;

public final class HomeItemSelectLayoutBinding implements ViewBinding {
  @NonNull
  public final RxConstraintLayout rootView;

  /**
   * 房间是否选中
   */
  @NonNull
  public final ImageView roomCheckIcon;

  @NonNull
  public final TextView nameText;

  public HomeItemSelectLayoutBinding(@NonNull RxConstraintLayout rootView,
      @NonNull ImageView ivRoomCheckState, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.roomCheckIcon = ivRoomCheckState;
    this.nameText = tvName;
  }

  /**
   * Narrows ViewBinding's View return type to the Rx layout, so callers get the root's own type
   * without a cast.
   */
  @Override
  @NonNull
  public RxConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item root is inflated detached so bind receives it directly; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(2131624202, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemSelectLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The check-state image is resolved first; if it is missing, its ID is the one reported even
      // when the name label is missing too.
      id = 2131428501;
      ImageView roomCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomCheckIcon == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Unlike the sibling bindings, the root must be the Rx constraint layout, not just any
      // ConstraintLayout, or this cast throws.
      return new HomeItemSelectLayoutBinding((RxConstraintLayout) rootView, roomCheckIcon, nameText
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
