/*
 * Binds the four TextViews of the fragment_plugin_install_failed layout, whose root is a
 * LinearLayout, to final fields. inflate inflates the layout and calls bind. bind finds each id
 * below the root in field order and builds the instance, or throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqaralife.R;

public final class FragmentPluginInstallFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBackToMarket;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final TextView tvErrorCode;

  @NonNull
  public final TextView tvErrorDesc;

  private FragmentPluginInstallFailedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBackToMarket, @NonNull TextView btnRetry, @NonNull TextView tvErrorCode,
      @NonNull TextView tvErrorDesc) {
    this.rootView = rootView;
    this.btnBackToMarket = btnBackToMarket;
    this.btnRetry = btnRetry;
    this.tvErrorCode = tvErrorCode;
    this.tvErrorDesc = tvErrorDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPluginInstallFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPluginInstallFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root, and the root is added to parent
    // afterwards only when asked. A true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_plugin_install_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPluginInstallFailedBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnBackToMarket;
      TextView btnBackToMarket = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToMarket == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.tvErrorCode;
      TextView tvErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCode == null) {
        break missingId;
      }

      id = R.id.tvErrorDesc;
      TextView tvErrorDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDesc == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all four lookups, so a root of another type throws
      // ClassCastException only once every child has been found.
      return new FragmentPluginInstallFailedBinding((LinearLayout) rootView, btnBackToMarket,
          btnRetry, tvErrorCode, tvErrorDesc);
    }
    // Suppose btnRetry is absent. btnBackToMarket was already found, id is R.id.btnRetry here, and
    // tvErrorCode and tvErrorDesc are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
