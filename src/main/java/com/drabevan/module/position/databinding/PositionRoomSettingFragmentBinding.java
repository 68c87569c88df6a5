/*
 * Gives typed access to the views of the position_room_setting_fragment layout. inflate builds the
 * tree and passes its root to bind, which finds eight children by id: five CommonCell rows, two
 * nested ConstraintLayout sections and a TextView. The root is cast to ConstraintLayout and every
 * reference is stored once in final fields. bind either returns a complete binding or throws,
 * naming the first id it could not find.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.position.R;

public final class PositionRoomSettingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonCell ccDeviceManage;

  @NonNull
  public final CommonCell ccHomeName;

  @NonNull
  public final CommonCell ccHomeWallpaper;

  @NonNull
  public final CommonCell ccRegion;

  @NonNull
  public final CommonCell ccRoomType;

  /**
   * A section nested under the root, found by its own id; it is not the root view returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutRegion;

  @NonNull
  public final ConstraintLayout layoutRoom;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public static PositionRoomSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; it must be non-null when attachToParent
   * is true, or the add below throws.
   */
  @NonNull
  public static PositionRoomSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.position_room_setting_fragment, parent, false);
    // Adding after inflation keeps root as the layout root, which bind needs, instead of the
    // parent the inflater would return if it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionRoomSettingFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out with id still set to the missing id, so lookup order decides
    // which id is reported when several are absent.
    missingId: {
      id = R.id.cc_device_manage;
      // The CommonCell type is inferred from this variable, so a view of another class under this
      // id throws ClassCastException rather than the missing-view error.
      CommonCell ccDeviceManage = ViewBindings.findChildViewById(rootView, id);
      if (ccDeviceManage == null) {
        break missingId;
      }

      id = R.id.cc_home_name;
      CommonCell ccHomeName = ViewBindings.findChildViewById(rootView, id);
      if (ccHomeName == null) {
        break missingId;
      }

      id = R.id.cc_home_wallpaper;
      CommonCell ccHomeWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ccHomeWallpaper == null) {
        break missingId;
      }

      id = R.id.cc_region;
      CommonCell ccRegion = ViewBindings.findChildViewById(rootView, id);
      if (ccRegion == null) {
        break missingId;
      }

      id = R.id.cc_room_type;
      CommonCell ccRoomType = ViewBindings.findChildViewById(rootView, id);
      if (ccRoomType == null) {
        break missingId;
      }

      id = R.id.layout_region;
      ConstraintLayout layoutRegion = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegion == null) {
        break missingId;
      }

      id = R.id.layout_room;
      ConstraintLayout layoutRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoom == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new PositionRoomSettingFragmentBinding((ConstraintLayout) rootView, ccDeviceManage,
          ccHomeName, ccHomeWallpaper, ccRegion, ccRoomType, layoutRegion, layoutRoom, tvDelete);
    }
    // Only reached by a break; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private PositionRoomSettingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell ccDeviceManage, @NonNull CommonCell ccHomeName,
      @NonNull CommonCell ccHomeWallpaper, @NonNull CommonCell ccRegion,
      @NonNull CommonCell ccRoomType, @NonNull ConstraintLayout layoutRegion,
      @NonNull ConstraintLayout layoutRoom, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.ccDeviceManage = ccDeviceManage;
    this.ccHomeName = ccHomeName;
    this.ccHomeWallpaper = ccHomeWallpaper;
    this.ccRegion = ccRegion;
    this.ccRoomType = ccRoomType;
    this.layoutRegion = layoutRegion;
    this.layoutRoom = layoutRoom;
    this.tvDelete = tvDelete;
  }

  /**
   * Returns the root cast in bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
