/*
 * Binds the fragment_community layout: a LinearLayout root, the FrameLayout communityContainer and
 * a plain View vStateBar. inflate creates the layout and delegates to bind, which looks up both
 * children in order and throws a NullPointerException naming the first missing id.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqaralife.R;

public final class FragmentCommunityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout communityContainer;

  /**
   * Held as a plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View vStateBar;

  private FragmentCommunityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout communityContainer, @NonNull View vStateBar) {
    this.rootView = rootView;
    this.communityContainer = communityContainer;
    this.vStateBar = vStateBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater build layout params for the root from it, even though
    // attaching waits for the check below.
    View root = inflater.inflate(R.layout.fragment_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.community_container;
      FrameLayout communityContainer = ViewBindings.findChildViewById(rootView, id);
      if (communityContainer == null) {
        break missingId;
      }

      id = R.id.v_state_bar;
      // This lookup runs only after communityContainer was found; if both are missing, the message
      // names community_container.
      View vStateBar = ViewBindings.findChildViewById(rootView, id);
      if (vStateBar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new FragmentCommunityBinding((LinearLayout) rootView, communityContainer, vStateBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
