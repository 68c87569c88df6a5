/*
 * Wraps the local gallery video list screen, rooted in a RelativeLayout, in typed references to
 * the delete controls, edit and tips containers, video RecyclerView, swipe-refresh layout, nested
 * tab bar binding, title bar, go-to-settings text, tips field and bubble dialog view. Callers
 * either inflate through one of the two inflate methods or pass an existing root to bind. bind
 * resolves every child in a fixed order and throws at the first one missing, naming its resource
 * ID. The tab bar is an included layout, so bind wraps it in its own
 * LmCameraScrollAlarmTypeBinding before continuing. Callers then reach the nested views through
 * that object rather than directly.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.dialog.UpperBubbleDialogView;
import com.drabevan.module.camera.ui.titlebar.TitleBar;

public final class LmCameraAcitivtyLgLocalGalleryListVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView deleteAll;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final TextView deleteSelection;

  @NonNull
  public final FrameLayout editLayout;

  @NonNull
  public final FrameLayout flTipsDialog;

  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final SwipeRefreshLayout swiperefreshLayout;

  @NonNull
  public final LmCameraScrollAlarmTypeBinding tabBarView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGoToSet;

  @NonNull
  public final EditText tvTips;

  @NonNull
  public final UpperBubbleDialogView upperBubbleDialogView;

  @NonNull
  public static LmCameraAcitivtyLgLocalGalleryListVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAcitivtyLgLocalGalleryListVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the RelativeLayout root that bind casts. Letting
    // the inflater attach would return the parent instead. A non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lm_camera_acitivty_lg_local_gallery_list_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraAcitivtyLgLocalGalleryListVideoBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is set to that view's ID, so a break leaves it holding the first
    // absent view. Lookups after that point never run.
    missingId: {
      id = R.id.deleteAll;
      TextView deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.deleteLayout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.deleteSelection;
      TextView deleteSelection = ViewBindings.findChildViewById(rootView, id);
      if (deleteSelection == null) {
        break missingId;
      }

      id = R.id.editLayout;
      FrameLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.fl_tips_dialog;
      FrameLayout flTipsDialog = ViewBindings.findChildViewById(rootView, id);
      if (flTipsDialog == null) {
        break missingId;
      }

      id = R.id.rvVideoList;
      RecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoList == null) {
        break missingId;
      }

      // The view with ID swiperefreshlayout is stored in the differently cased field
      // swiperefreshLayout.
      id = R.id.swiperefreshlayout;
      SwipeRefreshLayout swiperefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshlayout == null) {
        break missingId;
      }

      id = R.id.tabBarView;
      // The included tab bar is first found as a plain View, because its type is decided by the
      // included layout rather than by this one.
      View tabBarView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarView == null) {
        break missingId;
      }
      // The nested binding is built right here, before the title bar and the later views are
      // looked up. Its own bind runs against the found tab bar view, not against this screen's
      // root.
      LmCameraScrollAlarmTypeBinding binding_tabBarView = LmCameraScrollAlarmTypeBinding.bind(tabBarView);

      // The view with ID titleCamera is stored as titleBar.
      id = R.id.titleCamera;
      TitleBar titleCamera = ViewBindings.findChildViewById(rootView, id);
      if (titleCamera == null) {
        break missingId;
      }

      id = R.id.tvGoToSet;
      TextView tvGoToSet = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToSet == null) {
        break missingId;
      }

      // The view with ID tv_tips is typed as an EditText even though its name suggests a text
      // label, so a different widget type in the layout would not match this declaration.
      id = R.id.tv_tips;
      EditText tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The view with ID upper_bubble_dialog is stored as upperBubbleDialogView.
      id = R.id.upper_bubble_dialog;
      UpperBubbleDialogView upperBubbleDialog = ViewBindings.findChildViewById(rootView, id);
      if (upperBubbleDialog == null) {
        break missingId;
      }

      // All twelve lookups succeeded at this point. The root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new LmCameraAcitivtyLgLocalGalleryListVideoBinding((RelativeLayout) rootView,
          deleteAll, deleteLayout, deleteSelection, editLayout, flTipsDialog, rvVideoList,
          swiperefreshlayout, binding_tabBarView, titleCamera, tvGoToSet, tvTips, upperBubbleDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The constructor only stores its arguments. bind is the path that guarantees they come from the
   * same inflated layout and that none is null.
   */
  public LmCameraAcitivtyLgLocalGalleryListVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deleteAll, @NonNull LinearLayout deleteLayout,
      @NonNull TextView deleteSelection, @NonNull FrameLayout editLayout,
      @NonNull FrameLayout flTipsDialog, @NonNull RecyclerView rvVideoList,
      @NonNull SwipeRefreshLayout swiperefreshLayout,
      @NonNull LmCameraScrollAlarmTypeBinding tabBarView, @NonNull TitleBar titleBar,
      @NonNull TextView tvGoToSet, @NonNull EditText tvTips,
      @NonNull UpperBubbleDialogView upperBubbleDialogView) {
    this.rootView = rootView;
    this.deleteAll = deleteAll;
    this.deleteLayout = deleteLayout;
    this.deleteSelection = deleteSelection;
    this.editLayout = editLayout;
    this.flTipsDialog = flTipsDialog;
    this.rvVideoList = rvVideoList;
    this.swiperefreshLayout = swiperefreshLayout;
    this.tabBarView = tabBarView;
    this.titleBar = titleBar;
    this.tvGoToSet = tvGoToSet;
    this.tvTips = tvTips;
    this.upperBubbleDialogView = upperBubbleDialogView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
