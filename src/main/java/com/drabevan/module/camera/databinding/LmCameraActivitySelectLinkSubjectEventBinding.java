/*
 * Gives typed access to the lm_camera_activity_select_link_subject_event layout, a RelativeLayout
 * root holding a SlideRecyclerView list and a TitleBar. The inflate overloads create the tree and
 * pass its root to bind. bind resolves both children by id and returns them with the root, or
 * throws naming the first one missing.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.recycleview.SlideRecyclerView;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.titlebar.TitleBar;

public final class LmCameraActivitySelectLinkSubjectEventBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SlideRecyclerView itemsList;

  @NonNull
  public final TitleBar titleBar;

  public LmCameraActivitySelectLinkSubjectEventBinding(@NonNull RelativeLayout rootView,
      @NonNull SlideRecyclerView rvItems, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.itemsList = rvItems;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraActivitySelectLinkSubjectEventBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivitySelectLinkSubjectEventBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not parent, is what bind gets; attaching is done
    // afterwards by addView.
    View root = inflater.inflate(R.layout.lm_camera_activity_select_link_subject_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraActivitySelectLinkSubjectEventBinding bind(@NonNull View rootView) {
    int id;
    // items_list is checked first, so if neither child exists the message names items_list.
    missingId: {
      id = R.id.items_list;
      SlideRecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new LmCameraActivitySelectLinkSubjectEventBinding((RelativeLayout) rootView, itemsList,
          titleBar);
    }
    // getResourceName turns the id of the missing view into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
