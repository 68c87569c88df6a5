/*
 * Holds typed references to the five views of the activity_sync_loading layout: a Lottie
 * animation, a progress bar and three text views. inflate creates the view tree and passes its
 * root to bind. bind looks each child up by id and builds the instance only when all five are
 * found; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.evririo.aqaralife.R;

public final class ActivitySyncLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView syncLoadingLottie;

  @NonNull
  public final ProgressBar syncProgressBar;

  @NonNull
  public final TextView syncProgressText;

  @NonNull
  public final TextView syncSubtitle;

  @NonNull
  public final TextView syncTitle;

  private ActivitySyncLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView syncLoadingLottie, @NonNull ProgressBar syncProgressBar,
      @NonNull TextView syncProgressText, @NonNull TextView syncSubtitle,
      @NonNull TextView syncTitle) {
    this.rootView = rootView;
    this.syncLoadingLottie = syncLoadingLottie;
    this.syncProgressBar = syncProgressBar;
    this.syncProgressText = syncProgressText;
    this.syncSubtitle = syncSubtitle;
    this.syncTitle = syncTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout root's layout parameters are dropped and the caller
   * decides where the root goes.
   */
  @NonNull
  public static ActivitySyncLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attaching happens through addView below, so
    // the value passed to bind is the layout root itself.
    View root = inflater.inflate(R.layout.activity_sync_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, starting with sync_loading_lottie, and the first one that returns
   * null ends the search. The root must be a LinearLayout for the final cast.
   */
  @NonNull
  public static ActivitySyncLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sync_loading_lottie;
      LottieAnimationView syncLoadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (syncLoadingLottie == null) {
        break missingId;
      }

      id = R.id.sync_progress_bar;
      ProgressBar syncProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (syncProgressBar == null) {
        break missingId;
      }

      id = R.id.sync_progress_text;
      TextView syncProgressText = ViewBindings.findChildViewById(rootView, id);
      if (syncProgressText == null) {
        break missingId;
      }

      id = R.id.sync_subtitle;
      TextView syncSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (syncSubtitle == null) {
        break missingId;
      }

      id = R.id.sync_title;
      TextView syncTitle = ViewBindings.findChildViewById(rootView, id);
      if (syncTitle == null) {
        break missingId;
      }

      return new ActivitySyncLoadingBinding((LinearLayout) rootView, syncLoadingLottie,
          syncProgressBar, syncProgressText, syncSubtitle, syncTitle);
    }
    // Reached only through a break, while id still holds the id that was not found;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
