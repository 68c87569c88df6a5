/*
 * Binds the light-house setting layout: a HighLightLayout mask, two images, a RecyclerView, a
 * title text and a title placeholder view, all six required. inflate creates the layout and hands
 * its root to bind. bind finds the six children in a fixed order and, when all are present, casts
 * the root to ConstraintLayout and builds the binding. A missing child ends the lookup with an
 * exception naming that child's id.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;
import com.drabevan.module.homeconfiguration.utils.widget.HighLightLayout;

public final class HomeFragmentLightHouseSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under highLightMasking; never null once bind returns.
   */
  @NonNull
  public final HighLightLayout highLightMask;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as a plain View yet still required, so a layout without vTitlePlaceholder fails to bind.
   */
  @NonNull
  public final View titlePlaceholder;

  @NonNull
  public final ImageView backImage;

  /**
   * Stores the six children and the root unchecked; bind ensures none of them is null.
   */
  public HomeFragmentLightHouseSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull HighLightLayout highLightMasking, @NonNull ImageView ivRight,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle,
      @NonNull View vTitlePlaceholder, @NonNull ImageView viewBack) {
    this.rootView = rootView;
    this.highLightMask = highLightMasking;
    this.rightImage = ivRight;
    this.recyclerView = recyclerView;
    this.titleText = tvTitle;
    this.titlePlaceholder = vTitlePlaceholder;
    this.backImage = viewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentLightHouseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentLightHouseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so root is the layout's own root; the addView below
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.home_fragment_light_house_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentLightHouseSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first; if it is absent, no other child is looked up and the message names
      // highLightMasking.
      id = R.id.highLightMasking;
      HighLightLayout highLightMasking = ViewBindings.findChildViewById(rootView, id);
      if (highLightMasking == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vTitlePlaceholder;
      // Required even though typed as View, unlike the optional plain views in the edit panel
      // binding.
      View vTitlePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vTitlePlaceholder == null) {
        break missingId;
      }

      id = R.id.view_back;
      ImageView viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a missing child is reported before a
      // wrong root type can throw ClassCastException.
      return new HomeFragmentLightHouseSettingBinding((ConstraintLayout) rootView,
          highLightMasking, ivRight, recyclerView, tvTitle, vTitlePlaceholder, viewBack);
    }
    // For example, if only view_back is absent, id was last set to R.id.view_back and
    // getResourceName puts that name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
