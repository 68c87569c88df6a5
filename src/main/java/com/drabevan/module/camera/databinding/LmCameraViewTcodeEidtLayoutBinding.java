/*
 * Gives typed access to the views of a layout with five code-entry slots, so callers can reach
 * each view without their own ID lookups. inflate builds the view tree from the layout resource
 * and passes its root to bind. bind looks up eighteen children by ID in a fixed order. It then
 * either returns a binding holding all of them or throws an exception naming the first ID it could
 * not find. The binding keeps nothing but final references, so one instance stays tied to the
 * single view tree it was built from.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.TCodeEditText;

/**
 * Every field is final and set once in the constructor; each is non-null because bind only
 * constructs an instance after every lookup has succeeded.
 */
public final class LmCameraViewTcodeEidtLayoutBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so a layout whose top element is another
   * type fails with ClassCastException before any binding exists.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout authCodeLayout;

  @NonNull
  public final FrameLayout codeFifthLayout;

  @NonNull
  public final FrameLayout codeFourLayout;

  @NonNull
  public final FrameLayout codeOneLayout;

  @NonNull
  public final FrameLayout codeThreeLayout;

  @NonNull
  public final FrameLayout codeTwoLayout;

  @NonNull
  public final TCodeEditText etCodeFifth;

  @NonNull
  public final TCodeEditText etCodeFour;

  @NonNull
  public final TCodeEditText etCodeOne;

  @NonNull
  public final TCodeEditText etCodeThree;

  @NonNull
  public final TCodeEditText etCodeTwo;

  @NonNull
  public final TextView tvSetPwd;

  @NonNull
  public final TextView tvSetPwdTips;

  @NonNull
  public final View underlineFive;

  @NonNull
  public final View underlineFour;

  @NonNull
  public final View underlineOne;

  @NonNull
  public final View underlineThree;

  @NonNull
  public final View underlineTwo;

  /**
   * Stores the references without checking them; only bind guarantees that every argument came
   * from the same root.
   */
  public LmCameraViewTcodeEidtLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout authCodeLayout, @NonNull FrameLayout codeFifthLayout,
      @NonNull FrameLayout codeFourLayout, @NonNull FrameLayout codeOneLayout,
      @NonNull FrameLayout codeThreeLayout, @NonNull FrameLayout codeTwoLayout,
      @NonNull TCodeEditText etCodeFifth, @NonNull TCodeEditText etCodeFour,
      @NonNull TCodeEditText etCodeOne, @NonNull TCodeEditText etCodeThree,
      @NonNull TCodeEditText etCodeTwo, @NonNull TextView tvSetPwd,
      @NonNull TextView tvSetPwdTips, @NonNull View underlineFive, @NonNull View underlineFour,
      @NonNull View underlineOne, @NonNull View underlineThree, @NonNull View underlineTwo) {
    this.rootView = rootView;
    this.authCodeLayout = authCodeLayout;
    this.codeFifthLayout = codeFifthLayout;
    this.codeFourLayout = codeFourLayout;
    this.codeOneLayout = codeOneLayout;
    this.codeThreeLayout = codeThreeLayout;
    this.codeTwoLayout = codeTwoLayout;
    this.etCodeFifth = etCodeFifth;
    this.etCodeFour = etCodeFour;
    this.etCodeOne = etCodeOne;
    this.etCodeThree = etCodeThree;
    this.etCodeTwo = etCodeTwo;
    this.tvSetPwd = tvSetPwd;
    this.tvSetPwdTips = tvSetPwdTips;
    this.underlineFive = underlineFive;
    this.underlineFour = underlineFour;
    this.underlineOne = underlineOne;
    this.underlineThree = underlineThree;
    this.underlineTwo = underlineTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraViewTcodeEidtLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraViewTcodeEidtLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added below instead, so parent
    // here only supplies layout params for the root's own layout attributes.
    View root = inflater.inflate(R.layout.lm_camera_view_tcode_eidt_layout, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a lookup fails the exception is thrown with the root
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static LmCameraViewTcodeEidtLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // returned null, which the throw reports.
    int id;
    // Every break leaves this block and skips the return, falling through to the throw; reaching
    // the return means all eighteen lookups succeeded.
    missingId: {
      id = R.id.auth_code_layout;
      // Lookups run in this fixed order, so when several views are absent only the first one is
      // reported: if code_four_layout and underline_two are both absent, id is
      // R.id.code_four_layout at the break.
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

      id = R.id.underline_five;
      View underlineFive = ViewBindings.findChildViewById(rootView, id);
      if (underlineFive == null) {
        break missingId;
      }

      id = R.id.underline_four;
      View underlineFour = ViewBindings.findChildViewById(rootView, id);
      if (underlineFour == null) {
        break missingId;
      }

      id = R.id.underline_one;
      View underlineOne = ViewBindings.findChildViewById(rootView, id);
      if (underlineOne == null) {
        break missingId;
      }

      id = R.id.underline_three;
      View underlineThree = ViewBindings.findChildViewById(rootView, id);
      if (underlineThree == null) {
        break missingId;
      }

      id = R.id.underline_two;
      View underlineTwo = ViewBindings.findChildViewById(rootView, id);
      if (underlineTwo == null) {
        break missingId;
      }

      // The cast applies to the view passed in, not to a found child, so the layout's top element
      // itself must be a ConstraintLayout.
      return new LmCameraViewTcodeEidtLayoutBinding((ConstraintLayout) rootView, authCodeLayout,
          codeFifthLayout, codeFourLayout, codeOneLayout, codeThreeLayout, codeTwoLayout,
          etCodeFifth, etCodeFour, etCodeOne, etCodeThree, etCodeTwo, tvSetPwd, tvSetPwdTips,
          underlineFive, underlineFour, underlineOne, underlineThree, underlineTwo);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message points
    // at the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
