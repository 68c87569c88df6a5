/*
 * Holds direct references to the views of one inflated screen layout, so callers can use them
 * without repeated id lookups. Both inflate overloads turn the layout into a view tree and end in
 * bind. bind searches that tree once, checks the required views in a fixed order and hands
 * everything to the constructor. Fields marked @Nullable come from unchecked lookups and are null
 * when the tree has no view with that id, while a missing non-null view makes bind throw instead.
 * flVideoContainer is itself a nested binding built from one child view, and the same root object
 * serves as both rootView and layoutVideoLog.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.evririo.aqara.common.ui.loading.SpinView;

public final class LmCameraFragmentVideoLogBinding implements ViewBinding {
    /**
     * The root handed to bind, cast to ConstraintLayout; getRoot returns it, and layoutVideoLog
     * refers to this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Nested binding wrapping the child with id fl_video_container. bind builds it by calling the
     * nested class's own bind on that child, so a view missing inside it fails there, before any
     * lookup that follows here.
     */
    @NonNull
    public final LmCameraFragmentLgLocalPlayerBinding flVideoContainer;

    /**
     * Optional views like this one are fetched without a null check, so code using them must test
     * for null, because the bound tree may not contain them.
     */
    @Nullable
    public final Group groupContainer;

    @Nullable
    public final Group groupProgress;

    @Nullable
    public final Group groupVideoInfo;

    /**
     * Required: bind throws if no view with id iv_delete is found.
     */
    @NonNull
    public final TextView ivDelete;

    @NonNull
    public final TextView ivDownload;

    @Nullable
    public final AppCompatImageView ivFamilyTipClose;

    @Nullable
    public final ImageView ivFullscreen;

    @Nullable
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivPlay;

    @Nullable
    public final ShapeableImageView ivRestoreScale;

    @NonNull
    public final TextView ivShare;

    @NonNull
    public final TextView ivTimeLine;

    @Nullable
    public final Layer layer;

    @NonNull
    public final ConstraintLayout layoutController;

    @Nullable
    public final ConstraintLayout layoutVideoInfo;

    /**
     * Same object as rootView. bind passes the cast root for this parameter instead of looking up
     * an id.
     */
    @NonNull
    public final ConstraintLayout layoutVideoLog;

    @Nullable
    public final LinearLayout llFamilyProtectPlanTip;

    @Nullable
    public final RecyclerView rvTags;

    @NonNull
    public final SeekBar seekBar;

    @Nullable
    public final Space spaceBottom;

    @NonNull
    public final SpinView spinView;

    @Nullable
    public final TextView tvDetail;

    @Nullable
    public final TextView tvFamilyProtectPlanTip;

    @NonNull
    public final TextView tvFeedback;

    @Nullable
    public final TextView tvProgressEnd;

    @Nullable
    public final TextView tvProgressStart;

    @Nullable
    public final TextView tvVideoContent;

    @Nullable
    public final TextView tvVideoName;

    @Nullable
    public final TextView tvVideoTags;

    /**
     * Required view with id v_click. It is the last required lookup in bind, so the binding is
     * only built once this is found.
     */
    @NonNull
    public final View vClick;

    /**
     * Inflates with no parent, so nothing is attached and no parent layout params are applied to
     * the root.
     */
    @NonNull
    public static LmCameraFragmentVideoLogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates with attach set to false and adds the view itself when attachToParent is
     * true, so the inflated root, not the parent, is what reaches bind. When attachToParent is
     * true, viewGroup must be non-null, because addView is called on it.
     */
    @NonNull
    public static LmCameraFragmentVideoLogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The numeric first argument is the layout resource to inflate. Passing viewGroup while
        // attach is false still lets the parent supply layout params for the root.
        View inflate = layoutInflater.inflate(2131624434, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LmCameraFragmentVideoLogBinding(@NonNull ConstraintLayout rootView, @NonNull LmCameraFragmentLgLocalPlayerBinding flVideoContainer, @Nullable Group groupContainer, @Nullable Group groupProgress, @Nullable Group groupVideoInfo, @NonNull TextView ivDelete, @NonNull TextView ivDownload, @Nullable AppCompatImageView ivFamilyTipClose, @Nullable ImageView ivFullscreen, @Nullable ImageView ivMore, @NonNull ImageView ivPlay, @Nullable ShapeableImageView ivRestoreScale, @NonNull TextView ivShare, @NonNull TextView ivTimeLine, @Nullable Layer layer, @NonNull ConstraintLayout layoutController, @Nullable ConstraintLayout layoutVideoInfo, @NonNull ConstraintLayout layoutVideoLog, @Nullable LinearLayout llFamilyProtectPlanTip, @Nullable RecyclerView rvTags, @NonNull SeekBar seekBar, @Nullable Space spaceBottom, @NonNull SpinView spinView, @Nullable TextView tvDetail, @Nullable TextView tvFamilyProtectPlanTip, @NonNull TextView tvFeedback, @Nullable TextView tvProgressEnd, @Nullable TextView tvProgressStart, @Nullable TextView tvVideoContent, @Nullable TextView tvVideoName, @Nullable TextView tvVideoTags, @NonNull View vClick) {
        this.rootView = rootView;
        this.flVideoContainer = flVideoContainer;
        this.groupContainer = groupContainer;
        this.groupProgress = groupProgress;
        this.groupVideoInfo = groupVideoInfo;
        this.ivDelete = ivDelete;
        this.ivDownload = ivDownload;
        this.ivFamilyTipClose = ivFamilyTipClose;
        this.ivFullscreen = ivFullscreen;
        this.ivMore = ivMore;
        this.ivPlay = ivPlay;
        this.ivRestoreScale = ivRestoreScale;
        this.ivShare = ivShare;
        this.ivTimeLine = ivTimeLine;
        this.layer = layer;
        this.layoutController = layoutController;
        this.layoutVideoInfo = layoutVideoInfo;
        this.layoutVideoLog = layoutVideoLog;
        this.llFamilyProtectPlanTip = llFamilyProtectPlanTip;
        this.rvTags = rvTags;
        this.seekBar = seekBar;
        this.spaceBottom = spaceBottom;
        this.spinView = spinView;
        this.tvDetail = tvDetail;
        this.tvFamilyProtectPlanTip = tvFamilyProtectPlanTip;
        this.tvFeedback = tvFeedback;
        this.tvProgressEnd = tvProgressEnd;
        this.tvProgressStart = tvProgressStart;
        this.tvVideoContent = tvVideoContent;
        this.tvVideoName = tvVideoName;
        this.tvVideoTags = tvVideoTags;
        this.vClick = vClick;
    }

    /**
     * Walks the required lookups as nested null checks and updates id before each one, so the
     * first missing required view ends the walk and its id names it in the exception. For example,
     * if iv_play is absent, id holds R.id.iv_play when the throw is reached. Optional lookups in
     * between never touch id and never stop the walk.
     */
    @NonNull
    public static LmCameraFragmentVideoLogBinding bind(@NonNull View rootView) {
        LmCameraFragmentVideoLogBinding lmCameraFragmentVideoLogBinding;
        // Tracks the last required view looked up, so a missing one can be reported
        int id = R.id.fl_video_container;
        View flVideoContainerView = ViewBindings.findChildViewById(rootView, id);
        if (flVideoContainerView != null) {
            // The nested bind checks the child's own required views and throws by itself if one is
            // absent.
            LmCameraFragmentLgLocalPlayerBinding flVideoContainer = LmCameraFragmentLgLocalPlayerBinding.bind(flVideoContainerView);
            // Two optional groups fetched by raw numeric ids rather than R constants; a null
            // result is kept as is.
            Group groupContainer = ViewBindings.findChildViewById(rootView, 2131428099);
            Group groupProgress = ViewBindings.findChildViewById(rootView, 2131428104);
            Group groupVideoInfo = ViewBindings.findChildViewById(rootView, R.id.group_video_info);
            id = R.id.iv_delete;
            TextView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete != null) {
                id = R.id.iv_download;
                TextView ivDownload = ViewBindings.findChildViewById(rootView, id);
                if (ivDownload != null) {
                    AppCompatImageView ivFamilyTipClose = ViewBindings.findChildViewById(rootView, R.id.iv_family_tip_close);
                    ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, R.id.iv_fullscreen);
                    ImageView ivMore = ViewBindings.findChildViewById(rootView, R.id.iv_more);
                    id = R.id.iv_play;
                    ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
                    if (ivPlay != null) {
                        ShapeableImageView ivRestoreScale = ViewBindings.findChildViewById(rootView, R.id.iv_restore_scale);
                        id = R.id.iv_share;
                        TextView ivShare = ViewBindings.findChildViewById(rootView, id);
                        if (ivShare != null) {
                            id = R.id.iv_timeLine;
                            TextView ivTimeLine = ViewBindings.findChildViewById(rootView, id);
                            if (ivTimeLine != null) {
                                Layer layer = ViewBindings.findChildViewById(rootView, R.id.layer);
                                id = R.id.layout_controller;
                                ConstraintLayout layoutController = ViewBindings.findChildViewById(rootView, id);
                                if (layoutController != null) {
                                    ConstraintLayout layoutVideoInfo = ViewBindings.findChildViewById(rootView, R.id.layout_video_info);
                                    // The root itself is cast here rather than looked up, and this
                                    // one reference fills both rootView and layoutVideoLog. A root
                                    // that is not a ConstraintLayout throws ClassCastException at
                                    // this point.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                    LinearLayout llFamilyProtectPlanTip = ViewBindings.findChildViewById(rootView, R.id.ll_family_protect_plan_tip);
                                    RecyclerView rvTags = ViewBindings.findChildViewById(rootView, R.id.rv_tags);
                                    id = R.id.seek_bar;
                                    SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
                                    if (seekBar != null) {
                                        Space spaceBottom = ViewBindings.findChildViewById(rootView, R.id.space_bottom);
                                        id = R.id.spinView;
                                        SpinView spinView = ViewBindings.findChildViewById(rootView, id);
                                        if (spinView != null) {
                                            TextView tvDetail = ViewBindings.findChildViewById(rootView, R.id.tv_detail);
                                            TextView tvFamilyProtectPlanTip = ViewBindings.findChildViewById(rootView, R.id.tv_family_protect_plan_tip);
                                            id = R.id.tv_feedback;
                                            TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
                                            if (tvFeedback != null) {
                                                // Two more optional text views fetched by numeric
                                                // ids; each stays null if absent.
                                                TextView tvProgressEnd = ViewBindings.findChildViewById(rootView, 2131430112);
                                                TextView tvProgressStart = ViewBindings.findChildViewById(rootView, 2131430113);
                                                TextView tvVideoContent = ViewBindings.findChildViewById(rootView, R.id.tv_video_content);
                                                TextView tvVideoName = ViewBindings.findChildViewById(rootView, R.id.tv_video_name);
                                                TextView tvVideoTags = ViewBindings.findChildViewById(rootView, R.id.tv_video_tags);
                                                id = R.id.v_click;
                                                View vClick = ViewBindings.findChildViewById(rootView, id);
                                                if (vClick != null) {
                                                    // The argument order must match the constructor's
                                                    // parameter order exactly. Many neighbours share a
                                                    // type, such as the TextViews, so a swap would still
                                                    // compile but would bind the wrong view.
                                                    lmCameraFragmentVideoLogBinding = new LmCameraFragmentVideoLogBinding(constraintLayout, flVideoContainer, groupContainer, groupProgress, groupVideoInfo, ivDelete, ivDownload, ivFamilyTipClose, ivFullscreen, ivMore, ivPlay, ivRestoreScale, ivShare, ivTimeLine, layer, layoutController, layoutVideoInfo, constraintLayout, llFamilyProtectPlanTip, rvTags, seekBar, spaceBottom, spinView, tvDetail, tvFamilyProtectPlanTip, tvFeedback, tvProgressEnd, tvProgressStart, tvVideoContent, tvVideoName, tvVideoTags, vClick);
                                                    return lmCameraFragmentVideoLogBinding;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null. getResourceName turns the last id
        // tried into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Satisfies ViewBinding with the narrower ConstraintLayout type, so callers need no cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
