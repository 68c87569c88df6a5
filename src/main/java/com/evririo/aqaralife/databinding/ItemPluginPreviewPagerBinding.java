/*
 * Binds item_plugin_preview_pager, a FrameLayout root holding one PhotoView, to typed fields.
 * inflate builds the view unattached, adds it to the parent only when asked, and passes it to
 * bind. The binding keeps the root it was given.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evririo.aqaralife.R;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Typed references for item_plugin_preview_pager.
 */
public final class ItemPluginPreviewPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView photoView;

  private ItemPluginPreviewPagerBinding(@NonNull FrameLayout rootView, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPluginPreviewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPluginPreviewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null, or addView below throws.
    View root = inflater.inflate(R.layout.item_plugin_preview_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPluginPreviewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, when photoView is missing, the message after the
      // block can name its resource.
      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root changes type breaks here.
      return new ItemPluginPreviewPagerBinding((FrameLayout) rootView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
