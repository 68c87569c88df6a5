/*
 * Binds the item_home_load_state layout. Under a LinearLayout root it holds a progress bar, a
 * retry button and a message text. inflate builds the tree and passes its root to bind. bind
 * resolves the three children by ID and either returns a binding holding all of them or throws a
 * NullPointerException naming the first absent one. The caller decides which of the three views to
 * show.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqaralife.R;

public final class ItemHomeLoadStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar homeLoadStateProgress;

  @NonNull
  public final Button homeLoadStateRetry;

  @NonNull
  public final TextView homeLoadStateText;

  private ItemHomeLoadStateBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar homeLoadStateProgress, @NonNull Button homeLoadStateRetry,
      @NonNull TextView homeLoadStateText) {
    this.rootView = rootView;
    this.homeLoadStateProgress = homeLoadStateProgress;
    this.homeLoadStateRetry = homeLoadStateRetry;
    this.homeLoadStateText = homeLoadStateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLoadStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes yield no layout parameters, and the view
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLoadStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done explicitly below.
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_home_load_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLoadStateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The order is progress, retry, text. If the progress bar is absent, id is
    // R.id.home_load_state_progress at the break, and the other two IDs are never checked.
    missingId: {
      id = R.id.home_load_state_progress;
      ProgressBar homeLoadStateProgress = ViewBindings.findChildViewById(rootView, id);
      if (homeLoadStateProgress == null) {
        break missingId;
      }

      id = R.id.home_load_state_retry;
      Button homeLoadStateRetry = ViewBindings.findChildViewById(rootView, id);
      if (homeLoadStateRetry == null) {
        break missingId;
      }

      id = R.id.home_load_state_text;
      TextView homeLoadStateText = ViewBindings.findChildViewById(rootView, id);
      if (homeLoadStateText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class makes this cast throw a
      // ClassCastException.
      return new ItemHomeLoadStateBinding((LinearLayout) rootView, homeLoadStateProgress,
          homeLoadStateRetry, homeLoadStateText);
    }
    // getResourceName maps the remaining id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
