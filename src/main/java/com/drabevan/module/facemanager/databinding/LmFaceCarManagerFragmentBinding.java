/*
 * Holds typed references to twenty-eight views of the car-manager layout under a RelativeLayout
 * root. They include toolbar parts, a select-all check box, ConstraintLayout helpers, a sliding
 * list inside a swipe-refresh container and eleven text views. Construction goes through inflate,
 * which builds the view tree, then bind, which resolves every ID in a fixed order and throws on
 * the first that is absent. Some fields take IDs with other names: backImage comes from back_icon,
 * addImage from add_icon and menuImage from logo_image.
 */
package com.drabevan.module.facemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.commonui.recycleview.SlideRecyclerView;
import com.drabevan.module.facemanager.R;

public final class LmFaceCarManagerFragmentBinding implements ViewBinding {
  /**
   * The root is not looked up by ID. bind casts the view it is given to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final CheckBox selectAllCheckBox;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView addImage;

  /**
   * A ConstraintLayout Group, so setting its visibility changes every view it references at once.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView titleText;

  /**
   * The view under recycler_view must be a SlideRecyclerView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SlideRecyclerView recyclerView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final TextView plateNumberText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public static LmFaceCarManagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFaceCarManagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params. Attaching is done by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_face_car_manager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmFaceCarManagerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block with id still holding that view's ID.
    // The code after the block therefore names the first missing view in this order.
    missingId: {
      id = R.id.top_barrier;
      // Searches among the descendants of rootView, not rootView itself, and casts the result to
      // the declared type.
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.select_all_check_box;
      CheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Read from back_icon, unlike the add-face binding, where the back image uses back_image.
      id = R.id.back_icon;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // Read from add_icon rather than add_image.
      id = R.id.add_icon;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.empty_group;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.divider;
      // The ID divider here is separate from toolbar_divider, which the car-guide binding uses.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.app_bar;
      // app_bar, logo_image, toolbar, content_frame and title_text are the same IDs that the
      // car-guide binding reads.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.logo_image;
      // The field is named menuImage but is read from logo_image, the ID that the car-guide
      // binding stores in logoImage.
      ImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // If the layout puts another class under recycler_view, this assignment throws
      // ClassCastException instead of reaching the missing-ID path.
      id = R.id.recycler_view;
      SlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Kept as a plain View, so any view class under overlay_view is accepted.
      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.bottom_barrier;
      // Both barriers must be present. A layout lacking either fails here, before any of the text
      // views are checked.
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      // Eleven TextView lookups follow. If several are absent, the exception names only the
      // earliest one in this sequence.
      id = R.id.plate_number_text;
      TextView plateNumberText = ViewBindings.findChildViewById(rootView, id);
      if (plateNumberText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.remark_text;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.note_text;
      // This is the last lookup. Once it succeeds, every local is non-null and the binding can be
      // built.
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Parameters of the same type, such as
      // the eleven TextViews, accept each other's values without a compile error, so this order
      // decides which view each field holds.
      return new LmFaceCarManagerFragmentBinding((RelativeLayout) rootView, topBarrier,
          selectAllCheckBox, guideline, backImage, addImage, emptyGroup, divider, listContainer,
          appBar, menuImage, toolbar, contentFrame, titleText, recyclerView, overlayView,
          refreshLayout, bottomBarrier, plateNumberText, nameText, phoneText, statusText, timeText,
          typeText, remarkText, countText, dateText, addressText, noteText);
    }
    // Throws NullPointerException rather than returning null, so callers never receive a binding
    // with views missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Stores each argument in the matching final field, and the fields never change afterwards.
   */
  public LmFaceCarManagerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Barrier topBarrier, @NonNull CheckBox selectAllCheckBox, @NonNull Guideline guideline,
      @NonNull ImageView backImage, @NonNull ImageView addImage, @NonNull Group emptyGroup,
      @NonNull View divider, @NonNull LinearLayout listContainer, @NonNull AppBarLayout appBar,
      @NonNull ImageView menuImage, @NonNull Toolbar toolbar, @NonNull FrameLayout contentFrame,
      @NonNull TextView titleText, @NonNull SlideRecyclerView recyclerView,
      @NonNull View overlayView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull Barrier bottomBarrier, @NonNull TextView plateNumberText,
      @NonNull TextView nameText, @NonNull TextView phoneText, @NonNull TextView statusText,
      @NonNull TextView timeText, @NonNull TextView typeText, @NonNull TextView remarkText,
      @NonNull TextView countText, @NonNull TextView dateText, @NonNull TextView addressText,
      @NonNull TextView noteText) {
    this.rootView = rootView;
    this.topBarrier = topBarrier;
    this.selectAllCheckBox = selectAllCheckBox;
    this.guideline = guideline;
    this.backImage = backImage;
    this.addImage = addImage;
    this.emptyGroup = emptyGroup;
    this.divider = divider;
    this.listContainer = listContainer;
    this.appBar = appBar;
    this.menuImage = menuImage;
    this.toolbar = toolbar;
    this.contentFrame = contentFrame;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.overlayView = overlayView;
    this.refreshLayout = refreshLayout;
    this.bottomBarrier = bottomBarrier;
    this.plateNumberText = plateNumberText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.typeText = typeText;
    this.remarkText = remarkText;
    this.countText = countText;
    this.dateText = dateText;
    this.addressText = addressText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind was given, the view to set as a fragment's or
    // activity's content.
    return rootView;
  }
}
