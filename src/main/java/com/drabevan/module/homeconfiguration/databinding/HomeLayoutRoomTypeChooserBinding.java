/*
 * Wraps the room and type chooser layout, whose root must be a ConstraintLayout, and exposes its
 * two lists, scroll view, two tabs and two labels as public fields. inflate builds the tree from
 * the layout resource and hands it to bind. bind finds each of the seven children by id in a fixed
 * order and only then casts the root. A missing child gives a NullPointerException carrying that
 * child's resource name; if every child exists but the root is of another type, the cast throws
 * ClassCastException instead.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;
import com.drabevan.commonui.layout.RxTextView;

public final class HomeLayoutRoomTypeChooserBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so that getRoot returns the narrower type and callers need no cast
   * of their own.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView roomList;

  @NonNull
  public final RecyclerView typeList;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Found by the left_tab id and typed as RxTextView; if the view with that id is another type,
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RxTextView leftTab;

  @NonNull
  public final RxTextView rightTab;

  @NonNull
  public final TextView roomLabel;

  @NonNull
  public final TextView typeLabel;

  public HomeLayoutRoomTypeChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView roomList, @NonNull RecyclerView typeList,
      @NonNull NestedScrollView scrollView, @NonNull RxTextView leftTab,
      @NonNull RxTextView rightTab, @NonNull TextView roomLabel, @NonNull TextView typeLabel) {
    this.rootView = rootView;
    this.roomList = roomList;
    this.typeList = typeList;
    this.scrollView = scrollView;
    this.leftTab = leftTab;
    this.rightTab = rightTab;
    this.roomLabel = roomLabel;
    this.typeLabel = typeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutRoomTypeChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller is left to place the returned root in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutRoomTypeChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent shape the root's layout parameters while this
    // method decides whether to add it; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.home_layout_room_type_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutRoomTypeChooserBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    // Lookups run room_list, type_list, scroll_view, left_tab, right_tab, room_label, type_label,
    // and id is set before each one, so the first absent view in that order is reported; with both
    // tabs missing the message names left_tab.
    missingId: {
      id = R.id.room_list;
      RecyclerView roomList = ViewBindings.findChildViewById(rootView, id);
      if (roomList == null) {
        break missingId;
      }

      id = R.id.type_list;
      RecyclerView typeList = ViewBindings.findChildViewById(rootView, id);
      if (typeList == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.left_tab;
      RxTextView leftTab = ViewBindings.findChildViewById(rootView, id);
      if (leftTab == null) {
        break missingId;
      }

      id = R.id.right_tab;
      RxTextView rightTab = ViewBindings.findChildViewById(rootView, id);
      if (rightTab == null) {
        break missingId;
      }

      id = R.id.room_label;
      TextView roomLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomLabel == null) {
        break missingId;
      }

      id = R.id.type_label;
      TextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      // The root cast comes after all seven lookups, so a layout that is missing a child reports
      // the missing id rather than a wrong root type.
      return new HomeLayoutRoomTypeChooserBinding((ConstraintLayout) rootView, roomList, typeList,
          scrollView, leftTab, rightTab, roomLabel, typeLabel);
    }
    // The message carries the full resource name of the id that failed, such as one ending in
    // id/type_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
