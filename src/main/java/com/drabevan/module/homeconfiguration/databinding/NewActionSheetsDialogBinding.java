/*
 * Wraps a LinearLayout root and four views inside it (an inner LinearLayout, a FrameLayout, a
 * NestedScrollView and a TextView), exposed as final fields. inflate builds the tree from a layout
 * resource and passes it to bind, which finds each child by id in order, throws with the resource
 * name at the first absent one, and otherwise hands all five views to the constructor.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.homeconfiguration.R;

public final class NewActionSheetsDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout sheetsLayout;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the five arguments in parameter order without checking them; bind supplies non-null
   * values.
   */
  public NewActionSheetsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSheets, @NonNull FrameLayout layoutTitle,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.sheetsLayout = layoutSheets;
    this.titleLayout = layoutTitle;
    this.scrollView = scrollView;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActionSheetsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActionSheetsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than the parent;
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(2131624697, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActionSheetsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup so a break leaves it naming the failed view; if
    // sheetsLayout and titleLayout resolve but the scroll view does not, the message names the
    // scroll view's resource.
    missingId: {
      id = 2131428727;
      LinearLayout sheetsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetsLayout == null) {
        break missingId;
      }

      id = 2131428739;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = 2131429333;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // R.id.tv_title is used by other layouts too; the lookup is confined to this rootView's
      // descendants, so those do not clash.
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the given root is a LinearLayout.
      return new NewActionSheetsDialogBinding((LinearLayout) rootView, sheetsLayout, titleLayout,
          scrollView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
