/*
 * Gives typed access to the lm_camera_album_desc_dialog layout: a ConstraintLayout root, an inner
 * ConstraintLayout, and five TextViews for a video's name, description, content, tags and a
 * feedback entry. The inflate overloads create the tree and pass its root to bind. bind resolves
 * the six children by id in field order and builds the binding with all of them, or throws a
 * NullPointerException naming the first absent one.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraAlbumDescDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id among the root's descendants, so unlike the root it is a separate view nested
   * inside it.
   */
  @NonNull
  public final ConstraintLayout videoInfoLayout;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final TextView videoContentText;

  @NonNull
  public final TextView videoDescText;

  @NonNull
  public final TextView videoNameText;

  @NonNull
  public final TextView videoTagsText;

  public LmCameraAlbumDescDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutVideoInfo, @NonNull TextView tvFeedback,
      @NonNull TextView tvVideoContent, @NonNull TextView tvVideoDesc,
      @NonNull TextView tvVideoName, @NonNull TextView tvVideoTags) {
    this.rootView = rootView;
    this.videoInfoLayout = layoutVideoInfo;
    this.feedbackText = tvFeedback;
    this.videoContentText = tvVideoContent;
    this.videoDescText = tvVideoDesc;
    this.videoNameText = tvVideoName;
    this.videoTagsText = tvVideoTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraAlbumDescDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAlbumDescDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, not the parent; addView attaches it
    // afterwards when asked.
    View root = inflater.inflate(R.layout.lm_camera_album_desc_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraAlbumDescDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. If both video_info_layout and feedback_text are missing, only
      // video_info_layout is reported, since the first failure breaks out at once.
      id = R.id.video_info_layout;
      ConstraintLayout videoInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoLayout == null) {
        break missingId;
      }

      id = R.id.feedback_text;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.video_content_text;
      TextView videoContentText = ViewBindings.findChildViewById(rootView, id);
      if (videoContentText == null) {
        break missingId;
      }

      id = R.id.video_desc_text;
      TextView videoDescText = ViewBindings.findChildViewById(rootView, id);
      if (videoDescText == null) {
        break missingId;
      }

      id = R.id.video_name_text;
      TextView videoNameText = ViewBindings.findChildViewById(rootView, id);
      if (videoNameText == null) {
        break missingId;
      }

      id = R.id.video_tags_text;
      TextView videoTagsText = ViewBindings.findChildViewById(rootView, id);
      if (videoTagsText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another type throws ClassCastException.
      return new LmCameraAlbumDescDialogBinding((ConstraintLayout) rootView, videoInfoLayout,
          feedbackText, videoContentText, videoDescText, videoNameText, videoTagsText);
    }
    // getResourceName turns the id of the first missing view into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
