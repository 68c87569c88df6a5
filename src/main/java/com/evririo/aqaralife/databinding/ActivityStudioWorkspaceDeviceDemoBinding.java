/*
 * Wraps the views of the activity_studio_workspace_device_demo layout so callers reach its button,
 * two text inputs, close image and nine text views through typed fields instead of repeated
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind resolves
 * every required child by id and only then calls the private constructor, so an instance never
 * exists with a field left null. A missing child stops the process with a NullPointerException
 * naming that id.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqaralife.R;

public final class ActivityStudioWorkspaceDeviceDemoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRunValidation;

  @NonNull
  public final EditText editType;

  @NonNull
  public final EditText editTypeId;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvParamsLabel;

  @NonNull
  public final TextView tvResponse;

  @NonNull
  public final TextView tvResponseLabel;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeIdLabel;

  @NonNull
  public final TextView tvTypeLabel;

  /**
   * Private, so the only way to get an instance runs through bind, which has already null-checked
   * each argument.
   */
  private ActivityStudioWorkspaceDeviceDemoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRunValidation, @NonNull EditText editType, @NonNull EditText editTypeId,
      @NonNull ImageView ivClose, @NonNull TextView tvDesc, @NonNull TextView tvParamsLabel,
      @NonNull TextView tvResponse, @NonNull TextView tvResponseLabel, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusLabel, @NonNull TextView tvTitle, @NonNull TextView tvTypeIdLabel,
      @NonNull TextView tvTypeLabel) {
    this.rootView = rootView;
    this.btnRunValidation = btnRunValidation;
    this.editType = editType;
    this.editTypeId = editTypeId;
    this.ivClose = ivClose;
    this.tvDesc = tvDesc;
    this.tvParamsLabel = tvParamsLabel;
    this.tvResponse = tvResponse;
    this.tvResponseLabel = tvResponseLabel;
    this.tvStatus = tvStatus;
    this.tvStatusLabel = tvStatusLabel;
    this.tvTitle = tvTitle;
    this.tvTypeIdLabel = tvTypeIdLabel;
    this.tvTypeLabel = tvTypeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's own layout parameters are not resolved against
   * any container, and the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityStudioWorkspaceDeviceDemoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudioWorkspaceDeviceDemoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so inflate returns the layout root
    // rather than the parent, and bind receives that root. Passing parent still lets its layout
    // parameters be generated for the root.
    View root = inflater.inflate(R.layout.activity_studio_workspace_device_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The views are looked up in declaration order, so when several ids are absent only the first is
   * reported. The root must be a LinearLayout, or the final cast fails with ClassCastException
   * after all lookups succeed.
   */
  @NonNull
  public static ActivityStudioWorkspaceDeviceDemoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id it
    // searched for. For example, if editTypeId is absent the search stops with id =
    // R.id.editTypeId, and the views after it are never looked up.
    missingId: {
      id = R.id.btnRunValidation;
      Button btnRunValidation = ViewBindings.findChildViewById(rootView, id);
      if (btnRunValidation == null) {
        break missingId;
      }

      id = R.id.editType;
      EditText editType = ViewBindings.findChildViewById(rootView, id);
      if (editType == null) {
        break missingId;
      }

      id = R.id.editTypeId;
      EditText editTypeId = ViewBindings.findChildViewById(rootView, id);
      if (editTypeId == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvParamsLabel;
      TextView tvParamsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvParamsLabel == null) {
        break missingId;
      }

      id = R.id.tvResponse;
      TextView tvResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvResponse == null) {
        break missingId;
      }

      id = R.id.tvResponseLabel;
      TextView tvResponseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvResponseLabel == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusLabel;
      TextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeIdLabel;
      TextView tvTypeIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeIdLabel == null) {
        break missingId;
      }

      id = R.id.tvTypeLabel;
      TextView tvTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLabel == null) {
        break missingId;
      }

      return new ActivityStudioWorkspaceDeviceDemoBinding((LinearLayout) rootView, btnRunValidation,
          editType, editTypeId, ivClose, tvDesc, tvParamsLabel, tvResponse, tvResponseLabel,
          tvStatus, tvStatusLabel, tvTitle, tvTypeIdLabel, tvTypeLabel);
    }
    // getResourceName yields the full package:type/entry form of the missing id, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
