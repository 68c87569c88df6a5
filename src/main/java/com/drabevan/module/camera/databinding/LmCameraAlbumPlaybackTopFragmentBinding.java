/*
 * Binds lm_camera_album_playback_top_fragment to its LinearLayout root and 77 typed child views.
 * Either inflate overload inflates the layout and hands the root to bind. bind looks up each id
 * beneath the root in turn and throws a NullPointerException naming the first id it cannot find.
 * Only then does it call the private constructor, so a built binding never holds a null field.
 * Landscape and portrait variants of the same controls are separate required ids, so the one
 * layout must carry both sets at once.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.DetectTouchFrameLayout;
import com.drabevan.module.player.surface.VideoView;
import com.drabevan.module.player.zoomlayout.ZoomImageView;
import com.hjq.shape.layout.ShapeFrameLayout;

/** View binding of lm_camera_album_playback_top_fragment.xml (its root and every view with an id). */
public final class LmCameraAlbumPlaybackTopFragmentBinding implements ViewBinding {
    /**
     * The view passed to bind, kept as a LinearLayout and returned by getRoot. It is the only
     * field not found by id.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound to bottom_control_layout, typed as DetectTouchFrameLayout, the same class as
     * topControlLayout.
     */
    @NonNull
    public final DetectTouchFrameLayout bottomControlLayout;

    /**
     * Bound to bottom_control_layout_landscape. With the portrait twin below, it is one of two
     * ConstraintLayout variants that bind requires side by side.
     */
    @NonNull
    public final ConstraintLayout bottomControlLayoutLandscape;

    /**
     * Bound to bottom_control_layout_portrait, the portrait counterpart of the field above.
     */
    @NonNull
    public final ConstraintLayout bottomControlLayoutPortrait;

    /**
     * Bound to bt_delete. Like every bt_ field it is held as android.widget.Button, so anything
     * narrower needs a cast by the caller.
     */
    @NonNull
    public final Button btDelete;

    /**
     * Bound to bt_download.
     */
    @NonNull
    public final Button btDownload;

    /**
     * Bound to bt_feedback.
     */
    @NonNull
    public final Button btFeedback;

    /**
     * Bound to bt_reserve, a different id from bt_reserve_1 behind btReserve1.
     */
    @NonNull
    public final Button btReserve;

    /**
     * Bound to bt_reserve_1; the field name drops the underscore before the digit.
     */
    @NonNull
    public final Button btReserve1;

    /**
     * Bound to bt_share.
     */
    @NonNull
    public final Button btShare;

    /**
     * Bound to empty_layout, a LinearLayout like the root.
     */
    @NonNull
    public final LinearLayout emptyLayout;

    /**
     * Bound to fl_play_speed, a FrameLayout. The speed labels are separate TextView fields further
     * down.
     */
    @NonNull
    public final FrameLayout flPlaySpeed;

    /**
     * Bound to fl_record_move_time, typed as ShapeFrameLayout from com.hjq.shape. It shares its
     * name stem with tvRecordMoveTime.
     */
    @NonNull
    public final ShapeFrameLayout flRecordMoveTime;

    /**
     * Bound to the id literally named inflate and typed only as View, so callers must cast for
     * anything narrower. It has nothing to do with the static inflate methods.
     */
    @NonNull
    public final View inflate;

    /**
     * Bound to iv_abnormal_icon. tvAbnormal and rlAbnormalLayout share the same stem.
     */
    @NonNull
    public final ImageView ivAbnormalIcon;

    /**
     * Bound to iv_back; iv_back_portrait is a separate required id.
     */
    @NonNull
    public final ImageView ivBack;

    /**
     * Bound to iv_back_portrait.
     */
    @NonNull
    public final ImageView ivBackPortrait;

    /**
     * Bound to iv_click_blocker.
     */
    @NonNull
    public final ImageView ivClickBlocker;

    /**
     * Bound to iv_exit_full_screen.
     */
    @NonNull
    public final ImageView ivExitFullScreen;

    /**
     * Bound to iv_float, with ivFloatLandscape as its landscape twin.
     */
    @NonNull
    public final ImageView ivFloat;

    /**
     * Bound to iv_float_landscape.
     */
    @NonNull
    public final ImageView ivFloatLandscape;

    /**
     * Bound to iv_full_screen. This is not the same id as ivFullscreen (iv_fullscreen): the two
     * field names differ by one capital letter, so check the id before using either.
     */
    @NonNull
    public final ImageView ivFullScreen;

    /**
     * Bound to iv_full_screen_portrait, a third full-screen ImageView.
     */
    @NonNull
    public final ImageView ivFullScreenPortrait;

    /**
     * Bound to iv_fullscreen, distinct from iv_full_screen above.
     */
    @NonNull
    public final ImageView ivFullscreen;

    /**
     * Bound to iv_landscape_video_screenshot, separate from iv_screenshot_landscape behind
     * ivScreenshotLandscape.
     */
    @NonNull
    public final ImageView ivLandscapeVideoScreenshot;

    /**
     * Bound to iv_more, with ivMoreLandscape as its landscape twin.
     */
    @NonNull
    public final ImageView ivMore;

    /**
     * Bound to iv_more_landscape.
     */
    @NonNull
    public final ImageView ivMoreLandscape;

    /**
     * Bound to iv_mute, the first of four mute ImageViews (plain, bottom, landscape, portrait),
     * each with its own id.
     */
    @NonNull
    public final ImageView ivMute;

    /**
     * Bound to iv_mute_bottom.
     */
    @NonNull
    public final ImageView ivMuteBottom;

    /**
     * Bound to iv_mute_landscape.
     */
    @NonNull
    public final ImageView ivMuteLandscape;

    /**
     * Bound to iv_mute_portrait.
     */
    @NonNull
    public final ImageView ivMutePortrait;

    /**
     * Bound to iv_open_close_panel.
     */
    @NonNull
    public final ImageView ivOpenClosePanel;

    /**
     * Bound to iv_panel_switch.
     */
    @NonNull
    public final ImageView ivPanelSwitch;

    /**
     * Bound to iv_play, with ivPlayLandscape as its landscape twin.
     */
    @NonNull
    public final ImageView ivPlay;

    /**
     * Bound to iv_play_landscape.
     */
    @NonNull
    public final ImageView ivPlayLandscape;

    /**
     * Bound to iv_screenshot. screenshotImage is bound to screenshot_image, which is a different
     * ImageView.
     */
    @NonNull
    public final ImageView ivScreenshot;

    /**
     * Bound to iv_screenshot_landscape.
     */
    @NonNull
    public final ImageView ivScreenshotLandscape;

    /**
     * Bound to iv_thumbnail; llyThumbnail and tvThumbnail share the thumbnail stem.
     */
    @NonNull
    public final ImageView ivThumbnail;

    /**
     * Bound to iv_type_icon_landscape. Its portrait twin is required as well.
     */
    @NonNull
    public final ImageView ivTypeIconLandscape;

    /**
     * Bound to iv_type_icon_portrait.
     */
    @NonNull
    public final ImageView ivTypeIconPortrait;

    /**
     * Bound to left_control_layout. Together with its landscape and portrait variants, there are
     * three FrameLayouts with this stem.
     */
    @NonNull
    public final FrameLayout leftControlLayout;

    /**
     * Bound to left_control_layout_landscape.
     */
    @NonNull
    public final FrameLayout leftControlLayoutLandscape;

    /**
     * Bound to left_control_layout_portrait.
     */
    @NonNull
    public final FrameLayout leftControlLayoutPortrait;

    /**
     * Bound to lly_thumbnail, a LinearLayout.
     */
    @NonNull
    public final LinearLayout llyThumbnail;

    /**
     * Bound to loading_layout, a LinearLayout.
     */
    @NonNull
    public final LinearLayout loadingLayout;

    /**
     * Bound to menu_layout, a FrameLayout.
     */
    @NonNull
    public final FrameLayout menuLayout;

    /**
     * Bound to more_layout, a ConstraintLayout. The iv_more buttons are separate ids.
     */
    @NonNull
    public final ConstraintLayout moreLayout;

    /**
     * Bound to net_speed, a TextView whose field name has no type prefix.
     */
    @NonNull
    public final TextView netSpeed;

    /**
     * Bound to R.id.progressBar. The id itself is camelCase, so the field name equals the id.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Bound to record_loading, a second ProgressBar with its own id.
     */
    @NonNull
    public final ProgressBar recordLoading;

    /**
     * Bound to rl_abnormal_layout and typed as LinearLayout.
     */
    @NonNull
    public final LinearLayout rlAbnormalLayout;

    /**
     * Bound to screenshot_image.
     */
    @NonNull
    public final ImageView screenshotImage;

    /**
     * Bound to screenshot_tip_layout and typed only as View.
     */
    @NonNull
    public final View screenshotTipLayout;

    /**
     * Bound to tip_text. bind looks it up before screenshot_tip_layout, although here and in the
     * constructor it comes after.
     */
    @NonNull
    public final TextView tipText;

    /**
     * Bound to seek_time_layout and typed only as View. tvSeekTime holds tv_seek_time.
     */
    @NonNull
    public final View seekTimeLayout;

    /**
     * Bound to surface_view and typed as the player module's VideoView, whatever its id says.
     * videoView holds the separate id video_view, of the same class.
     */
    @NonNull
    public final VideoView surfaceView;

    /**
     * Bound to top_control_layout, the second DetectTouchFrameLayout.
     */
    @NonNull
    public final DetectTouchFrameLayout topControlLayout;

    /**
     * Bound to top_control_layout_landscape, a LinearLayout, unlike the ConstraintLayout bottom
     * variants.
     */
    @NonNull
    public final LinearLayout topControlLayoutLandscape;

    /**
     * Bound to top_control_layout_portrait, also a LinearLayout.
     */
    @NonNull
    public final LinearLayout topControlLayoutPortrait;

    /**
     * Bound to top_control_layout_portrait_full, a FrameLayout that is a separate id from the
     * portrait LinearLayout.
     */
    @NonNull
    public final FrameLayout topControlLayoutPortraitFull;

    /**
     * Bound to tv_abnormal.
     */
    @NonNull
    public final TextView tvAbnormal;

    /**
     * Bound to tv_btn. It is held as a TextView, not as one of the Button fields.
     */
    @NonNull
    public final TextView tvBtn;

    /**
     * Bound to tv_play_speed, with tvPlaySpeedLandscape as its twin.
     */
    @NonNull
    public final TextView tvPlaySpeed;

    /**
     * Bound to tv_play_speed_landscape.
     */
    @NonNull
    public final TextView tvPlaySpeedLandscape;

    /**
     * Bound to tv_record_move_time.
     */
    @NonNull
    public final TextView tvRecordMoveTime;

    /**
     * Bound to tv_retry.
     */
    @NonNull
    public final TextView tvRetry;

    /**
     * Bound to tv_seek_time.
     */
    @NonNull
    public final TextView tvSeekTime;

    /**
     * Bound to tv_speed. tvSpeedLandscape is its landscape twin and is separate from
     * tvPlaySpeedLandscape.
     */
    @NonNull
    public final TextView tvSpeed;

    /**
     * Bound to tv_speed_fast, the first of five speed labels with their own ids (fast, half,
     * normal, slow, x2).
     */
    @NonNull
    public final TextView tvSpeedFast;

    /**
     * Bound to tv_speed_half.
     */
    @NonNull
    public final TextView tvSpeedHalf;

    /**
     * Bound to tv_speed_landscape.
     */
    @NonNull
    public final TextView tvSpeedLandscape;

    /**
     * Bound to tv_speed_normal.
     */
    @NonNull
    public final TextView tvSpeedNormal;

    /**
     * Bound to tv_speed_slow.
     */
    @NonNull
    public final TextView tvSpeedSlow;

    /**
     * Bound to tv_speed_x2; the field keeps the digit as X2.
     */
    @NonNull
    public final TextView tvSpeedX2;

    /**
     * Bound to tv_thumbnail.
     */
    @NonNull
    public final TextView tvThumbnail;

    /**
     * Bound to video_view, a player VideoView apart from surfaceView.
     */
    @NonNull
    public final VideoView videoView;

    /**
     * Bound to zoom_image_view, a ZoomImageView from the player module.
     */
    @NonNull
    public final ZoomImageView zoomImageView;

    /**
     * Bound to zoom_iv, a second ZoomImageView with its own id.
     */
    @NonNull
    public final ZoomImageView zoomIv;

    /**
     * Private and called only from bind, with every argument already checked non-null. The
     * parameter order matches the field order, which differs from bind's lookup order only for
     * screenshotTipLayout and tipText.
     */
    private LmCameraAlbumPlaybackTopFragmentBinding(@NonNull LinearLayout rootView, @NonNull DetectTouchFrameLayout bottomControlLayout, @NonNull ConstraintLayout bottomControlLayoutLandscape, @NonNull ConstraintLayout bottomControlLayoutPortrait, @NonNull Button btDelete, @NonNull Button btDownload, @NonNull Button btFeedback, @NonNull Button btReserve, @NonNull Button btReserve1, @NonNull Button btShare, @NonNull LinearLayout emptyLayout, @NonNull FrameLayout flPlaySpeed, @NonNull ShapeFrameLayout flRecordMoveTime, @NonNull View inflate, @NonNull ImageView ivAbnormalIcon, @NonNull ImageView ivBack, @NonNull ImageView ivBackPortrait, @NonNull ImageView ivClickBlocker, @NonNull ImageView ivExitFullScreen, @NonNull ImageView ivFloat, @NonNull ImageView ivFloatLandscape, @NonNull ImageView ivFullScreen, @NonNull ImageView ivFullScreenPortrait, @NonNull ImageView ivFullscreen, @NonNull ImageView ivLandscapeVideoScreenshot, @NonNull ImageView ivMore, @NonNull ImageView ivMoreLandscape, @NonNull ImageView ivMute, @NonNull ImageView ivMuteBottom, @NonNull ImageView ivMuteLandscape, @NonNull ImageView ivMutePortrait, @NonNull ImageView ivOpenClosePanel, @NonNull ImageView ivPanelSwitch, @NonNull ImageView ivPlay, @NonNull ImageView ivPlayLandscape, @NonNull ImageView ivScreenshot, @NonNull ImageView ivScreenshotLandscape, @NonNull ImageView ivThumbnail, @NonNull ImageView ivTypeIconLandscape, @NonNull ImageView ivTypeIconPortrait, @NonNull FrameLayout leftControlLayout, @NonNull FrameLayout leftControlLayoutLandscape, @NonNull FrameLayout leftControlLayoutPortrait, @NonNull LinearLayout llyThumbnail, @NonNull LinearLayout loadingLayout, @NonNull FrameLayout menuLayout, @NonNull ConstraintLayout moreLayout, @NonNull TextView netSpeed, @NonNull ProgressBar progressBar, @NonNull ProgressBar recordLoading, @NonNull LinearLayout rlAbnormalLayout, @NonNull ImageView screenshotImage, @NonNull View screenshotTipLayout, @NonNull TextView tipText, @NonNull View seekTimeLayout, @NonNull VideoView surfaceView, @NonNull DetectTouchFrameLayout topControlLayout, @NonNull LinearLayout topControlLayoutLandscape, @NonNull LinearLayout topControlLayoutPortrait, @NonNull FrameLayout topControlLayoutPortraitFull, @NonNull TextView tvAbnormal, @NonNull TextView tvBtn, @NonNull TextView tvPlaySpeed, @NonNull TextView tvPlaySpeedLandscape, @NonNull TextView tvRecordMoveTime, @NonNull TextView tvRetry, @NonNull TextView tvSeekTime, @NonNull TextView tvSpeed, @NonNull TextView tvSpeedFast, @NonNull TextView tvSpeedHalf, @NonNull TextView tvSpeedLandscape, @NonNull TextView tvSpeedNormal, @NonNull TextView tvSpeedSlow, @NonNull TextView tvSpeedX2, @NonNull TextView tvThumbnail, @NonNull VideoView videoView, @NonNull ZoomImageView zoomImageView, @NonNull ZoomImageView zoomIv) {
        this.rootView = rootView;
        this.bottomControlLayout = bottomControlLayout;
        this.bottomControlLayoutLandscape = bottomControlLayoutLandscape;
        this.bottomControlLayoutPortrait = bottomControlLayoutPortrait;
        this.btDelete = btDelete;
        this.btDownload = btDownload;
        this.btFeedback = btFeedback;
        this.btReserve = btReserve;
        this.btReserve1 = btReserve1;
        this.btShare = btShare;
        this.emptyLayout = emptyLayout;
        this.flPlaySpeed = flPlaySpeed;
        this.flRecordMoveTime = flRecordMoveTime;
        this.inflate = inflate;
        this.ivAbnormalIcon = ivAbnormalIcon;
        this.ivBack = ivBack;
        this.ivBackPortrait = ivBackPortrait;
        this.ivClickBlocker = ivClickBlocker;
        this.ivExitFullScreen = ivExitFullScreen;
        this.ivFloat = ivFloat;
        this.ivFloatLandscape = ivFloatLandscape;
        this.ivFullScreen = ivFullScreen;
        this.ivFullScreenPortrait = ivFullScreenPortrait;
        this.ivFullscreen = ivFullscreen;
        this.ivLandscapeVideoScreenshot = ivLandscapeVideoScreenshot;
        this.ivMore = ivMore;
        this.ivMoreLandscape = ivMoreLandscape;
        this.ivMute = ivMute;
        this.ivMuteBottom = ivMuteBottom;
        this.ivMuteLandscape = ivMuteLandscape;
        this.ivMutePortrait = ivMutePortrait;
        this.ivOpenClosePanel = ivOpenClosePanel;
        this.ivPanelSwitch = ivPanelSwitch;
        this.ivPlay = ivPlay;
        this.ivPlayLandscape = ivPlayLandscape;
        this.ivScreenshot = ivScreenshot;
        this.ivScreenshotLandscape = ivScreenshotLandscape;
        this.ivThumbnail = ivThumbnail;
        this.ivTypeIconLandscape = ivTypeIconLandscape;
        this.ivTypeIconPortrait = ivTypeIconPortrait;
        this.leftControlLayout = leftControlLayout;
        this.leftControlLayoutLandscape = leftControlLayoutLandscape;
        this.leftControlLayoutPortrait = leftControlLayoutPortrait;
        this.llyThumbnail = llyThumbnail;
        this.loadingLayout = loadingLayout;
        this.menuLayout = menuLayout;
        this.moreLayout = moreLayout;
        this.netSpeed = netSpeed;
        this.progressBar = progressBar;
        this.recordLoading = recordLoading;
        this.rlAbnormalLayout = rlAbnormalLayout;
        this.screenshotImage = screenshotImage;
        this.screenshotTipLayout = screenshotTipLayout;
        this.tipText = tipText;
        this.seekTimeLayout = seekTimeLayout;
        this.surfaceView = surfaceView;
        this.topControlLayout = topControlLayout;
        this.topControlLayoutLandscape = topControlLayoutLandscape;
        this.topControlLayoutPortrait = topControlLayoutPortrait;
        this.topControlLayoutPortraitFull = topControlLayoutPortraitFull;
        this.tvAbnormal = tvAbnormal;
        this.tvBtn = tvBtn;
        this.tvPlaySpeed = tvPlaySpeed;
        this.tvPlaySpeedLandscape = tvPlaySpeedLandscape;
        this.tvRecordMoveTime = tvRecordMoveTime;
        this.tvRetry = tvRetry;
        this.tvSeekTime = tvSeekTime;
        this.tvSpeed = tvSpeed;
        this.tvSpeedFast = tvSpeedFast;
        this.tvSpeedHalf = tvSpeedHalf;
        this.tvSpeedLandscape = tvSpeedLandscape;
        this.tvSpeedNormal = tvSpeedNormal;
        this.tvSpeedSlow = tvSpeedSlow;
        this.tvSpeedX2 = tvSpeedX2;
        this.tvThumbnail = tvThumbnail;
        this.videoView = videoView;
        this.zoomImageView = zoomImageView;
        this.zoomIv = zoomIv;
    }

    /**
     * Returns the root given to bind, whether it came from an inflate call or from an existing
     * view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater drops the root's layout_ attributes because it has no
     * container to build layout params for, and the result is never attached.
     */
    @NonNull
    public static LmCameraAlbumPlaybackTopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since parent.addView is called on it.
     */
    @NonNull
    public static LmCameraAlbumPlaybackTopFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the inflater only borrows parent for
        // layout params; the addView below does the attaching.
        View root = inflater.inflate(R.layout.lm_camera_album_playback_top_fragment, parent, false);
        // The root joins parent before bind checks its children, so if bind throws, the view is
        // left in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a view inflated elsewhere, provided it is a LinearLayout with all 77 ids
     * beneath it.
     */
    @NonNull
    public static LmCameraAlbumPlaybackTopFragmentBinding bind(@NonNull View rootView) {
        // Each lookup searches the views under rootView, not rootView itself, and the assignment
        // casts the match to the declared type. A view with this id but of another class therefore
        // throws ClassCastException here, not the NullPointerException below.
        DetectTouchFrameLayout bottomControlLayout = ViewBindings.findChildViewById(rootView, R.id.bottom_control_layout);
        // A missing view throws at once, so the first absent id in this lookup order is the one
        // reported, and the ids after it are never checked.
        if (bottomControlLayout == null) {
            // getResourceName gives the full name, such as package:id/bottom_control_layout, so
            // the message shows the id as resources declare it.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottom_control_layout)));
        }
        // Both bottom variants are required. A layout that holds only one of them fails here or at
        // the next check.
        ConstraintLayout bottomControlLayoutLandscape = ViewBindings.findChildViewById(rootView, R.id.bottom_control_layout_landscape);
        if (bottomControlLayoutLandscape == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottom_control_layout_landscape)));
        }
        ConstraintLayout bottomControlLayoutPortrait = ViewBindings.findChildViewById(rootView, R.id.bottom_control_layout_portrait);
        if (bottomControlLayoutPortrait == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottom_control_layout_portrait)));
        }
        // The bt_ lookups assign to Button, so any Button subclass passes the cast, while a
        // TextView with this id does not.
        Button btDelete = ViewBindings.findChildViewById(rootView, R.id.bt_delete);
        if (btDelete == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bt_delete)));
        }
        Button btDownload = ViewBindings.findChildViewById(rootView, R.id.bt_download);
        if (btDownload == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bt_download)));
        }
        Button btFeedback = ViewBindings.findChildViewById(rootView, R.id.bt_feedback);
        if (btFeedback == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bt_feedback)));
        }
        // bt_reserve and bt_reserve_1 are checked separately, and both must exist.
        Button btReserve = ViewBindings.findChildViewById(rootView, R.id.bt_reserve);
        if (btReserve == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bt_reserve)));
        }
        Button btReserve1 = ViewBindings.findChildViewById(rootView, R.id.bt_reserve_1);
        if (btReserve1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bt_reserve_1)));
        }
        Button btShare = ViewBindings.findChildViewById(rootView, R.id.bt_share);
        if (btShare == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bt_share)));
        }
        LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, R.id.empty_layout);
        if (emptyLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.empty_layout)));
        }
        FrameLayout flPlaySpeed = ViewBindings.findChildViewById(rootView, R.id.fl_play_speed);
        if (flPlaySpeed == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.fl_play_speed)));
        }
        // This id must hold a com.hjq.shape ShapeFrameLayout or a subclass of it; a plain
        // FrameLayout here fails the cast.
        ShapeFrameLayout flRecordMoveTime = ViewBindings.findChildViewById(rootView, R.id.fl_record_move_time);
        if (flRecordMoveTime == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.fl_record_move_time)));
        }
        // Java keeps method and variable names apart, so this local named inflate does not clash
        // with the static inflate methods. It is only a View reference.
        View inflate = ViewBindings.findChildViewById(rootView, R.id.inflate);
        if (inflate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.inflate)));
        }
        ImageView ivAbnormalIcon = ViewBindings.findChildViewById(rootView, R.id.iv_abnormal_icon);
        if (ivAbnormalIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_abnormal_icon)));
        }
        ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_back)));
        }
        ImageView ivBackPortrait = ViewBindings.findChildViewById(rootView, R.id.iv_back_portrait);
        if (ivBackPortrait == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_back_portrait)));
        }
        ImageView ivClickBlocker = ViewBindings.findChildViewById(rootView, R.id.iv_click_blocker);
        if (ivClickBlocker == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_click_blocker)));
        }
        ImageView ivExitFullScreen = ViewBindings.findChildViewById(rootView, R.id.iv_exit_full_screen);
        if (ivExitFullScreen == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_exit_full_screen)));
        }
        ImageView ivFloat = ViewBindings.findChildViewById(rootView, R.id.iv_float);
        if (ivFloat == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_float)));
        }
        ImageView ivFloatLandscape = ViewBindings.findChildViewById(rootView, R.id.iv_float_landscape);
        if (ivFloatLandscape == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_float_landscape)));
        }
        // iv_full_screen is checked here and iv_fullscreen a few checks later; the layout needs
        // both.
        ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, R.id.iv_full_screen);
        if (ivFullScreen == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_full_screen)));
        }
        ImageView ivFullScreenPortrait = ViewBindings.findChildViewById(rootView, R.id.iv_full_screen_portrait);
        if (ivFullScreenPortrait == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_full_screen_portrait)));
        }
        // iv_fullscreen differs from iv_full_screen only by its underscore, and each gets its own
        // check.
        ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, R.id.iv_fullscreen);
        if (ivFullscreen == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_fullscreen)));
        }
        ImageView ivLandscapeVideoScreenshot = ViewBindings.findChildViewById(rootView, R.id.iv_landscape_video_screenshot);
        if (ivLandscapeVideoScreenshot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_landscape_video_screenshot)));
        }
        ImageView ivMore = ViewBindings.findChildViewById(rootView, R.id.iv_more);
        if (ivMore == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_more)));
        }
        ImageView ivMoreLandscape = ViewBindings.findChildViewById(rootView, R.id.iv_more_landscape);
        if (ivMoreLandscape == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_more_landscape)));
        }
        // The four mute ids are checked one after another, so the message names whichever of them
        // is missing first.
        ImageView ivMute = ViewBindings.findChildViewById(rootView, R.id.iv_mute);
        if (ivMute == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_mute)));
        }
        ImageView ivMuteBottom = ViewBindings.findChildViewById(rootView, R.id.iv_mute_bottom);
        if (ivMuteBottom == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_mute_bottom)));
        }
        ImageView ivMuteLandscape = ViewBindings.findChildViewById(rootView, R.id.iv_mute_landscape);
        if (ivMuteLandscape == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_mute_landscape)));
        }
        ImageView ivMutePortrait = ViewBindings.findChildViewById(rootView, R.id.iv_mute_portrait);
        if (ivMutePortrait == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_mute_portrait)));
        }
        ImageView ivOpenClosePanel = ViewBindings.findChildViewById(rootView, R.id.iv_open_close_panel);
        if (ivOpenClosePanel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_open_close_panel)));
        }
        ImageView ivPanelSwitch = ViewBindings.findChildViewById(rootView, R.id.iv_panel_switch);
        if (ivPanelSwitch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_panel_switch)));
        }
        ImageView ivPlay = ViewBindings.findChildViewById(rootView, R.id.iv_play);
        if (ivPlay == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_play)));
        }
        ImageView ivPlayLandscape = ViewBindings.findChildViewById(rootView, R.id.iv_play_landscape);
        if (ivPlayLandscape == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_play_landscape)));
        }
        ImageView ivScreenshot = ViewBindings.findChildViewById(rootView, R.id.iv_screenshot);
        if (ivScreenshot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_screenshot)));
        }
        ImageView ivScreenshotLandscape = ViewBindings.findChildViewById(rootView, R.id.iv_screenshot_landscape);
        if (ivScreenshotLandscape == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_screenshot_landscape)));
        }
        ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, R.id.iv_thumbnail);
        if (ivThumbnail == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_thumbnail)));
        }
        ImageView ivTypeIconLandscape = ViewBindings.findChildViewById(rootView, R.id.iv_type_icon_landscape);
        if (ivTypeIconLandscape == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_type_icon_landscape)));
        }
        ImageView ivTypeIconPortrait = ViewBindings.findChildViewById(rootView, R.id.iv_type_icon_portrait);
        if (ivTypeIconPortrait == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_type_icon_portrait)));
        }
        // All three left_control_layout ids must be FrameLayouts or subclasses of it.
        FrameLayout leftControlLayout = ViewBindings.findChildViewById(rootView, R.id.left_control_layout);
        if (leftControlLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.left_control_layout)));
        }
        FrameLayout leftControlLayoutLandscape = ViewBindings.findChildViewById(rootView, R.id.left_control_layout_landscape);
        if (leftControlLayoutLandscape == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.left_control_layout_landscape)));
        }
        FrameLayout leftControlLayoutPortrait = ViewBindings.findChildViewById(rootView, R.id.left_control_layout_portrait);
        if (leftControlLayoutPortrait == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.left_control_layout_portrait)));
        }
        LinearLayout llyThumbnail = ViewBindings.findChildViewById(rootView, R.id.lly_thumbnail);
        if (llyThumbnail == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lly_thumbnail)));
        }
        LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, R.id.loading_layout);
        if (loadingLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.loading_layout)));
        }
        FrameLayout menuLayout = ViewBindings.findChildViewById(rootView, R.id.menu_layout);
        if (menuLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.menu_layout)));
        }
        ConstraintLayout moreLayout = ViewBindings.findChildViewById(rootView, R.id.more_layout);
        if (moreLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.more_layout)));
        }
        TextView netSpeed = ViewBindings.findChildViewById(rootView, R.id.net_speed);
        if (netSpeed == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.net_speed)));
        }
        // The id progressBar is looked up in its own camelCase form, unlike the snake_case ids
        // around it.
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.progressBar)));
        }
        ProgressBar recordLoading = ViewBindings.findChildViewById(rootView, R.id.record_loading);
        if (recordLoading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.record_loading)));
        }
        // rl_abnormal_layout must be a LinearLayout or a subclass of it to pass the cast.
        LinearLayout rlAbnormalLayout = ViewBindings.findChildViewById(rootView, R.id.rl_abnormal_layout);
        if (rlAbnormalLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rl_abnormal_layout)));
        }
        ImageView screenshotImage = ViewBindings.findChildViewById(rootView, R.id.screenshot_image);
        if (screenshotImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.screenshot_image)));
        }
        // tip_text is checked before screenshot_tip_layout, the reverse of the field order. This
        // changes only which id is named first when both are missing.
        TextView tipText = ViewBindings.findChildViewById(rootView, R.id.tip_text);
        if (tipText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tip_text)));
        }
        // Any View with this id passes, because the declared type adds no cast.
        View screenshotTipLayout = ViewBindings.findChildViewById(rootView, R.id.screenshot_tip_layout);
        if (screenshotTipLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.screenshot_tip_layout)));
        }
        View seekTimeLayout = ViewBindings.findChildViewById(rootView, R.id.seek_time_layout);
        if (seekTimeLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.seek_time_layout)));
        }
        // surface_view must hold the player's VideoView class; any other view with this id fails
        // the cast.
        VideoView surfaceView = ViewBindings.findChildViewById(rootView, R.id.surface_view);
        if (surfaceView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.surface_view)));
        }
        // top_control_layout needs the DetectTouchFrameLayout class, just as bottom_control_layout
        // did.
        DetectTouchFrameLayout topControlLayout = ViewBindings.findChildViewById(rootView, R.id.top_control_layout);
        if (topControlLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.top_control_layout)));
        }
        // The top variants are cast to LinearLayout, whereas the bottom ones were cast to
        // ConstraintLayout.
        LinearLayout topControlLayoutLandscape = ViewBindings.findChildViewById(rootView, R.id.top_control_layout_landscape);
        if (topControlLayoutLandscape == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.top_control_layout_landscape)));
        }
        LinearLayout topControlLayoutPortrait = ViewBindings.findChildViewById(rootView, R.id.top_control_layout_portrait);
        if (topControlLayoutPortrait == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.top_control_layout_portrait)));
        }
        FrameLayout topControlLayoutPortraitFull = ViewBindings.findChildViewById(rootView, R.id.top_control_layout_portrait_full);
        if (topControlLayoutPortraitFull == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.top_control_layout_portrait_full)));
        }
        TextView tvAbnormal = ViewBindings.findChildViewById(rootView, R.id.tv_abnormal);
        if (tvAbnormal == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_abnormal)));
        }
        // tv_btn is cast to TextView, so a Button there also passes, since Button is a TextView
        // subclass.
        TextView tvBtn = ViewBindings.findChildViewById(rootView, R.id.tv_btn);
        if (tvBtn == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_btn)));
        }
        TextView tvPlaySpeed = ViewBindings.findChildViewById(rootView, R.id.tv_play_speed);
        if (tvPlaySpeed == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_play_speed)));
        }
        TextView tvPlaySpeedLandscape = ViewBindings.findChildViewById(rootView, R.id.tv_play_speed_landscape);
        if (tvPlaySpeedLandscape == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_play_speed_landscape)));
        }
        TextView tvRecordMoveTime = ViewBindings.findChildViewById(rootView, R.id.tv_record_move_time);
        if (tvRecordMoveTime == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_record_move_time)));
        }
        TextView tvRetry = ViewBindings.findChildViewById(rootView, R.id.tv_retry);
        if (tvRetry == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_retry)));
        }
        TextView tvSeekTime = ViewBindings.findChildViewById(rootView, R.id.tv_seek_time);
        if (tvSeekTime == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_seek_time)));
        }
        TextView tvSpeed = ViewBindings.findChildViewById(rootView, R.id.tv_speed);
        if (tvSpeed == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_speed)));
        }
        // The five speed labels are separate checks, so one missing label is enough to fail bind.
        TextView tvSpeedFast = ViewBindings.findChildViewById(rootView, R.id.tv_speed_fast);
        if (tvSpeedFast == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_speed_fast)));
        }
        TextView tvSpeedHalf = ViewBindings.findChildViewById(rootView, R.id.tv_speed_half);
        if (tvSpeedHalf == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_speed_half)));
        }
        TextView tvSpeedLandscape = ViewBindings.findChildViewById(rootView, R.id.tv_speed_landscape);
        if (tvSpeedLandscape == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_speed_landscape)));
        }
        TextView tvSpeedNormal = ViewBindings.findChildViewById(rootView, R.id.tv_speed_normal);
        if (tvSpeedNormal == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_speed_normal)));
        }
        TextView tvSpeedSlow = ViewBindings.findChildViewById(rootView, R.id.tv_speed_slow);
        if (tvSpeedSlow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_speed_slow)));
        }
        TextView tvSpeedX2 = ViewBindings.findChildViewById(rootView, R.id.tv_speed_x2);
        if (tvSpeedX2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_speed_x2)));
        }
        TextView tvThumbnail = ViewBindings.findChildViewById(rootView, R.id.tv_thumbnail);
        if (tvThumbnail == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_thumbnail)));
        }
        // video_view is checked apart from surface_view, even though both need the same VideoView
        // class.
        VideoView videoView = ViewBindings.findChildViewById(rootView, R.id.video_view);
        if (videoView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.video_view)));
        }
        ZoomImageView zoomImageView = ViewBindings.findChildViewById(rootView, R.id.zoom_image_view);
        if (zoomImageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.zoom_image_view)));
        }
        // zoom_iv is the last id checked. Once it is found, all 77 required views exist.
        ZoomImageView zoomIv = ViewBindings.findChildViewById(rootView, R.id.zoom_iv);
        if (zoomIv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.zoom_iv)));
        }
        // rootView is cast only after all 77 lookups, so a root of the wrong class shows up as
        // ClassCastException only when every id was found. The arguments follow the constructor's
        // order, with screenshotTipLayout before tipText.
        return new LmCameraAlbumPlaybackTopFragmentBinding((LinearLayout) rootView, bottomControlLayout, bottomControlLayoutLandscape, bottomControlLayoutPortrait, btDelete, btDownload, btFeedback, btReserve, btReserve1, btShare, emptyLayout, flPlaySpeed, flRecordMoveTime, inflate, ivAbnormalIcon, ivBack, ivBackPortrait, ivClickBlocker, ivExitFullScreen, ivFloat, ivFloatLandscape, ivFullScreen, ivFullScreenPortrait, ivFullscreen, ivLandscapeVideoScreenshot, ivMore, ivMoreLandscape, ivMute, ivMuteBottom, ivMuteLandscape, ivMutePortrait, ivOpenClosePanel, ivPanelSwitch, ivPlay, ivPlayLandscape, ivScreenshot, ivScreenshotLandscape, ivThumbnail, ivTypeIconLandscape, ivTypeIconPortrait, leftControlLayout, leftControlLayoutLandscape, leftControlLayoutPortrait, llyThumbnail, loadingLayout, menuLayout, moreLayout, netSpeed, progressBar, recordLoading, rlAbnormalLayout, screenshotImage, screenshotTipLayout, tipText, seekTimeLayout, surfaceView, topControlLayout, topControlLayoutLandscape, topControlLayoutPortrait, topControlLayoutPortraitFull, tvAbnormal, tvBtn, tvPlaySpeed, tvPlaySpeedLandscape, tvRecordMoveTime, tvRetry, tvSeekTime, tvSpeed, tvSpeedFast, tvSpeedHalf, tvSpeedLandscape, tvSpeedNormal, tvSpeedSlow, tvSpeedX2, tvThumbnail, videoView, zoomImageView, zoomIv);
    }
}
