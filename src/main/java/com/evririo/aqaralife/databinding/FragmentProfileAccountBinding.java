/*
 * Binds the fragment_profile_account layout, whose root is a NestedScrollView, to fifteen
 * children. These are label and value text pairs for id, email, nickname, phone and region, plus
 * an avatar image and hint, a nickname row with its arrow, and a title bar. inflate builds the
 * tree and hands it to bind. bind checks all fifteen in a fixed order and either returns a binding
 * holding them all or throws, naming the first it could not find. The fields are final and set
 * only by the private constructor, so callers read views from the binding and never reassign them.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqara.common.ui.titlebar.TitleBar;
import com.evririo.aqaralife.R;

public final class FragmentProfileAccountBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as NestedScrollView, so callers can use scroll-view methods
   * without casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView arrowNickname;

  @NonNull
  public final TextView labelAqaraId;

  @NonNull
  public final TextView labelEmail;

  @NonNull
  public final TextView labelNickname;

  @NonNull
  public final TextView labelPhone;

  @NonNull
  public final TextView labelRegion;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final TextView profileAvatarHint;

  /**
   * Typed as ConstraintLayout; the cast in bind's lookup expects that layout to use this class for
   * the rowNickname view.
   */
  @NonNull
  public final ConstraintLayout rowNickname;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView valueAqaraId;

  @NonNull
  public final TextView valueEmail;

  @NonNull
  public final TextView valueNickname;

  @NonNull
  public final TextView valuePhone;

  @NonNull
  public final TextView valueRegion;

  /**
   * Argument order matches the alphabetical lookup order in bind, not the order of views on
   * screen. Only bind calls this, with values that are all non-null.
   */
  private FragmentProfileAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView arrowNickname, @NonNull TextView labelAqaraId,
      @NonNull TextView labelEmail, @NonNull TextView labelNickname, @NonNull TextView labelPhone,
      @NonNull TextView labelRegion, @NonNull ImageView profileAvatar,
      @NonNull TextView profileAvatarHint, @NonNull ConstraintLayout rowNickname,
      @NonNull TitleBar titleBar, @NonNull TextView valueAqaraId, @NonNull TextView valueEmail,
      @NonNull TextView valueNickname, @NonNull TextView valuePhone,
      @NonNull TextView valueRegion) {
    this.rootView = rootView;
    this.arrowNickname = arrowNickname;
    this.labelAqaraId = labelAqaraId;
    this.labelEmail = labelEmail;
    this.labelNickname = labelNickname;
    this.labelPhone = labelPhone;
    this.labelRegion = labelRegion;
    this.profileAvatar = profileAvatar;
    this.profileAvatarHint = profileAvatarHint;
    this.rowNickname = rowNickname;
    this.titleBar = titleBar;
    this.valueAqaraId = valueAqaraId;
    this.valueEmail = valueEmail;
    this.valueNickname = valueNickname;
    this.valuePhone = valuePhone;
    this.valueRegion = valueRegion;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root's layout params come from the layout file alone, and
    // the root is returned without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Passing parent only informs the root's layout params, and
    // attaching is done by addView below, which fails if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_profile_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The fifteen lookups run alphabetically by id. If labelEmail and valuePhone are both absent,
    // arrowNickname and labelAqaraId are found first, the block is left at labelEmail, and the
    // remaining twelve lookups never run. The exception therefore reports only labelEmail, and a
    // second missing view surfaces only after the first is restored.
    missingId: {
      id = R.id.arrowNickname;
      ImageView arrowNickname = ViewBindings.findChildViewById(rootView, id);
      if (arrowNickname == null) {
        break missingId;
      }

      id = R.id.labelAqaraId;
      TextView labelAqaraId = ViewBindings.findChildViewById(rootView, id);
      if (labelAqaraId == null) {
        break missingId;
      }

      id = R.id.labelEmail;
      TextView labelEmail = ViewBindings.findChildViewById(rootView, id);
      if (labelEmail == null) {
        break missingId;
      }

      id = R.id.labelNickname;
      TextView labelNickname = ViewBindings.findChildViewById(rootView, id);
      if (labelNickname == null) {
        break missingId;
      }

      id = R.id.labelPhone;
      TextView labelPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelPhone == null) {
        break missingId;
      }

      id = R.id.labelRegion;
      TextView labelRegion = ViewBindings.findChildViewById(rootView, id);
      if (labelRegion == null) {
        break missingId;
      }

      id = R.id.profileAvatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profileAvatarHint;
      TextView profileAvatarHint = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatarHint == null) {
        break missingId;
      }

      id = R.id.rowNickname;
      // The lookup returns whatever type the call site expects. If rowNickname in the layout is
      // not a ConstraintLayout, a ClassCastException arises here instead of the missing-view
      // exception.
      ConstraintLayout rowNickname = ViewBindings.findChildViewById(rootView, id);
      if (rowNickname == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.valueAqaraId;
      TextView valueAqaraId = ViewBindings.findChildViewById(rootView, id);
      if (valueAqaraId == null) {
        break missingId;
      }

      id = R.id.valueEmail;
      TextView valueEmail = ViewBindings.findChildViewById(rootView, id);
      if (valueEmail == null) {
        break missingId;
      }

      id = R.id.valueNickname;
      TextView valueNickname = ViewBindings.findChildViewById(rootView, id);
      if (valueNickname == null) {
        break missingId;
      }

      id = R.id.valuePhone;
      TextView valuePhone = ViewBindings.findChildViewById(rootView, id);
      if (valuePhone == null) {
        break missingId;
      }

      id = R.id.valueRegion;
      TextView valueRegion = ViewBindings.findChildViewById(rootView, id);
      if (valueRegion == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root must be a NestedScrollView for
      // this cast to succeed.
      return new FragmentProfileAccountBinding((NestedScrollView) rootView, arrowNickname,
          labelAqaraId, labelEmail, labelNickname, labelPhone, labelRegion, profileAvatar,
          profileAvatarHint, rowNickname, titleBar, valueAqaraId, valueEmail, valueNickname,
          valuePhone, valueRegion);
    }
    // getResourceName yields a name such as package:id/valuePhone, and that becomes the tail of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
