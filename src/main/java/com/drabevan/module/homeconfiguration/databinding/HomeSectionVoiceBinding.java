/*
 * Binds the voice section: a ConstraintLayout root that is also exposed as layoutVoice, an
 * AppCompatImageView, and a ReminderView from the module's widget package. inflate builds the tree
 * and passes it to bind, which fills the three views and gets layoutVoice by casting the root
 * instead of searching for it. If a view is absent, bind throws and names the first one missing.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.homeconfiguration.R;
import com.drabevan.module.homeconfiguration.utils.widget.ReminderView;

public final class HomeSectionVoiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imvVoice;

  @NonNull
  public final ConstraintLayout layoutVoice;

  /**
   * Named textSwitcher after its text_switcher id, but its type is ReminderView.
   */
  @NonNull
  public final ReminderView textSwitcher;

  public HomeSectionVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imvVoice, @NonNull ConstraintLayout layoutVoice,
      @NonNull ReminderView textSwitcher) {
    this.rootView = rootView;
    this.imvVoice = imvVoice;
    this.layoutVoice = layoutVoice;
    this.textSwitcher = textSwitcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSectionVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSectionVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. addView runs only when requested, and it then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_section_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSectionVoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imv_voice;
      AppCompatImageView imvVoice = ViewBindings.findChildViewById(rootView, id);
      if (imvVoice == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root itself is cast directly. A
      // root that is not a ConstraintLayout throws ClassCastException here, and only after
      // imv_voice has been found.
      ConstraintLayout layoutVoice = (ConstraintLayout) rootView;

      // Reassigning id after the cast keeps the failure message accurate. If imv_voice is present
      // and text_switcher is missing, the message names package:id/text_switcher.
      id = R.id.text_switcher;
      ReminderView textSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (textSwitcher == null) {
        break missingId;
      }

      // rootView and layoutVoice receive the same object, since both come from the same cast root.
      return new HomeSectionVoiceBinding((ConstraintLayout) rootView, imvVoice, layoutVoice,
          textSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
