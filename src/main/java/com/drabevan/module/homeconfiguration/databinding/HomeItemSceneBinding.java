/*
 * Binds a scene item, a ConstraintLayout root with a loading image and an Rx text view for the
 * scene name. inflate produces the tree and passes it to bind. bind finds both children in order,
 * building the binding only when both exist and otherwise throwing with the missing ID's name.
 */
package com.drabevan.module.homeconfiguration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.module.homeconfiguration.R;

public final class HomeItemSceneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The loading image view, resolved first in bind.
   */
  @NonNull
  public final ImageView loadingIcon;

  /**
   * 场景名字
   */
  @NonNull
  public final RxTextView sceneNameText;

  public HomeItemSceneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLoading,
      @NonNull RxTextView tvSceneName) {
    this.rootView = rootView;
    this.loadingIcon = ivLoading;
    this.sceneNameText = tvSceneName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root, not the parent, reaches bind; the optional addView
    // below needs a non-null parent.
    View root = inflater.inflate(2131624201, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemSceneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the scene name, so if both views are missing, id still holds this ID when
      // the block is left and the message names it.
      id = R.id.iv_loading;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = 2131430163;
      RxTextView sceneNameText = ViewBindings.findChildViewById(rootView, id);
      if (sceneNameText == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; the two found views are passed in constructor
      // order.
      return new HomeItemSceneBinding((ConstraintLayout) rootView, loadingIcon, sceneNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
