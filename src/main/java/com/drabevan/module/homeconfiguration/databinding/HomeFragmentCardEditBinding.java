/*
 * Holds typed references to every view of the card edit layout, and all of them are required.
 * inflate builds the layout and passes its root to bind, and bind can also be called on a root
 * built elsewhere. bind resolves ten children by id in field order and throws as soon as one is
 * missing, so a binding it returns never carries a null field.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.homeconfiguration.R;
import com.drabevan.commonui.layout.RxTextView;

public final class HomeFragmentCardEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonCell cellApplicationType;

  @NonNull
  public final CommonCell cellPosition;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final LinearLayout layoutFunction;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final RecyclerView listIcon;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View titleStates;

  @NonNull
  public final RxTextView tvName;

  @NonNull
  public final RxTextView tvTitle;

  @NonNull
  public final ImageView viewBack;

  public HomeFragmentCardEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell cellApplicationType, @NonNull CommonCell cellPosition,
      @NonNull ImageView ivMain, @NonNull LinearLayout layoutFunction,
      @NonNull ConstraintLayout layoutMain, @NonNull RecyclerView listIcon,
      @NonNull View titleStates, @NonNull RxTextView tvName, @NonNull RxTextView tvTitle,
      @NonNull ImageView viewBack) {
    this.rootView = rootView;
    this.cellApplicationType = cellApplicationType;
    this.cellPosition = cellPosition;
    this.ivMain = ivMain;
    this.layoutFunction = layoutFunction;
    this.layoutMain = layoutMain;
    this.listIcon = listIcon;
    this.titleStates = titleStates;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static HomeFragmentCardEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, the root is added
    // afterwards, and a null parent would then fail at addView.
    View root = inflater.inflate(R.layout.home_fragment_card_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentCardEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // id is set before each lookup, so the break leaves it naming the missing view. For example,
    // if cell_application_type exists but cell_position does not, the exception names
    // cell_position.
    missingId: {
      id = R.id.cell_application_type;
      CommonCell cellApplicationType = ViewBindings.findChildViewById(rootView, id);
      if (cellApplicationType == null) {
        break missingId;
      }

      id = R.id.cell_position;
      CommonCell cellPosition = ViewBindings.findChildViewById(rootView, id);
      if (cellPosition == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.layout_function;
      LinearLayout layoutFunction = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunction == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.list_icon;
      RecyclerView listIcon = ViewBindings.findChildViewById(rootView, id);
      if (listIcon == null) {
        break missingId;
      }

      id = R.id.title_states;
      View titleStates = ViewBindings.findChildViewById(rootView, id);
      if (titleStates == null) {
        break missingId;
      }

      id = R.id.tv_name;
      RxTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RxTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_back;
      ImageView viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // All lookups run before this cast, so a missing child is reported before a root of the
      // wrong type would raise ClassCastException.
      return new HomeFragmentCardEditBinding((ConstraintLayout) rootView, cellApplicationType,
          cellPosition, ivMain, layoutFunction, layoutMain, listIcon, titleStates, tvName, tvTitle,
          viewBack);
    }
    // Reached only through a break, with id still holding the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
