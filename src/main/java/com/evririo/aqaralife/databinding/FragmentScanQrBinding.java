/*
 * Binds the QR-scan layout: a frame container, a title bar and a hint text inside a LinearLayout
 * root. inflate creates the layout and passes its root to bind, which finds the three views in
 * order and throws with the first missing ID.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqara.common.ui.titlebar.TitleBar;
import com.evririo.aqaralife.R;

public final class FragmentScanQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Looked up under common_title_bar, so that is the ID the layout must declare for this field.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvScanSubHint;

  private FragmentScanQrBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull TitleBar titleBar,
      @NonNull TextView tvScanSubHint) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.titleBar = titleBar;
    this.tvScanSubHint = tvScanSubHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; addView below handles it, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scan_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanQrBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so a break leaves it naming the absent view.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The field and the ID differ in name; a missing common_title_bar is reported under that ID.
      id = R.id.common_title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvScanSubHint;
      TextView tvScanSubHint = ViewBindings.findChildViewById(rootView, id);
      if (tvScanSubHint == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three views are found, and a root of
      // another type throws ClassCastException.
      return new FragmentScanQrBinding((LinearLayout) rootView, fragmentContainer, titleBar,
          tvScanSubHint);
    }
    // For example, with fragment_container present but tvScanSubHint absent, the message carries
    // the resource name of R.id.tvScanSubHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
