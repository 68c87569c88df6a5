/*
 * Holds typed references to the views of one inflated layout, built in a single pass. Callers
 * either inflate through a LayoutInflater or pass an already inflated root to bind. bind looks up
 * each child by id and stops at the first required view that is absent. All fields are final and
 * set once in the constructor, so the object reflects the tree as it was at bind time. Six fields
 * are @Nullable and may be null when the layout lacks them; every other field is non-null once
 * bind returns.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;
import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.commonui.loading.LoadingLayout;
import com.drabevan.module.homeconfiguration.ui.widget.RecycleViewSupportDrawer;
import com.drabevan.module.homeconfiguration.ui.widget.RippleView;
import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.module.homeconfiguration.utils.widget.BlurringView;
import com.drabevan.commonui.search.ClearableEditLayout;
import com.drabevan.module.homeconfiguration.utils.widget.HighLightLayout;

public final class HomeFragmentAllCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Null when the bound tree has no child with this id, because bind stores the lookup result
   * without checking it; callers must null-check before use.
   */
  @Nullable
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BlurringView blurView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Optional like appBarLayout: bind accepts its absence, so null here is a normal state, not an
   * error.
   */
  @Nullable
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final HighLightLayout highLightMask;

  @NonNull
  public final ImageView downImage;

  @NonNull
  public final ImageView popImage;

  @Nullable
  public final ImageView refreshImage;

  @NonNull
  public final ImageView searchImage;

  @Nullable
  public final FrameLayout headerLayout;

  @NonNull
  public final FrameLayout overviewLayout;

  @Nullable
  public final LinearLayout roomTitleLayout;

  @NonNull
  public final ClearableEditLayout searchLayout;

  @NonNull
  public final RecycleViewSupportDrawer allCardList;

  @NonNull
  public final LoadingLayout loadingLayout;

  @Nullable
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RippleView allCloseView;

  @NonNull
  public final RxTextView tipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View editView;

  /**
   * Stores the views exactly as given, with no checks. Calling it directly skips the required-view
   * checks that bind performs.
   */
  public HomeFragmentAllCardBinding(@NonNull ConstraintLayout rootView,
      @Nullable AppBarLayout appBarLayout, @NonNull BlurringView blurView,
      @NonNull FrameLayout fragmentContainer, @Nullable HorizontalScrollView horizontalScroll,
      @NonNull HighLightLayout highLightMask, @NonNull ImageView downImage,
      @NonNull ImageView popImage, @Nullable ImageView refreshImage,
      @NonNull ImageView searchImage, @Nullable FrameLayout headerLayout,
      @NonNull FrameLayout overviewLayout, @Nullable LinearLayout roomTitleLayout,
      @NonNull ClearableEditLayout searchLayout, @NonNull RecycleViewSupportDrawer allCardList,
      @NonNull LoadingLayout loadingLayout, @Nullable SwipeRefreshLayout refreshLayout,
      @NonNull RippleView allCloseView, @NonNull RxTextView tipText, @NonNull TextView titleText,
      @NonNull View editView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.blurView = blurView;
    this.fragmentContainer = fragmentContainer;
    this.horizontalScroll = horizontalScroll;
    this.highLightMask = highLightMask;
    this.downImage = downImage;
    this.popImage = popImage;
    this.refreshImage = refreshImage;
    this.searchImage = searchImage;
    this.headerLayout = headerLayout;
    this.overviewLayout = overviewLayout;
    this.roomTitleLayout = roomTitleLayout;
    this.searchLayout = searchLayout;
    this.allCardList = allCardList;
    this.loadingLayout = loadingLayout;
    this.refreshLayout = refreshLayout;
    this.allCloseView = allCloseView;
    this.tipText = tipText;
    this.titleText = titleText;
    this.editView = editView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout attributes are not turned into LayoutParams and the
   * view is left unattached.
   */
  @NonNull
  public static HomeFragmentAllCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentAllCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so a given parent only supplies LayoutParams. With attaching,
    // inflate would return the parent instead of the new root, and bind would then search the
    // wrong view.
    View root = inflater.inflate(2131624131, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentAllCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    // Each required lookup breaks out of this block on null. Reaching the return at the end means
    // every required view was found.
    missingId: {
      id = 2131427481;
      // Optional lookups such as this one are kept even when null and are never tested, so the id
      // they set is overwritten by the next step.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      id = R.id.base_blurview;
      BlurringView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131428131;
      HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      id = R.id.highLightLayout;
      HighLightLayout highLightMask = ViewBindings.findChildViewById(rootView, id);
      if (highLightMask == null) {
        break missingId;
      }

      id = R.id.down_image;
      ImageView downImage = ViewBindings.findChildViewById(rootView, id);
      if (downImage == null) {
        break missingId;
      }

      id = R.id.pop_image;
      ImageView popImage = ViewBindings.findChildViewById(rootView, id);
      if (popImage == null) {
        break missingId;
      }

      id = R.id.refresh_image;
      ImageView refreshImage = ViewBindings.findChildViewById(rootView, id);
      id = R.id.search_image;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = 2131428696;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      id = R.id.overview_container;
      FrameLayout overviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (overviewLayout == null) {
        break missingId;
      }

      id = 2131428721;
      LinearLayout roomTitleLayout = ViewBindings.findChildViewById(rootView, id);
      id = R.id.search_layout;
      ClearableEditLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.all_card_list;
      RecycleViewSupportDrawer allCardList = ViewBindings.findChildViewById(rootView, id);
      if (allCardList == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      // The field allCloseView is filled from rv_all_control. The link between id and field is
      // fixed only by this assignment, so renaming an id in the layout means editing the matching
      // lookup here.
      id = R.id.rv_all_control;
      RippleView allCloseView = ViewBindings.findChildViewById(rootView, id);
      if (allCloseView == null) {
        break missingId;
      }

      // tipText is read from tv_name while titleText comes from tv_title. Swapping the views'
      // classes in the layout would fail at these typed assignments.
      id = R.id.tv_name;
      RxTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // editView is typed as plain View, so any view class carrying this id passes the check; only
      // its presence is required.
      id = R.id.edit_view;
      View editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout; none of the
      // lookups above check the root's own type.
      return new HomeFragmentAllCardBinding((ConstraintLayout) rootView, appBarLayout, blurView,
          fragmentContainer, horizontalScroll, highLightMask, downImage, popImage, refreshImage,
          searchImage, headerLayout, overviewLayout, roomTitleLayout, searchLayout, allCardList,
          loadingLayout, refreshLayout, allCloseView, tipText, titleText, editView);
    }
    // Turns the failing id into its package-qualified name. For example, if pop_image is missing,
    // the views before it were found, id still equals R.id.pop_image, and the message ends in
    // :id/pop_image. Later views are never checked, so only the first missing one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
