/*
 * Gives typed access to the views of the position_sync_device_fragment layout, whose root is a
 * LinearLayout. inflate builds the tree and passes the root to bind, which finds nine children by
 * id in a fixed order and hands them to the private constructor. Among them are a
 * RoundProgressBar, a LoadingLayout, a RecyclerView and two nested LinearLayouts. bind either
 * returns a binding with every field set or throws, naming the first missing id.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.loading.LoadingLayout;
import com.drabevan.commonui.progress.RoundProgressBar;
import com.drabevan.module.position.R;

public final class PositionSyncDeviceFragmentBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts the root to that type; syncContainer and syncWaiting
   * are separate nested layouts, not this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView currentStep;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final RoundProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout syncContainer;

  @NonNull
  public final TextView syncTip;

  @NonNull
  public final LinearLayout syncWaiting;

  @NonNull
  public final TextView tvLoadTips;

  @NonNull
  public static PositionSyncDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionSyncDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives root layout params from parent while
    // keeping the returned view the layout root; with attachToParent true a null parent makes the
    // add below throw.
    View root = inflater.inflate(R.layout.position_sync_device_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionSyncDeviceFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each missing child breaks out of this block with id left at that child's id; only when all
    // nine are found does the return inside run.
    missingId: {
      id = R.id.current_step;
      ImageView currentStep = ViewBindings.findChildViewById(rootView, id);
      if (currentStep == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // RoundProgressBar is inferred from this variable, so a different class under this id throws
      // ClassCastException instead of the missing-view error.
      RoundProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sync_container;
      LinearLayout syncContainer = ViewBindings.findChildViewById(rootView, id);
      if (syncContainer == null) {
        break missingId;
      }

      id = R.id.sync_tip;
      TextView syncTip = ViewBindings.findChildViewById(rootView, id);
      if (syncTip == null) {
        break missingId;
      }

      id = R.id.sync_waiting;
      LinearLayout syncWaiting = ViewBindings.findChildViewById(rootView, id);
      if (syncWaiting == null) {
        break missingId;
      }

      id = R.id.tv_load_tips;
      TextView tvLoadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, even after all nine
      // children were found.
      return new PositionSyncDeviceFragmentBinding((LinearLayout) rootView, currentStep, loading,
          nextStep, progressBar, recyclerView, syncContainer, syncTip, syncWaiting, tvLoadTips);
    }
    // Reached only through a break; the id becomes its package:type/entry name so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so instances exist only via bind once each view has been found.
   */
  private PositionSyncDeviceFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView currentStep, @NonNull LoadingLayout loading, @NonNull TextView nextStep,
      @NonNull RoundProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout syncContainer, @NonNull TextView syncTip,
      @NonNull LinearLayout syncWaiting, @NonNull TextView tvLoadTips) {
    this.rootView = rootView;
    this.currentStep = currentStep;
    this.loading = loading;
    this.nextStep = nextStep;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.syncContainer = syncContainer;
    this.syncTip = syncTip;
    this.syncWaiting = syncWaiting;
    this.tvLoadTips = tvLoadTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
