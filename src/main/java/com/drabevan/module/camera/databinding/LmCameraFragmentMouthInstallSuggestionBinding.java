/*
 * Binds a layout rooted at a ConstraintLayout that holds an AppBarLayout with a Toolbar and its
 * back, title and right-side views, a ScrollView, image views, a button and a VideoCardView, and
 * exposes each of them as a final field. Both inflate overloads feed bind. bind resolves every
 * child by id in a fixed order, throws a NullPointerException naming the first one absent, and
 * passes only a fully resolved set to the constructor.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.drabevan.module.camera.VideoCardView;

public final class LmCameraFragmentMouthInstallSuggestionBinding implements
    ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final VideoCardView cardView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ShapeableImageView ivDirectionSwitch;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final ImageView publicNav;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final TextView publicToolbarRight;

  @NonNull
  public final TextView publicToolbarTitle;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTitle1;

  /**
   * Stores the parameter framelayout (lower case) in the field frameLayout. Arguments are
   * positional and several share a type (four FrameLayouts, two ShapeableImageViews, four
   * TextViews), so the call in bind must keep this exact order.
   */
  public LmCameraFragmentMouthInstallSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull VideoCardView cardView, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout framelayout, @NonNull ShapeableImageView imageView,
      @NonNull ShapeableImageView ivDirectionSwitch, @NonNull AppBarLayout publicAppbar,
      @NonNull ImageView publicNav, @NonNull Toolbar publicToolbar,
      @NonNull FrameLayout publicToolbarBack, @NonNull TextView publicToolbarRight,
      @NonNull TextView publicToolbarTitle, @NonNull ScrollView scroll, @NonNull TextView tvNotice,
      @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cardView = cardView;
    this.flContainer = flContainer;
    this.frameLayout = framelayout;
    this.imageView = imageView;
    this.ivDirectionSwitch = ivDirectionSwitch;
    this.publicAppbar = publicAppbar;
    this.publicNav = publicNav;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarRight = publicToolbarRight;
    this.publicToolbarTitle = publicToolbarTitle;
    this.scroll = scroll;
    this.tvNotice = tvNotice;
    this.tvTitle1 = tvTitle1;
  }

  /**
   * A covariant override, so callers receive the ConstraintLayout root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFragmentMouthInstallSuggestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws.
   */
  @NonNull
  public static LmCameraFragmentMouthInstallSuggestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still applies the parent's layout params, and
    // bind always gets the inflated root.
    View root = inflater.inflate(2131624425, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast on return throws ClassCastException; a child
   * of the wrong class under a known id fails the same way at its typed local.
   */
  @NonNull
  public static LmCameraFragmentMouthInstallSuggestionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id keeps the last id tried, so a break leaves it pointing at the missing view for the
    // message below.
    missingId: {
      // The ids mix camelCase (btnNext, imageView) and snake_case (card_view) exactly as they
      // appear in R.id, so renaming an id in the layout means changing the matching lookup here.
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.card_view;
      // VideoCardView is this module's own type, so the view under card_view must be one.
      VideoCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // R.id.framelayout is read into the local frameLayout, and the two spellings must stay
      // matched when either one is renamed.
      id = R.id.framelayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivDirectionSwitch;
      ShapeableImageView ivDirectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectionSwitch == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView publicNav = ViewBindings.findChildViewById(rootView, id);
      if (publicNav == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar_back;
      FrameLayout publicToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarBack == null) {
        break missingId;
      }

      id = R.id.public_toolbar_right;
      TextView publicToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarRight == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView publicToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarTitle == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a wrong root type is reported only
      // when the layout is otherwise complete.
      return new LmCameraFragmentMouthInstallSuggestionBinding((ConstraintLayout) rootView, btnNext,
          cardView, flContainer, frameLayout, imageView, ivDirectionSwitch, publicAppbar,
          publicNav, publicToolbar, publicToolbarBack, publicToolbarRight, publicToolbarTitle,
          scroll, tvNotice, tvTitle1);
    }
    // For example, a missing tvNotice gives a message ending in id/tvNotice, the full resource
    // name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
