/*
 * Binds a small layout with a delete image, a recycler list and a title text, keeping one final
 * reference to each plus the root. inflate inflates the layout and hands its root to bind, which
 * looks up the three children by ID. bind throws with the name of the first child it cannot find.
 * The root is stored as a plain View and is never cast, so a root of any view class is accepted.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.module.homeconfiguration.R;

public final class HomeFragmentPanelThemeStoreBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final RecyclerView themeRecycler;

  @NonNull
  public final RxTextView titleText;

  /**
   * Assigns the views unchecked. Only bind guarantees that each one was found.
   */
  public HomeFragmentPanelThemeStoreBinding(@NonNull View rootView, @NonNull ImageView deleteImage,
      @NonNull RecyclerView themeRecycler, @NonNull RxTextView titleText) {
    this.rootView = rootView;
    this.deleteImage = deleteImage;
    this.themeRecycler = themeRecycler;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentPanelThemeStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentPanelThemeStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Adding happens below when requested, and that step
    // requires parent to be non-null.
    View root = inflater.inflate(2131624159, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentPanelThemeStoreBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Lookups run in the order delete image, recycler, title. If both the recycler and the title
    // are missing, the error names the recycler's ID.
    missingId: {
      id = R.id.iv_delete;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = 2131429315;
      RecyclerView themeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (themeRecycler == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RxTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is passed uncast, matching the View type of the root field.
      return new HomeFragmentPanelThemeStoreBinding(rootView, deleteImage, themeRecycler,
          titleText);
    }
    // For example, a layout lacking only the title leaves id at R.id.tv_title, so the message ends
    // in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
