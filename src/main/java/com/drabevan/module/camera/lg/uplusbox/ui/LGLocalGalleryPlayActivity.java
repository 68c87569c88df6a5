/*
 * Shows a swipeable pager of gallery items and plays or views the selected one, with two matching
 * control sets, one for portrait and one for landscape, kept in step. Items come either from a
 * list of GalleryData entries or from a list of local files, passed in through intent extras that
 * the static launch helpers fill. onCreate binds the views, reads the extras, starts a 16 ms
 * progress ticker, builds the pager, then prepares media and lays out for the current orientation.
 * Nearly every playback action goes through the shared currentFragment field, which page changes
 * reassign. Deleting a local file goes through a confirmation dialog, then MediaStoreUtils, then a
 * GalleryDeleteEvent on EventBus before the screen closes.
 */
package com.drabevan.module.camera.lg.uplusbox.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.drabevan.commonui.dialog.CustomAlertDialog;
import com.drabevan.commonui.progress.RoundProgressBar;
import com.drabevan.external.base.ui.activity.BaseActivity;
import com.drabevan.external.utils.DateUtil;
import com.drabevan.external.utils.MainLooperHelper;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.album.GalleryData;
import com.drabevan.module.camera.album.GallerySetData;
import com.drabevan.module.camera.album.LocalGalleryData;
import com.drabevan.module.camera.album.LocalGallerySetData;
import com.drabevan.module.camera.event.GalleryDeleteEvent;
import com.drabevan.module.camera.event.GalleryDownloadEvent;
import com.drabevan.module.camera.lg.uplusbox.ui.adapter.LGGalleryPagerAdapter;
import com.drabevan.module.camera.ui.titlebar.TitleBar;
import com.drabevan.module.camera.utils.FormatUtils;
import com.drabevan.module.camera.utils.PageSkipUtils;
import com.drabevan.module.camera.utils.PermissionUtils;
import com.drabevan.module.camera.utils.ScreenOrientationUtils;
import com.drabevan.module.player.utils.MediaStoreUtils;
import com.uber.autodispose.AutoDispose;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receives permission results through EasyPermissions and acts as the single click listener for
 * the play, delete, back and share buttons, branching on view id.
 */
public class LGLocalGalleryPlayActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, View.OnClickListener {


    /**
     * Request code checked in onActivityResult; when it comes back, tempFile is deleted and its
     * path rescanned, whatever the result code.
     */
    public static final int REQUEST_DELETE_FILE = 19624;
    // values of mediaType
    public static final int MEDIA_TYPE_NONE = 0;
    public static final int MEDIA_TYPE_LOCAL = 1;
    public static final int MEDIA_TYPE_CLOUD = 2;
    public static final int ORIENTATION_PORTRAIT = 0;
    public static final int ORIENTATION_LANDSCAPE = 1;

    /**
     * Page now shown in the pager. It is null until setupPager finds at least one item, and it is
     * swapped in onPageSelected, so each call made through it acts on the visible page only.
     */
    public LGLocalPlayerFragment currentFragment;
    public GalleryViewPager viewPager;
    public TextView titleText;
    public LinearLayout tipLayout;
    public RoundProgressBar loadingProgress;
    public LinearLayout loadingLayout;
    public ConstraintLayout rootLayout;
    public ImageView portraitBackButton;
    public ImageView lockButton;
    public TitleBar titleBar;
    public ImageView titleRightIcon;
    public TextView portraitCurrentTime;
    public SeekBar portraitSeekBar;
    public TextView portraitTotalTime;
    public ImageView portraitPlayButton;
    public ImageView landscapeDeleteButton;

    public TextView landscapeCurrentTime;
    public SeekBar landscapeSeekBar;
    public TextView landscapeTotalTime;
    public LinearLayout portraitBottomBar;
    public ImageView portraitDeleteButton;
    public ImageView landscapePlayButton;
    public View landscapeTopBar;
    /**
     * One fragment per item, in list order, so an index here equals both the pager position and
     * the index in the item list.
     */
    public List<LGLocalPlayerFragment> fragments = new ArrayList<>();
    public LGGalleryPagerAdapter pagerAdapter = null;

    public Disposable progressDisposable;
    public String did;
    public GallerySetData gallerySetData;
    public GalleryData galleryData;
    /**
     * Set in onCreate to 2 when a GalleryData extra is present and to 1 when a LocalGalleryData
     * extra is present. The local check runs second, so it wins if both extras are given.
     */
    public int mediaType = 0;
    /**
     * Set by startDownload; while false, showDownloadProgress ignores every progress update.
     */
    public boolean downloading;
    /**
     * Last progress text shown; reused when a download event arrives without its own text.
     */
    public String loadingTips;
    /**
     * Current layout mode, updated by setLandscapeMode. startedLandscape records the orientation
     * at creation and is what onBackPressed checks.
     */
    public boolean landscape = false;
    public boolean startedLandscape = false;
    /**
     * True while the user drags a seek bar, so the progress ticker does not overwrite the drag
     * position.
     */
    public boolean seeking = false;
    /**
     * Chosen by prepareMedia: true for ".mp4" local files and for any GalleryData item. When
     * false, showControls hides the playback views and autoPlayLocal does nothing.
     */
    public boolean videoMode = false;
    /**
     * Cleared while the pager is being dragged or is settling, so taps during a swipe are dropped
     * by onClick.
     */
    public boolean clickEnabled = true;
    /**
     * Guard flag for requestNextPage; while it is true, further calls return at once.
     */
    public boolean loadingNextPage = false;
    public CustomAlertDialog deleteDialog;

    /**
     * Pending 3-second timer that hides the landscape bars; disposed and replaced each time
     * showControls runs, and disposed in onDestroy.
     */
    public Disposable hideControlsDisposable;
    /**
     * 1 means a share is waiting for storage permission; onPermissionsGranted replays shareFile
     * with pendingShareType and pendingSharePath.
     */
    public int pendingShare = 0;
    public String pendingShareType;
    public String pendingSharePath;
    public MainLooperHelper mainLooperHelper = MainLooperHelper.Companion.getInstance();
    public boolean fromPush = false;
    public LocalGallerySetData localGallerySetData;
    public LocalGalleryData localGalleryData;
    /**
     * Only acted on when non-null, in the REQUEST_DELETE_FILE branch of onActivityResult.
     */
    public File tempFile; // 用于存储需要删除的临时文件

    /**
     * Records whether onPause stopped active playback, so onResume restarts only a video that was
     * playing.
     */
    public boolean wasPlayingOnPause = false;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.lg_lib_camera_activity_local_gallery_play;
    }


    /**
     * The extra keys "did", "localData" and "setLocData" match what onCreate reads.
     * FLAG_ACTIVITY_NEW_TASK lets the caller pass a non-Activity context such as an application
     * context.
     */
    public static void launchWithData(
            @NonNull Context context,
            @NonNull String did,
            @Nullable String devName,
            @NonNull LocalGallerySetData gallerySetData,
            @NonNull LocalGalleryData localGalleryData) {
        Intent intent = new Intent(context, LGLocalGalleryPlayActivity.class);
        intent.putExtra("did", did);
        intent.putExtra("localData", localGalleryData);
        intent.putExtra("title", devName);
        intent.putExtra("setLocData", gallerySetData);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PageSkipUtils.startActivitySafely(context, intent);
    }

    /**
     * Builds one item from a file: the path, lastModified as the item time, and the type code the
     * caller chooses.
     */
    private static LocalGalleryData createLocalGalleryData(File file, int videoType) {
        LocalGalleryData data = new LocalGalleryData();
        data.setPath(file.getPath());
        data.setTime(file.lastModified());
        data.setType(videoType);
        return data;
    }

    /**
     * The suffix test is case-sensitive: ".jpg" gives type 0, ".mp4" gives type 1, and any other
     * name, ".JPG" included, returns without launching. The file is wrapped in a one-item set, so
     * the pager shows exactly one page.
     */
    public static void launchWithFile(
            @NonNull Context context,
            @NonNull String did,
            @Nullable String devName,
            @NonNull File file) {
        LocalGalleryData data;
        if (file.getAbsolutePath().endsWith(".jpg")) {
            data = createLocalGalleryData(file, 0);
        } else if (file.getAbsolutePath().endsWith(".mp4")) {
            data = createLocalGalleryData(file, 1);
        } else {
            return;
        }
        LocalGallerySetData gallerySetData = createLocalGallerySetData(did, data);
        launchWithData(context, did, devName, gallerySetData, data);
    }

    public static void launchWithPath(
            @NonNull Context context,
            @NonNull String did,
            @Nullable String devName,
            @NonNull String filePath) {
        launchWithFile(context, did, devName, new File(filePath));
    }

    /**
     * Wraps a single item in a new list, so a set built here always has size 1.
     */
    public static LocalGallerySetData createLocalGallerySetData(@NonNull String did, @NonNull LocalGalleryData data) {
        LocalGallerySetData gallerySetData = new LocalGallerySetData();
        List<LocalGalleryData> list = new ArrayList<>();
        list.add(data);
        gallerySetData.addCameraData(list);
        return gallerySetData;
    }


    /**
     * Decides videoMode from the selected item. A local item is video only when its path ends in
     * ".mp4", and a GalleryData item is always video. The relayout at the end re-applies control
     * visibility, which depends on videoMode.
     */
    private void prepareMedia() {
        if (localGalleryData != null) {
            String localPath = localGalleryData.getPath();
            if (localPath.endsWith(".mp4")) {
                videoMode = true;
                try {
                    loadVideoDuration();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                videoMode = false;
            }
        } else if (galleryData != null) {
            videoMode = true;
            loadVideoDuration();
        }

        updateLayoutForOrientation();
    }

    /**
     * Lets initPlayer's IOException reach startLocalPlayback, which catches it.
     */
    private boolean startPlayer() throws IOException {
        return currentFragment.initPlayer();
    }

    /**
     * Prepared, completed and error callbacks, handed to the fragment as method references in
     * startLocalPlayback.
     */
    public final void onPlayerPrepared(MediaPlayer mediaPlayer) {
        setPlaybackReady();
    }

    public final void onPlayerCompleted(MediaPlayer mediaPlayer) {
        resetPlayIcons();
    }

    public final boolean onPlayerError(MediaPlayer mediaPlayer, int what, int extra) {
        return handleError(mediaPlayer, what, extra);
    }

    /**
     * Runs on the main thread for each 16 ms tick. It skips work while the user is seeking, and it
     * refreshes the views only while the current page is playing, so a paused video keeps its last
     * position. Both bars and both label pairs get the same value, so switching orientation shows
     * the same position. Example: a position of 65000 ms sets progress 65000 and the label
     * "01:05".
     */
    public final Boolean updateProgress(Long aLong) throws Exception {
        if (isDestroyed()) {
            return true;
        }

        if (seeking) {
            return false;
        }

        if (currentFragment != null && currentFragment.isPlaying()) {
            int currentPos = currentFragment.getCurrentPosition();
            landscapeSeekBar.setProgress(currentPos);
            portraitSeekBar.setProgress(currentPos);

            landscapeCurrentTime.setText(formatDuration(currentPos));
            landscapeTotalTime.setText(formatDuration(currentFragment.getDuration()));
            portraitCurrentTime.setText(formatDuration(currentPos));
            portraitTotalTime.setText(formatDuration(currentFragment.getDuration()));
        }

        return false;
    }

    /**
     * Called when the 3-second timer from showControls fires; the argument is the timer's tick
     * value. It hides the title bar and the whole parent container of landscapeTopBar, not just
     * that bar.
     */
    public final void hideTitleBar(Long aLong) throws Exception {
        titleBar.setVisibility(View.GONE);

        // 隐藏顶部标题栏容器（landscapeTopBar关联）
        ViewParent topContainer = landscapeTopBar.getParent();
        if (topContainer instanceof ViewGroup) {
            ((ViewGroup) topContainer).setVisibility(View.GONE);
        }
    }

    /**
     * Fills the two title lines in portrait and clears them in landscape. A local item gets a
     * photo or video label from its suffix and, below it, a relative date plus a 12-hour time. A
     * GalleryData item gets its label from updateCenterText and a relative date plus either a
     * start-end range or the trigger time. With neither item set, only the bottom line's
     * visibility changes.
     */
    public final void updateBottomTitle() {
        titleBar.getmTvCenterBottom().setVisibility(View.VISIBLE);
        if (localGalleryData != null){
            if (!landscape) {
                if (localGalleryData.getPath().endsWith(".jpg")) {
                    titleBar.setTextCenter(getString(R.string.lumi_lg_text_event_upload_image_label));
                }else if (localGalleryData.getPath().endsWith(".mp4")){
                    titleBar.setTextCenter(getString(R.string.lumi_lg_common_ios_list_video));
                }

                String timestampFormat = FormatUtils.formatRelativeDate(this, localGalleryData.getTime());
                titleBar.getmTvCenterBottom().setText(timestampFormat + " "
                        + DateUtil.INSTANCE.formatHour12(this, localGalleryData.getTime()));
            } else {
                titleBar.setTextCenter("");
                titleBar.getmTvCenterBottom().setText("");
            }
        }else if (galleryData != null){
            if (!landscape) {
                updateCenterText();

                String timestampFormat = FormatUtils.formatRelativeDate(this, galleryData.getTriggerTime());
               String time;
               // When a start time exists, the bottom line shows "start-end", both formatted by
               // formatHourMinute; otherwise it shows the trigger time alone.
               if (galleryData.startTime()!=null){
                   time = FormatUtils.formatHourMinute(galleryData.startTime()) + "-" + FormatUtils.formatHourMinute(galleryData.endTime());
               }else {
                   time = FormatUtils.formatHourMinute(galleryData.getTriggerTime());
               }
                titleBar.getmTvCenterBottom().setText(timestampFormat + " " + time);
            } else {
                titleBar.setTextCenter("");
                titleBar.getmTvCenterBottom().setText("");
            }
        }
    }

    /**
     * Maps video types 2 to 6 to a label; any other type leaves the previous center text in place.
     * Type 4 prefers the item's linkage name and falls back to a fixed label only when that name
     * is empty.
     */
    public final void updateCenterText() {
        if (landscape) {
            titleBar.setTextCenter("");
            titleBar.getmTvCenterBottom().setText("");
        } else {
            if (galleryData != null) {
                switch (galleryData.getVideoType()) {
                    case 2:
                        titleBar.setTextCenter(getString(R.string.history_detail_video_ai_human));
                        break;
                    case 3:
                        titleBar.setTextCenter(getString(R.string.camera_mode_timelapse));
                        break;
                    case 4:
                        if (TextUtils.isEmpty(galleryData.getLinkageName())) {
                            titleBar.setTextCenter(getString(R.string.event_list_doorbell));
                        } else {
                            titleBar.setTextCenter(galleryData.getLinkageName());
                        }
                        break;
                    case 5:
                        titleBar.setTextCenter(getString(R.string.camera_sdcard_record_file));
                        break;
                    case 6:
                        titleBar.setTextCenter(getString(R.string.lumi_lg_text_assistantren));
                        break;
                }
            }
        }
    }

    /**
     * Returns at once while a load is flagged, when there is no GalleryData set, or when the set
     * already holds its total count. For example, size 20 with a total of 20 returns here.
     */
    public final void requestNextPage() {
        if (loadingNextPage) {
            return;
        }
        if (gallerySetData == null) {
            return;
        }
        if (gallerySetData.size() >= gallerySetData.getTotalNum()) {
            return;
        }
        loadingNextPage = true;

        if (galleryData != null) {
            galleryData.getVideoType();
        } else if (gallerySetData.getCameraFileList().size() > 0) {
            gallerySetData.getCameraFileList().get(0).getVideoType();
        }
    }

    /**
     * Only records the mode and relays out; it does not rotate the screen. It is called from
     * onCreate with the starting orientation and from onConfigurationChanged.
     */
    public void setLandscapeMode(boolean val) {
        landscape = val;
        updateLayoutForOrientation();
    }


    /**
     * Zoom is reset on every page, not only the visible one, so no page keeps a zoom level from
     * the other layout. The seek progress is copied between the two bars to keep them equal.
     * showControls and updateBottomTitle run last so that visibility and titles match the new
     * mode. The lock button is hidden in both modes.
     */
    public final void updateLayoutForOrientation() {
        if (landscape) {
            for (LGLocalPlayerFragment fragment : fragments) {
                fragment.resetZoom();
            }
            ScreenOrientationUtils.enterFullScreen(this);
            titleBar.getTvCenter().setVisibility(View.GONE);
            titleBar.getmTvCenterBottom().setVisibility(View.GONE);
            lockButton.setVisibility(View.GONE);
            portraitBackButton.setVisibility(View.GONE);
            titleRightIcon.setVisibility(View.VISIBLE);
            portraitSeekBar.setProgress(landscapeSeekBar.getProgress());
        } else {
            for (LGLocalPlayerFragment fragment : fragments) {
                fragment.resetZoom();
            }
            ScreenOrientationUtils.exitFullScreen(this);
            titleBar.getTvCenter().setVisibility(View.VISIBLE);
            titleBar.getmTvCenterBottom().setVisibility(View.VISIBLE);
            lockButton.setVisibility(View.GONE);
            portraitBackButton.setVisibility(View.VISIBLE);
            titleRightIcon.setVisibility(View.GONE);
            landscapeSeekBar.setProgress(portraitSeekBar.getProgress());
        }
        showControls();
        updateBottomTitle();
    }

    /**
     * The destroyed check covers a completion callback that arrives after the activity is gone,
     * when touching views is pointless.
     */
    public final void resetPlayIcons() {
        if (isDestroyed()) {
            return;
        }
        landscapePlayButton.setImageResource(R.drawable.lg_lib_camera_icon_play);
        portraitPlayButton.setImageResource(R.drawable.lg_lib_camera_icon_play);

    }

    /**
     * Stops playback, which rewinds both bars and shows the play icons, then returns false to the
     * caller.
     */
    public final boolean handleError(MediaPlayer mediaPlayer, int what, int extra) {
        if (isDestroyed()) {
            return false;
        }

        mediaPlayer = currentFragment.getMediaPlayer();
        stopPlayback();
        return false;
    }

    /**
     * Sets each bar's maximum to the duration in milliseconds, so positions from the ticker map
     * straight onto the bar. For example, a 30000 ms video with position 15000 draws the bar half
     * full.
     */
    public final void setPlaybackReady() {
        if (isDestroyed()) {
            return;
        }
        landscapePlayButton.setImageResource(R.drawable.lg_lib_camera_icon_pause);
        portraitPlayButton.setImageResource(R.drawable.lg_lib_camera_icon_pause);
        landscapeSeekBar.setMax(currentFragment.getDuration());
        portraitSeekBar.setMax(currentFragment.getDuration());

    }

    /**
     * Assumes currentFragment is set; onClick checks that before calling. The icons change only
     * when something was actually playing.
     */
    public void pausePlayback() {
        if (currentFragment.isPlaying()) {
            currentFragment.pause();
            landscapePlayButton.setImageResource(R.drawable.lg_lib_camera_icon_play);
            portraitPlayButton.setImageResource(R.drawable.lg_lib_camera_icon_play);
        }
    }

    /**
     * The icons flip to pause only when replay() reports success, so a failed replay leaves the
     * play icon showing.
     */
    public void resumePlayback() {
        if (currentFragment != null && !currentFragment.isPlaying() && currentFragment.replay()) {
            landscapePlayButton.setImageResource(R.drawable.lg_lib_camera_icon_pause);
            portraitPlayButton.setImageResource(R.drawable.lg_lib_camera_icon_pause);
        }
    }

    /**
     * Called from onPageSelected before currentFragment is reassigned, so it resets the page being
     * left.
     */
    public void resetPlayback() {
        if (currentFragment != null && currentFragment.reset()) {
            landscapePlayButton.setImageResource(R.drawable.lg_lib_camera_icon_play);
            portraitPlayButton.setImageResource(R.drawable.lg_lib_camera_icon_play);
        }
    }

    /**
     * Continues only when the fragment's initPlayer reports success. It then registers the player
     * callbacks and one seek listener shared by both bars. An IOException is printed and leaves
     * the controls unchanged.
     */
    public final void startLocalPlayback() {
        try {
            if (startPlayer()) {
                currentFragment.setupPlayer(
                        this::onPlayerPrepared,
                        this::onPlayerCompleted,
                        this::onPlayerError
                );

                SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (currentFragment != null && currentFragment.getMediaPlayer() != null) {
                            landscapeCurrentTime.setText(formatDuration(progress));
                            landscapeTotalTime.setText(formatDuration(currentFragment.getDuration()));
                            portraitCurrentTime.setText(formatDuration(progress));
                            portraitTotalTime.setText(formatDuration(currentFragment.getDuration()));
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // Blocks the ticker from moving the bar while the finger is down.
                        seeking = true;
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Seeks once, on release, rather than on every intermediate move, then
                        // lets the ticker resume.
                        int progress = seekBar.getProgress();
                        currentFragment.seek(progress);
                        seeking = false;
                    }
                };

                landscapeSeekBar.setOnSeekBarChangeListener(seekListener);
                portraitSeekBar.setOnSeekBarChangeListener(seekListener);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Ticks every 16 ms, about 60 times a second. The work is moved to the main thread before
     * updateProgress touches views. AutoDispose ties the subscription to the scope from
     * getMScopeProvider, which ends it; onCreate does not keep the returned Disposable.
     */
    @SuppressLint("CheckResult")
    public final Disposable startProgressTimer() {
        return Observable.interval(16, TimeUnit.MILLISECONDS)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::updateProgress)
                .as(AutoDispose.autoDisposable(this.getMScopeProvider()))
                .subscribe();
    }

    /**
     * Toggles the portrait bottom bar, the landscape play button, the portrait delete button and
     * the bottom bar's parent container together, so hiding the parent hides everything inside it.
     */
    public final void setBottomBarVisible(boolean visible) {
        portraitBottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        landscapePlayButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        portraitDeleteButton.setVisibility(visible ? View.VISIBLE : View.GONE);

        ViewParent bottomContainer = portraitBottomBar.getParent();
        if (bottomContainer instanceof ViewGroup) {
            ((ViewGroup) bottomContainer).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

   /**
    * The top-side counterpart of setBottomBarVisible, covering landscapeTopBar, the portrait play
    * button, the landscape delete button and the top bar's parent.
    */
   public final void setTopBarVisible(boolean visible) {
        landscapeTopBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        portraitPlayButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        landscapeDeleteButton.setVisibility(visible ? View.VISIBLE : View.GONE);

        ViewParent topContainer = landscapeTopBar.getParent();
        if (topContainer instanceof ViewGroup) {
            ((ViewGroup) topContainer).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Disposing the old hide timer first keeps an earlier timer from hiding bars that were just
     * shown. Both sets are hidden, then only the set for the current mode is shown; for a photo
     * the playback views in that set are hidden again. Only landscape schedules auto-hide after
     * 3000 ms, so portrait controls stay up.
     */
    @SuppressLint("AutoDispose")
    public final void showControls() {
        if (hideControlsDisposable != null) {
            hideControlsDisposable.dispose();
        }

        setBottomBarVisible(false);
        setTopBarVisible(false);

        if (landscape) {
            titleBar.setVisibility(View.VISIBLE);
            setTopBarVisible(true);
            if (!videoMode) {
                landscapeTopBar.setVisibility(View.GONE);
                portraitPlayButton.setVisibility(View.GONE);
            }

            hideControlsDisposable = Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::hideTitleBar);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            setBottomBarVisible(true);
            if (!videoMode) {
                portraitBottomBar.setVisibility(View.GONE);
                landscapePlayButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any dialog still showing is dismissed before a new one is built, so at most one delete
     * dialog is on screen. The left button cancels and the right button confirms.
     */
    public final void showDeleteDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        deleteDialog = new CustomAlertDialog.Builder(this)
                .title(getString(R.string.lumi_delete))
                .addLeftListener(getString(R.string.lumi_cancel), this::onCancelDelete)
                .addRightListener(getString(R.string.lumi_lg_cam_sub_delete), this::onConfirmDelete)
                .build();
        deleteDialog.show();
    }

    public final void onCancelDelete(View v) {
        deleteDialog.dismiss();
    }

    /**
     * A GalleryData item takes priority over a local item when both are set.
     */
    public final void onConfirmDelete(View v) {
        deleteDialog.dismiss();
        if (galleryData != null) {
            deleteCloudFile();
        } else if (localGalleryData != null) {
            deleteLocalFile();
        }
    }

    public final void deleteCloudFile() {

    }

    /**
     * Passes a one-file list to MediaStoreUtils.deleteFiles. Below API 30 it posts the delete
     * event and closes at once. On API 30 and above the same event and finish happen in
     * onActivityResult, when request code 4147 returns with result -1.
     */
    public final void deleteLocalFile() {
        File imageFile = new File(localGalleryData.getPath());
        List<File> filesToDelete = new ArrayList<>();
        filesToDelete.add(imageFile);

        MediaStoreUtils.deleteFiles(this, filesToDelete);

        if (Build.VERSION.SDK_INT < 30) {
            GalleryDeleteEvent deleteEvent = new GalleryDeleteEvent(localGalleryData);
            EventBus.getDefault().post(deleteEvent);
            finish();
        }
    }

    /**
     * The type and path are stored before the permission check so that onPermissionsGranted can
     * repeat the call with the same arguments. When requestStoragePermission returns false, the
     * share is marked pending and the method returns.
     */
    public final void shareFile(String mimeType, String filePath) {
        pendingShareType = mimeType;
        pendingSharePath = filePath;
        if (!PermissionUtils.requestStoragePermission(this)) {
            pendingShare = 1;
            return;
        }

        File tempShareFile = new File(filePath);

    }

    /**
     * Only GalleryData items download. Progress is keyed on the item's video name and starts at 0
     * with the downloading text.
     */
    public final void startDownload() {
        if (galleryData == null) {
            return;
        }
        downloading = true;
        String filePath = galleryData.getVideoName();
        String title = getString(R.string.lumi_downloading);
        showDownloadProgress(filePath, title, 0);
    }

    /**
     * Accepts only updates for the current item's video name with progress from 0 to 99, so 100
     * and negative values are dropped. A null text reuses the stored tip, which defaults to the
     * downloading string. When the tip equals the share string, the percentage is appended; for
     * example, progress 42 shows the tip followed by "42%".
     */
    public final void showDownloadProgress(String filePath, String text, int progress) {
        if (galleryData == null) return;
        if (!downloading) return;

        if (filePath != null && TextUtils.equals(filePath, galleryData.getVideoName()) &&
                progress < 100 && progress >= 0) {

            if (text == null) {
                if (loadingTips == null) {
                    loadingTips = getString(R.string.lumi_downloading);
                }
                if (loadingTips.equals(getString(R.string.history_detail_share))) {
                    showProgressLoading(loadingTips + progress + "%", progress);
                } else {
                    showProgressLoading(loadingTips, progress);
                }
            } else {
                loadingTips = text;
                if (loadingTips.equals(getString(R.string.history_detail_share))) {
                    showProgressLoading(loadingTips + progress + "%", progress);
                } else {
                    showProgressLoading(loadingTips, progress);
                }
            }
        }
    }

    public void showProgressLoading(String tips, int progress) {
        isFinishing();
    }

    /**
     * Only a share left pending by shareFile is replayed; other grants do nothing here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (pendingShare == 1) {
            shareFile(pendingShareType, pendingSharePath);
        }
    }

    /**
     * Requests portrait through ScreenOrientationUtils; the layout itself changes in
     * setLandscapeMode, not here.
     */
    public final void lockPortrait() {
        ScreenOrientationUtils.setPortrait(this);
    }

    public final void lockLandscape() {
        ScreenOrientationUtils.setLandscape(this);
    }

    /**
     * Rewinds both bars and shows the play icons even when currentFragment is null.
     */
    public void stopPlayback() {
        if (currentFragment != null) {
            currentFragment.stop();
        }
        landscapeSeekBar.setProgress(0);
        portraitSeekBar.setProgress(0);
        landscapePlayButton.setImageResource(R.drawable.lg_lib_camera_icon_play);
        portraitPlayButton.setImageResource(R.drawable.lg_lib_camera_icon_play);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The temporary file is removed and rescanned so the media index drops its entry.
        if (requestCode == REQUEST_DELETE_FILE) {
            if (tempFile != null) {
                tempFile.delete();
                MediaScannerConnection.scanFile(this, new String[]{tempFile.getAbsolutePath()}, null, null);
            }
        }else if (requestCode == 4147 && resultCode == -1) {
            // 用户同意删除，继续执行删除逻辑
            GalleryDeleteEvent deleteEvent = new GalleryDeleteEvent(localGalleryData);
            EventBus.getDefault().post(deleteEvent);
            finish(); // 删除成功后关闭界面
        }
    }
    @Override
    public void onBackPressed() {
        // When the screen opened in portrait and is now in landscape, back turns it to portrait
        // and does not close the activity.
        if (landscape && !startedLandscape) {
            lockPortrait();
            return;
        }
        // Reached in portrait, or in landscape when the activity was opened in landscape, in which
        // case back closes the screen directly.
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Drops every click while the pager is mid-swipe.
        if (!clickEnabled) {
            return;
        }
        int id = v.getId();
        if (id == R.id.portraitBackBtn) {
            lockPortrait();
        } else if (id == R.id.lPlayBtn || id == R.id.pPlayBtn) {
            if (currentFragment == null) {
                return;
            }

            // Three states: playing pauses; no MediaPlayer yet either starts a download for a
            // GalleryData item or starts local playback; otherwise a prepared but stopped or
            // paused player resumes.
            if (currentFragment.isPlaying()) {
                landscapePlayButton.setImageResource(R.drawable.lg_lib_camera_end_play_icon);
                portraitPlayButton.setImageResource(R.drawable.lg_lib_camera_end_play_icon);
                pausePlayback();
            } else if (currentFragment.getMediaPlayer() == null) {
                if (galleryData !=null){
                    startDownload();
                }else if (localGalleryData != null){
                    startLocalPlayback();
                }
            } else {
                resumePlayback();
            }
        } else if (id == R.id.local_gallery_share_Btn) {
            if (galleryData == null && localGalleryData != null) {
                if (localGalleryData.getPath().endsWith(".mp4")){
                    shareFile("video/*", localGalleryData.getPath());
                }else {
                    shareFile("image/*", localGalleryData.getPath());
                }
            }
        } else if (id == R.id.pDeleteBtn || id == R.id.lDeleteBtn) {
            showDeleteDialog();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, undefined included, is treated as portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeMode(true);
        } else {
            setLandscapeMode(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters. Views are bound before anything touches them, the extras are read
        // before setupPager uses them, and setupPager runs before prepareMedia because
        // loadVideoDuration returns early while currentFragment is null.
        super.onCreate(savedInstanceState);
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setNavigationBarColor(Color.BLACK);
        viewPager = findViewById(R.id.viewPager);
        titleText = findViewById(R.id.title);
        tipLayout = findViewById(R.id.tipLayout);
        loadingProgress = findViewById(R.id.loadingProgress);
        loadingLayout = findViewById(R.id.loadingLayout);
        rootLayout = findViewById(R.id.rootLayout);
        portraitBackButton = findViewById(R.id.portraitBackBtn);
        lockButton = findViewById(R.id.lockBtn);
        titleBar = findViewById(R.id.titleBar);
        titleRightIcon = titleBar.getIvRight();
        portraitCurrentTime = findViewById(R.id.pCurrentTime);
        portraitSeekBar = findViewById(R.id.pSeekBar);
        portraitTotalTime = findViewById(R.id.pTotalTime);
        portraitPlayButton = findViewById(R.id.pPlayBtn);
        landscapeDeleteButton = findViewById(R.id.lDeleteBtn);
        landscapeCurrentTime = findViewById(R.id.lCurrentTime);
        landscapeSeekBar = findViewById(R.id.lSeekBar);
        landscapeTotalTime = findViewById(R.id.lTotalTime);
        portraitBottomBar = findViewById(R.id.portrait_bottom_layout);
        portraitDeleteButton = findViewById(R.id.pDeleteBtn);
        landscapePlayButton = findViewById(R.id.lPlayBtn);
        landscapeTopBar = findViewById(R.id.landscape_top_layout);

        landscapePlayButton.setOnClickListener(this);
        portraitPlayButton.setOnClickListener(this);
        portraitDeleteButton.setOnClickListener(this);
        landscapeDeleteButton.setOnClickListener(this);
        portraitBackButton.setOnClickListener(this);
        loadingLayout.setVisibility(View.GONE);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // GalleryData arrives under "setData" and "data", local items under "setLocData" and
        // "localData"; "isFromPush" enables the autoplay in lifecycleObserver.
        did = getIntent().getStringExtra("did");
        gallerySetData = getIntent().getParcelableExtra("setData");
        galleryData = getIntent().getParcelableExtra("data");
        fromPush = getIntent().getBooleanExtra("isFromPush", false);
        if (galleryData != null) {
            mediaType = 2;
        }
        localGallerySetData = getIntent().getParcelableExtra("setLocData");
        localGalleryData = getIntent().getParcelableExtra("localData");
        if (localGalleryData != null) {
            mediaType = 1;
        }

        startProgressTimer();

        titleBar.setOnLeftClickListener(this::onBackClick);
        titleBar.getmTvCenterBottom().setTextColor(getResources().getColor(R.color.lg_res_color_white_all));

        setupPager();
        prepareMedia();
        int orientation = getResources().getConfiguration().orientation;
        // Records the starting orientation once; onBackPressed compares it with the current mode.
        startedLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        setLandscapeMode(startedLandscape);
        // Posting queues the autoplay on the main thread's message queue, so it runs after
        // onCreate returns and the button is attached.
        landscapePlayButton.post(this::autoPlayLocal);
    }

    /**
     * Only local videos autoplay. performClick goes through onClick, so it is dropped while
     * clickEnabled is false; with no player yet it starts local playback.
     */
    public final void autoPlayLocal() {
        if (localGalleryData != null && videoMode) {
            landscapePlayButton.performClick();
        }
    }


    /**
     * Nothing is written to outState and super is not called.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Stops current playback first, then probes the file with a temporary MediaPlayer prepared
     * synchronously on the calling thread and released in finally. The result is in milliseconds.
     * It returns 0 for GalleryData items (file stays null), for a missing file, or on any
     * exception.
     */
    public long getVideoDuration() {
        stopPlayback();
        File file = null;

        if (galleryData == null && localGalleryData != null) {
            file = new File(localGalleryData.getPath());
        }
        if (file == null) {
            return 0;
        }
        if (!file.exists()) {
            return 0;
        }
        MediaPlayer player = null;
        try {
            player = new MediaPlayer();
            player.setScreenOnWhilePlaying(true);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(file.getAbsolutePath());
            player.prepare();
            return player.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (player != null) {
                player.release();
            }
        }
        return 0;
    }

    /**
     * Playback is stopped before the fragment list is cleared. The observer is removed from
     * currentFragment in case ON_RESUME never arrived to remove it.
     */
    @Override
    public void onDestroy() {
        stopPlayback();

        if (hideControlsDisposable != null && !hideControlsDisposable.isDisposed()) {
            hideControlsDisposable.dispose();
        }


        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (fragments != null) {
            fragments.clear();
        }
        if (currentFragment != null) {
            currentFragment.getLifecycle().removeObserver(lifecycleObserver);
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. The event's status is used as the progress value, and a null
     * text makes showDownloadProgress reuse the stored tip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDispatchEvent(GalleryDownloadEvent event) {
        showDownloadProgress(event.getFilePath(), null, event.getStatus());
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.lg_text_permissions_be_denied), Toast.LENGTH_SHORT).show();
    }

    /**
     * Pausing here and recording the fact lets onResume restart only a video that was playing.
     */
    @Override
    public void onPause() {
        if (currentFragment != null && currentFragment.isPlaying()) {
            wasPlayingOnPause = true;
            currentFragment.pause();
        } else {
            wasPlayingOnPause = false;
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied on this
        // activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts playback through replay(); the play and pause icons are not updated here.
        if (wasPlayingOnPause && currentFragment != null) {
            currentFragment.replay();
        }
    }

    /**
     * Click handler for the initial page; pages selected later get a lambda doing the same thing.
     */
    public final void onPlayerClick(View view) {
        showControls();
    }

    public final void onBackClick() {
        onBackPressed();
    }

    /**
     * Formats milliseconds as minutes:seconds in UTC, so the device time zone cannot shift the
     * value. Hours are dropped: 65000 gives "01:05", and 3725000 (1 h 2 min 5 s) gives "02:05".
     */
    public final String formatDuration(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(calendar.getTime());
    }

    /**
     * Needs currentFragment and returns early without it. Because getVideoDuration returns 0 for
     * GalleryData items, those always take the getVideoLen() * 1000 fallback; for example, a
     * length of 42 gives 42000 ms and "00:42". The bar maximum comes from the fragment, not from
     * the probed duration. On an exception, the bars are zeroed and the labels cleared. The
     * fragment is stopped at the end in every case.
     */
    public final void loadVideoDuration() {
        if (currentFragment == null) {
            return;
        }
        try {
            long duration = getVideoDuration();
            if (duration == 0 && galleryData != null) {
                landscapeTotalTime.setText(formatDuration(galleryData.getVideoLen() * 1000));
                portraitTotalTime.setText(formatDuration(galleryData.getVideoLen() * 1000));
            } else {
                landscapeTotalTime.setText(formatDuration(duration));
                portraitTotalTime.setText(formatDuration(duration));
            }
            landscapeSeekBar.setMax(currentFragment.getDuration());
            portraitSeekBar.setMax(currentFragment.getDuration());
            portraitCurrentTime.setText(formatDuration(0));
            landscapeCurrentTime.setText(formatDuration(0));
            landscapeSeekBar.setProgress(0);
            portraitSeekBar.setProgress(0);
        } catch (Exception e) {
            landscapeSeekBar.setProgress(0);
            portraitSeekBar.setProgress(0);
            portraitCurrentTime.setText("");
            landscapeTotalTime.setText("");
            landscapeCurrentTime.setText("");
            portraitTotalTime.setText("");
            e.printStackTrace();
        }
        currentFragment.stop();
    }

    /**
     * A non-empty GalleryData set takes priority over a local set; with neither, the pager is
     * hidden and currentFragment stays null. The selected item is found by snapshot name or by
     * path and replaced with the list's own instance. With no match, the pager opens at position 0
     * and the field keeps the intent's object.
     */
    public final void setupPager() {
        fragments.clear();
        int position = 0;
        if (gallerySetData != null && gallerySetData.getCameraFileList().size() > 0) {
            for (GalleryData d : gallerySetData.getCameraFileList()) {
                fragments.add(new LGLocalPlayerFragment(did, gallerySetData, d));
                if (d.getSnapshotName().equals(galleryData.getSnapshotName())) {
                    position = gallerySetData.getCameraFileList().indexOf(d);
                    galleryData = d;
                    // Opening on the last loaded item asks for more right away, since the
                    // within-two check in onPageSelected runs only on swipes.
                    if (gallerySetData.getCameraFileList().indexOf(galleryData) == gallerySetData.getCameraFileList().size() - 1) {
                        requestNextPage();
                    }
                }
            }
        } else if (localGallerySetData != null && localGallerySetData.getCameraFileList().size() > 0) {
            for (LocalGalleryData d : localGallerySetData.getCameraFileList()) {
                fragments.add(new LGLocalPlayerFragment(d));
                if (d.getPath().equals(localGalleryData.getPath())) {
                    position = localGallerySetData.getCameraFileList().indexOf(d);
                    localGalleryData = d;
                }
            }
        } else {
            viewPager.setVisibility(View.GONE);
            return;
        }
        if (pagerAdapter == null) {
            pagerAdapter = new LGGalleryPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.replaceFragments(fragments);
        }
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Resets the page being left, before currentFragment is reassigned below.
                resetPlayback();
                if (galleryData != null) {
                    galleryData = gallerySetData.getCameraFileList().get(position);
                    currentFragment = fragments.get(position);
                    // Loads more when within two of the end; with 20 loaded, positions 18 and 19
                    // trigger it.
                    if (position >= gallerySetData.size() - 2) {
                        requestNextPage();
                    }
                } else if (localGalleryData != null){
                    localGalleryData = localGallerySetData.getCameraFileList().get(position);
                    currentFragment = fragments.get(position);
                }
                currentFragment.resetZoom();
                currentFragment.setOnClickListener(v -> showControls());
                portraitTotalTime.setText("");
                portraitCurrentTime.setText("");
                // Recomputes videoMode and the duration labels for the new item, then relays out,
                // before the title is refreshed and autoplay is posted.
                prepareMedia();
                clickEnabled = true;
                updateBottomTitle();
                landscapePlayButton.post(() -> autoPlayLocal());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Clicks are refused during dragging and settling and accepted again only once the
                // pager is idle.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    clickEnabled = true;
                } else {
                    clickEnabled = false;
                }
            }
        });

        // Only the initially shown page gets the lifecycle observer, so the push autoplay can only
        // target the page that opened.
        currentFragment = fragments.get(position);
        currentFragment.setOnClickListener(this::onPlayerClick);
        currentFragment.getLifecycle().addObserver(lifecycleObserver);
    }

    // Auto-plays once the current page resumes when opened from a push notification
    public LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (Lifecycle.Event.ON_RESUME != event) {
                return;
            }
            // Removing itself on the first ON_RESUME makes the autoplay happen at most once;
            // callOnClick routes through onClick like a real tap.
            LGLocalGalleryPlayActivity.this.currentFragment.getLifecycle().removeObserver(this);
            if (isFromPush(LGLocalGalleryPlayActivity.this)) {
                LGLocalGalleryPlayActivity.getLandscapePlayButton(LGLocalGalleryPlayActivity.this).callOnClick();
            }
        }
    };

    /**
     * Static accessors and mutators read or write this activity's fields and helpers for any
     * caller holding an instance.
     */
    public static boolean isFromPush(LGLocalGalleryPlayActivity activity) {
        return activity.fromPush;
    }

    public static boolean isVideoMode(LGLocalGalleryPlayActivity activity) {
        return activity.videoMode;
    }
    public static GalleryData getGalleryData(LGLocalGalleryPlayActivity activity) {
        return activity.galleryData;
    }

    public static LocalGalleryData getLocalGalleryData(LGLocalGalleryPlayActivity activity) {
        return activity.localGalleryData;
    }

    public static GallerySetData getGallerySetData(LGLocalGalleryPlayActivity activity) {
        return activity.gallerySetData;
    }

    public static ImageView getLandscapePlayButton(LGLocalGalleryPlayActivity activity) {
        return activity.landscapePlayButton;
    }

    public static LocalGallerySetData getLocalGallerySetData(LGLocalGalleryPlayActivity activity) {
        return activity.localGallerySetData;
    }


    public static TextView getLandscapeTotalTime(LGLocalGalleryPlayActivity activity) {
        return activity.landscapeTotalTime;
    }

    public static String formatTime(LGLocalGalleryPlayActivity activity, long timeMillis) {
        return activity.formatDuration(timeMillis);
    }

    public static TextView getPortraitTotalTime(LGLocalGalleryPlayActivity activity) {
        return activity.portraitTotalTime;
    }

    public static TextView getLandscapeCurrentTime(LGLocalGalleryPlayActivity activity) {
        return activity.landscapeCurrentTime;
    }

    public static TextView getPortraitCurrentTime(LGLocalGalleryPlayActivity activity) {
        return activity.portraitCurrentTime;
    }


    /**
     * Writes the same flag that onClick checks and that pager scrolling toggles.
     */
    public static void setClickEnabled(LGLocalGalleryPlayActivity activity, boolean enabled) {
        activity.clickEnabled = enabled;
    }


    /**
     * Writes the flag that makes updateProgress skip its work.
     */
    public static void setSeeking(LGLocalGalleryPlayActivity activity, boolean seeking) {
        activity.seeking = seeking;
    }


    public static void setGalleryData(LGLocalGalleryPlayActivity activity, GalleryData data) {
        activity.galleryData = data;
    }

    public static void setLocalGalleryData(LGLocalGalleryPlayActivity activity, LocalGalleryData localGalleryData) {
        activity.localGalleryData = localGalleryData;
    }

    /**
     * Runs prepareMedia, which recomputes videoMode and the duration labels and then relays out.
     */
    public static void resetMediaState(LGLocalGalleryPlayActivity activity) {
        activity.prepareMedia();
    }

    public static void requestNextPage(LGLocalGalleryPlayActivity activity) {
        activity.requestNextPage();
    }

    public static void updateTitleInfo(LGLocalGalleryPlayActivity activity) {
        activity.updateBottomTitle();
    }

    /**
     * Shows the controls and, in landscape, restarts the 3-second hide timer.
     */
    public static void requestShowControls(LGLocalGalleryPlayActivity activity) {
        activity.showControls();
    }
}
