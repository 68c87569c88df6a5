/*
 * Binds the splash layout. inflate loads R.layout.activity_splash, bind looks up eleven required
 * views below the FrameLayout root, and the private constructor stores them. The fields form two
 * groups: a splash group with a brand image and a content FrameLayout, and a guide group with a
 * logo, a ConstraintLayout, a message LinearLayout, three message TextViews, two separator
 * TextViews and an action TextView. Which group is visible, and the texts shown, are decided
 * outside this class.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqaralife.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * The argument of bind cast to FrameLayout, returned by getRoot. It is not looked up by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGuideLogo;

  @NonNull
  public final ImageView ivSplashBrand;

  @NonNull
  public final ConstraintLayout layoutGuideContent;

  @NonNull
  public final LinearLayout layoutGuideMessage;

  @NonNull
  public final FrameLayout layoutSplashContent;

  @NonNull
  public final TextView tvGuideAction;

  /**
   * The three message TextViews and the two separator TextViews are five independent fields. The
   * binding sets none of their text and places no constraints on how callers fill them.
   */
  @NonNull
  public final TextView tvGuideMessageFirst;

  @NonNull
  public final TextView tvGuideMessageSecond;

  @NonNull
  public final TextView tvGuideMessageSeparatorFirst;

  @NonNull
  public final TextView tvGuideMessageSeparatorSecond;

  @NonNull
  public final TextView tvGuideMessageThird;

  /**
   * Only bind calls this, after confirming all eleven lookups are non-null, so no field is ever
   * null.
   */
  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGuideLogo,
      @NonNull ImageView ivSplashBrand, @NonNull ConstraintLayout layoutGuideContent,
      @NonNull LinearLayout layoutGuideMessage, @NonNull FrameLayout layoutSplashContent,
      @NonNull TextView tvGuideAction, @NonNull TextView tvGuideMessageFirst,
      @NonNull TextView tvGuideMessageSecond, @NonNull TextView tvGuideMessageSeparatorFirst,
      @NonNull TextView tvGuideMessageSeparatorSecond, @NonNull TextView tvGuideMessageThird) {
    this.rootView = rootView;
    this.ivGuideLogo = ivGuideLogo;
    this.ivSplashBrand = ivSplashBrand;
    this.layoutGuideContent = layoutGuideContent;
    this.layoutGuideMessage = layoutGuideMessage;
    this.layoutSplashContent = layoutSplashContent;
    this.tvGuideAction = tvGuideAction;
    this.tvGuideMessageFirst = tvGuideMessageFirst;
    this.tvGuideMessageSecond = tvGuideMessageSecond;
    this.tvGuideMessageSeparatorFirst = tvGuideMessageSeparatorFirst;
    this.tvGuideMessageSeparatorSecond = tvGuideMessageSeparatorSecond;
    this.tvGuideMessageThird = tvGuideMessageThird;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params. The root is attached only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so a bind failure leaves it inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id first. A failed lookup then breaks out with id still naming that view, and
    // later lookups are skipped, so only the first missing view is reported.
    missingId: {
      id = R.id.iv_guide_logo;
      // findChildViewById returns null when no view below rootView has the id. That null is the
      // only trigger for the break.
      ImageView ivGuideLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideLogo == null) {
        break missingId;
      }

      id = R.id.iv_splash_brand;
      ImageView ivSplashBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashBrand == null) {
        break missingId;
      }

      id = R.id.layout_guide_content;
      ConstraintLayout layoutGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuideContent == null) {
        break missingId;
      }

      id = R.id.layout_guide_message;
      LinearLayout layoutGuideMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuideMessage == null) {
        break missingId;
      }

      id = R.id.layout_splash_content;
      FrameLayout layoutSplashContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutSplashContent == null) {
        break missingId;
      }

      id = R.id.tv_guide_action;
      TextView tvGuideAction = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideAction == null) {
        break missingId;
      }

      id = R.id.tv_guide_message_first;
      TextView tvGuideMessageFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideMessageFirst == null) {
        break missingId;
      }

      id = R.id.tv_guide_message_second;
      TextView tvGuideMessageSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideMessageSecond == null) {
        break missingId;
      }

      id = R.id.tv_guide_message_separator_first;
      TextView tvGuideMessageSeparatorFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideMessageSeparatorFirst == null) {
        break missingId;
      }

      id = R.id.tv_guide_message_separator_second;
      TextView tvGuideMessageSeparatorSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideMessageSeparatorSecond == null) {
        break missingId;
      }

      id = R.id.tv_guide_message_third;
      TextView tvGuideMessageThird = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideMessageThird == null) {
        break missingId;
      }

      // Reached only when all eleven views were found. The cast requires the layout root to be a
      // FrameLayout, otherwise it throws ClassCastException.
      return new ActivitySplashBinding((FrameLayout) rootView, ivGuideLogo, ivSplashBrand,
          layoutGuideContent, layoutGuideMessage, layoutSplashContent, tvGuideAction,
          tvGuideMessageFirst, tvGuideMessageSecond, tvGuideMessageSeparatorFirst,
          tvGuideMessageSeparatorSecond, tvGuideMessageThird);
    }
    // Entered only through a break. getResourceName turns the stored int into a package:type/entry
    // name, so a missing action text gives a message ending in id/tv_guide_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
