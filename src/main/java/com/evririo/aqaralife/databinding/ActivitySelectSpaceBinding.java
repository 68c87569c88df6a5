/*
 * Binds the space-selection screen to typed fields. inflate loads R.layout.activity_select_space
 * and passes the root to bind, which resolves fourteen child views by id, takes the root itself as
 * selectSpaceRoot, and hands all of them to the private constructor. The views include a card, a
 * content frame, a list, a swipe-refresh container, a confirm button, empty, error and loading
 * groups with refresh and retry buttons, a login header, footer and title, and a TitleBar. Which
 * group is visible, and what the buttons do, is left to callers.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqara.common.ui.titlebar.TitleBar;
import com.evririo.aqaralife.R;

public final class ActivitySelectSpaceBinding implements ViewBinding {
  /**
   * Holds the same view as selectSpaceRoot. It is kept as its own field so that getRoot can return
   * it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView selectSpaceCard;

  @NonNull
  public final Button selectSpaceConfirm;

  @NonNull
  public final FrameLayout selectSpaceContent;

  @NonNull
  public final Button selectSpaceEmptyRefresh;

  @NonNull
  public final LinearLayout selectSpaceEmptyRoot;

  @NonNull
  public final Button selectSpaceErrorRetry;

  @NonNull
  public final LinearLayout selectSpaceErrorRoot;

  /**
   * The binding sets no adapter or layout manager on this RecyclerView, so callers must supply
   * both before it shows anything.
   */
  @NonNull
  public final RecyclerView selectSpaceList;

  @NonNull
  public final LinearLayout selectSpaceLoadingRoot;

  @NonNull
  public final LinearLayout selectSpaceLoginFooter;

  @NonNull
  public final LinearLayout selectSpaceLoginHeader;

  @NonNull
  public final TextView selectSpaceLoginTitle;

  @NonNull
  public final TitleBar selectSpaceProfileNav;

  /**
   * This is not a lookup: bind assigns the root view itself here, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout selectSpaceRoot;

  /**
   * Looked up by id like the other children. The binding attaches no refresh listener, so
   * pull-to-refresh does nothing until a caller adds one.
   */
  @NonNull
  public final SwipeRefreshLayout selectSpaceSwipeRefresh;

  /**
   * Only bind calls this, after all fourteen lookups returned non-null views. The same root view
   * arrives twice, as rootView and as selectSpaceRoot.
   */
  private ActivitySelectSpaceBinding(@NonNull LinearLayout rootView,
      @NonNull CardView selectSpaceCard, @NonNull Button selectSpaceConfirm,
      @NonNull FrameLayout selectSpaceContent, @NonNull Button selectSpaceEmptyRefresh,
      @NonNull LinearLayout selectSpaceEmptyRoot, @NonNull Button selectSpaceErrorRetry,
      @NonNull LinearLayout selectSpaceErrorRoot, @NonNull RecyclerView selectSpaceList,
      @NonNull LinearLayout selectSpaceLoadingRoot, @NonNull LinearLayout selectSpaceLoginFooter,
      @NonNull LinearLayout selectSpaceLoginHeader, @NonNull TextView selectSpaceLoginTitle,
      @NonNull TitleBar selectSpaceProfileNav, @NonNull LinearLayout selectSpaceRoot,
      @NonNull SwipeRefreshLayout selectSpaceSwipeRefresh) {
    this.rootView = rootView;
    this.selectSpaceCard = selectSpaceCard;
    this.selectSpaceConfirm = selectSpaceConfirm;
    this.selectSpaceContent = selectSpaceContent;
    this.selectSpaceEmptyRefresh = selectSpaceEmptyRefresh;
    this.selectSpaceEmptyRoot = selectSpaceEmptyRoot;
    this.selectSpaceErrorRetry = selectSpaceErrorRetry;
    this.selectSpaceErrorRoot = selectSpaceErrorRoot;
    this.selectSpaceList = selectSpaceList;
    this.selectSpaceLoadingRoot = selectSpaceLoadingRoot;
    this.selectSpaceLoginFooter = selectSpaceLoginFooter;
    this.selectSpaceLoginHeader = selectSpaceLoginHeader;
    this.selectSpaceLoginTitle = selectSpaceLoginTitle;
    this.selectSpaceProfileNav = selectSpaceProfileNav;
    this.selectSpaceRoot = selectSpaceRoot;
    this.selectSpaceSwipeRefresh = selectSpaceSwipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while attachment waits for the addView
    // below. That path needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSpaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves id naming the missing view. Lookups run in a
    // fixed order and stop at the first null, so only one missing id is ever reported.
    missingId: {
      id = R.id.select_space_card;
      // findChildViewById searches below rootView and returns null when nothing carries the id.
      CardView selectSpaceCard = ViewBindings.findChildViewById(rootView, id);
      if (selectSpaceCard == null) {
        break missingId;
      }

      id = R.id.select_space_confirm;
      Button selectSpaceConfirm = ViewBindings.findChildViewById(rootView, id);
      if (selectSpaceConfirm == null) {
        break missingId;
      }

      id = R.id.select_space_content;
      FrameLayout selectSpaceContent = ViewBindings.findChildViewById(rootView, id);
      if (selectSpaceContent == null) {
        break missingId;
      }

      id = R.id.select_space_empty_refresh;
      Button selectSpaceEmptyRefresh = ViewBindings.findChildViewById(rootView, id);
      if (selectSpaceEmptyRefresh == null) {
        break missingId;
      }

      id = R.id.select_space_empty_root;
      LinearLayout selectSpaceEmptyRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectSpaceEmptyRoot == null) {
        break missingId;
      }

      id = R.id.select_space_error_retry;
      Button selectSpaceErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (selectSpaceErrorRetry == null) {
        break missingId;
      }

      id = R.id.select_space_error_root;
      LinearLayout selectSpaceErrorRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectSpaceErrorRoot == null) {
        break missingId;
      }

      id = R.id.select_space_list;
      RecyclerView selectSpaceList = ViewBindings.findChildViewById(rootView, id);
      if (selectSpaceList == null) {
        break missingId;
      }

      id = R.id.select_space_loading_root;
      LinearLayout selectSpaceLoadingRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectSpaceLoadingRoot == null) {
        break missingId;
      }

      id = R.id.select_space_login_footer;
      LinearLayout selectSpaceLoginFooter = ViewBindings.findChildViewById(rootView, id);
      if (selectSpaceLoginFooter == null) {
        break missingId;
      }

      id = R.id.select_space_login_header;
      LinearLayout selectSpaceLoginHeader = ViewBindings.findChildViewById(rootView, id);
      if (selectSpaceLoginHeader == null) {
        break missingId;
      }

      id = R.id.select_space_login_title;
      TextView selectSpaceLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectSpaceLoginTitle == null) {
        break missingId;
      }

      id = R.id.select_space_profile_nav;
      TitleBar selectSpaceProfileNav = ViewBindings.findChildViewById(rootView, id);
      if (selectSpaceProfileNav == null) {
        break missingId;
      }

      // Unlike its neighbours, this needs no lookup or null check because it is the root cast to
      // LinearLayout. findChildViewById searches below the root and would not match the root
      // itself. This cast runs before the last lookup, so a root of another type throws
      // ClassCastException even if select_space_swipe_refresh is also missing.
      LinearLayout selectSpaceRoot = (LinearLayout) rootView;

      id = R.id.select_space_swipe_refresh;
      SwipeRefreshLayout selectSpaceSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (selectSpaceSwipeRefresh == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast repeats the one made for
      // selectSpaceRoot, so both refer to the same LinearLayout.
      return new ActivitySelectSpaceBinding((LinearLayout) rootView, selectSpaceCard,
          selectSpaceConfirm, selectSpaceContent, selectSpaceEmptyRefresh, selectSpaceEmptyRoot,
          selectSpaceErrorRetry, selectSpaceErrorRoot, selectSpaceList, selectSpaceLoadingRoot,
          selectSpaceLoginFooter, selectSpaceLoginHeader, selectSpaceLoginTitle,
          selectSpaceProfileNav, selectSpaceRoot, selectSpaceSwipeRefresh);
    }
    // Entered only through a break. getResourceName gives a package:type/entry name, so a missing
    // swipe-refresh view yields a message ending in id/select_space_swipe_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
