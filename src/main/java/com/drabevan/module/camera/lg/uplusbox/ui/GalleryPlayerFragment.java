/*
 * Shows a pager of gallery photos and videos taken from a view model chosen by class name, with
 * playback, download and delete controls around it. onActivityCreated resolves the view model,
 * observes its item list and fills the ViewPager2 adapter. Each page selection binds that item's
 * progress LiveData and titles to the shared title bar and round progress bar. The current
 * VideoFragment reports position, duration and play state through videoFragmentListener, which
 * drives two mirrored seek bars and the play icons and keeps the playing and seeking flags.
 * Orientation changes swap the visible control set, and a successful delete event closes the
 * screen.
 */
package com.drabevan.module.camera.lg.uplusbox.ui;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.commonui.dialog.CustomAlertDialog;
import com.evririo.aqara.common.ui.loading.LoadingDialog;
import com.drabevan.commonui.progress.RoundProgressBar;
import com.drabevan.external.base.ui.fragment.BaseFragment;
import com.drabevan.external.base.viewmodel.BaseViewModel;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.lg.uplusbox.ui.entity.GalleryData;
import com.drabevan.module.camera.lg.uplusbox.ui.event.UBoxDeleteItemEvent;
import com.drabevan.module.camera.lg.uplusbox.viewmodel.GalleryPlayerViewModel;
import com.drabevan.module.camera.lg.uplusbox.viewmodel.GetGalleryPlayerViewModel;
import com.drabevan.module.camera.ui.titlebar.TitleBar;
import com.drabevan.module.camera.utils.ScreenOrientationUtils;
import com.drabevan.module.permission.PermissionsManagerKt;
import com.uber.autodispose.AutoDispose;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

@Route(path = "/lm_camera/UBoxPlayerFragment")
public class GalleryPlayerFragment extends BaseFragment {

    private static final String TAG = GalleryPlayerFragment.class.getSimpleName();

    private static final String ARG_GALLERY_DATA = "GALLERY_DATA";
    /**
     * Argument key for the canonical class name of the view model. onActivityCreated loads the
     * class by this name, and createFragment passes the same string on to every photo and video
     * page.
     */
    private static final String ARG_VIEW_MODEL_CLASS = "VIEW_MODEL_CLASS";

    /**
     * Only minutes and seconds are shown, so hours drop out: 3,725,000 ms (1 h 2 min 5 s) prints
     * as 02:05.
     */
    public static final String TIME_FORMAT = "mm:ss";

    /**
     * Set in onActivityCreated from the class named in the arguments. It supplies the item list,
     * the starting position and whether deleting is allowed.
     */
    private GalleryPlayerViewModel viewModel;

    private ViewPager2 viewPager;

    private RoundProgressBar roundProgressBar;
    private LinearLayout loadingLayout;

    private TitleBar titleBar;
    private ImageView downloadButton;
    private ImageView titleBarDownloadButton;

    private TextView portraitCurrentTimeText;
    private SeekBar portraitSeekBar;
    private TextView portraitDurationText;
    private ImageView portraitPlayButton;

    private ImageView deleteButton;
    private TextView landscapeCurrentTimeText;
    private SeekBar landscapeSeekBar;
    private TextView landscapeDurationText;
    private ImageView landscapeDeleteButton;
    private ImageView landscapePlayButton;

    private View controlBar;
    private View bottomBar;
    private ImageView backButton;

    private CustomAlertDialog deleteDialog;

    /**
     * Written only through setLandscape from onOrientationChange. It decides which controls show,
     * whether video taps toggle them, and what the back key does.
     */
    private boolean landscape;

    /**
     * Mirrors the last value passed to onPlayStateChange, so the shared play button knows whether
     * to pause or start.
     */
    private boolean playing;

    /**
     * Chooses pause or start from the playing flag that onPlayStateChange keeps. It does nothing
     * until onCurrentFragmentChange has set currentVideoFragment.
     */
    private View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (currentVideoFragment == null) {
                return;
            }
            if (playing) {
                currentVideoFragment.pausePlayer();
            } else {
                currentVideoFragment.startPlayer();
            }
        }
    };

    /**
     * Disposed by updateControlsVisibility, hideControls and setSeeking before they change control
     * state.
     */
    private Disposable disposable;

    /**
     * Starts empty, so the adapter reports zero pages until onDataLoaded assigns the view model's
     * list object itself.
     */
    private List<GalleryData> galleryDataList = new ArrayList<>();
    /**
     * Item of the last selected page; download and delete act on it. It stays null until
     * bindCurrentData first runs.
     */
    private GalleryData<?, ?> currentData = null;
    /**
     * Last VideoFragment reported by onCurrentFragmentChange. Selecting a photo page does not
     * clear it.
     */
    private VideoFragment currentVideoFragment;


    /**
     * Returns null unless viewModel is a GetGalleryPlayerViewModel. Only its class name is stored,
     * and onActivityCreated later fetches the instance of that class kept by the host activity's
     * ViewModel store.
     */
    public static GalleryPlayerFragment newInstance(BaseViewModel viewModel){
        GalleryPlayerFragment homeFragment = null;
        if(viewModel instanceof GetGalleryPlayerViewModel){
            homeFragment = new GalleryPlayerFragment();
            Bundle args = new Bundle();
            args.putString(ARG_VIEW_MODEL_CLASS, viewModel.getClass().getCanonicalName());
            homeFragment.setArguments(args);
        }
        return homeFragment;
    }

    /**
     * In landscape the title and bottom bars show and the control bar with its play and delete
     * buttons is hidden. In portrait the bottom bar is removed and the control bar shown. The
     * title bar is made visible in both, which undoes hideControls.
     */
    private void updateControlsVisibility() {
        if (disposable != null) {
            disposable.dispose();
        }
        if (landscape) {
            titleBar.setVisibility(View.VISIBLE);
            setControlsVisible(false);
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            setControlsVisible(true);
        }

    }

    private void setLandscapeOrientation(){
        ScreenOrientationUtils.setOrientation(getActivity(),ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void setPortraitOrientation(){
        ScreenOrientationUtils.setOrientation(getActivity(),ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Treats the millisecond count as an instant in UTC, so the minute and second fields equal the
     * elapsed time: 95,000 ms gives 01:35. Locale.US keeps the digits ASCII.
     */
    private String durationFormatMMSS(long duration) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(duration);
        DateFormat formatter = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(mCalendar.getTime());
    }


    /**
     * Shared by the portrait download button and the title bar download icon.
     */
    private View.OnClickListener downloadClickListener = this::onDownloadClick;

    /**
     * True while the user drags either seek bar. Player progress updates are dropped then, so the
     * thumb is not pulled away from the finger.
     */
    private boolean seeking = false;

    /**
     * Handed to every VideoFragment in createFragment. All callbacks update both seek bars and
     * both play buttons, so the two orientations stay in step.
     */
    private VideoFragment.OnVideoFragmentListener videoFragmentListener = new VideoFragment.OnVideoFragmentListener() {
        @Override
        public void onCurrentFragmentChange(@NotNull VideoFragment videoFragment) {

            // A fragment reporting itself again is ignored, so zoom and progress reset only on a
            // real switch. Seek bars stay disabled until onPlayStateChange(true) enables them.
            if(videoFragment != currentVideoFragment) {
                Log.d(TAG, "onCurrentFragmentChange");
                currentVideoFragment = videoFragment;
                currentVideoFragment.resetZoom();
                currentVideoFragment.setVideoViewClickListener(v -> handleVideoClick());
                roundProgressBar.setProgress(0);
                landscapeSeekBar.setEnabled(false);
                portraitSeekBar.setEnabled(false);
            }
        }

        @Override
        public void onCurrentProgressChange(long currentPosition) {
            if (!seeking) {
                landscapeSeekBar.setProgress((int) currentPosition);
                portraitSeekBar.setProgress((int) currentPosition);
            }
        }

        @Override
        public void onDurationChange(long duration) {
            // The max is in milliseconds, so seek bar progress and seekTo share that unit. The int
            // cast holds up to 2,147,483,647 ms, about 24.8 days.
            landscapeSeekBar.setMax((int) duration);
            portraitSeekBar.setMax((int) duration);
            landscapeDurationText.setText(durationFormatMMSS(duration));
            portraitDurationText.setText(durationFormatMMSS(duration));
        }

        @Override
        public void onPlayStateChange(boolean playing) {
            setPlaying(playing);
            // Pausing leaves the seek bars enabled; only a new current fragment disables them.
            if (playing) {
                landscapeSeekBar.setEnabled(true);
                portraitSeekBar.setEnabled(true);
                landscapePlayButton.setImageResource(R.drawable.camera_icon_pause);
                portraitPlayButton.setImageResource(R.drawable.camera_icon_pause);
            } else {
                landscapePlayButton.setImageResource(R.drawable.camera_icon_play);
                portraitPlayButton.setImageResource(R.drawable.camera_icon_play);
            }
        }
    };

    /**
     * Only has an effect in landscape, through toggleControlsVisibility.
     */
    private void handleVideoClick() {
        toggleControlsVisibility();
    }

    /**
     * Page count follows galleryDataList. Pages are recreated after onDataLoaded calls
     * notifyDataSetChanged.
     */
    public class GalleryPlayerFragmentStateAdapter extends FragmentStateAdapter {

        public GalleryPlayerFragmentStateAdapter() {
            super(GalleryPlayerFragment.this);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            Fragment fragment = null;
            // The media type picks the page kind. Any other type gets a PhotoFragment built with
            // no arguments. getArguments() must still hold ARG_VIEW_MODEL_CLASS, which newInstance
            // sets.
            switch (galleryDataList.get(position).getMediaType()) {
                // 图片
                case 2:
                    fragment = PhotoFragment.newInstance(viewPager, position, getArguments()
                            .getString(ARG_VIEW_MODEL_CLASS));
                    break;
                // 视频
                case 1:
                    //禁止ViewPager2滑动
                    viewPager.setUserInputEnabled(false);
                    // Swipe paging is turned off for the whole pager, not just this page. With an
                    // offscreen limit of 1, this also happens when a video is only the neighbour
                    // of the shown page.
                    fragment = VideoFragment.newInstance(videoFragmentListener, position, getArguments()
                            .getString(ARG_VIEW_MODEL_CLASS));
                    break;
                default:
                    fragment = new PhotoFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getItemCount() {
            return galleryDataList.size();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean isDarkMode() {
        return false;
    }

    @Override
    public int getNavigationBgColor() {
        return android.R.color.black;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call at the end of onViewCreated, so delete events stop arriving
        // once the view is gone.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setMLoadingDialog(new LoadingDialog(getActivity()));
        GalleryPlayerFragmentStateAdapter adapter = new GalleryPlayerFragmentStateAdapter();
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Posting to the pager's queue runs the binding after this callback returns.
                // bindCurrentData then drops it if the view has been destroyed meanwhile.
                viewPager.post(()-> notifyPageSelected(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

            }
        });

        if(getActivity() != null){
            Class c = null;
            try {
                c = Class.forName(getArguments().getString(ARG_VIEW_MODEL_CLASS));
                // The provider is scoped to the activity, so the instance outlives this fragment
                // and survives configuration changes.
                viewModel = ((GetGalleryPlayerViewModel)ViewModelProviders.of(getActivity())
                        .get(c)).get();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Tied to the view lifecycle. Each emission replaces the list and rebuilds the pages.
        viewModel.getGalleryDataList().observe(getViewLifecycleOwner(), galleryDatas -> {
            onDataLoaded(galleryDatas);
        });

        // Decided once here. setControlsVisible checks it again before showing the landscape
        // delete button.
        if(viewModel.isCanBeDeleted()){
            landscapeDeleteButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
        }else {
            landscapeDeleteButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }
    }

    private void notifyPageSelected(int position) {
        bindCurrentData(position);
    }


    @Override
    public int getResLayoutId() {
        return R.layout.fragment_ubox_player;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this only when the host activity handles orientation changes itself;
        // otherwise the activity is recreated.
        onOrientationChange(newConfig.orientation);
    }

    /**
     * Copies the seek position from the bar being hidden to the one being shown. The download
     * button moves into the title bar in landscape and back below it in portrait. Zoom is reset
     * only once currentVideoFragment is set.
     */
    private void onOrientationChange(int newOrientation) {
        if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscape(true);
            if (currentVideoFragment != null) {
                currentVideoFragment.resetZoom();
            }
            ScreenOrientationUtils.applyLandscape(getActivity());
            titleBar.getTvCenter().setVisibility(View.GONE);
            titleBar.getmTvCenterBottom().setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            titleBarDownloadButton.setVisibility(View.VISIBLE);
            portraitSeekBar.setProgress(landscapeSeekBar.getProgress());
        } else {
            setLandscape(false);
            if (currentVideoFragment != null) {
                currentVideoFragment.resetZoom();
            }
            ScreenOrientationUtils.applyPortrait(getActivity());
            titleBar.getTvCenter().setVisibility(View.VISIBLE);
            titleBar.getmTvCenterBottom().setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            titleBarDownloadButton.setVisibility(View.GONE);
            landscapeSeekBar.setProgress(portraitSeekBar.getProgress());
        }
        // Must run after setLandscape, because it reads the landscape flag to choose which bars to
        // show.
        updateControlsVisibility();
    }

    @Override
    public boolean onBackPressedSupport() {
        // In landscape, back only rotates to portrait and consumes the key. The fragment is left
        // only from portrait.
        if (landscape) {
            setPortraitOrientation();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.view_pager);
        roundProgressBar = view.findViewById(R.id.round_progress_bar);
        loadingLayout = view.findViewById(R.id.progress_bar_layout);

        backButton = view.findViewById(R.id.camera_button_back);

        titleBar = view.findViewById(R.id.title_bar);

        downloadButton = view.findViewById(R.id.camera_button_portrait_download);
        // The title bar's right icon serves as the landscape download button. onOrientationChange
        // shows it only in landscape.
        titleBarDownloadButton = titleBar.getIvRight();
        titleBarDownloadButton.setImageResource(R.drawable.camera_icon_download_24px);
        portraitCurrentTimeText = view.findViewById(R.id.portrait_current_time_text);
        portraitSeekBar = view.findViewById(R.id.portrait_seek_bar);
        portraitDurationText = view.findViewById(R.id.portrait_duration_text);
        portraitPlayButton = view.findViewById(R.id.portrait_play_button);
        deleteButton = view.findViewById(R.id.camera_button_delete);

        landscapeCurrentTimeText = view.findViewById(R.id.landscape_current_time_text);
        landscapeSeekBar = view.findViewById(R.id.landscape_seek_bar);
        landscapeDurationText = view.findViewById(R.id.landscape_duration_text);
        landscapeDeleteButton = view.findViewById(R.id.landscape_delete_button);
        landscapePlayButton = view.findViewById(R.id.landscape_play_button);

        bottomBar = view.findViewById(R.id.camera_control_bar);
        // The container holding camera_control_bar becomes the bottom bar, so hiding it hides
        // everything inside.
        bottomBar = (View) bottomBar.getParent();
        controlBar = view.findViewById(R.id.control_bar);
        loadingLayout = view.findViewById(R.id.progress_bar_layout);
        roundProgressBar = view.findViewById(R.id.round_progress_bar);

        // One listener serves both bars. Time labels update on every progress change, player
        // driven or dragged, so both labels always show the same time.
        SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                portraitCurrentTimeText.setText(durationFormatMMSS(progress));
                landscapeCurrentTimeText.setText(durationFormatMMSS(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                setSeeking(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, playback starts and then jumps to the dragged position in
                // milliseconds. With no current video, only the seeking flag is cleared.
                if (currentVideoFragment != null) {
                    currentVideoFragment.startPlayer();
                    currentVideoFragment.seekTo(seekBar.getProgress());
                }
                setSeeking(false);
            }
        };

        landscapeSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        portraitSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);

        landscapePlayButton.setOnClickListener(playClickListener);
        portraitPlayButton.setOnClickListener(playClickListener);
        downloadButton.setOnClickListener(downloadClickListener);
        titleBarDownloadButton.setOnClickListener(downloadClickListener);
        landscapeDeleteButton.setOnClickListener(this::onPlayerDeleteClick);
        deleteButton.setOnClickListener(this::onOverlayDeleteClick);
        backButton.setOnClickListener(this::onBackButtonClick);
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread. On success the screen returns to portrait and pops itself; a
     * failed delete leaves everything as is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(UBoxDeleteItemEvent deleteItemEvent){
        if(deleteItemEvent.isSuccess()){
            setPortraitOrientation();
            pop();
        }
    }

    /**
     * INVISIBLE keeps the bars' layout space, so the video does not shift when they return.
     */
    private void hideControls() {
        if (disposable != null) {
            disposable.dispose();
        }
        bottomBar.setVisibility(View.INVISIBLE);
        titleBar.setVisibility(View.INVISIBLE);
    }

    private boolean isControlsVisible() {
        // The title bar's visibility stands in for the whole control set, since every path that
        // hides or shows controls changes it.
        return titleBar.getVisibility() == View.VISIBLE;
    }

    private void toggleControlsVisibility() {
        // In portrait, taps on the video leave the controls unchanged.
        if (landscape) {
            if (isControlsVisible()) {
                hideControls();
            } else {
                updateControlsVisibility();
            }
        }
    }

    /**
     * Kept as fields so bindCurrentData can remove the same observer instances from the previous
     * item.
     */
    private Observer<Boolean> progressVisibilityObserver = progressVisible -> updateProgressVisibility(progressVisible);
    private Observer<Integer> currentProgressObserver = integer -> updateCurrentProgress(integer);

    private void updateProgressVisibility(Boolean progressVisible) {
        Log.d(TAG, "progressBar is show = " + progressVisible);
        // While the progress layout is up, the download, delete and play buttons are disabled and
        // greyed with an SRC_IN tint. The else branch enables them and removes the tint.
        if (progressVisible) {
            loadingLayout.setVisibility(View.VISIBLE);
            downloadButton.setEnabled(false);
            downloadButton.setColorFilter(getResources().getColor(R.color.colorDisable),
                    PorterDuff.Mode.SRC_IN);
            titleBarDownloadButton.setEnabled(false);
            titleBarDownloadButton.setColorFilter(getResources().getColor(R.color.colorDisable),
                    PorterDuff.Mode.SRC_IN);
            landscapeDeleteButton.setEnabled(false);
            landscapeDeleteButton.setColorFilter(getResources().getColor(R.color.colorDisable),
                    PorterDuff.Mode.SRC_IN);
            deleteButton.setEnabled(false);
            deleteButton.setColorFilter(getResources().getColor(R.color.colorDisable),
                    PorterDuff.Mode.SRC_IN);
            landscapePlayButton.setEnabled(false);
            landscapePlayButton.setColorFilter(getResources().getColor(R.color.colorDisable),
                    PorterDuff.Mode.SRC_IN);
            portraitPlayButton.setEnabled(false);
            portraitPlayButton.setColorFilter(getResources().getColor(R.color.colorDisable),
                    PorterDuff.Mode.SRC_IN);
        } else {
            loadingLayout.setVisibility(View.GONE);
            downloadButton.setEnabled(true);
            downloadButton.clearColorFilter();
            titleBarDownloadButton.setEnabled(true);
            titleBarDownloadButton.clearColorFilter();
            landscapeDeleteButton.setEnabled(true);
            landscapeDeleteButton.clearColorFilter();
            deleteButton.setEnabled(true);
            deleteButton.clearColorFilter();
            landscapePlayButton.setEnabled(true);
            landscapePlayButton.clearColorFilter();
            portraitPlayButton.setEnabled(true);
            portraitPlayButton.clearColorFilter();
        }

    }

    private void updateCurrentProgress(Integer currentProgress) {
        Log.d(TAG, "currentProgressBar is " + currentProgress);
        roundProgressBar.setProgress(currentProgress);
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    /**
     * Showing adds the landscape delete button only if the view model allows deleting. Hiding
     * removes it unconditionally.
     */
    private void setControlsVisible(boolean visible) {
        if (visible) {
            if(viewModel.isCanBeDeleted()) {
                landscapeDeleteButton.setVisibility(View.VISIBLE);
            }
            controlBar.setVisibility(View.VISIBLE);
            landscapePlayButton.setVisibility(View.VISIBLE);
        } else {
            landscapeDeleteButton.setVisibility(View.GONE);
            controlBar.setVisibility(View.GONE);
            landscapePlayButton.setVisibility(View.GONE);
        }
    }

    void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Starting a drag cancels the pending disposable. Ending one restores the landscape controls.
     */
    public void setSeeking(boolean seeking) {
        this.seeking = seeking;
        if (this.seeking) {
            if (disposable != null) {
                disposable.dispose();
            }
        } else {
            if (landscape) {
                updateControlsVisibility();
            }
        }
    }

    private void onDownloadSuccess(File file) throws Exception{
        // The toast reflects whether the returned file exists, not just that the download
        // completed.
        if(file.exists()) {
            Toast.makeText(getContext(), R.string.tips_save_success, Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(getContext(), R.string.tips_save_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void onDownloadError(Throwable error) throws Exception{
        Toast.makeText(getContext(), R.string.tips_save_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs the download on the io scheduler and reports on the main thread. The subscription is
     * disposed with the fragment's scope provider. It needs currentData set, which happens on the
     * first page selection. Returning null satisfies the Kotlin Unit callback type.
     */
    private Unit downloadCurrentData(List<String> ignore) {
        currentData.download()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getMScopeProvider()))
                .subscribe(file -> onDownloadSuccess(file), error -> onDownloadError(error));
        return null;
    }

    private void onDownloadClick(View v) {
        // Nothing happens without a context. On a grant, the permission callback starts
        // downloadCurrentData.
        if(getContext() != null)
        PermissionsManagerKt.requestImagePermissionsKt(getContext(), permissions -> downloadCurrentData(permissions),
                permissions -> {
                    permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE");
                    return null;
                }, true);
    }

    private void onBackButtonClick(View v) {
        // The on-screen back button switches to landscape, while the back key in landscape
        // switches to portrait.
        setLandscapeOrientation();
    }

    private void showDeleteDialog() {
        // Built on first use and reused afterwards, so both delete buttons share one dialog.
        if (deleteDialog == null) {
            deleteDialog = new CustomAlertDialog.Builder(getActivity())
                    .title(getString(R.string.media_delete_confirmation))
                    .addLeftListener(getString(R.string.btn_cancel), this::onDeleteCancel)
                    .addRightListener(getString(R.string.btn_ok), this::onDeleteConfirm)
                    .build();
        }
        deleteDialog.show();
    }

    private void onDeleteCancel(View v) {
        deleteDialog.cancel();
    }

    private void onDeleteConfirm(View v) {
        deleteDialog.dismiss();
        // The screen closes only when a successful UBoxDeleteItemEvent reaches onReceiveEvent.
        currentData.delete();
    }

    private void onDataLoaded(List<GalleryData> data) {
        // The list is assigned before the adapter is told, so getItemCount already sees the new
        // size. With a stored position of 3 in five items, the fourth item opens without
        // animation.
        this.galleryDataList = data;
        viewPager.setCurrentItem(viewModel.getCurrentPosition(),false);
        viewPager.getAdapter().notifyDataSetChanged();
    }

    private void bindCurrentData(int index) {
        // Nothing is bound while the list is empty or the view is gone.
        if (galleryDataList.size() <= 0 || getView() == null) {
            return;
        }
        GalleryData data = galleryDataList.get(index);
        // Observers are removed from the old item first, so its download progress stops reaching
        // the shared round bar and button states.
        if (currentData != null) {
            currentData.getCurrentProgress().removeObserver(currentProgressObserver);
            currentData.getProgressVisibility().removeObserver(progressVisibilityObserver);
        }
        currentData = data;
        currentData.getCurrentProgress().observe(getViewLifecycleOwner(), currentProgressObserver);
        currentData.getProgressVisibility().observe(getViewLifecycleOwner(), progressVisibilityObserver);
        titleBar.setTextCenter(currentData.getTitle());
        titleBar.setTextCenterBottom(currentData.getSubTitle());
    }

    private void onPlayerDeleteClick(View view){
        showDeleteDialog();
    }

    private void onOverlayDeleteClick(View view){
        showDeleteDialog();
    }

}
