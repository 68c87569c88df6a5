/*
 * Gives typed access to the lm_camera_activity_query_link_event_record layout: a RelativeLayout
 * root with an add-event ImageButton, a SlideRecyclerView list, a TitleBar and a ViewStub. inflate
 * creates the tree and passes its root to bind. bind resolves the four children by id in field
 * order and returns them together, or throws naming the first id it could not resolve.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.recycleview.SlideRecyclerView;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.titlebar.TitleBar;

public final class LmCameraActivityQueryLinkEventRecordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton addEventButton;

  @NonNull
  public final SlideRecyclerView itemsList;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Refers to the stub itself. Once a ViewStub is inflated it removes itself from its parent, so
   * this field then holds a detached view rather than the inflated content.
   */
  @NonNull
  public final ViewStub viewStub;

  public LmCameraActivityQueryLinkEventRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton fabAddEvent, @NonNull SlideRecyclerView rvItems,
      @NonNull TitleBar titleBar, @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.addEventButton = fabAddEvent;
    this.itemsList = rvItems;
    this.titleBar = titleBar;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraActivityQueryLinkEventRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivityQueryLinkEventRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not the parent, reaches bind; attaching, if asked
    // for, happens afterwards through addView.
    View root = inflater.inflate(R.layout.lm_camera_activity_query_link_event_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraActivityQueryLinkEventRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only the root's descendants, so a missing child leaves id on
      // its own value and the break reports it.
      id = R.id.add_event_button;
      ImageButton addEventButton = ViewBindings.findChildViewById(rootView, id);
      if (addEventButton == null) {
        break missingId;
      }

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

      // Finds the stub only while it is still in the tree, because an inflated stub has removed
      // itself. Binding a root after its stub was inflated therefore does not yield the stub.
      id = R.id.view_stub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      return new LmCameraActivityQueryLinkEventRecordBinding((RelativeLayout) rootView,
          addEventButton, itemsList, titleBar, viewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
