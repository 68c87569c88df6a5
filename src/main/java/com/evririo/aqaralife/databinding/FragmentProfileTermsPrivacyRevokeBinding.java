/*
 * Binds the four required views of the revoke-authorization layout, whose root is a
 * ConstraintLayout. inflate creates the layout and optionally adds it to a parent, then calls
 * bind. bind checks the button, icon, description and title bar in that order, and builds the
 * instance only when all four are present.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqara.common.ui.titlebar.TitleBar;
import com.evririo.aqaralife.R;

public final class FragmentProfileTermsPrivacyRevokeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonRevokeAuthorization;

  @NonNull
  public final ImageView imageRevokeIcon;

  @NonNull
  public final TextView textRevokeDescription;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private FragmentProfileTermsPrivacyRevokeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonRevokeAuthorization, @NonNull ImageView imageRevokeIcon,
      @NonNull TextView textRevokeDescription, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.buttonRevokeAuthorization = buttonRevokeAuthorization;
    this.imageRevokeIcon = imageRevokeIcon;
    this.textRevokeDescription = textRevokeDescription;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileTermsPrivacyRevokeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileTermsPrivacyRevokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching happens through addView below, so
    // bind always gets the layout root.
    View root = inflater.inflate(R.layout.fragment_profile_terms_privacy_revoke, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since addView is called on it whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileTermsPrivacyRevokeBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks here, and id is left naming that view for the
    // message.
    missingId: {
      id = R.id.button_revoke_authorization;
      TextView buttonRevokeAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (buttonRevokeAuthorization == null) {
        break missingId;
      }

      id = R.id.image_revoke_icon;
      ImageView imageRevokeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageRevokeIcon == null) {
        break missingId;
      }

      id = R.id.text_revoke_description;
      TextView textRevokeDescription = ViewBindings.findChildViewById(rootView, id);
      if (textRevokeDescription == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast only after the four lookups pass; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new FragmentProfileTermsPrivacyRevokeBinding((ConstraintLayout) rootView,
          buttonRevokeAuthorization, imageRevokeIcon, textRevokeDescription, titleBar);
    }
    // When two views are missing, only the one checked first is reported, because the break
    // happens at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
