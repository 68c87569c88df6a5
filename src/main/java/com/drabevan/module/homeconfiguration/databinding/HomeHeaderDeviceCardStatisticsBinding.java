/*
 * Wraps a layout whose root is itself a RecyclerView, so the single list field and the root are
 * one object and bind needs no child lookup.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class HomeHeaderDeviceCardStatisticsBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView statisticsList;

  public HomeHeaderDeviceCardStatisticsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView statisticsList) {
    this.rootView = rootView;
    this.statisticsList = statisticsList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeaderDeviceCardStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeaderDeviceCardStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624167, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeaderDeviceCardStatisticsBinding bind(@NonNull View rootView) {
    // This explicit check matters because casting null does not throw: without it a null would
    // pass both casts silently and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list: a view that is not a RecyclerView throws ClassCastException here, and
    // afterwards statisticsList and rootView reference the same view.
    RecyclerView statisticsList = (RecyclerView) rootView;

    return new HomeHeaderDeviceCardStatisticsBinding((RecyclerView) rootView, statisticsList);
  }
}
