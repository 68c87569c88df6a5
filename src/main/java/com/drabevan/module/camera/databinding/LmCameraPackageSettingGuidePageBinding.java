/*
 * Holds direct references to the views of a guide-page layout, so callers use final fields instead
 * of repeated lookups. Both inflate overloads build the layout and pass its root to bind, which
 * finds fourteen child views by id and returns a fully filled instance. Callers that already have
 * an inflated root can call bind directly. If any expected child is absent, bind throws instead of
 * returning a partial object, so every field can be used without null checks.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drabevan.module.camera.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hjq.shape.view.ShapeButton;

public final class LmCameraPackageSettingGuidePageBinding implements ViewBinding {
  /**
   * The root of the inflated layout, also returned by getRoot; bind requires it to be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeButton cancelButton;

  @NonNull
  public final ShapeButton finishButton;

  @NonNull
  public final ShapeButton goSetButton;

  @NonNull
  public final ShapeButton nextButton;

  @NonNull
  public final FrameLayout toolbarRightLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView navIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarBackLayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView commitText;

  @NonNull
  public final LinearLayout twoButtonLayout;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Only stores the references. The id checks happen in bind, so code that calls this constructor
   * directly must supply the right non-null views itself.
   */
  public LmCameraPackageSettingGuidePageBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton cancelButton, @NonNull ShapeButton finishButton,
      @NonNull ShapeButton goSetButton, @NonNull ShapeButton nextButton,
      @NonNull FrameLayout toolbarRightLayout, @NonNull AppBarLayout appBar,
      @NonNull ImageView navIcon, @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarBackLayout,
      @NonNull TextView toolbarTitle, @NonNull TabLayout tabLayout, @NonNull TextView commitText,
      @NonNull LinearLayout twoButtonLayout, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.finishButton = finishButton;
    this.goSetButton = goSetButton;
    this.nextButton = nextButton;
    this.toolbarRightLayout = toolbarRightLayout;
    this.appBar = appBar;
    this.navIcon = navIcon;
    this.toolbar = toolbar;
    this.toolbarBackLayout = toolbarBackLayout;
    this.toolbarTitle = toolbarTitle;
    this.tabLayout = tabLayout;
    this.commitText = commitText;
    this.twoButtonLayout = twoButtonLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so no parent layout params are applied and nothing is attached.
   */
  @NonNull
  public static LmCameraPackageSettingGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraPackageSettingGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps root equal to the inflated layout; with
    // true, LayoutInflater would return the parent instead. A non-null parent still supplies
    // layout params for root.
    View root = inflater.inflate(R.layout.lm_camera_package_setting_guide_page, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so a missing child is reported only once root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and stops at the first missing one. That order decides
   * which id the exception names when several views are absent.
   */
  @NonNull
  public static LmCameraPackageSettingGuidePageBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The labeled block lets any failed lookup jump with break straight to the error path,
    // skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches the root's descendants. A view with a matching id but the wrong
      // type fails with ClassCastException at this assignment rather than returning null.
      ShapeButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      ShapeButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.btnGoSet;
      ShapeButton goSetButton = ViewBindings.findChildViewById(rootView, id);
      if (goSetButton == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ShapeButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.ll_toolbar_right;
      FrameLayout toolbarRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightLayout == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView navIcon = ViewBindings.findChildViewById(rootView, id);
      if (navIcon == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar_back;
      FrameLayout toolbarBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackLayout == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView commitText = ViewBindings.findChildViewById(rootView, id);
      if (commitText == null) {
        break missingId;
      }

      id = R.id.two_btn_layout;
      LinearLayout twoButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoButtonLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new LmCameraPackageSettingGuidePageBinding((LinearLayout) rootView, cancelButton,
          finishButton, goSetButton, nextButton, toolbarRightLayout, appBar, navIcon, toolbar,
          toolbarBackLayout, toolbarTitle, tabLayout, commitText, twoButtonLayout, pager);
    }
    // Converts the numeric id into its package:type/entry resource name, so the message identifies
    // the view; for example, a missing Next button is reported by the name of R.id.btnNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
