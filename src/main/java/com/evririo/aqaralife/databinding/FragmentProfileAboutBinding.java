package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqara.common.ui.titlebar.TitleBar;
import com.evririo.aqaralife.R;

public final class FragmentProfileAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView profileAboutCopyright;

  @NonNull
  public final TextView profileAboutVersion;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances exist only after bind has found each view.
   */
  private FragmentProfileAboutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView profileAboutCopyright, @NonNull TextView profileAboutVersion,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.profileAboutCopyright = profileAboutCopyright;
    this.profileAboutVersion = profileAboutVersion;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; addView below attaches on request and requires parent
    // to be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_profile_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // These ids use camelCase names, unlike the underscore ids in the other bindings. They are
    // checked as profileAboutCopyright, profileAboutVersion, titleBar. A layout missing only
    // titleBar reaches the third check and leaves id set to R.id.titleBar.
    missingId: {
      id = R.id.profileAboutCopyright;
      TextView profileAboutCopyright = ViewBindings.findChildViewById(rootView, id);
      if (profileAboutCopyright == null) {
        break missingId;
      }

      id = R.id.profileAboutVersion;
      TextView profileAboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (profileAboutVersion == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; anything else throws a ClassCastException.
      return new FragmentProfileAboutBinding((LinearLayout) rootView, profileAboutCopyright,
          profileAboutVersion, titleBar);
    }
    // Converts the int id into its package:id/entry resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
