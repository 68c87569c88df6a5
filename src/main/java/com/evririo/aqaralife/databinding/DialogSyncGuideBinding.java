/*
 * Binds the dialog_sync_guide layout, whose FrameLayout root holds one child container that is
 * itself bound by SyncGuideCardBinding. bind finds that container, hands it to
 * SyncGuideCardBinding.bind and keeps the nested binding, so callers reach the card through
 * firstSyncGuideCardContainer rather than through a raw View.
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

public final class DialogSyncGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SyncGuideCardBinding firstSyncGuideCardContainer;

  private DialogSyncGuideBinding(@NonNull FrameLayout rootView,
      @NonNull SyncGuideCardBinding firstSyncGuideCardContainer) {
    this.rootView = rootView;
    this.firstSyncGuideCardContainer = firstSyncGuideCardContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSyncGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSyncGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sync_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSyncGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_sync_guide_card_container;
      // Only this single id is checked here; the views inside the card are resolved by the nested
      // bind call, not by this method.
      View firstSyncGuideCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstSyncGuideCardContainer == null) {
        break missingId;
      }
      SyncGuideCardBinding binding_firstSyncGuideCardContainer = SyncGuideCardBinding.bind(firstSyncGuideCardContainer);

      // The root must be a FrameLayout for this cast to succeed.
      return new DialogSyncGuideBinding((FrameLayout) rootView, binding_firstSyncGuideCardContainer
      );
    }
    // Reached only when the container id is absent, so the message always names
    // first_sync_guide_card_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
