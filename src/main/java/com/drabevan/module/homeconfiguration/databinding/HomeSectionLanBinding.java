/*
 * Binds the LAN state section, whose ConstraintLayout root holds one TextView for the state. The
 * root is exposed twice, as rootView and as clVoice, and clVoice is the same object, taken by
 * casting the root instead of by a search. inflate builds the tree and passes it to bind, which
 * returns a complete instance or throws.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;

public final class HomeSectionLanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVoice;

  @NonNull
  public final TextView tvLanState;

  public HomeSectionLanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVoice, @NonNull TextView tvLanState) {
    this.rootView = rootView;
    this.clVoice = clVoice;
    this.tvLanState = tvLanState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSectionLanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSectionLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. It is added to the parent only when asked, and parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.home_section_lan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSectionLanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout clVoice = (ConstraintLayout) rootView;

      // This is the only assignment of id, so it is always set when the failure path below reads
      // it.
      id = R.id.tv_lan_state;
      TextView tvLanState = ViewBindings.findChildViewById(rootView, id);
      if (tvLanState == null) {
        break missingId;
      }

      return new HomeSectionLanBinding((ConstraintLayout) rootView, clVoice, tvLanState);
    }
    // Produces the package:id/tv_lan_state form so the message names the missing TextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
