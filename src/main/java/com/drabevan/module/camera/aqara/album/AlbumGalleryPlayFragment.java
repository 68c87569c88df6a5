/*
 * Shows an album's items one page at a time in a pager and lets the user play, seek, save, share
 * and delete them, or open face, car and feedback pages. The item kinds are cloud recordings
 * (GalleryData) and local files (LocalGalleryData). onViewCreated reads the shared AlbumViewModel,
 * picks the item to start on and builds one AlbumPlayerFragment per list entry. Each page change
 * then swaps galleryData or localGalleryData, currentPlayer and the dependent controls. A cloud
 * item is downloaded through currentPlayer, and its storage credentials are refreshed through the
 * view model when needed, before playLocal can start it. Orientation changes go through
 * ScreenOrientationHandler messages and end in setLandscape. Deletes go through the view model and
 * are reported back through a LiveData observer and EventBus events, so that other player pages
 * drop the item too.
 */
package com.drabevan.module.camera.aqara.album;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.api.camera.ICamera;
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog;
import com.evririo.aqara.common.ui.loading.LoadingDialog;
import com.drabevan.commonui.progress.RoundProgressBar;
import com.drabevan.external.base.ui.fragment.BaseFragment;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.external.utils.DialogUtils;
import com.drabevan.external.utils.MainLooperHelper;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.album.GalleryData;
import com.drabevan.module.camera.album.GallerySetData;
import com.drabevan.module.camera.album.LocalGalleryData;
import com.drabevan.module.camera.album.LocalGallerySetData;
import com.drabevan.module.camera.aqara.album.entity.CarInfo;
import com.drabevan.module.camera.aqara.album.entity.FaceInfo;
import com.drabevan.module.camera.aqara.album.entity.ItemEntity;
import com.drabevan.module.camera.aqara.album.entity.TabEntity;
import com.drabevan.module.camera.aqara.album.event.SingleItemDeleteRespondEvent;
import com.drabevan.module.camera.aqara.album.lock.LockGalleryTypeUtils;
import com.drabevan.module.camera.config.AlbumConfigEntity;
import com.drabevan.module.camera.event.GalleryDownloadEvent;
import com.drabevan.module.camera.event.GalleryDownloadSuccessEvent;
import com.drabevan.module.camera.event.LockCameraActionTypeEvent;
import com.drabevan.module.camera.lg.uplusbox.ui.GalleryViewPager;
import com.drabevan.module.camera.model.repository.DeviceModelConstants;
import com.drabevan.module.camera.ui.dialog.DoorbellWarningDialogFragment;
import com.drabevan.module.camera.ui.titlebar.TitleBar;
import com.drabevan.module.camera.utils.AWSManager;
import com.drabevan.module.camera.utils.CameraLocalStoreUtil;
import com.drabevan.module.camera.utils.CommonUtils;
import com.drabevan.module.camera.utils.DateExtKt;
import com.drabevan.module.camera.utils.FormatUtils;
import com.drabevan.module.camera.utils.PermissionUtils;
import com.drabevan.module.camera.utils.ScreenOrientationUtils;
import com.drabevan.module.camera.utils.TransferListener;
import com.drabevan.module.permission.PermissionsManagerKt;
import com.drabevan.module.player.zoomlayout.ZoomEngine;
import com.uber.autodispose.AutoDispose;

import gdut.bsx.share2.Share2;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.EasyPermissions;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Acts as the click listener for the play, share, delete and fullscreen buttons, which all go
 * through onClick. Also takes EasyPermissions results, so an action put off for a permission can
 * run again.
 */
public class AlbumGalleryPlayFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks,
        View.OnClickListener {
    //本地媒体查看
    public static final int TYPE_LOCAL = 1;
    //云端视频
    public static final int TYPE_CLOUD = 2;
    //屏幕方向跟随传感器
    public static final int MSG_SENSOR = 3;

    //分享页返回标识
    public static final int REQUEST_CODE_SHARE = 19624;
    /**
     * Progress value passed when a download starts, so the loading dialog opens at zero.
     */
    public static final int PROGRESS_START = 0;
    /**
     * Message codes for ScreenOrientationHandler; MSG_SENSOR above belongs to the same set.
     */
    public static final int MSG_PORTRAIT = 1;
    public static final int MSG_LANDSCAPE = 2;
    public static final String SUFFIX_JPG = ".jpg";
    public static final String SUFFIX_MP4 = ".mp4";
    /**
     * Stored in permissionAction so that onPermissionsGranted knows which action to run again.
     */
    public static final int PERMISSION_ACTION_SAVE = 0;
    public static final int PERMISSION_ACTION_SHARE = 1;
    /**
     * Used both as the delay before the landscape controls hide and as the period between
     * MSG_SENSOR messages for lock devices.
     */
    public static final long CONTROLS_HIDE_DELAY = 3000L;

    /**
     * One formatter per thread because SimpleDateFormat keeps mutable state. With UTC and the
     * pattern mm:ss, a millisecond duration formats as elapsed time with no time zone shift: 75000
     * ms gives 01:15. There is no hour field, so 3725000 ms (1 h 2 min 5 s) also gives 02:05.
     */
    public static final ThreadLocal<SimpleDateFormat> TIME_FORMAT =
            new ThreadLocal<SimpleDateFormat>() {
                @Override
                public SimpleDateFormat initialValue() {
                    SimpleDateFormat dateFormat = new SimpleDateFormat();
                    dateFormat.applyPattern("mm:ss");
                    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    return dateFormat;
                }
            };
    public DoorbellWarningDialogFragment doorbellWarningDialog;

    /**
     * Created in onViewCreated before applyCloudLayout, which may queue MSG_SENSOR on it.
     */
    public ScreenOrientationHandler orientationHandler;
    /**
     * Player of the visible page. It is set in setupAlbumList and onPageSelected and stays null
     * when the album list is empty or the page exits early. Many methods call it after only a
     * partial null check.
     */
    public AlbumPlayerFragment currentPlayer;
    public GalleryViewPager viewPager;
    public TextView tvTitle;//标题文本
    public LinearLayout topControls;
    public RoundProgressBar roundProgressBar;
    public LinearLayout loadingErrorLayout;

    public ConstraintLayout topBar;
    public ImageView ivFullScreen;
    public ImageView ivSave;
    public TitleBar titleBar;
    public ImageView ivTitleRight;
    public TextView tvCurrentTime;
    public SeekBar seekBar;
    public TextView tvTotalTime;
    public ImageView ivPlay;
    public ImageView ivDelete;
    public ImageView ivShareSecondary;

    /**
     * The parent of this bar, not just the bar, is what hideControlsAfterDelay hides.
     */
    public View landscapeTimeBar;
    public ConstraintLayout bottomBar;
    public TextView tvCurrentTimePortrait;//竖屏底部时间线左边
    public SeekBar seekBarPortrait;
    public TextView tvTotalTimePortrait;//竖屏底部时间线右边
    public LinearLayout portraitTimeBar;
    public ImageView ivDeletePortrait;
    public ImageView ivPlayPortrait;
    public ImageView ivShare;
    public ImageView ivLockSave;
    public ImageView ivLockDelete;
    public TextView tvFeedback;
    public RecyclerView carFaceList;
    public AlbumVideoCarFaceListAdapter carFaceAdapter;
    /**
     * Scoped to the root fragment, so the album list and this player page share the same state. It
     * stays null if there was no activity when the view was created.
     */
    public AlbumViewModel viewModel;
    /**
     * List state for the current album type. Its delete-response LiveData is what
     * deleteVideoCommon observes.
     */
    public AlbumViewModel.AlbumListState albumListState;
    /**
     * Holds the latest token-refresh subscription. Each refresh overwrites it, and onDestroyView
     * disposes whichever one is current.
     */
    public Disposable disposable;
    public String did; // 设备id
    public String model; // did对应的model值
    public String loadingTips; // 加载提示文字
    /**
     * Set while a download for the current item runs. showProgressLoading ignores progress when it
     * is false, and face/car chip taps are ignored while it is true.
     */
    public boolean isDownloading;

    /**
     * The item of the visible page. In normal use only one of galleryData and localGalleryData is
     * non-null, and that choice decides mediaType and nearly every branch below.
     */
    public GalleryData galleryData;
    public LocalGalleryData localGalleryData;
    //删除提示弹窗
    public SecondaryConfirmationDialog deleteDialog;
    /**
     * Temporary copy handed to the share sheet; onActivityResult deletes it when the share
     * activity returns.
     */
    public File sharedFile;

    public boolean lockOrientation = false;//是否锁定横竖屏
    public boolean showLandscape = false;//默认横向
    /**
     * Latest zoom factor reported by the player's ZoomEngine. Face chips and the feedback link
     * show only at 1.0 or below.
     */
    public float zoom = 1.0f;
    /**
     * Attached only to currentPlayer. Each zoom or pan update re-reads the zoom and recomputes
     * which overlays may show.
     */
    public final ZoomEngine.Listener zoomListener = new ZoomEngine.Listener() {
        @Override
        public void onIdle(@NonNull ZoomEngine engine) {
        }

        @Override
        public void onUpdate(@NonNull ZoomEngine engine, @NonNull Matrix matrix) {
            zoom = engine.getZoom();
            updateRecyclerVisibility();
            updateFeedbackVisibility();
        }

        @Override
        public void onFling(@NonNull ZoomEngine engine, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        }

        @Override
        public void onScroll(@NonNull ZoomEngine engine, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        }
    };

    //锁操作进行中时不处理屏幕方向消息
    public boolean lockActionInProgress = false;

    /**
     * One player per album entry, in list order. onPageSelected indexes this list and the matching
     * data list with the same position, so the two stay aligned when the album list holds a single
     * kind of item.
     */
    public List<AlbumPlayerFragment> playerFragments = new ArrayList<>();

    public List<GalleryData> galleryDataList = new ArrayList<>();
    public List<LocalGalleryData> localGalleryDataList = new ArrayList<>();

    /**
     * Created on the first setupAlbumList call; later calls only replace its fragments.
     */
    public AlbumGalleryPagerAdapter pagerAdapter = null;

    /**
     * Filled by updateTitleFromTab. When it is not empty it replaces the type-based title in
     * updateCenterTitle.
     */
    public String customTitle = "";

    //视频对应的类型：本地1，云端2
    public int mediaType = 0;
    //当前在横屏还是竖屏
    public boolean isLandscape = false;
    //进入页面时是否为横屏
    public boolean enteredInLandscape = false;

    /**
     * Set after a successful delete, so the next back press leaves the page instead of first
     * rotating to portrait.
     */
    public boolean deleted = false;

    //是否为共享设备
    public boolean isShared = false;
    //拖动进度条时，不自动刷新播放进度
    public boolean isSeeking = false;
    //当前是否为可播放的视频
    public boolean isVideo = false;
    /**
     * False while the pager is dragging or settling. onClick ignores taps then, and the chips and
     * feedback link stay hidden.
     */
    public boolean isPageIdle = true;//ViewPager是否处于静止状态

    public boolean videoTypeReported = false;
    public int screenOrientation = -2;
    //权限授予后要执行的操作:0=保存,1=分享
    public int permissionAction = 0;
    // 是否已经保存到本地
    public boolean hasSaveToLocal = false;
    public MainLooperHelper mainLooperHelper = MainLooperHelper.Companion.getInstance();
    public boolean autoPlayOnResume = false;
    /**
     * Every save button ends here. The item is read before the permission request, so a page swipe
     * during the system dialog still saves the item that was showing at the tap. The denial
     * callback does nothing.
     */
    public TitleBar.OnRightClickListener saveClickListener = new TitleBar.OnRightClickListener() {
        @Override
        public void onRightClick() {
            //保存前先申请存储权限
            permissionAction = PERMISSION_ACTION_SAVE;
            FragmentActivity activity = _mActivity;
            GalleryData data = galleryData;
            if (activity == null || data == null) {
                return;
            }
            PermissionsManagerKt.requestImagePermissionsKt(activity, (list) -> {
                saveGalleryToLocal(did, data, true);
                return null;
            }, (list) -> null, false);
        }
    };
    /**
     * Download progress and delete progress use separate dialogs, so one cannot dismiss or
     * overwrite the other.
     */
    public LoadingDialog loadingDialog = null;
    public LoadingDialog deleteLoadingDialog = null;
    /**
     * Remembers whether playback was running when the page became invisible, so onSupportVisible
     * resumes only in that case.
     */
    public boolean resumeOnVisible = false;
    //防止重复刷新Token
    public boolean tokenRefreshed = false;

    /**
     * One-shot observer added to the first player in setupAlbumList. At that player's first
     * ON_RESUME it removes itself and, if autoPlayOnResume is set, taps play.
     */
    public LifecycleEventObserver playerResumeObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (Lifecycle.Event.ON_RESUME != event) {
                return;
            }
            currentPlayer.getLifecycle().removeObserver(this);
            if (autoPlayOnResume) {
                ivPlayPortrait.callOnClick();
            }
        }
    };
    /**
     * Timer that hides the landscape controls. refreshControls disposes it first, so only the
     * latest timer can fire.
     */
    public Disposable hideControlsDisposable;
    /**
     * Kept so that a share blocked by a missing permission can run again from
     * onPermissionsGranted.
     */
    public String shareType;
    public String sharePath;

    @Override
    public int getNavigationBgColor() {
        return android.R.color.black;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lm_camera_fragment_aqara_gallery_player;
    }

    @Override
    public boolean isDarkMode() {
        return false;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Registers here; onViewCreated registers again only if this did not happen, because
        // EventBus throws when a subscriber registers twice.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both dialogs are created before any step below can show progress or an error.
        loadingDialog = LoadingDialog.newInstance(get_mActivity());
        deleteLoadingDialog = LoadingDialog.newInstance(get_mActivity());
        viewPager = (GalleryViewPager) view.findViewById(R.id.snapshot_pager);
        tvTitle = view.findViewById(R.id.tv_load_tips);
        topControls = (LinearLayout) view.findViewById(R.id.layout_load_state);
        roundProgressBar = (RoundProgressBar) view.findViewById(R.id.progress_bar);
        loadingErrorLayout = (LinearLayout) view.findViewById(R.id.loading_view);
        topBar = (ConstraintLayout) view.findViewById(R.id.constraintLayout2);
        ivFullScreen = (ImageView) view.findViewById(R.id.iv_fullscreen);
        titleBar = (TitleBar) view.findViewById(R.id.title_bar);
        // The title bar's right icon is the landscape save button. It shares saveClickListener
        // with the two bottom save buttons.
        ivTitleRight = titleBar.getIvRight();
        titleBar.setImageViewRight(R.drawable.camera_icon_download_24px);
        tvCurrentTime = view.findViewById(R.id.tv_play_start_landscape);
        seekBar = view.findViewById(R.id.seek_bar_landscape);
        tvTotalTime = view.findViewById(R.id.tv_play_end_landscape);
        ivPlay = view.findViewById(R.id.iv_play_landscape);
        ivDelete = view.findViewById(R.id.iv_delete_landscape);
        bottomBar = view.findViewById(R.id.cl_play_layout);

        tvCurrentTimePortrait = view.findViewById(R.id.tv_play_start);
        seekBarPortrait = view.findViewById(R.id.seek_bar);
        tvTotalTimePortrait = view.findViewById(R.id.tv_play_end);
        portraitTimeBar = view.findViewById(R.id.ll_progress_layout);
        ivShareSecondary = view.findViewById(R.id.iv_share_landscape);

        ivShare = view.findViewById(R.id.iv_share);
        ivSave = view.findViewById(R.id.iv_download);
        ivDeletePortrait = view.findViewById(R.id.iv_delete);
        ivPlayPortrait = view.findViewById(R.id.iv_play);
        ivLockSave = view.findViewById(R.id.iv_lock_bottom_download);
        ivLockDelete = view.findViewById(R.id.iv_lock_bottom_delete);
        landscapeTimeBar = view.findViewById(R.id.ll_progress_layout_landscape);

        carFaceList = view.findViewById(R.id.rv_face_list);
        tvFeedback = view.findViewById(R.id.tv_feedback);
        tvFeedback.setOnClickListener(this::onFeedbackClick);

        ivPlayPortrait.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivShareSecondary.setOnClickListener(this);

        ivDeletePortrait.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        ivLockDelete.setOnClickListener(this);
        ivFullScreen.setOnClickListener(this);
        ivSave.setOnClickListener(this::onTitleRightClick);
        ivLockSave.setOnClickListener(this::onLandscapeRightClick);
        ivTitleRight.setOnClickListener(this::onRightIconClick);
        // The error layout starts hidden; load failures are shown through loadingDialog instead.
        loadingErrorLayout.setVisibility(View.GONE);


        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Early guess for mediaType; it is decided again after the view model has chosen the
        // current item.
        if (localGalleryData != null) {
            mediaType = TYPE_LOCAL;
        }

        orientationHandler = new ScreenOrientationHandler(this);

        if (getActivity() != null) {
            // The view model comes from the root fragment, not this one, so the list and player
            // pages share one store.
            viewModel = new ViewModelProvider(CommonUtils.findRootFragment(this)).get(AlbumViewModel.class);
            // Both observers are tied to the view's lifecycle, so they stop with onDestroyView.
            LiveEventBus.get("SyncFaceInfo", List.class).observe(getViewLifecycleOwner(), this::onFaceInfoSynced);
            LiveEventBus.get("CameraFaceNameUpdate", long[].class).observe(getViewLifecycleOwner(), this::onCarInfoSynced);
            albumListState = viewModel.getAlbumListState(viewModel.getCurrentType());
            lockOrientation = viewModel.isLockOrientation();
            showLandscape = viewModel.isShowLandscape();
            did = viewModel.getDid();
            model = viewModel.getModel();
            // Runs before any item is chosen, because the lock-device layout depends only on
            // model.
            applyCloudLayout();
            ItemEntity<?> currentPlayItem = viewModel.getCurrentPlayItemLiveData().getValue();
            // Sets customTitle from the tab whose type set is the current one, before the title is
            // first drawn.
            viewModel.getTabList().forEach(this::updateTitleFromTab);

            // With no item to show, the page leaves at once and returns before the pager is built,
            // so currentPlayer stays null.
            if (currentPlayItem == null) {
                getActivity().onBackPressed();
                return;
            }
            // Any user data that is not a local file is treated as a cloud recording.
            Object object = currentPlayItem.getUserData();
            if (object instanceof LocalGalleryData) {
                localGalleryData = (LocalGalleryData) object;
            } else {
                galleryData = (GalleryData) object;
            }
            // Must follow the assignment above, because setupAlbumList finds the start page by
            // matching the current item's snapshot name or path.
            setupAlbumList(albumListState.getAlbumList());
        }
        if (galleryData != null) {
            mediaType = TYPE_CLOUD;
        } else if (localGalleryData != null) {
            mediaType = TYPE_LOCAL;
        }

        // The returned Disposable is not kept; AutoDispose ends the polling with the fragment's
        // scope.
        startPlaybackPolling();
        //全屏返回按钮事件
        titleBar.setOnLeftClickListener(this::onBackClick);
        titleBar.getmTvCenterBottom().setTextColor(getResources().getColor(R.color.white));
        // initData sets isVideo, which refreshControls reads during setLandscape, so it has to run
        // first.
        initData();
        // With a locked orientation the stored preference decides the layout; otherwise the
        // current configuration does. Either way it is recorded as the entry orientation, which
        // back handling restores.
        if (lockOrientation) {
            enteredInLandscape = showLandscape;
            setLandscape(enteredInLandscape);//当锁定窗口时，横竖屏由默认进行显示
        } else {
            enteredInLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            setLandscape(enteredInLandscape);
        }
        // Posted so the first play tap runs after the view setup has finished. For cloud items it
        // refreshes the token before pressing play.
        if (isVideo) {
            //默认开始播放视频
            ivPlayPortrait.post(this::performPlayPauseClick);
        }
        // Read after setLandscape, so the delete-button checks inside that call still saw the
        // default false. The block below applies the real value.
        if (viewModel != null) {
            isShared = viewModel.isShared();
        }
        if (!canShowDeleteButton()) {
            //隐藏竖屏状态下的删除按钮
            ivDeletePortrait.setVisibility(View.INVISIBLE);
            //隐藏横屏状态下的删除按钮
            ivDelete.setVisibility(View.INVISIBLE);
            if (isLockDevice()) {
                ivLockDelete.setVisibility(View.INVISIBLE);
            }
        }
        // The adapter must exist before updateFaceCarList fills it.
        initRecycleView();
        updateFaceCarList();
    }

    /**
     * Downloads the current cloud item, then plays it from the cache. The item is captured first,
     * and each callback compares it with galleryData. A result that arrives after the user has
     * swiped away only clears isDownloading.
     */
    private void startDownload() {
        GalleryData data = galleryData;
        if (data == null) {
            return;
        }
        isDownloading = true;
        showProgressLoading(data.getVideoName(), getString(R.string.camera_player_loading), PROGRESS_START);
        currentPlayer.download(new TransferListener() {
            // 文件损坏时关闭加载框并退出页面
            public final void closePage() {
                dismissLoading();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onSuccess(int id) {
                isDownloading = false;
                if (data == galleryData) {
                    dismissLoading();
                    playLocal();
                }
            }

            @Override
            public void onError(int error, Exception exception) {
                isDownloading = false;
                if (data == galleryData) {
                    // Error -3 gets one token refresh and a full restart of the download. A second
                    // -3 within the same attempt shows a network error instead.
                    if (error == -3) {
                        if (!tokenRefreshed) {
                            tokenRefreshed = true;
                            refreshDownloadToken(data, () -> startDownload());
                        } else {
                            showLoadingError(getString(R.string.network_error));
                        }
                    } else if (error != -1 && !viewModel.getAwsManager().doesObjectExist(data.getAwsSpec(), data.getPath(), data.getVideoName())) {
                        showLoadingError(getString(R.string.camera_player_clip_gone));
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(() -> closePage(), 1000L);
                    } else {
                        showLoadingError(getString(R.string.network_error));
                    }
                }
            }
        });
    }

    /**
     * Only asks for portrait when the orientation is not locked; otherwise nothing happens.
     */
    private void requestPortraitOrExit() {
        if (!lockOrientation) {
            orientationHandler.sendEmptyMessage(MSG_PORTRAIT);
        }
    }

    /**
     * With a locked orientation, the fullscreen button opens this item alone in a new activity,
     * since this page cannot rotate. The type set is the cloud item's video type, or 999 for a
     * local file, the same id canShowDeleteButton compares against. Without a lock it just asks
     * for landscape.
     */
    private void onEditClick() {
        if (lockOrientation) {
            Parcelable data;
            Set<Integer> typeIds;
            if (mediaType == TYPE_CLOUD) {
                data = galleryData;
                typeIds = new HashSet<>();
                typeIds.add(galleryData.getVideoType());
            } else {
                data = localGalleryData;
                typeIds = new HashSet<>();
                typeIds.add(999);
            }
            AlbumConfigEntity entity = new AlbumConfigEntity(did, model, typeIds, data, lockOrientation, true);
            AlbumFragment.Companion.launchOneItemPlayerWithNewActivity(entity);
        } else {
            orientationHandler.sendEmptyMessage(MSG_LANDSCAPE);
        }
    }

    /**
     * Closes the loading dialog and stops playback on any player error. The toast shows only when
     * the failing media player belongs to the current page's player, so errors from off-screen
     * pages stay silent.
     */
    public final boolean onPlayerErrorHandled(IMediaPlayer mp, int what, int extra) {
        dismissLoading();
        if (mp == currentPlayer.getPlayer()) {
            Toast.makeText(getApplicationContext(), String.format("播放失败:(%d,%d)", what, extra), Toast.LENGTH_SHORT).show();
        }
        stop();
        return false;
    }

    /**
     * Pins the activity to the orientation the page is in, then clears queued orientation messages
     * so none can rotate it later. Nothing happens when the orientation is locked.
     */
    public final void applyScreenOrientation() {
        if (lockOrientation) {
            return;
        }
        if (isLandscape) {
            ScreenOrientationUtils.setOrientation(getActivity(), ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            ScreenOrientationUtils.setOrientation(getActivity(), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        orientationHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        // Stops playback and pins the orientation before the subscriptions and the EventBus
        // registration are released.
        stop();
        applyScreenOrientation();
        if (this.hideControlsDisposable != null && !this.hideControlsDisposable.isDisposed()) {
            this.hideControlsDisposable.dispose();
        }
        if (disposable != null) {
            disposable.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (playerFragments != null) {
            playerFragments.clear();
        }
        if (currentPlayer != null) {
            // The resume observer may still be attached if the first player never reached
            // ON_RESUME.
            currentPlayer.getLifecycle().removeObserver(playerResumeObserver);
        }
        super.onDestroyView();
    }

    /**
     * Each player's zoom is reset because the page changes size. The progress of the bar that was
     * visible is copied to the one that will be visible, since only one pair is on screen at a
     * time.
     */
    private void applyLandscapeLayout() {
        if (isLandscape) {
            //横屏
            for (AlbumPlayerFragment playerFragment : playerFragments) {
                playerFragment.resetZoom();
            }
            ScreenOrientationUtils.enterFullScreen(getActivity());
            titleBar.getTvCenter().setVisibility(View.GONE);
            titleBar.getmTvCenterBottom().setVisibility(View.GONE);
            ivFullScreen.setVisibility(View.GONE);

            //拖动进度与seekBar同步
            seekBar.setProgress(seekBarPortrait.getProgress());
        } else {
            //竖屏
            for (AlbumPlayerFragment playerFragment : playerFragments) {
                playerFragment.resetZoom();
            }
            ScreenOrientationUtils.exitFullScreen(getActivity());
            titleBar.getTvCenter().setVisibility(View.VISIBLE);
            titleBar.getmTvCenterBottom().setVisibility(View.VISIBLE);
            ivFullScreen.setVisibility(lockOrientation ? View.GONE : View.VISIBLE);
            // Dacn lock models never show the fullscreen button, whatever lockOrientation says.
            if (DeviceModelConstants.isDacnLockModel(model)) {
                ivFullScreen.setVisibility(View.GONE);
            }

            //拖动进度与seekBar同步
            seekBarPortrait.setProgress(seekBar.getProgress());
        }
        // Chip, feedback, control and title visibility all depend on isLandscape, so they are
        // recomputed after every switch.
        updateRecyclerVisibility();
        updateFeedbackVisibility();
        refreshControls();
        updateTimeText();
    }

    //竖屏底部控制栏是否显示, true显示， false隐藏
    private void setBottomControlsVisible(boolean visible) {
        portraitTimeBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        ivPlayPortrait.setVisibility(visible ? View.VISIBLE : View.GONE);

        ImageView deleteButton = isLockDevice() ? ivLockDelete : ivDeletePortrait;

        if (!canShowDeleteButton()) {
            deleteButton.setVisibility(View.INVISIBLE);
        } else {
            deleteButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        // The bar's parent container is toggled too, so the whole bottom area hides together.
        ViewParent viewParent1 = portraitTimeBar.getParent();
        if (viewParent1 instanceof ViewGroup) {
            ((ViewGroup) viewParent1).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    //横屏控制栏是否显示
    private void setTopControlsVisible(boolean visible) {
        landscapeTimeBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        ivPlay.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (!canShowDeleteButton()) {
            ivDelete.setVisibility(View.INVISIBLE);
        } else {
            ivDelete.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        ViewParent viewParent = landscapeTimeBar.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Landscape clears both title lines. In portrait a local item is titled by its file suffix;
     * any other suffix keeps whatever title was there before. A cloud item gets its type title
     * and, when it has a start time, a start-end range such as "date 10:01-10:02"; otherwise it
     * shows the trigger time.
     */
    private void updateTimeText() {
        boolean fullMode = isLandscape;

        titleBar.getmTvCenterBottom().setVisibility(View.VISIBLE);

        if (localGalleryData != null) {
            LocalGalleryData data = localGalleryData;
            if (!fullMode) {
                if (data.getPath().endsWith(SUFFIX_JPG)) {
                    titleBar.setTextCenter(getString(R.string.camera_player_local_picture));
                } else if (data.getPath().endsWith(SUFFIX_MP4)) {
                    titleBar.setTextCenter(getString(R.string.camera_player_local_video));
                }
                String times = DateExtKt.timeShort(data.getTime());
                titleBar.getmTvCenterBottom().setText(FormatUtils.formatRelativeDate(getApplicationContext(), data.getTime()) + " " + times);
            } else {
                titleBar.setTextCenter("");
                titleBar.getmTvCenterBottom().setText("");
            }
        } else if (galleryData != null) {
            GalleryData data = galleryData;
            if (fullMode) {
                titleBar.setTextCenter("");
                titleBar.getmTvCenterBottom().setText("");
            } else {
                updateCenterTitle();
                String times = "";
                if (data.startTime() != null) {
                    times = DateExtKt.timeShort(data.startTime()) + "-" + DateExtKt.timeShort(data.endTime());
                } else {
                    times = DateExtKt.timeShort(data.getTriggerTime());
                }
                titleBar.getmTvCenterBottom().setText(FormatUtils.formatRelativeDate(getApplicationContext(), data.getTriggerTime()) + " " + times);
            }
        }
    }

    /**
     * Ticks every 16 ms, about 60 times a second, on the io scheduler. Each tick is mapped on the
     * main thread, so the poll can touch views. The Boolean results are discarded.
     */
    private Disposable startPlaybackPolling() {
        return Observable.interval(16L, TimeUnit.MILLISECONDS)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::pollPlaybackTime)
                .as(AutoDispose.autoDisposable(getMScopeProvider()))
                .subscribe();
    }

    /**
     * Skips updates while the user drags a seek bar, so the thumb is not pulled back under the
     * finger.
     */
    public final Boolean pollPlaybackTime(Long tick) throws Exception {
        if (isSeeking) {
            return false;
        }
        if (currentPlayer != null && currentPlayer.isPlaying()) {
            updateCurrentPosition(currentPlayer.getCurrentPosition());
        }
        return false;
    }

    /**
     * Updates both the portrait and the landscape controls, so a rotation shows the current values
     * at once. The duration is read from the player on every call.
     */
    public final void updateCurrentPosition(int position) {

        seekBarPortrait.setProgress(position);
        seekBar.setProgress(position);
        tvCurrentTimePortrait.setText(durationFormatMMSS(position));
        tvTotalTimePortrait.setText(durationFormatMMSS(currentPlayer.getDuration()));
        tvCurrentTime.setText(durationFormatMMSS(position));
        tvTotalTime.setText(durationFormatMMSS(currentPlayer.getDuration()));
    }

    /**
     * In landscape the only save button is the title bar's right icon; in portrait it is the
     * bottom button, ivLockSave on lock devices. Both are hidden once the item is saved or when it
     * is not a cloud item. Example: an unsaved cloud item in portrait shows ivSave and hides
     * ivTitleRight.
     */
    public final void updateFullscreenButtons() {
        ImageView fullscreenButton = isLockDevice() ? ivLockSave : ivSave;
        if (isLandscape) {
            if (hasSaveToLocal || mediaType != TYPE_CLOUD) {
                ivTitleRight.setVisibility(View.GONE);
            } else {
                ivTitleRight.setVisibility(View.VISIBLE);
            }
            fullscreenButton.setVisibility(View.GONE);
        } else {
            ivTitleRight.setVisibility(View.GONE);
            if (hasSaveToLocal || mediaType != TYPE_CLOUD) {
                fullscreenButton.setVisibility(View.GONE);
            } else {
                fullscreenButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SHARE) {
            // The temporary share copy is deleted and then scanned, so the media store drops its
            // entry for that path.
            if (sharedFile != null) {
                sharedFile.delete();
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{sharedFile.getAbsolutePath()}, null, null);
            }
        } else if (requestCode == 4147 && resultCode == Activity.RESULT_OK) {
            // Result 4147 with RESULT_OK is posted to the view model as a finished delete.
            post(this::onDeleteSuccessRefresh);
        }
    }

    private void showDeleteDialog() {

        // In unlocked landscape, a local item's delete first asks for portrait and calls itself
        // again after 500 ms. This repeats until the rotation has set isLandscape false.
        if (!lockOrientation && isLandscape && localGalleryData != null) {
            //先切回竖屏再弹窗
            orientationHandler.sendEmptyMessage(MSG_PORTRAIT);
            mainLooperHelper.runOnMainThread(this::showDeleteDialog, 500L);
            return;
        }
        // Only one delete dialog may be open, so one still showing is dismissed before a new one
        // is built.
        if (deleteDialog != null && deleteDialog.isAdded()) {
            deleteDialog.dismiss();
        }

        String contentInfo = getString(R.string.camera_player_delete_ask);

        deleteDialog = new SecondaryConfirmationDialog()
                .setContentInfo(contentInfo)
                .setCancelClickListener(getString(R.string.Cancel), this::onDeleteDialogCancel)
                .setConfirmClickListener(getString(R.string.delete), this::onDeleteDialogConfirm);
        DialogUtils.getINSTANCE().compatPadDialog(deleteDialog, this, new DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM));
        deleteDialog.show(getChildFragmentManager(), null);
    }

    /**
     * The cloud item is checked first, then the local one.
     */
    public final void onDeleteDialogConfirm(DialogFragment dialogFragment, String s) {
        deleteDialog.dismissAllowingStateLoss();
        if (galleryData != null) {
            doDeleteCloudVideo();
        } else if (localGalleryData != null) {
            deleteLocalVideoDefault();
        }
    }

    public final void onDeleteDialogCancel(DialogFragment dialogFragment, String s) {
        deleteDialog.dismiss();
    }

    private void doDeleteCloudVideo() {
        doDeleteCloudVideo(false);
    }

    /**
     * Lock devices skip the direct storage delete and rely on the view model alone. onlyUpdateList
     * is passed through unchanged and is true only when another page has already deleted the item.
     */
    public final void doDeleteCloudVideo(boolean onlyUpdateList) {
        GalleryData data = galleryData;
        if (data == null) {
            return;
        }
        if (!isLockDevice()) {
            viewModel.getAwsManager().deleteVideo(getApplicationContext(), data, did, null);
        }
        Set<Integer> typeIds = viewModel.getCurrentTypeLiveData().getValue();
        viewModel.deleteCloudGalleryData(typeIds, data, onlyUpdateList);
        deleteVideoCommon();
    }

    private void deleteLocalVideoDefault() {
        deleteLocalVideo(false);
    }

    public final void deleteLocalVideo(boolean onlyUpdateList) {
        LocalGalleryData data = localGalleryData;
        if (data == null) {
            return;
        }
        Set<Integer> typeIds = viewModel.getCurrentTypeLiveData().getValue();
        viewModel.deleteLocalGalleryData(this, typeIds, data, onlyUpdateList);

        deleteVideoCommon();
    }

    /**
     * Old observers are removed before the new one is added, so repeated deletes do not stack
     * handlers on the same LiveData.
     */
    public final void deleteVideoCommon() {
        albumListState.getDeleteVideoRespondLiveData().removeObservers(getViewLifecycleOwner());
        albumListState.getDeleteVideoRespondLiveData().observe(getViewLifecycleOwner(), this::onDeleteRespond);
    }

    /**
     * The deleting dialog shows only while this page is visible. On success this fragment is
     * posted in an event, so other player pages drop the item from their lists, and the page backs
     * out if visible. The LiveData is then reset to null, which this method ignores, so a new
     * observer does not replay the old response.
     */
    public final void onDeleteRespond(ApiResponseWithJava arg) {
        if (arg == null) {
            return;
        }
        if (arg.isLoading()) {
            if (isSupportVisible()) {
                deleteLoadingDialog.showLoading(getString(R.string.camera_player_deleting));
            }
        } else {
            deleteLoadingDialog.dismiss();
        }
        if (arg.isSuccess()) {
            EventBus.getDefault().post(new SingleItemDeleteRespondEvent(this));
            deleted = true;
            FragmentActivity ref = getActivity();
            if (ref != null && isSupportVisible()) {
                ref.onBackPressed();
            }
        } else if (arg.isError()) {
            Toast.makeText(getApplicationContext(), getString(R.string.camera_player_delete_failed), Toast.LENGTH_SHORT).show();
        }
        albumListState.getDeleteVideoRespondLiveData().postValue(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteSuccessEvent(SingleItemDeleteRespondEvent event) {
        // Reacts only to deletes made by another page. The other page's item is removed from this
        // page's list with onlyUpdateList=true, so it is not deleted again.
        Object source = event.getFragment();
        if (source != this && source instanceof AlbumGalleryPlayFragment) {
            AlbumGalleryPlayFragment other = (AlbumGalleryPlayFragment) source;
            Set<Integer> typeIds = viewModel.getCurrentTypeLiveData().getValue();
            if (other.galleryData != null) {
                viewModel.deleteCloudGalleryData(typeIds, other.galleryData, true);
            } else if (other.localGalleryData != null) {
                viewModel.deleteLocalGalleryData(this, typeIds, other.localGalleryData, true);
            }
        }
    }

    /**
     * Runs only when the event's item equals the current one. It re-reads the item's state, marks
     * it saved, which hides the save buttons, and schedules the lock-device list refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadSuccessEvent(GalleryDownloadSuccessEvent event) {
        if (event.getGalleryData().equals(galleryData)) {
            initData();
            setHasSavedToLocal(true);
            refreshLocalData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDispatchEvent(GalleryDownloadEvent event) {
        // Status -1 shows the Cancel text as a failure. Any other status is passed on as a
        // progress percent with null tips, so the previous loading text is used again.
        if (event.getStatus() == -1) {
            showLoadingError(getString(R.string.Cancel));
        } else {
            showProgressLoading(event.getFilePath(), null, event.getStatus());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDispatchEvent(LockCameraActionTypeEvent event) {
        int actionType = event.getActionType();
        // Type 2 blocks orientation messages during a lock action; type 1 lifts the block and
        // sends the current orientation again.
        if (actionType == 1) {
            lockActionInProgress = false;
            orientationHandler.sendEmptyMessage(!isLandscape ? MSG_PORTRAIT : MSG_LANDSCAPE);
        } else if (actionType == 2) {
            lockActionInProgress = true;
        }
    }

    /**
     * The ids in the array are not used; the whole chip list is rebuilt from the view model's
     * maps.
     */
    public final void onCarInfoSynced(long[] carInfos) {
        updateFaceCarList();
    }

    /**
     * The event carries a raw List, so only FaceInfo entries are kept before the view model's face
     * map is updated.
     */
    public final void onFaceInfoSynced(List faceInfos) {
        List<FaceInfo> newFaceInfoList = new ArrayList<>();
        for (Object faceInfo : faceInfos) {
            if (faceInfo instanceof FaceInfo) {
                newFaceInfoList.add((FaceInfo) faceInfo);
            }
        }
        viewModel.updateFaceInfoMapByFaceList(newFaceInfoList);
    }

    //横屏时显示控制栏并在3s后隐藏，竖屏时显示底部控制栏
    @SuppressLint("AutoDispose")
    private void refreshControls() {
        Disposable hideDisposable = this.hideControlsDisposable;
        if (hideDisposable != null) {
            hideDisposable.dispose();
        }
        setBottomControlsVisible(false);
        setTopControlsVisible(false);
        if (isLandscape) {
            titleBar.setVisibility(View.VISIBLE);
            setTopControlsVisible(true);
            if (!isVideo) {
                landscapeTimeBar.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
            }
            this.hideControlsDisposable = Observable.timer(CONTROLS_HIDE_DELAY, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::hideControlsAfterDelay);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            setBottomControlsVisible(true);

            if (!isVideo) {
                portraitTimeBar.setVisibility(View.GONE);
                ivPlayPortrait.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Hides only the title bar and the landscape controls' container; the portrait controls are
     * not touched.
     */
    public final void hideControlsAfterDelay(Long tick) throws Exception {
        titleBar.setVisibility(View.GONE);
        ViewParent viewParent = landscapeTimeBar.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).setVisibility(View.GONE);
        }
    }

    /**
     * Lock devices press play at once. Other devices refresh the storage token first and press
     * play in the callback. For a local item the callback runs at once because there is no cloud
     * data.
     */
    public final void performPlayPauseClick() {
        if (isLockDevice()) {
            ivPlayPortrait.performClick();
        } else {
            refreshDownloadToken(galleryData, () -> ivPlayPortrait.performClick());
        }
    }

    /**
     * When the view model has a device id and the item is not null, the refresh runs and the
     * callback waits for onTokenRefreshed. Otherwise the callback runs at once without a refresh.
     */
    public final void refreshDownloadToken(GalleryData mData, Runnable callback) {
        if (!viewModel.getDid().isEmpty() && mData != null) {
            disposable = viewModel.refreshToken(mData.getTriggerTime())
                    .subscribe(response -> onTokenRefreshed(mData, callback, response));
            return;
        }
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Loading states are ignored. When the response is empty or successful and has files, the
     * first file's session token, keys, bucket, region, endpoint and type list are copied onto the
     * given item, and only then does the callback run. Every other outcome shows a network error
     * and drops the callback.
     */
    public final void onTokenRefreshed(GalleryData data, Runnable runnable, ApiResponseWithJava response) throws Exception {
        if (response.isLoading()) {
            return;
        }
        if (response.isEmpty() || response.isSuccess()) {
            GallerySetData setData = (GallerySetData) response.data;
            if (!setData.getFileList().isEmpty()) {
                GalleryData latest = setData.getFileList().get(0);
                data.getAwsSpec().setSessionToken(latest.getAwsSpec().getSessionToken());
                data.getAwsSpec().setAwsAccessKey(latest.getAwsSpec().getAwsAccessKey());
                data.getAwsSpec().setAwsSecretKey(latest.getAwsSpec().getAwsSecretKey());
                data.getAwsSpec().setBucketName(latest.getAwsSpec().getBucketName());
                data.getAwsSpec().setRegion(latest.getAwsSpec().getRegion());
                data.getAwsSpec().setEndpoint(latest.getAwsSpec().getEndpoint());
                data.setTypeListInfo(latest.getTypeListInfo());
                if (runnable != null) {
                    runnable.run();
                }
                return;
            }
        }
        showLoadingError(getString(R.string.network_error));
    }

    public final void attachZoomListener() {
        if (currentPlayer != null) {
            currentPlayer.setZoomEngineListener(zoomListener);
        }
    }

    public final void detachZoomListener() {
        if (currentPlayer != null) {
            currentPlayer.setZoomEngineListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    //可见和不可见时切换播放暂停
    @Override
    public void onSupportInvisible() {
        if (currentPlayer != null && currentPlayer.isPlaying()) {
            resumeOnVisible = true;
            currentPlayer.pause();
        } else {
            resumeOnVisible = false;
        }
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        // Playback resumes only if it was running when the page was hidden.
        super.onSupportVisible();
        if (resumeOnVisible && currentPlayer != null) {
            currentPlayer.replay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A locked orientation keeps its layout whatever the device reports.
        if (lockOrientation) {
            return;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscape(true);
        } else {
            setLandscape(false);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // If the page was entered in portrait and is now landscape, the first back press only
        // rotates back and is consumed. A later press restores the entry orientation, when it is
        // not locked, and lets the back press go on. Example: enter in portrait, rotate, press
        // back twice: first portrait, then the page closes.
        if (!deleted && isLandscape && !enteredInLandscape) {
            //横屏时先切回竖屏
            requestPortraitOrExit();
            return true;
        }
        if (!lockOrientation) {
            if (!enteredInLandscape) {
                orientationHandler.sendEmptyMessage(MSG_PORTRAIT);
            } else {
                orientationHandler.sendEmptyMessage(MSG_LANDSCAPE);
            }
        }

        return false;
    }


    @Override
    public void onClick(View view) {
        // Taps are ignored while the pager is moving, so a button cannot act on a page that is
        // about to change.
        if (!isPageIdle) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_fullscreen:
                onEditClick();
                break;
            case R.id.iv_play:
            case R.id.iv_play_landscape:// 播放按钮
                if (currentPlayer == null) {
                    return;
                }
                // Three states: playing pauses; no media player yet means a cloud item must
                // download first, with a fresh token-retry allowance, while a local item plays at
                // once; an existing but stopped player is replayed.
                if (currentPlayer.isPlaying()) {
                    pause();
                } else if (currentPlayer.getPlayer() == null) {
                    if (galleryData != null) {
                        //未下载先下载
                        tokenRefreshed = false;
                        startDownload();

                    } else if (localGalleryData != null) {
                        //已下载直接播放
                        playLocal();
                    }
                } else {
                    replayVideo();
                }
                break;
            case R.id.iv_share:
            case R.id.iv_share_landscape:// 分享按钮
                shareCurrent();
                break;
            case R.id.iv_delete:
            case R.id.iv_delete_landscape:
            case R.id.iv_lock_bottom_delete:
                showDeleteDialog();
                break;
            case R.id.iv_download:
            case R.id.iv_lock_bottom_download:
                saveClickListener.onRightClick();
                break;
        }
    }

    private void shareCurrent() {
        GalleryData data = galleryData;
        if (data != null) {
            String videoName = data.getVideoName();
            // A lock snapshot item, a name starting with "lock" and length 0, shares its snapshot
            // image instead of the video. The MIME type follows from whether the chosen name is
            // the video name.
            String fileName = isLockedVideo(data.getVideoName(), data.getVideoLen()) ? data.getSnapshotName() : videoName;
            String mimeType = fileName.equals(videoName) ? "video/*" : "image/*";
            String localPath = viewModel.getAwsManager().buildCachePath(getApplicationContext(), data.getPath(), fileName);
            // Shares straight from the cache when the file is there; otherwise it downloads into
            // the same cache path and shares on success.
            if (!viewModel.getAwsManager().isCached(getApplicationContext(), data.getPath(), fileName)) {
                int result = viewModel.getAwsManager().downloadVideoV2(getApplicationContext(), data.getAwsSpec(), data.getPath(), fileName,
                        data.getKey(), new TransferListener() {
                            @Override
                            public void onError(int error, Exception e) {
                                isDownloading = false;
                                dismissLoading();
                                showErrorInfo(-1, getString(R.string.download_failed));
                            }

                            @Override
                            public void onSuccess(int id) {
                                isDownloading = false;
                                doShare(mimeType, localPath);
                            }
                        });
                // Any result other than -1 or -2 marks a download as running.
                if (result != -2 && result != -1) {
                    isDownloading = true;
                }
            } else {
                doShare(mimeType, localPath);
            }
        } else {
            LocalGalleryData local = localGalleryData;
            if (local != null) {
                if (local.getPath().endsWith(SUFFIX_MP4)) {
                    doShare("video/*", local.getPath());
                } else {
                    doShare("image/*", local.getPath());
                }
            }
        }
    }

    public final void onTitleRightClick(View view) {
        saveClickListener.onRightClick();
    }

    public final void onLandscapeRightClick(View view) {
        saveClickListener.onRightClick();
    }

    public final void onRightIconClick(View view) {
        saveClickListener.onRightClick();
    }

    /**
     * Resets both seek bars and both play icons even when there is no player, so the controls
     * always match a stopped state.
     */
    public void stop() {
        if (currentPlayer != null) {
            currentPlayer.stop();
        }
        seekBarPortrait.setProgress(0);
        seekBar.setProgress(0);
        ivPlayPortrait.setImageResource(R.drawable.ic_btn_play);
        ivPlay.setImageResource(R.drawable.ic_btn_play);
    }

    /**
     * Needs currentPlayer to be non-null. The icons change only if it was really playing.
     */
    public void pause() {
        if (currentPlayer.isPlaying()) {
            currentPlayer.pause();
            ivPlayPortrait.setImageResource(R.drawable.ic_btn_play);
            ivPlay.setImageResource(R.drawable.ic_btn_play);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.camera_player_permission_denied), Toast.LENGTH_SHORT).show();
    }

    /**
     * Example: "lock_x.mp4" with length 0 is a snapshot-only item; the same name with length 5 is
     * not.
     */
    public final boolean isLockedVideo(String videoName, long videoLen) {
        return videoName.startsWith("lock") && videoLen == 0L;
    }

    /**
     * The icon changes to pause only when the player reports that the replay started.
     */
    public void replayVideo() {
        if (currentPlayer == null) {
            return;
        }
        if (!currentPlayer.isPlaying() && currentPlayer.replay()) {
            ivPlayPortrait.setImageResource(R.drawable.ic_btn_pause);
            ivPlay.setImageResource(R.drawable.ic_btn_pause);
        }

    }

    /**
     * Called from onPageSelected before currentPlayer changes, so it resets the player of the page
     * being left.
     */
    public void resetPlayer() {
        if (currentPlayer != null && currentPlayer.reset()) {
            ivPlayPortrait.setImageResource(R.drawable.ic_btn_play);
            ivPlay.setImageResource(R.drawable.ic_btn_play);
        }
    }

    /**
     * Stops playback first, then looks for the cached cloud file or the local file.
     */
    public long getVideoDuration() {
        stop();
        File file = null;
        if (galleryData != null) {
            file = viewModel.getAwsManager().findCachedFile(getApplicationContext(), galleryData.getPath(), galleryData.getVideoName());
        } else if (localGalleryData != null) {
            file = new File(localGalleryData.getPath());
        }
        if (file == null) {
            return 0;
        }
        if (!file.exists()) {
            return 0;
        }
        return 0;
    }

    /**
     * When no duration is found for a cloud item, its length in seconds is scaled to milliseconds
     * for the labels: 15 gives 15000 ms, shown as 00:15. The seek-bar maximum always comes from
     * the player. The player is stopped at the end, so this only prepares the labels. On any
     * exception the labels are cleared and a play-failed toast shows.
     */
    private void initPlayerDuration() {
        if (currentPlayer == null) {
            return;
        }
        try {
            long duration = getVideoDuration();
            if (duration == 0L && galleryData != null) {
                tvTotalTimePortrait.setText(durationFormatMMSS(galleryData.getVideoLen() * 1000));
                tvTotalTime.setText(durationFormatMMSS(galleryData.getVideoLen() * 1000));
            } else {
                tvTotalTimePortrait.setText(durationFormatMMSS(duration));
                tvTotalTime.setText(durationFormatMMSS(duration));
            }
            seekBarPortrait.setMax(currentPlayer.getDuration());
            seekBar.setMax(currentPlayer.getDuration());
            tvCurrentTime.setText(durationFormatMMSS(0L));
            tvCurrentTimePortrait.setText(durationFormatMMSS(0L));
            seekBarPortrait.setProgress(0);
            seekBar.setProgress(0);
        } catch (Exception e) {
            showErrorInfo(-1, getString(R.string.camera_player_play_failed));
            seekBarPortrait.setProgress(0);
            seekBar.setProgress(0);
            tvCurrentTime.setText("");
            tvTotalTimePortrait.setText("");
            tvCurrentTimePortrait.setText("");
            tvTotalTime.setText("");
            e.printStackTrace();
        }
        currentPlayer.stop();
    }

    private void playLocal() {
        try {
            // When the player cannot be set up, nothing plays and no seek listener is installed.
            if (!initPlayer()) return;
            currentPlayer.startPlay((mp) -> {
                onVideoPrepared();
            }, (mp) -> {
                onVideoCompleted();
            }, (mp, what, extra) -> {
                return onPlayerErrorHandled(mp, what, extra);
            });

            // One listener serves both seek bars. Dragging sets isSeeking to pause the 16 ms poll.
            // Releasing seeks, replays and clears the flag, so the poll takes over again.
            SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    if (currentPlayer == null || currentPlayer.getPlayer() == null) {
                        return;
                    }
                    tvCurrentTimePortrait.setText(durationFormatMMSS(progress));
                    tvTotalTimePortrait.setText(durationFormatMMSS(currentPlayer.getDuration()));

                    tvCurrentTime.setText(durationFormatMMSS(progress));
                    tvTotalTime.setText(durationFormatMMSS(currentPlayer.getDuration()));
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                    isSeeking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    int progress = bar.getProgress();
                    currentPlayer.seekTo(progress);//播放至当前位置
                    replayVideo();
                    isSeeking = false;
                }
            };

            seekBarPortrait.setOnSeekBarChangeListener(onSeekBarChangeListener);
            seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean initPlayer() throws IOException {
        return currentPlayer.initPlayer();
    }

    /**
     * The duration is known only once the media is prepared, so the seek-bar maximum is set here.
     */
    private void onVideoPrepared() {
        dismissLoading();
        ivPlayPortrait.setImageResource(R.drawable.ic_btn_pause);
        ivPlay.setImageResource(R.drawable.ic_btn_pause);
        //给进度条设置最大值
        seekBarPortrait.setMax(currentPlayer.getDuration());
        seekBar.setMax(currentPlayer.getDuration());
    }

    /**
     * Moves both bars and labels to the full duration, so the end of playback shows as complete.
     */
    private void onVideoCompleted() {
        if (currentPlayer != null) {
            updateCurrentPosition(currentPlayer.getDuration());
        }
        ivPlayPortrait.setImageResource(R.drawable.ic_btn_play);
        ivPlay.setImageResource(R.drawable.ic_btn_play);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Runs again the action recorded before the permission request: save goes back through
        // saveClickListener, share uses the stored type and path.
        switch (permissionAction) {
            case PERMISSION_ACTION_SAVE:
                saveClickListener.onRightClick();
                break;
            case PERMISSION_ACTION_SHARE:
                doShare(shareType, sharePath);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 分享方法
     */
    private void doShare(String mimeType, String localFile) {
        // Stored first so a grant that arrives later can repeat this share.
        shareType = mimeType;
        sharePath = localFile;
        FragmentActivity fragmentActivity = this._mActivity;
        if (fragmentActivity != null) {
            PermissionsManagerKt.requestImagePermissionsKt(fragmentActivity, (list) ->
                    onSharePermissionGranted(localFile, mimeType, list), (list) ->
                    onSharePermissionDenied(list), false);
        }
    }

    /**
     * Records share as the pending action, so a later grant through EasyPermissions shares the
     * stored file. Returns null because the Kotlin callback expects Unit.
     */
    public final Unit onSharePermissionDenied(List list) {
        permissionAction = PERMISSION_ACTION_SHARE;
        return null;
    }

    /**
     * The view model's share helper turns the path into the File to hand over; sharing runs in its
     * callback and stops with the fragment's scope.
     */
    public final Unit onSharePermissionGranted(String localFile, String mimeType, List list) {
        File file = new File(localFile);
        viewModel.getAwsManager().shareFileSingle(file)
                .as(AutoDispose.autoDisposable(getMScopeProvider()))
                .subscribe((file1) -> shareFile(mimeType, file1));
        return null;
    }

    public final void shareFile(String mimeType, File file) throws Exception {
        if (file == null) {
            return;
        }
        // Kept so onActivityResult can delete it once the share activity returns with
        // REQUEST_CODE_SHARE.
        sharedFile = file;
        new Share2.Builder(getActivity())
                .setContentType(mimeType)
                .setShareFileUri(FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".fileprovider", file))
                .setOnActivityResult(REQUEST_CODE_SHARE)
                .build()
                .shareBySystem();
        // If the share activity never returns, the file is still deleted when the process exits
        // normally.
        sharedFile.deleteOnExit();
    }

    /**
     * Treats the duration as an instant after the epoch, and the UTC formatter prints its minutes
     * and seconds.
     */
    private String durationFormatMMSS(long duration) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(duration);
        return TIME_FORMAT.get().format(calendar.getTime());
    }

    /**
     * 顶部工具栏显示文字
     */
    private void updateCenterTitle() {
        // Landscape clears the title; cloud items in portrait get a title from their type.
        if (isLandscape) {
            titleBar.setTextCenter("");
            titleBar.getmTvCenterBottom().setText("");
            return;
        }
        GalleryData data = galleryData;
        if (data == null) {
            return;
        }
        int videoType = data.getVideoType();
        // Lock types are shifted by 1000 so they cannot clash with camera types: lock type 3
        // becomes 1003 and shows the lock title. customTitle still wins over both, and types with
        // no case leave the title unchanged.
        if (isLockDevice()) {
            // 锁设备的类型从1000开始
            videoType += 1000;
        }
        if (!customTitle.isEmpty()) {
            titleBar.setTextCenter(customTitle);
            return;
        }
        switch (videoType) {
            case 2:
                titleBar.setTextCenter(getString(R.string.camera_player_type_video));
                break;
            case 3:
                titleBar.setTextCenter(getString(R.string.camera_mode_timelapse));
                break;
            case 4:
                if (TextUtils.isEmpty(data.getLinkageName())) {
                    titleBar.setTextCenter(getString(R.string.camera_player_type_linkage));
                } else {
                    titleBar.setTextCenter(data.getLinkageName());
                }
                break;
            case 5:
                titleBar.setTextCenter(getString(R.string.camera_player_type_cry));
                break;
            case 6:
                titleBar.setTextCenter(getString(R.string.camera_player_type_motion));
                break;
            case 7:
                titleBar.setTextCenter(getString(R.string.camera_player_type_face));
                break;
            case 8:
                titleBar.setTextCenter(getString(R.string.camera_player_type_person));
                break;
            case 9:
                titleBar.setTextCenter(getString(R.string.camera_player_type_pet));
                break;
            case 11:
                titleBar.setTextCenter(getString(R.string.camera_player_type_11));
                break;
            case 12:
                titleBar.setTextCenter(getString(R.string.camera_player_type_baby_cry));
                break;
            case 13:
                titleBar.setTextCenter(getString(R.string.camera_player_type_13));
                break;
            case 14:
                titleBar.setTextCenter(getString(R.string.camera_player_type_14));
                break;
            case 18:
            case 28:
                titleBar.setTextCenter(getString(R.string.camera_player_type_package));
                break;
            case 19:
                titleBar.setTextCenter(getString(R.string.camera_player_type_occlusion));
                break;
            case 20:
                titleBar.setTextCenter(getString(R.string.camera_player_type_vehicle));
                break;
            case 22:
                titleBar.setTextCenter(getString(R.string.camera_mode_associate));
                break;
            case 23:
                titleBar.setTextCenter(getString(R.string.camera_player_type_ai_cry));
                break;
            case 24:
                titleBar.setTextCenter(getString(R.string.camera_player_type_ai_alarm));
                break;
            case 25:
                titleBar.setTextCenter(getString(R.string.camera_player_type_ai_pet_sound));
                break;
            case 26:
                titleBar.setTextCenter(getString(R.string.camera_player_type_ai_cough));
                break;
            case 27:
                titleBar.setTextCenter(getString(R.string.camera_player_type_27));
                break;
            case 1001:
            case 1002:
                titleBar.setTextCenter(LockGalleryTypeUtils.INSTANCE.parseLockRemoteTypeText(getApplicationContext(), data));
                break;
            case 1003:
                titleBar.setTextCenter(getString(R.string.camera_player_type_lock));
                break;
            default:
                break;
        }
    }

    /**
     * Cancelling the dialog stops the download through the storage manager, clears isDownloading
     * and removes the listener. showProgressLoading installs it again each time.
     */
    private void setLoadingCancelListener() {
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isDownloading = false;
                viewModel.getAwsManager().release();
                if (loadingDialog != null) {
                    loadingDialog.setOnCancelListener(null);
                }
            }
        });
    }

    /**
     * Decides isVideo: a local file is a video only with the .mp4 suffix; a cloud item is one
     * unless it is a lock snapshot. Cloud items still get their labels prepared even when they are
     * snapshots.
     */
    private void initData() {
        if (localGalleryData != null) {
            String path = localGalleryData.getPath();
            if (path.endsWith(SUFFIX_MP4)) {
                isVideo = true;
                // 初始化时间进度条
                try {
                    initPlayerDuration();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                isVideo = false;
            }
        } else if (galleryData != null) {
            isVideo = true;
            if (isLockedVideo(galleryData.getVideoName(), galleryData.getVideoLen())) {
                isVideo = false;
            }
            initPlayerDuration();
        }
    }

    public void setHasSavedToLocal(boolean hasSaveToLocal) {
        // The save buttons depend on this flag, so they are recomputed at once.
        this.hasSaveToLocal = hasSaveToLocal;
        updateFullscreenButtons();
    }

    /**
     * The save runs on the io scheduler and its result, a string resource id or 0, comes back on
     * the main thread. The chain ends with the fragment's scope.
     */
    public final void saveGalleryToLocal(String did, GalleryData data, boolean isShowToast) {
        Single.just(isShowToast)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(show -> doSaveToLocal(did, data, show))
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .as(AutoDispose.autoDisposable(getMScopeProvider()))
                .subscribe(resId -> onSavedToLocal(data, resId));
    }

    /**
     * With show false nothing is saved and 0 is returned, which later suppresses the toast.
     */
    public final Integer doSaveToLocal(String did, GalleryData data, Boolean show) throws Exception {
        if (show) {
            return AWSManager.saveToMediaStore(getApplicationContext(), did, data);
        }
        return 0;
    }

    public final void onSavedToLocal(GalleryData data, Integer resId) throws Exception {
        // The saved state is read again from the cache, not taken from the result, and the lock
        // list is refreshed either way.
        setHasSavedToLocal(viewModel.getAwsManager().isVideoCached(getApplicationContext(), did, data));
        refreshLocalData();
        if (resId == 0) {
            return;
        }
        // The toast shows only if the saved item is still the one on screen.
        if (data == galleryData) {
            Toast.makeText(getApplicationContext(), getString(resId), Toast.LENGTH_SHORT).show();
        }
    }

    public final void updateRecyclerVisibility() {
        if (isLandscape) {
            carFaceList.setVisibility(View.GONE);
        } else if (zoom <= 1.0f && isPageIdle) {
            carFaceList.setVisibility(View.VISIBLE);
        } else {
            carFaceList.setVisibility(View.GONE);
        }
    }

    /**
     * Owners can always delete. On a shared device, deleting is allowed only when the current type
     * set is exactly {999}: {999} gives true, {999, 2} gives false, and a missing set gives false.
     */
    public final boolean canShowDeleteButton() {
        if (!isShared) {
            return true;
        }
        if (viewModel != null) {
            Set<Integer> currentTypeIds = viewModel.getCurrentTypeLiveData().getValue();
            if (currentTypeIds != null) {
                Set<Integer> localTypeIds = new HashSet<>();
                localTypeIds.add(999);
                if (currentTypeIds.equals(localTypeIds)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void initRecycleView() {
        // Horizontal list of face and car chips under the player.
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        carFaceList.setLayoutManager(layoutManager);
        carFaceAdapter = new AlbumVideoCarFaceListAdapter();
        carFaceAdapter.setOnItemClickListener((position, o) -> onFaceCarItemClick(position, o));
        carFaceList.setAdapter(carFaceAdapter);
    }

    public final void onFaceCarItemClick(int position, Object o) {
        // Ignored during a download. On a shared device only a toast shows.
        if (isDownloading) return;
        if (isShared) {
            Toast.makeText(getContext(), R.string.camera_player_shared_no_manage, Toast.LENGTH_SHORT).show();
            return;
        }
        CameraEntity cameraEntity = new CameraEntity(did, model, "", false);
        if (o instanceof FaceInfo) {
            // The camera module is resolved through ARouter. The chosen face or car id opens its
            // album page inside this page's stack, and the player pauses behind it.
            ICamera iCamera = (ICamera) ARouter.getInstance().build("/lm_camera/module/camera").navigation();
            if (iCamera != null) {
                ISupportFragment faceAlbumFragment = iCamera.getFaceAlbumFragment(new long[]{((FaceInfo) o).getFaceId()}, cameraEntity, true);
                if (faceAlbumFragment != null) {
                    start(faceAlbumFragment);
                }
            }
        } else if (o instanceof CarInfo) {
            ICamera iCamera = (ICamera) ARouter.getInstance().build("/lm_camera/module/camera").navigation();
            if (iCamera != null) {
                ISupportFragment carAlbumFragment = iCamera.getCarAlbumFragment(new long[]{((CarInfo) o).getCarId()}, cameraEntity, true);
                if (carAlbumFragment != null) {
                    start(carAlbumFragment);
                }
            }
        }
        // Calls pause, which needs currentPlayer to be non-null.
        pause();
    }

    public final void updateFeedbackVisibility() {
        if (isLandscape) {
            tvFeedback.setVisibility(View.GONE);
        } else {
            // Shown only in portrait, at zoom 1.0 or below, with the pager at rest, for a cloud
            // item with a single type whose video type is in the list below. Example: a type-7
            // item with one type entry shows it; the same item with two entries hides it.
            boolean hasMultipleTypes = galleryData != null && galleryData.getTypeListInfo().size() > 1;
            if (zoom <= 1.0f && isPageIdle && mediaType != TYPE_LOCAL) {
                if (galleryData != null && !hasMultipleTypes) {
                    switch (galleryData.getVideoType()) {
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 18:
                        case 19:
                        case 20:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 28:
                            tvFeedback.setVisibility(View.VISIBLE);
                            return;
                        default:
                            tvFeedback.setVisibility(View.GONE);
                            return;
                    }
                }
            }
            tvFeedback.setVisibility(View.GONE);
        }
    }

    public final void onFeedbackClick(View view) {
        Fragment supportFragment = CommonUtils.findRootFragment(this);
        // Does nothing unless the root fragment is a BaseFragment.
        if (!(supportFragment instanceof BaseFragment)) {
            return;
        }
        AlbumFeedBackFragment feedbackFragment = AlbumFeedBackFragment.Companion.newInstance(galleryData, viewModel.getDid(), viewModel.getModel());
        // Started in the player's own stack inside the root, so back pops it there (the root's stack is the activity's
        // only step, where back closes the album).
        start(feedbackFragment);
    }

    public final void updateFaceCarList() {
        // Cleared first, so an item without ids or known faces and cars shows no stale chips.
        carFaceAdapter.clearItems();
        GalleryData data = galleryData;
        if (data == null) {
            return;
        }
        List<Long> idsList = data.getIdList();
        if (idsList == null || idsList.isEmpty()) {
            return;
        }
        Map<Long, FaceInfo> faceInfoMap = viewModel.getFaceInfoMap();
        Map<Long, CarInfo> carInfoMap = viewModel.getCarInfoMap();
        if (faceInfoMap.isEmpty() && carInfoMap.isEmpty()) {
            return;
        }
        List<FaceInfo> faceList = new ArrayList<>();
        Set<Object> addedSet = new HashSet<>();
        // The item's ids are looked up in the face map. Faces of type 1 with the same name show
        // once, so two ids named "A" give one chip. Other types are never merged.
        for (Long idsItem : idsList) {
            FaceInfo faceInfo = faceInfoMap.get(idsItem);
            if (faceInfo != null) {
                // 同名的人脸只显示一次
                if (faceInfo.getType() == 1) {
                    if (addedSet.contains(faceInfo.getFaceName())) {
                        continue;
                    }
                    addedSet.add(faceInfo.getFaceName());
                }
                faceList.add(faceInfo);
            }
        }
        List<CarInfo> carList = new ArrayList<>();
        // The same set is reused for car names, so the two checks are kept apart.
        addedSet.clear();
        for (Long idsItem : idsList) {
            CarInfo carInfo = carInfoMap.get(idsItem);
            if (carInfo != null) {
                if (carInfo.getType() == 1) {
                    if (addedSet.contains(carInfo.getCarName())) {
                        continue;
                    }
                    addedSet.add(carInfo.getCarName());
                }
                carList.add(carInfo);
            }
        }
        // Faces are listed before cars.
        List<Object> dataList = new ArrayList<>();
        dataList.addAll(faceList);
        dataList.addAll(carList);

        carFaceAdapter.setData(dataList);
        carFaceAdapter.notifyItemRangeChanged(0, faceList.size());
        // Loads face limits only when at least one face chip is shown.
        if (faceList.size() > 0) {
            viewModel.getFaceLimitEntity();
        }
    }

    public final boolean isLockDevice() {
        return DeviceModelConstants.isLockModel(model);
    }

    /**
     * Builds one player per entry. The start page is the entry whose snapshot name (cloud) or path
     * (local) matches the current item, and that entry's object replaces the current one. This
     * expects galleryData to be set when the list has cloud entries and localGalleryData when it
     * has local ones. The start page defaults to 0 when nothing matches.
     */
    public final void setupAlbumList(List<ItemEntity<?>> list) {
        playerFragments.clear();
        galleryDataList.clear();
        localGalleryDataList.clear();
        if (list.size() > 0) {
            int currentIndex = 0;
            for (ItemEntity<?> entity : list) {
                if (entity.getUserData() instanceof GalleryData) {
                    GalleryData gallery = (GalleryData) entity.getUserData();
                    AlbumPlayerFragment playerFragment = new AlbumPlayerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", gallery);
                    playerFragment.setArguments(bundle);
                    playerFragments.add(playerFragment);
                    galleryDataList.add(gallery);
                    if (gallery.getSnapshotName().equals(galleryData.getSnapshotName())) {
                        currentIndex = playerFragments.size() - 1;
                        galleryData = gallery;
                    }
                } else if (entity.getUserData() instanceof LocalGalleryData) {
                    LocalGalleryData gallery = (LocalGalleryData) entity.getUserData();
                    AlbumPlayerFragment playerFragment = new AlbumPlayerFragment(gallery);
                    playerFragments.add(playerFragment);
                    localGalleryDataList.add(gallery);
                    if (gallery.getPath().equals(localGalleryData.getPath())) {
                        currentIndex = playerFragments.size() - 1;
                        localGalleryData = gallery;
                    }
                }
            }
            if (null == pagerAdapter) {
                pagerAdapter = new AlbumGalleryPagerAdapter(getChildFragmentManager(), playerFragments);
                viewPager.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.replaceFragments(playerFragments);
            }
            // Keeps up to three pages on each side alive, so nearby players are not rebuilt on
            // every swipe.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setCurrentItem(currentIndex);
            if (galleryData != null) {
                setHasSavedToLocal(viewModel.getAwsManager().isVideoCached(getContext(), did, galleryData));
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Runs before currentPlayer changes, so it resets the page being left.
                    resetPlayer();
                    if (galleryData != null) {
                        galleryData = galleryDataList.get(position);
                        // 切换后刷新保存按钮状态
                        setHasSavedToLocal(viewModel.getAwsManager().isVideoCached(getContext(), did, galleryData));
                        currentPlayer = playerFragments.get(position);
                        // Runs once the user reaches one of the last two pages: with 10 items,
                        // position 8 or 9.
                        if (position >= galleryDataList.size() - 2) {
                            reportVideoTypeOnce();
                        }
                    } else if (localGalleryData != null) {
                        localGalleryData = localGalleryDataList.get(position);
                        currentPlayer = playerFragments.get(position);
                    }

                    // Only the new page's player reports zoom. Its zoom is reset, and a tap on it
                    // toggles the controls.
                    attachZoomListener();
                    currentPlayer.resetZoom();
                    currentPlayer.setOnClickListener(view -> refreshControls());
                    // 重置底部时间
                    tvTotalTime.setText("");
                    tvCurrentTime.setText("");
                    initData();
                    isPageIdle = true;
                    updateRecyclerVisibility();
                    updateFeedbackVisibility();
                    refreshControls();
                    updateTimeText();
                    // A video on the new page starts playing after the swipe has been handled.
                    if (isVideo) {
                        ivPlayPortrait.post(() -> ivPlayPortrait.performClick());
                    }
                    updateFaceCarList();
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Only SCROLL_STATE_IDLE counts as at rest; dragging and settling both block
                    // taps and hide overlays.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        isPageIdle = true;
                    } else {
                        isPageIdle = false;
                    }
                    updateRecyclerVisibility();
                    updateFeedbackVisibility();
                }
            });

            // The starting page's player is set up the same way as after a swipe, plus the
            // one-shot resume observer.
            currentPlayer = playerFragments.get(currentIndex);
            attachZoomListener();

            currentPlayer.setOnClickListener(view -> refreshControls());
            currentPlayer.getLifecycle().addObserver(playerResumeObserver);
            return;
        }
        //设置空视图
        viewPager.setVisibility(View.GONE);
    }

    private void reportVideoTypeOnce() {
        // The flag limits this to once per fragment instance.
        if (videoTypeReported) {
            return;
        }
        videoTypeReported = true;
        if (galleryData != null) {
            galleryData.getVideoType();
        } else if (galleryDataList.size() > 0) {
            galleryDataList.get(0).getVideoType();
        }
    }

    public final void onBackClick() {
        FragmentActivity act = getActivity();
        if (act != null) {
            act.onBackPressed();
        }
    }

    public final void updateTitleFromTab(TabEntity it) {
        // Compares by reference, so only a tab holding the same set object the view model returns
        // for the current type matches. A title resource of -1 means the tab's plain string is
        // used.
        if (it.getTypeIds() == viewModel.getCurrentType()) {
            if (it.getTitleResId() != -1) {
                customTitle = getString(it.getTitleResId());
            } else {
                customTitle = it.getTitleStr();
            }
        }
    }

    public void setLandscape(boolean landscape) {
        // The flag is set first because both following calls read it.
        isLandscape = landscape;
        updateFullscreenButtons();
        applyLandscapeLayout();
    }

    /**
     * The file's last-modified time becomes the item's time.
     */
    private static LocalGalleryData createLocalGalleryData(File file, int type) {
        LocalGalleryData localGalleryData = new LocalGalleryData();
        localGalleryData.setPath(file.getPath());
        localGalleryData.setTime(file.lastModified());
        localGalleryData.setType(type);
        return localGalleryData;
    }

    /**
     * The set holds only the given item.
     */
    private static LocalGallerySetData createLocalGallerySet(String cameraDeviceId, LocalGalleryData gallery) {
        LocalGallerySetData localGallerySetData = new LocalGallerySetData();
        CameraLocalStoreUtil.listCameraFiles(cameraDeviceId);
        List<LocalGalleryData> allSameData = new ArrayList<>();
        allSameData.add(gallery);
        localGallerySetData.addCameraData(allSameData);
        return localGallerySetData;
    }

    /**
     * Shows msg as a short toast.
     */
    private void showErrorInfo(int type, String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public final void applyCloudLayout() {
        // Lock devices swap the share, save and delete buttons for lock-specific ones and use lock
        // backgrounds. Dacn lock models hide fullscreen. Other lock models start following the
        // sensor after 3 s, and the handler repeats that while the page stays resumed.
        if (isLockDevice()) {
            ivShare.setVisibility(View.GONE);
            ivShareSecondary.setVisibility(View.GONE);
            ivSave.setVisibility(View.GONE);
            ivLockSave.setVisibility(View.VISIBLE);
            ivDeletePortrait.setVisibility(View.GONE);
            ivLockDelete.setVisibility(View.VISIBLE);
            titleBar.setBarPanelBackgroundResource(R.drawable.base_barpanel_bg_gradient);
            bottomBar.setBackgroundResource(R.drawable.camera_player_lock_bar);

            if (DeviceModelConstants.isDacnLockModel(model)) {
                ivFullScreen.setVisibility(View.GONE);
            } else {
                orientationHandler.sendEmptyMessageDelayed(MSG_SENSOR, CONTROLS_HIDE_DELAY);
            }
        }
    }

    private void dismissLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Only a download of the current cloud item with a matching name is shown. Progress of 100 or
     * more closes the dialog, and negative values are ignored. Null tips reuse the last text. The
     * downloading text gets the percent appended, so 45 shows as that text followed by "45%";
     * other texts show unchanged.
     */
    private void showProgressLoading(String videoName, String tips, int progress) {
        if (galleryData == null) {
            return;
        }
        if (!isDownloading) {
            return;
        }
        if (videoName == null || !TextUtils.equals(videoName, galleryData.getVideoName())) {
            return;
        }
        if (progress >= 100) {
            dismissLoading();
        } else if (progress >= 0) {
            if (tips == null) {
                if (loadingTips == null) {
                    loadingTips = getString(R.string.camera_player_loading);
                }
                if (loadingTips.equals(getString(R.string.camera_player_downloading))) {
                    showProgressLoading(loadingTips + progress + "%", progress);
                } else {
                    showProgressLoading(loadingTips, progress);
                }
            } else {
                loadingTips = tips;
                if (tips.equals(getString(R.string.camera_player_downloading))) {
                    showProgressLoading(loadingTips + progress + "%", progress);
                } else {
                    showProgressLoading(loadingTips, progress);
                }
            }
        }
    }

    public final void showLoadingError(String messageText) {
        loadingDialog.showFailureWithText(messageText);
    }

    public void showProgressLoading(String messageText, int progress) {
        loadingDialog.showProgress(messageText, progress);
        // The cancel listener is installed on every progress update, so cancelling always stops
        // the transfer.
        setLoadingCancelListener();
    }

    @Override
    public void showLoadingSuccess(String messageText) {
        loadingDialog.showSuccessWithText(messageText);
    }

    /**
     * Only lock devices refresh, and only the type set {1003}.
     */
    public final void refreshLocalList() {
        if (isLockDevice()) {
            viewModel.refresh(getActivity(), Collections.singleton(1003));
        }
    }

    public final void onDeleteSuccessRefresh() {
        viewModel.onDeleteSuccess();
    }

    public final void refreshLocalData() {
        // Waits 1.5 s before refreshing.
        mainLooperHelper.runOnMainThread(this::refreshLocalList, 1500L);
    }

    /**
     * Holds the fragment only weakly, so a delayed message cannot keep a destroyed page in memory.
     * Created on the main thread in onViewCreated, it handles messages there.
     */
    public static class ScreenOrientationHandler extends Handler {
        public WeakReference<AlbumGalleryPlayFragment> fragmentRef;

        public ScreenOrientationHandler(AlbumGalleryPlayFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            AlbumGalleryPlayFragment fragment = fragmentRef.get();
            // Messages are dropped when the fragment is detached, its activity is gone or
            // finishing, it is not resumed, or a lock action is running. This is why messages sent
            // while paused have no effect.
            if (fragment != null && !fragment.isDetached()) {
                Activity activity = fragment._mActivity;
                if (!activity.isDestroyed() && !activity.isFinishing() && fragment.isResumed()
                        && !fragment.lockActionInProgress) {
                    // Clears every queued message, so only the newest request takes effect and the
                    // MSG_SENSOR loop restarts from now.
                    removeCallbacksAndMessages(null);
                    switch (msg.what) {
                        case MSG_PORTRAIT:
                            ScreenOrientationUtils.setOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            break;
                        case MSG_LANDSCAPE:
                            ScreenOrientationUtils.setOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            break;
                        case MSG_SENSOR:
                            // Follows the sensor only when system auto-rotate is on; otherwise the
                            // current orientation stays.
                            if (PermissionUtils.isAutoRotateEnabled(activity)) {
                                ScreenOrientationUtils.setOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                            }
                            break;
                        default:
                            break;
                    }
                    // 锁设备持续恢复跟随传感器旋转
                    if (fragment.isLockDevice() && !DeviceModelConstants.isDacnLockModel(fragment.model)) {
                        sendEmptyMessageDelayed(MSG_SENSOR, CONTROLS_HIDE_DELAY);
                    }
                }
            }
        }
    }
}
