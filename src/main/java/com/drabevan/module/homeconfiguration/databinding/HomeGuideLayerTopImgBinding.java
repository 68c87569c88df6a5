/*
 * Binds a guide layer with a ConstraintLayout root, a guide image and a tip text. inflate inflates
 * the layout and passes its root to bind. bind finds the image and then the text by ID, and throws
 * naming the first missing ID. It casts the root only once both are found.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.homeconfiguration.R;

public final class HomeGuideLayerTopImgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final TextView tipText;

  /**
   * Stores the views as given. The rootView parameter goes into rootLayout.
   */
  public HomeGuideLayerTopImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView guideImage, @NonNull TextView tipText) {
    this.rootLayout = rootView;
    this.guideImage = guideImage;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeGuideLayerTopImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGuideLayerTopImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(2131624164, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGuideLayerTopImgBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // The image is searched before the text. If both are missing, the error names iv_guide.
    missingId: {
      id = R.id.iv_guide;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      // The tip text is filled from the view with ID tv_name.
      id = R.id.tv_name;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new HomeGuideLayerTopImgBinding((ConstraintLayout) rootView, guideImage, tipText);
    }
    // For example, a layout lacking only tv_name leaves id at R.id.tv_name, and the message ends
    // in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
