/*
 * Gives typed access to the six children of the position_face_manager_guide_dialog layout, whose
 * root is a ConstraintLayout. The children are a ContentViewPager, three text views, a FrameLayout
 * and a plain View. Both inflate overloads end in bind, which builds an instance only after
 * finding every child, so all fields are non-null.
 */
package com.drabevan.module.position.databinding;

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

import com.drabevan.module.position.R;
import com.drabevan.module.position.ui.view.ContentViewPager;

public final class PositionFaceManagerGuideDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flIndicator;

  @NonNull
  public final TextView tvAddFace;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvNextPage;

  @NonNull
  public final View viewIndicator;

  @NonNull
  public final ContentViewPager viewPager;

  /**
   * Private, so instances come only from bind, with each view already checked.
   */
  private PositionFaceManagerGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flIndicator, @NonNull TextView tvAddFace, @NonNull TextView tvIKnow,
      @NonNull TextView tvNextPage, @NonNull View viewIndicator,
      @NonNull ContentViewPager viewPager) {
    this.rootView = rootView;
    this.flIndicator = flIndicator;
    this.tvAddFace = tvAddFace;
    this.tvIKnow = tvIKnow;
    this.tvNextPage = tvNextPage;
    this.viewIndicator = viewIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionFaceManagerGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root have nothing to resolve against until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionFaceManagerGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params, but attaching waits for addView, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.position_face_manager_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionFaceManagerGuideDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Order decides the message: if fl_indicator and viewPager are both absent, the break happens
    // at fl_indicator and viewPager is never searched.
    missingId: {
      id = R.id.fl_indicator;
      FrameLayout flIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flIndicator == null) {
        break missingId;
      }

      id = R.id.tv_add_face;
      TextView tvAddFace = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFace == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      TextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      id = R.id.tv_next_page;
      TextView tvNextPage = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPage == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      // Declared as View, so any class of view with the id view_indicator satisfies this lookup.
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The result is cast to ContentViewPager on assignment, so a different view class under this
      // id throws ClassCastException instead of breaking out.
      ContentViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast throws.
      return new PositionFaceManagerGuideDialogBinding((ConstraintLayout) rootView, flIndicator,
          tvAddFace, tvIKnow, tvNextPage, viewIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
