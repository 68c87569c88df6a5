/*
 * Binds a list item layout with a LinearLayout root that carries a slide menu holding delete and
 * rename text views. Both inflate overloads inflate the layout and hand its root to bind. bind
 * finds the three children by id in order and throws on the first one missing, with that id's
 * resource name in the message. The fields are final and keep pointing at the views found in that
 * bind call.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;

public final class LmCameraItemLifeHelperWithSlideViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView deleteItem;

  @NonNull
  public final LinearLayout slideMenu;

  @NonNull
  public final TextView renameItem;

  public LmCameraItemLifeHelperWithSlideViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteSlideItem, @NonNull LinearLayout layoutForSlideMenu,
      @NonNull TextView renameSlideItem) {
    this.rootView = rootView;
    this.deleteItem = deleteSlideItem;
    this.slideMenu = layoutForSlideMenu;
    this.renameItem = renameSlideItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraItemLifeHelperWithSlideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemLifeHelperWithSlideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from the parent
    // without adding it. The explicit addView then adds it only when attachToParent asks for it.
    View root = inflater.inflate(2131624459, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemLifeHelperWithSlideViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.delete_slide_item;
      TextView deleteItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteItem == null) {
        break missingId;
      }

      id = R.id.layout_for_slide_menu;
      LinearLayout slideMenu = ViewBindings.findChildViewById(rootView, id);
      if (slideMenu == null) {
        break missingId;
      }

      id = R.id.rename_slide_item;
      TextView renameItem = ViewBindings.findChildViewById(rootView, id);
      if (renameItem == null) {
        break missingId;
      }

      // All three children were found, but the root must still be a LinearLayout or this cast
      // throws ClassCastException.
      return new LmCameraItemLifeHelperWithSlideViewBinding((LinearLayout) rootView, deleteItem,
          slideMenu, renameItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
