/*
 * Wraps the lm_camera_password_layout view tree and hands out typed references to its views, each
 * found once by id. inflate builds the tree from the layout resource and passes the tree's own
 * root to bind. bind looks up every required child in a fixed order and either builds the binding
 * from all of them or throws, naming the first id it could not find. Callers may also skip inflate
 * and call bind on a tree they inflated themselves, as long as its root is a RelativeLayout that
 * holds every required id.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.TCodeEditText;
import com.drabevan.module.camera.ui.titlebar.TitleBar;

/**
 * Every field is final and set once by the constructor, so a binding keeps pointing at the tree it
 * was bound to; inflating again gives a new binding rather than updating this one.
 */
public final class LmCameraPasswordLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind gets it by casting the view it was handed, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout authCodeLayout;

  @NonNull
  public final FrameLayout codeFifthLayout;

  @NonNull
  public final FrameLayout codeFourLayout;

  @NonNull
  public final FrameLayout codeOneLayout;

  @NonNull
  public final FrameLayout codeSixLayout;

  @NonNull
  public final FrameLayout codeThreeLayout;

  @NonNull
  public final FrameLayout codeTwoLayout;

  /**
   * Each of the six code fields comes from its own id lookup in bind; none is optional, so a
   * layout lacking any one of them makes bind throw.
   */
  @NonNull
  public final TCodeEditText etCodeFifth;

  @NonNull
  public final TCodeEditText etCodeFour;

  @NonNull
  public final TCodeEditText etCodeOne;

  @NonNull
  public final TCodeEditText etCodeSix;

  @NonNull
  public final TCodeEditText etCodeThree;

  @NonNull
  public final TCodeEditText etCodeTwo;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAutocodeError;

  @NonNull
  public final TextView tvSetPwd;

  @NonNull
  public final TextView tvSetPwdTips;

  /**
   * Stores the given views as they are, with no lookups or checks; going through bind ensures
   * every argument was actually found.
   */
  public LmCameraPasswordLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout authCodeLayout, @NonNull FrameLayout codeFifthLayout,
      @NonNull FrameLayout codeFourLayout, @NonNull FrameLayout codeOneLayout,
      @NonNull FrameLayout codeSixLayout, @NonNull FrameLayout codeThreeLayout,
      @NonNull FrameLayout codeTwoLayout, @NonNull TCodeEditText etCodeFifth,
      @NonNull TCodeEditText etCodeFour, @NonNull TCodeEditText etCodeOne,
      @NonNull TCodeEditText etCodeSix, @NonNull TCodeEditText etCodeThree,
      @NonNull TCodeEditText etCodeTwo, @NonNull TitleBar titleBar,
      @NonNull TextView tvAutocodeError, @NonNull TextView tvSetPwd,
      @NonNull TextView tvSetPwdTips) {
    this.rootView = rootView;
    this.authCodeLayout = authCodeLayout;
    this.codeFifthLayout = codeFifthLayout;
    this.codeFourLayout = codeFourLayout;
    this.codeOneLayout = codeOneLayout;
    this.codeSixLayout = codeSixLayout;
    this.codeThreeLayout = codeThreeLayout;
    this.codeTwoLayout = codeTwoLayout;
    this.etCodeFifth = etCodeFifth;
    this.etCodeFour = etCodeFour;
    this.etCodeOne = etCodeOne;
    this.etCodeSix = etCodeSix;
    this.etCodeThree = etCodeThree;
    this.etCodeTwo = etCodeTwo;
    this.titleBar = titleBar;
    this.tvAutocodeError = tvAutocodeError;
    this.tvSetPwd = tvSetPwd;
    this.tvSetPwdTips = tvSetPwdTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, and the root
    // comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while still returning the layout's own root; attaching here would make inflate
    // return parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.lm_camera_password_layout, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
    // is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraPasswordLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a failed lookup leaves the block it still
    // names the missing view.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below and skips the constructor;
    // only passing every lookup reaches the return.
    missingId: {
      id = R.id.auth_code_layout;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches; lookups run in this order, so if both
      // auth_code_layout and tv_set_pwd are absent, the error names auth_code_layout.
      FrameLayout authCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (authCodeLayout == null) {
        break missingId;
      }

      id = R.id.code_fifth_layout;
      FrameLayout codeFifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeFifthLayout == null) {
        break missingId;
      }

      id = R.id.code_four_layout;
      FrameLayout codeFourLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeFourLayout == null) {
        break missingId;
      }

      id = R.id.code_one_layout;
      FrameLayout codeOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeOneLayout == null) {
        break missingId;
      }

      id = R.id.code_six_layout;
      FrameLayout codeSixLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeSixLayout == null) {
        break missingId;
      }

      id = R.id.code_three_layout;
      FrameLayout codeThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeThreeLayout == null) {
        break missingId;
      }

      id = R.id.code_two_layout;
      FrameLayout codeTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeTwoLayout == null) {
        break missingId;
      }

      id = R.id.et_code_fifth;
      TCodeEditText etCodeFifth = ViewBindings.findChildViewById(rootView, id);
      if (etCodeFifth == null) {
        break missingId;
      }

      id = R.id.et_code_four;
      TCodeEditText etCodeFour = ViewBindings.findChildViewById(rootView, id);
      if (etCodeFour == null) {
        break missingId;
      }

      id = R.id.et_code_one;
      TCodeEditText etCodeOne = ViewBindings.findChildViewById(rootView, id);
      if (etCodeOne == null) {
        break missingId;
      }

      id = R.id.et_code_six;
      TCodeEditText etCodeSix = ViewBindings.findChildViewById(rootView, id);
      if (etCodeSix == null) {
        break missingId;
      }

      id = R.id.et_code_three;
      TCodeEditText etCodeThree = ViewBindings.findChildViewById(rootView, id);
      if (etCodeThree == null) {
        break missingId;
      }

      id = R.id.et_code_two;
      TCodeEditText etCodeTwo = ViewBindings.findChildViewById(rootView, id);
      if (etCodeTwo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_autocode_error;
      TextView tvAutocodeError = ViewBindings.findChildViewById(rootView, id);
      if (tvAutocodeError == null) {
        break missingId;
      }

      id = R.id.tv_set_pwd;
      TextView tvSetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPwd == null) {
        break missingId;
      }

      id = R.id.tv_set_pwd_tips;
      TextView tvSetPwdTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPwdTips == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; a root of another type throws
      // ClassCastException here, after all id lookups have succeeded.
      return new LmCameraPasswordLayoutBinding((RelativeLayout) rootView, authCodeLayout,
          codeFifthLayout, codeFourLayout, codeOneLayout, codeSixLayout, codeThreeLayout,
          codeTwoLayout, etCodeFifth, etCodeFour, etCodeOne, etCodeSix, etCodeThree, etCodeTwo,
          titleBar, tvAutocodeError, tvSetPwd, tvSetPwdTips);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing
    // et_code_two gives a message ending in id/et_code_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
