/*
 * Binds the language selection layout: a LinearLayout root with a TitleBar, two selectable rows
 * and one ImageView per row. inflate creates the tree from R.layout.fragment_profile_language and
 * hands it to bind, which requires all five children and throws on the first missing one. The
 * fields are final and non-null, so a caller can use every row and image as soon as it has the
 * binding.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqara.common.ui.titlebar.TitleBar;
import com.evririo.aqaralife.R;

public final class FragmentProfileLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageLanguageChineseSelected;

  @NonNull
  public final ImageView imageLanguageEnglishSelected;

  @NonNull
  public final LinearLayout rowLanguageChinese;

  @NonNull
  public final LinearLayout rowLanguageEnglish;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Same as the three-argument form with a null parent and no attach.
   */
  @NonNull
  public static FragmentProfileLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_language, parent, false);
    // The parent must be non-null when attachToParent is true; the root is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so every instance comes from bind after all five views were found.
   */
  private FragmentProfileLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageLanguageChineseSelected,
      @NonNull ImageView imageLanguageEnglishSelected, @NonNull LinearLayout rowLanguageChinese,
      @NonNull LinearLayout rowLanguageEnglish, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.imageLanguageChineseSelected = imageLanguageChineseSelected;
    this.imageLanguageEnglishSelected = imageLanguageEnglishSelected;
    this.rowLanguageChinese = rowLanguageChinese;
    this.rowLanguageEnglish = rowLanguageEnglish;
    this.titleBar = titleBar;
  }

  /**
   * Runs five lookups in a fixed order: the two images, the two rows, then the title bar. Each
   * lookup first stores its ID in id, so a break carries the failing ID out of the block. For
   * example, if row_language_english is missing, the two images and row_language_chinese are found
   * first, and the message names row_language_english.
   */
  @NonNull
  public static FragmentProfileLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_language_chinese_selected;
      ImageView imageLanguageChineseSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageLanguageChineseSelected == null) {
        break missingId;
      }

      id = R.id.image_language_english_selected;
      ImageView imageLanguageEnglishSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageLanguageEnglishSelected == null) {
        break missingId;
      }

      id = R.id.row_language_chinese;
      LinearLayout rowLanguageChinese = ViewBindings.findChildViewById(rootView, id);
      if (rowLanguageChinese == null) {
        break missingId;
      }

      id = R.id.row_language_english;
      LinearLayout rowLanguageEnglish = ViewBindings.findChildViewById(rootView, id);
      if (rowLanguageEnglish == null) {
        break missingId;
      }

      // title_bar is also used by the help-center and sync-info layouts. The lookup searches only
      // under this rootView, so the shared ID name causes no clash between layouts.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // All five children are known to be non-null here; the only check left is the cast of the
      // root to LinearLayout.
      return new FragmentProfileLanguageBinding((LinearLayout) rootView, imageLanguageChineseSelected,
          imageLanguageEnglishSelected, rowLanguageChinese, rowLanguageEnglish, titleBar);
    }
    // Reached only through a break from a null lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
