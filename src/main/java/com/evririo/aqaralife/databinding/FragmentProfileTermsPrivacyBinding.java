/*
 * Binds the views of the terms-and-privacy layout so callers reach them as typed fields instead of
 * looking up IDs themselves. The inflate overloads create the layout and then hand it to bind.
 * bind looks up nine required child views in a fixed order and builds the instance only if all of
 * them exist. Otherwise it throws with the resource name of the first ID that was not found. The
 * root must be a LinearLayout, because bind casts it only after every lookup succeeds.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqara.common.ui.titlebar.TitleBar;
import com.evririo.aqaralife.R;

public final class FragmentProfileTermsPrivacyBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; held as a LinearLayout because bind casts the inflated root
   * to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardRevokeContainer;

  @NonNull
  public final CardView cardTermsContainer;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final LinearLayout rowPrivacyPolicy;

  @NonNull
  public final LinearLayout rowTermsOfUsage;

  @NonNull
  public final TextView textPrivacyPolicy;

  @NonNull
  public final TextView textRevokeAuthorization;

  @NonNull
  public final TextView textTermsOfUsage;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument to
   * back the NonNull annotations.
   */
  private FragmentProfileTermsPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardRevokeContainer, @NonNull CardView cardTermsContainer,
      @NonNull ProgressBar progressLoading, @NonNull LinearLayout rowPrivacyPolicy,
      @NonNull LinearLayout rowTermsOfUsage, @NonNull TextView textPrivacyPolicy,
      @NonNull TextView textRevokeAuthorization, @NonNull TextView textTermsOfUsage,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.cardRevokeContainer = cardRevokeContainer;
    this.cardTermsContainer = cardTermsContainer;
    this.progressLoading = progressLoading;
    this.rowPrivacyPolicy = rowPrivacyPolicy;
    this.rowTermsOfUsage = rowTermsOfUsage;
    this.textPrivacyPolicy = textPrivacyPolicy;
    this.textRevokeAuthorization = textRevokeAuthorization;
    this.textTermsOfUsage = textTermsOfUsage;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileTermsPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no container layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileTermsPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a given parent only supplies layout params, and
    // attaching is left to addView so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_profile_terms_privacy, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so callers that attach must supply a non-null
      // parent for addView to be called on.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileTermsPrivacyBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the ID that came back null.
    int id;
    // Labelled block: any failed lookup breaks straight to the throw below and skips building the
    // binding.
    missingId: {
      id = R.id.card_revoke_container;
      // findChildViewById searches beneath the root rather than the root itself, and returns null
      // when no match exists.
      LinearLayout cardRevokeContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardRevokeContainer == null) {
        break missingId;
      }

      id = R.id.card_terms_container;
      CardView cardTermsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardTermsContainer == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.row_privacy_policy;
      LinearLayout rowPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rowPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.row_terms_of_usage;
      LinearLayout rowTermsOfUsage = ViewBindings.findChildViewById(rootView, id);
      if (rowTermsOfUsage == null) {
        break missingId;
      }

      id = R.id.text_privacy_policy;
      TextView textPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.text_revoke_authorization;
      TextView textRevokeAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (textRevokeAuthorization == null) {
        break missingId;
      }

      id = R.id.text_terms_of_usage;
      TextView textTermsOfUsage = ViewBindings.findChildViewById(rootView, id);
      if (textTermsOfUsage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast runs only after all nine views are found, so a wrong root type surfaces as a
      // ClassCastException, not a missing ID.
      return new FragmentProfileTermsPrivacyBinding((LinearLayout) rootView, cardRevokeContainer,
          cardTermsContainer, progressLoading, rowPrivacyPolicy, rowTermsOfUsage,
          textPrivacyPolicy, textRevokeAuthorization, textTermsOfUsage, titleBar);
    }
    // For example, if both cards are found but progress_loading is not, id still holds
    // R.id.progress_loading and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
