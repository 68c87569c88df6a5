/*
 * Binds a wallpaper crop layout with a draggable image, a blur overlay view and four text
 * controls, kept alongside its ConstraintLayout root. inflate uses the named layout resource and
 * passes the inflated root to bind. bind resolves six children in a fixed order: the image, the
 * blur view, then the blur, cancel, confirm and original texts. It throws naming the first ID it
 * cannot find, and only when all six are present does it cast the root and build the instance.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;
import com.drabevan.module.homeconfiguration.ui.widget.DragImageView;
import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.module.homeconfiguration.utils.widget.BlurringView;

public final class HomeFragmentWallpaperCropBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Found under the ID crop_wallpaper_image and typed as the module's DragImageView. A view of
   * another class under that ID fails bind with ClassCastException.
   */
  @NonNull
  public final DragImageView wallpaperImage;

  /**
   * Found under crop_wallpaper_blur and typed as BlurringView.
   */
  @NonNull
  public final BlurringView wallpaperBlurView;

  @NonNull
  public final RxTextView blurText;

  @NonNull
  public final RxTextView cancelText;

  @NonNull
  public final RxTextView confirmText;

  @NonNull
  public final RxTextView originalText;

  /**
   * Stores the views unchecked. bind is the path that ensures each one exists.
   */
  public HomeFragmentWallpaperCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull DragImageView wallpaperImage, @NonNull BlurringView wallpaperBlurView,
      @NonNull RxTextView blurText, @NonNull RxTextView cancelText,
      @NonNull RxTextView confirmText, @NonNull RxTextView originalText) {
    this.rootLayout = rootView;
    this.wallpaperImage = wallpaperImage;
    this.wallpaperBlurView = wallpaperBlurView;
    this.blurText = blurText;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.originalText = originalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeFragmentWallpaperCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentWallpaperCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params. Attaching happens
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.home_fragment_wallpaper_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentWallpaperCropBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // id is set before each search, so a break leaves it naming the view that was absent.
    missingId: {
      id = R.id.crop_wallpaper_image;
      DragImageView wallpaperImage = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperImage == null) {
        break missingId;
      }

      // Looked up after the image, so a layout missing both reports crop_wallpaper_image.
      id = R.id.crop_wallpaper_blur;
      BlurringView wallpaperBlurView = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperBlurView == null) {
        break missingId;
      }

      id = R.id.tv_blur;
      RxTextView blurText = ViewBindings.findChildViewById(rootView, id);
      if (blurText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RxTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RxTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_original;
      RxTextView originalText = ViewBindings.findChildViewById(rootView, id);
      if (originalText == null) {
        break missingId;
      }

      // The root is cast only after all lookups. A missing child is therefore reported before a
      // wrong root type would be.
      return new HomeFragmentWallpaperCropBinding((ConstraintLayout) rootView, wallpaperImage,
          wallpaperBlurView, blurText, cancelText, confirmText, originalText);
    }
    // For example, a layout with every view except tv_original leaves id at R.id.tv_original, and
    // the message ends in id/tv_original.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
