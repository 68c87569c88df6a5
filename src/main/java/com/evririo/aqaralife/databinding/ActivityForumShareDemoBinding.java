/*
 * Binds the activity_forum_share_demo layout, whose root is a LinearLayout, to typed fields for
 * its share button, two text fields, category spinner and title bar. inflate builds the view
 * unattached, adds it to the parent by hand when asked, and then hands it to bind. bind looks up
 * each child by id and either returns a complete binding or throws.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evririo.aqara.common.ui.titlebar.TitleBar;
import com.evririo.aqaralife.R;

/**
 * Typed references for activity_forum_share_demo.
 */
public final class ActivityForumShareDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonShare;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final Spinner spinnerCategory;

  @NonNull
  public final TitleBar titleBar;

  private ActivityForumShareDemoBinding(@NonNull LinearLayout rootView, @NonNull Button buttonShare, @NonNull EditText editContent, @NonNull EditText editTitle, @NonNull Spinner spinnerCategory, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.buttonShare = buttonShare;
    this.editContent = editContent;
    this.editTitle = editTitle;
    this.spinnerCategory = spinnerCategory;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumShareDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumShareDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that the parent supplies the layout params while the add happens
    // below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_forum_share_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumShareDemoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each missing view break out with id still holding the id being
    // looked for. For example, a layout without titleBar exits at that step, and the message names
    // R.id.titleBar's resource.
    missingId: {
      id = R.id.buttonShare;
      Button buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.editContent;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.editTitle;
      EditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.spinnerCategory;
      Spinner spinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategory == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new ActivityForumShareDemoBinding((LinearLayout) rootView, buttonShare, editContent, editTitle, spinnerCategory, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
