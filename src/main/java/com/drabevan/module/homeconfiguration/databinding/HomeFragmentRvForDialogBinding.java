/*
 * Binds a dialog-style layout holding a height-limited recycler list, left and right texts and a
 * title, with one final field for each. Callers use inflate, which inflates the layout and hands
 * its root to bind, or they call bind on an existing view. bind casts the root to
 * RxConstraintLayout for containerLayout, then finds four children by ID. It stops at the first
 * missing child and throws with that child's resource name.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.recycleview.MaxHeightRecycleView;
import com.drabevan.commonui.layout.RxConstraintLayout;
import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.module.homeconfiguration.R;

public final class HomeFragmentRvForDialogBinding implements ViewBinding {
  /**
   * The root view. containerLayout refers to this same object.
   */
  @NonNull
  public final RxConstraintLayout rootLayout;

  @NonNull
  public final RxConstraintLayout containerLayout;

  @NonNull
  public final MaxHeightRecycleView recyclerView;

  @NonNull
  public final RxTextView leftText;

  @NonNull
  public final RxTextView rightText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the views without checks. The rootView parameter becomes rootLayout.
   */
  public HomeFragmentRvForDialogBinding(@NonNull RxConstraintLayout rootView,
      @NonNull RxConstraintLayout containerLayout,
      @NonNull MaxHeightRecycleView recyclerView, @NonNull RxTextView leftText,
      @NonNull RxTextView rightText, @NonNull TextView titleText) {
    this.rootLayout = rootView;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.leftText = leftText;
    this.rightText = rightText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RxConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeFragmentRvForDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentRvForDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only shapes the root's layout params. Attaching is done separately and
    // needs a non-null parent.
    View root = inflater.inflate(2131624160, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentRvForDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // This cast runs before id is first assigned. No break can happen until a lookup has set id,
      // so the error path always has a defined ID. A root of another class fails here with
      // ClassCastException.
      RxConstraintLayout containerLayout = (RxConstraintLayout) rootView;

      id = R.id.recyclerView;
      MaxHeightRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_left;
      RxTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.tv_right;
      RxTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // Declared as a plain TextView, while the left and right texts are RxTextView. A found view
      // that does not match the declared class fails with ClassCastException at this assignment.
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new HomeFragmentRvForDialogBinding((RxConstraintLayout) rootView, containerLayout,
          recyclerView, leftText, rightText, titleText);
    }
    // For example, if the recycler is found but tv_left is not, id is R.id.tv_left and the message
    // ends in id/tv_left. The remaining lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
