/*
 * Binds the sync-info layout, a LinearLayout root holding a TextView and a TitleBar. inflate
 * builds the tree from R.layout.fragment_profile_sync_info and bind wraps the two required
 * children. bind throws if either child is missing.
 */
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

public final class FragmentProfileSyncInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView profileSyncCta;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public static FragmentProfileSyncInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent for layout params but lets this method decide whether to attach.
   * The returned binding therefore always wraps the layout root.
   */
  @NonNull
  public static FragmentProfileSyncInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_sync_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentProfileSyncInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView profileSyncCta, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.profileSyncCta = profileSyncCta;
    this.titleBar = titleBar;
  }

  /**
   * Looks up profile_sync_cta, then title_bar, recording each ID in id before its lookup. The
   * first null breaks out of the block, so if both views are missing only profile_sync_cta is
   * reported.
   */
  @NonNull
  public static FragmentProfileSyncInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile_sync_cta;
      TextView profileSyncCta = ViewBindings.findChildViewById(rootView, id);
      if (profileSyncCta == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Built only after both lookups succeed, with the root cast to LinearLayout.
      return new FragmentProfileSyncInfoBinding((LinearLayout) rootView, profileSyncCta, titleBar);
    }
    // Turns the recorded numeric ID into its resource name so the exception text points at the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
