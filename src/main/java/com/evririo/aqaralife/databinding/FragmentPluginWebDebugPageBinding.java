/*
 * Binds the fragment_plugin_web_debug_page layout, whose root is a LinearLayout, to a page info
 * text, a title bar and a WebView. inflate builds the tree and passes it to bind. bind returns a
 * binding only when all three children are found, and otherwise throws a NullPointerException
 * naming the first missing id.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqara.common.ui.titlebar.TitleBar;
import com.evririo.aqaralife.R;

public final class FragmentPluginWebDebugPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pageInfoText;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this, so all three fields hold views that were found under rootView.
   */
  private FragmentPluginWebDebugPageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pageInfoText, @NonNull TitleBar titleBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.pageInfoText = pageInfoText;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPluginWebDebugPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPluginWebDebugPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does that only on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_plugin_web_debug_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPluginWebDebugPageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Checks run in the order page_info_text, title_bar, web_view. If only web_view is absent, the
    // first two are found and id ends as R.id.web_view.
    missingId: {
      id = R.id.page_info_text;
      TextView pageInfoText = ViewBindings.findChildViewById(rootView, id);
      if (pageInfoText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new FragmentPluginWebDebugPageBinding((LinearLayout) rootView, pageInfoText, titleBar,
          webView);
    }
    // Resolves the id to a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
