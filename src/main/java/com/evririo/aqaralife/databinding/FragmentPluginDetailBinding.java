/*
 * Holds final, typed references to the views of the fragment_plugin_detail layout, so callers can
 * use them without calling findViewById themselves. Both inflate overloads inflate that layout and
 * pass its root to bind. bind looks up 27 child ids in a fixed order and hands the views it finds
 * to the private constructor. If any id is missing, bind throws a NullPointerException that names
 * it, so every public field of a returned binding is a non-null view. getRoot returns the same
 * view that bind was given, typed as a ConstraintLayout.
 */
package com.evririo.aqaralife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.aqara.common.ui.titlebar.TitleBar;
import com.evririo.aqaralife.R;
import com.evririo.aqaralife.widget.PageEmptyStateView;

/**
 * The constructor is private, so bind is the only way to get an instance. The fields are final, so
 * each binding stays tied to one inflated tree, and inflating again gives a new, separate binding.
 */
public final class FragmentPluginDetailBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which is the ViewBinding accessor for the layout
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final ImageView btnCancelDownload;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnPauseResume;

  @NonNull
  public final TextView btnPrimarySingleAction;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final NestedScrollView contentView;

  @NonNull
  public final ImageView ivPluginIcon;

  /**
   * The three action containers below are all required by bind. Each one must be present in the
   * layout, whatever its visibility, or bind fails on that id.
   */
  @NonNull
  public final LinearLayout layoutActionApply;

  @NonNull
  public final LinearLayout layoutActionProgress;

  @NonNull
  public final LinearLayout layoutActionSingle;

  @NonNull
  public final LinearLayout layoutCompatDevices;

  @NonNull
  public final LinearLayout layoutTags;

  /**
   * Typed as the app's PageEmptyStateView. If the layout gives this id to a view of another class,
   * the assignment in bind throws ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final PageEmptyStateView pageEmptyStateView;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final RecyclerView rvPreviewImages;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAuthorDesc;

  @NonNull
  public final TextView tvAuthorTitle;

  @NonNull
  public final TextView tvCompatDevicesTitle;

  @NonNull
  public final TextView tvPluginDesc;

  @NonNull
  public final TextView tvPluginName;

  @NonNull
  public final TextView tvPluginVersion;

  @NonNull
  public final TextView tvPluginVersionHint;

  @NonNull
  public final TextView tvPreviewLabel;

  @NonNull
  public final TextView tvProgressAction;

  @NonNull
  public final TextView tvProgressActionHighlight;

  /**
   * Only stores its arguments. The non-null guarantee comes from bind, which calls this
   * constructor only after every lookup has returned a view.
   */
  private FragmentPluginDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnApply, @NonNull ImageView btnCancelDownload,
      @NonNull ImageView btnDelete, @NonNull ImageView btnPauseResume,
      @NonNull TextView btnPrimarySingleAction, @NonNull TextView btnUpdate,
      @NonNull NestedScrollView contentView, @NonNull ImageView ivPluginIcon,
      @NonNull LinearLayout layoutActionApply, @NonNull LinearLayout layoutActionProgress,
      @NonNull LinearLayout layoutActionSingle, @NonNull LinearLayout layoutCompatDevices,
      @NonNull LinearLayout layoutTags, @NonNull PageEmptyStateView pageEmptyStateView,
      @NonNull ProgressBar progressDownload, @NonNull RecyclerView rvPreviewImages,
      @NonNull TitleBar titleBar, @NonNull TextView tvAuthorDesc, @NonNull TextView tvAuthorTitle,
      @NonNull TextView tvCompatDevicesTitle, @NonNull TextView tvPluginDesc,
      @NonNull TextView tvPluginName, @NonNull TextView tvPluginVersion,
      @NonNull TextView tvPluginVersionHint, @NonNull TextView tvPreviewLabel,
      @NonNull TextView tvProgressAction, @NonNull TextView tvProgressActionHighlight) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnCancelDownload = btnCancelDownload;
    this.btnDelete = btnDelete;
    this.btnPauseResume = btnPauseResume;
    this.btnPrimarySingleAction = btnPrimarySingleAction;
    this.btnUpdate = btnUpdate;
    this.contentView = contentView;
    this.ivPluginIcon = ivPluginIcon;
    this.layoutActionApply = layoutActionApply;
    this.layoutActionProgress = layoutActionProgress;
    this.layoutActionSingle = layoutActionSingle;
    this.layoutCompatDevices = layoutCompatDevices;
    this.layoutTags = layoutTags;
    this.pageEmptyStateView = pageEmptyStateView;
    this.progressDownload = progressDownload;
    this.rvPreviewImages = rvPreviewImages;
    this.titleBar = titleBar;
    this.tvAuthorDesc = tvAuthorDesc;
    this.tvAuthorTitle = tvAuthorTitle;
    this.tvCompatDevicesTitle = tvCompatDevicesTitle;
    this.tvPluginDesc = tvPluginDesc;
    this.tvPluginName = tvPluginName;
    this.tvPluginVersion = tvPluginVersion;
    this.tvPluginVersionHint = tvPluginVersionHint;
    this.tvPreviewLabel = tvPreviewLabel;
    this.tvProgressAction = tvProgressAction;
    this.tvProgressActionHighlight = tvProgressActionHighlight;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers get
   * the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater has no ViewGroup to build
   * LayoutParams from, so the root's layout_ attributes in the XML are not turned into
   * LayoutParams.
   */
  @NonNull
  public static FragmentPluginDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so that the root's LayoutParams come from it.
   * Attaching is always false here, because with true the inflater would return the parent instead
   * of the layout root, and bind needs the root.
   */
  @NonNull
  public static FragmentPluginDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_plugin_detail, parent, false);
    // A true attachToParent needs a non-null parent, or this call throws NullPointerException. The
    // view is added before bind runs, so if an id turns out to be missing, the root stays attached
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from fragment_plugin_detail. It creates no views and only looks up
   * ids under rootView.
   */
  @NonNull
  public static FragmentPluginDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first failure. Say btnApply and
      // btnCancelDownload are found but btnDelete is not: id holds R.id.btnDelete when the break
      // runs, the remaining 24 ids are never searched, and the message names btnDelete only.
      id = R.id.btnApply;
      TextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnCancelDownload;
      ImageView btnCancelDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDownload == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnPauseResume;
      ImageView btnPauseResume = ViewBindings.findChildViewById(rootView, id);
      if (btnPauseResume == null) {
        break missingId;
      }

      id = R.id.btnPrimarySingleAction;
      TextView btnPrimarySingleAction = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimarySingleAction == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.contentView;
      NestedScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.ivPluginIcon;
      ImageView ivPluginIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPluginIcon == null) {
        break missingId;
      }

      id = R.id.layoutActionApply;
      LinearLayout layoutActionApply = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionApply == null) {
        break missingId;
      }

      id = R.id.layoutActionProgress;
      LinearLayout layoutActionProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionProgress == null) {
        break missingId;
      }

      id = R.id.layoutActionSingle;
      LinearLayout layoutActionSingle = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionSingle == null) {
        break missingId;
      }

      id = R.id.layoutCompatDevices;
      LinearLayout layoutCompatDevices = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompatDevices == null) {
        break missingId;
      }

      id = R.id.layoutTags;
      LinearLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
      if (layoutTags == null) {
        break missingId;
      }

      id = R.id.pageEmptyStateView;
      PageEmptyStateView pageEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageEmptyStateView == null) {
        break missingId;
      }

      id = R.id.progressDownload;
      ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = R.id.rvPreviewImages;
      RecyclerView rvPreviewImages = ViewBindings.findChildViewById(rootView, id);
      if (rvPreviewImages == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAuthorDesc;
      TextView tvAuthorDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorDesc == null) {
        break missingId;
      }

      id = R.id.tvAuthorTitle;
      TextView tvAuthorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorTitle == null) {
        break missingId;
      }

      id = R.id.tvCompatDevicesTitle;
      TextView tvCompatDevicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompatDevicesTitle == null) {
        break missingId;
      }

      id = R.id.tvPluginDesc;
      TextView tvPluginDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginDesc == null) {
        break missingId;
      }

      id = R.id.tvPluginName;
      TextView tvPluginName = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginName == null) {
        break missingId;
      }

      id = R.id.tvPluginVersion;
      TextView tvPluginVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginVersion == null) {
        break missingId;
      }

      id = R.id.tvPluginVersionHint;
      TextView tvPluginVersionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginVersionHint == null) {
        break missingId;
      }

      id = R.id.tvPreviewLabel;
      TextView tvPreviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewLabel == null) {
        break missingId;
      }

      id = R.id.tvProgressAction;
      TextView tvProgressAction = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressAction == null) {
        break missingId;
      }

      id = R.id.tvProgressActionHighlight;
      TextView tvProgressActionHighlight = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressActionHighlight == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned views. The cast is the last check and throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentPluginDetailBinding((ConstraintLayout) rootView, btnApply,
          btnCancelDownload, btnDelete, btnPauseResume, btnPrimarySingleAction, btnUpdate,
          contentView, ivPluginIcon, layoutActionApply, layoutActionProgress, layoutActionSingle,
          layoutCompatDevices, layoutTags, pageEmptyStateView, progressDownload, rvPreviewImages,
          titleBar, tvAuthorDesc, tvAuthorTitle, tvCompatDevicesTitle, tvPluginDesc, tvPluginName,
          tvPluginVersion, tvPluginVersionHint, tvPreviewLabel, tvProgressAction,
          tvProgressActionHighlight);
    }
    // Runs only after a break, so id is the one whose lookup failed. getResourceName turns it into
    // the package:type/entry form, which ends in id/btnDelete in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
