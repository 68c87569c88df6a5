/*
 * Wraps one inflated add-link-event layout in a typed holder whose fields point at its title bar,
 * four CommonCell rows, the colour-pick area with its image, the event info list and the delete
 * text. Callers either inflate the layout through an inflate overload or pass an existing root to
 * bind, and both routes end in bind, which looks up every child by ID once and hands the results
 * to the constructor. The fields are final, so the holder stays tied to the views it found and
 * never searches the hierarchy again.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.titlebar.TitleBar;

public final class LmCameraActivityAddLinkEventV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonCell eventInfoCell;

  @NonNull
  public final CommonCell pickColorCell;

  @NonNull
  public final CommonCell selectEventCell;

  @NonNull
  public final CommonCell setPstCell;

  @NonNull
  public final ConstraintLayout pickColorLayout;

  @NonNull
  public final ImageView pickedImage;

  @NonNull
  public final LinearLayout eventInfoLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView deleteText;

  /**
   * Stores the given views as they are, with no lookups or null checks, so only bind verifies that
   * each child exists.
   */
  public LmCameraActivityAddLinkEventV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell eventInfoCell, @NonNull CommonCell pickColorCell,
      @NonNull CommonCell selectEventCell, @NonNull CommonCell setPstCell,
      @NonNull ConstraintLayout pickColorLayout, @NonNull ImageView pickedImage,
      @NonNull LinearLayout eventInfoLayout, @NonNull TitleBar titleBar,
      @NonNull TextView deleteText) {
    this.rootView = rootView;
    this.eventInfoCell = eventInfoCell;
    this.pickColorCell = pickColorCell;
    this.selectEventCell = selectEventCell;
    this.setPstCell = setPstCell;
    this.pickColorLayout = pickColorLayout;
    this.pickedImage = pickedImage;
    this.eventInfoLayout = eventInfoLayout;
    this.titleBar = titleBar;
    this.deleteText = deleteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraActivityAddLinkEventV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes get no layout params until the view is
    // added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivityAddLinkEventV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the layout root and the
    // parent only shapes its layout params; the view is added by hand below.
    View root = inflater.inflate(R.layout.lm_camera_activity_add_link_event_v2, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraActivityAddLinkEventV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Each step overwrites id before searching, so when a break happens id still holds the ID
      // that was not found and later lookups never run.
      id = R.id.event_info_cell;
      CommonCell eventInfoCell = ViewBindings.findChildViewById(rootView, id);
      if (eventInfoCell == null) {
        break missingId;
      }

      id = R.id.pick_color_cell;
      CommonCell pickColorCell = ViewBindings.findChildViewById(rootView, id);
      if (pickColorCell == null) {
        break missingId;
      }

      id = R.id.select_event_cell;
      CommonCell selectEventCell = ViewBindings.findChildViewById(rootView, id);
      if (selectEventCell == null) {
        break missingId;
      }

      id = R.id.set_pst_cell;
      CommonCell setPstCell = ViewBindings.findChildViewById(rootView, id);
      if (setPstCell == null) {
        break missingId;
      }

      id = R.id.pick_color_layout;
      ConstraintLayout pickColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickColorLayout == null) {
        break missingId;
      }

      id = R.id.picked_image;
      ImageView pickedImage = ViewBindings.findChildViewById(rootView, id);
      if (pickedImage == null) {
        break missingId;
      }

      id = R.id.event_info_layout;
      LinearLayout eventInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventInfoLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.delete_text;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException instead of the missing-view message.
      return new LmCameraActivityAddLinkEventV2Binding((ConstraintLayout) rootView, eventInfoCell,
          pickColorCell, selectEventCell, setPstCell, pickColorLayout, pickedImage, eventInfoLayout,
          titleBar, deleteText);
    }
    // Example: if pick_color_cell is absent, id was last set to R.id.pick_color_cell, so the
    // message ends with that ID's full resource name and select_event_cell onward are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
