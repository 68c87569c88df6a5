/*
 * A floating, resizable camera preview that hosts a CameraVideoView and drives the player held by
 * a PlayerContext. While attached to a window it registers a screen broadcast receiver, five
 * forever-observers on the player's LiveData and a global layout listener, and it removes them all
 * on detach. If the context is swapped while attached, setCameraPlayer replays that detach/attach
 * cycle. Rendering, surface availability and the first layout all feed updateBackground. It fades
 * out a blurred snapshot while video plays and shows a fresh one when paused. playerContext must
 * be set before the view is attached, because attaching registers observers on it.
 */
package com.drabevan.module.camera.floatui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.manager.FloatingWindowManager;
import com.drabevan.module.camera.manager.PlayerKey;
import com.drabevan.module.permission.utils.BuildCompatUtilsKt;
import com.drabevan.module.player.BasePlayer;
import com.drabevan.module.player.PlayerContext;
import com.drabevan.module.player.error.ErrorInfo;
import com.drabevan.module.player.surface.CameraVideoView;
import com.evririo.aqara.statistics.Statistics;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class P2pFloatView extends FloatScaleView implements View.OnClickListener {

    /**
     * Log tag, used only for the failure message in disableAutoTrack.
     */
    private static final String TAG2 = "P2pFloatView";

    private ImageView blurBackground;
    private FrameLayout videoContainer;
    private CameraVideoView videoView;
    private TextView errorText;
    private ImageView detailButton;
    private ImageView closeButton;
    private ImageView playButton;
    private ImageView muteButton;

    /**
     * Set through surfaceObserver; updateBackground does nothing until this and layoutReady are
     * both true.
     */
    private boolean surfaceAvailable = false;

    /**
     * Becomes true on the first global layout; only a change of value triggers updateBackground.
     */
    private boolean layoutReady = false;

    private boolean goToDetailEnabled = true;

    /**
     * Runs on every global layout pass, but setHasLayout only repaints when the flag flips, so
     * repeated layouts cost nothing.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> updateAnchorHeight();
    //常量：screenFilter，过滤灭屏和亮屏广播
    private final IntentFilter screenFilter;

    public Observer<Boolean> surfaceObserver = this::setSurfaceAvailable;

    /**
     * Follows soundSupportedLiveData: with sound, the mute button is shown and the chain is spread
     * inside; without it, the button is GONE and the remaining buttons use CHAIN_SPREAD.
     * ConstraintSet only honours a chain style set on the chain head, so closeButton is expected
     * to head this row.
     */
    public Observer<Boolean> layoutObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            // The mute button's parent must be a ConstraintLayout, or this cast throws.
            ConstraintLayout constraint = (ConstraintLayout) muteButton.getParent();
            if (aBoolean) {
                setChainStyle(constraint, closeButton.getId(), ConstraintSet.CHAIN_SPREAD_INSIDE);
                muteButton.setVisibility(View.VISIBLE);
            } else {
                setChainStyle(constraint, closeButton.getId(), ConstraintSet.CHAIN_SPREAD);
                muteButton.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Error code 700000 hides the error text; any other code shows the can't-play message.
     */
    private Observer<ErrorInfo> errorObserver = new Observer<ErrorInfo>() {
        @Override
        public void onChanged(ErrorInfo errorInfo) {
            if (errorInfo.errorCode == 700000) {
                errorText.setVisibility(View.GONE);
            } else {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(R.string.com_camera_cant_play);
            }
        }
    };

    /**
     * Picks one of two mute icons from soundEnabledLiveData. onClick reads the same LiveData to
     * decide which way to toggle.
     */
    public Observer<Boolean> playingIconObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean s) {
            if (s) {
                muteButton.setImageResource(R.drawable.demo_icon_float_window_loundspeaker_normal_n);
            } else {
                muteButton.setImageResource(R.drawable.demo_icon_float_window_loundspeaker_normal_y);
            }
        }
    };
    /**
     * Mirrors renderingLiveData through playingObserver and setPlaying.
     */
    private boolean playing = false;
    private Observer<Boolean> playingObserver = this::setPlaying;

    /**
     * Null until setCameraPlayer. Attach, detach, clicks and screenReceiver all dereference it.
     */
    private PlayerContext playerContext;

    private PlayerKey playerKey;

    public P2pFloatView(@NonNull Context context) {
        super(context);

        // Landscape only: a negative inherited lastWidth counts as unset and gets the px_400
        // default. For example, a usable 1080 high by 2220 wide screen takes this branch.
        if (getScreenHeight(context) < getScreenWidth(context)) {
            if (lastWidth < 0) {
                // 横屏且尚未设置时使用默认值
                lastWidth = (int) context.getResources().getDimension(R.dimen.px_400);
            }
        }

        // Applies the inherited last position and size, including the landscape default if it was
        // just set.
        setLayoutBounds(lastX, lastY, lastWidth, lastHeight);
        int padding = (int) context.getResources().getDimension(R.dimen.px_16);
        setTouchPadding(padding, 0, padding, padding);
        // Resizing is bounded from px_100 up to the usable screen width reported by
        // getScreenWidth.
        setWidthRange((int) context.getResources().getDimension(R.dimen.px_100), getScreenWidth(context));

        this.screenFilter = new IntentFilter();
        this.screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        this.screenFilter.addAction(Intent.ACTION_USER_PRESENT);

        // Inflating with this view as root attaches the layout's children, so the findViewById
        // calls below depend on this line running first.
        LayoutInflater.from(context).inflate(R.layout.lib_pcamera_layout_p2p, this);

        blurBackground = findViewById(R.id.blur_background);
        videoContainer = findViewById(R.id.video_container);
        errorText = findViewById(R.id.error_text);
        detailButton = findViewById(R.id.icon_to_detail);
        closeButton = findViewById(R.id.icon_close_float);
        playButton = findViewById(R.id.play);
        muteButton = findViewById(R.id.mute_playing_music);

        // Applies the default goToDetailEnabled now that detailButton exists.
        updateDetailButton();

        detailButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);

        disableAutoTrack();
    }

    /**
     * A view can have only one parent, and addView throws otherwise, so the new view is first
     * taken from wherever it lives. The previous video view is removed from the container. Index 0
     * draws the video below the container's other children.
     */
    public void setVideoView(CameraVideoView videoView) {
        videoContainer.removeView(this.videoView);
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent != null) {
            parent.removeView(videoView);
        }

        videoContainer.addView(videoView, 0);

        this.videoView = videoView;
    }

    /**
     * Copies the layout's current constraints, changes only the horizontal chain style, and writes
     * them back to the children.
     */
    private void setChainStyle(ConstraintLayout constraintLayout, int viewId, int chainStyle) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        constraintSet.setHorizontalChainStyle(viewId, chainStyle);
        constraintSet.applyTo(constraintLayout);
    }

    /**
     * Failures are only logged, so construction always continues.
     */
    private void disableAutoTrack(){
        // 关闭神策自动埋点，失败时仅记录日志
        try {
            Statistics.ignoreAutoTrackView(this, true);
        } catch (Exception e) {
            Logs.d(TAG2, "Failed to disable SensorsData auto track: " + e.getMessage());
        }
    }

    /**
     * Used as the prepared callback set in onClick; it resumes the player from playerContext.
     */
    private void resumePlayback(BasePlayer basePlayer) {
        playerContext.getPlayer().resume();
    }

    /**
     * observeForever ties none of these to a lifecycle, so each must be removed in
     * unregisterObservers. A LiveData that already holds a value delivers it at once, which syncs
     * the UI on attach.
     */
    private void registerObservers() {
        playerContext.getErrorLiveData().observeForever(errorObserver);
        playerContext.getPlayerState().renderingLiveData().observeForever(playingObserver);
        playerContext.getPlayerState().soundEnabledLiveData().observeForever(playingIconObserver);
        playerContext.getPlayerState().getSurfaceAvailable().observeForever(surfaceObserver);
        playerContext.getPlayerState().soundSupportedLiveData().observeForever(layoutObserver);
    }

    /**
     * Keeps the videoView field, so a later setVideoView removes the view again without harm.
     */
    public void removeVideoView() {
        videoContainer.removeView(videoView);
    }

    /**
     * On API 30 and later this is the window bounds minus system bar insets, counted even when the
     * bars are hidden. For example, 2400 - 80 top - 120 bottom = 2200. Older versions return the
     * display's heightPixels with nothing subtracted.
     */
    public static int getScreenHeight(@NonNull Context activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics metrics = wm.getCurrentWindowMetrics();
            WindowInsets insets = metrics.getWindowInsets();
            Insets windowInsets = insets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars()
            );
            Rect bounds = metrics.getBounds();
            return bounds.height() - windowInsets.top - windowInsets.bottom;
        } else {
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            return outMetrics.heightPixels;
        }
    }

    /**
     * Same as getScreenHeight, using the left and right insets. A 2400-wide landscape window with
     * a 120 side navigation bar gives 2280.
     */
    public static int getScreenWidth(@NonNull Context activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics metrics = wm.getCurrentWindowMetrics();
            WindowInsets insets = metrics.getWindowInsets();
            Insets windowInsets = insets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars()
            );
            Rect bounds = metrics.getBounds();
            return bounds.width() - windowInsets.left - windowInsets.right;
        } else {
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            return outMetrics.widthPixels;
        }
    }

    /**
     * GONE takes the button out of the layout as well as hiding it.
     */
    private void updateDetailButton() {
        if (detailButton != null) {
            if (goToDetailEnabled) {
                detailButton.setVisibility(View.VISIBLE);
            } else {
                detailButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Playing: shows the playing icon and fades the blur to transparent over 300 ms. Paused: blurs
     * a snapshot from videoView (radius 25, sampling 1) into the background at full opacity. If
     * the snapshot is null, the background keeps its current image and alpha. The paused branch
     * needs videoView set.
     */
    private void updateBackground() {
        if (layoutReady && surfaceAvailable) {
            if (playing) {
                playButton.setImageResource(R.drawable.demo_icon_float_window_play_y);
                blurBackground.animate()
                        .alpha(0)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                            }
                        });
            } else {
                Bitmap bitmap = videoView.getBitmapOfView();
                if (bitmap != null) {
                    // Without this, a running fade-out would keep driving alpha toward 0 after it
                    // is set to 1 below.
                    blurBackground.animate().cancel();
                    Glide.with(getContext())
                            .load(bitmap)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 1)))
                            .into(blurBackground);
                    blurBackground.setAlpha(1f);
                }
                playButton.setImageResource(R.drawable.demo_icon_float_window_play_n);
            }
        }
    }

    /** Back to the state of a new window: not playing, no surface yet, the snapshot background shown. */
    public void resetState() {
        // layoutReady is left as is, so once the surface returns, updateBackground runs again. The
        // play icon is not changed here.
        playing = false;
        surfaceAvailable = false;
        blurBackground.animate().cancel();
        blurBackground.setAlpha(1f);
    }

    public PlayerContext getCameraPlayer() {
        return playerContext;
    }

    public PlayerKey getPlayerKey() {
        return playerKey;
    }

    /**
     * Only marks the layout ready. The view's actual height is not read.
     */
    private void updateAnchorHeight() {
        setHasLayout(true);
    }

    /**
     * The receiver is registered on the application context, because onDetachedFromWindow
     * unregisters it on that same context. When isAtLeastTKt() is true, RECEIVER_NOT_EXPORTED is
     * passed; otherwise no flag is passed. navigatingToDetail is cleared so each new attachment
     * starts as a plain float.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        navigatingToDetail = false;
        if (BuildCompatUtilsKt.isAtLeastTKt()) {
            getContext().getApplicationContext()
                    .registerReceiver(this.screenReceiver, this.screenFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().getApplicationContext()
                    .registerReceiver(this.screenReceiver, this.screenFilter);
        }
        registerObservers();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clearing the flag makes the next detach pass true to unlockVideoView2.
        if (id == R.id.icon_close_float) {
            FloatingWindowManager.getInstance().stopFloat();
            navigatingToDetail = false;
        } else if (id == R.id.mute_playing_music) {
            // Only a true value counts as sound on; null or false unmutes.
            if (Boolean.TRUE.equals(playerContext.getPlayerState().soundEnabledLiveData().getValue())) {
                playerContext.getPlayer().setMuted(true);
            } else {
                playerContext.getPlayer().setMuted(false);
            }
        } else if (id == R.id.play) {
            // A null rendering value counts as not playing. That path sets the prepared callback
            // before prepare and startPlayback.
            if (Boolean.TRUE.equals(playerContext.getPlayerState().renderingLiveData().getValue())) {
                playerContext.getPlayer().pause();
            } else {
                playerContext.getPlayer().setPreparedListener(player -> resumePlayback(player));
                playerContext.getPlayer().prepare();
                playerContext.getPlayer().startPlayback();
            }
        } else if(id == R.id.icon_to_detail){
            navigatingToDetail = true;
            FloatingWindowManager.getInstance().setFloating(false);
            FloatingWindowManager.getInstance().openDetailPage();
        }
    }

    /**
     * Removal needs the same observer instances that were registered, which is why the observers
     * are kept in fields.
     */
    private void unregisterObservers() {
        playerContext.getErrorLiveData().removeObserver(errorObserver);
        playerContext.getPlayerState().renderingLiveData().removeObserver(playingObserver);
        playerContext.getPlayerState().soundEnabledLiveData().removeObserver(playingIconObserver);
        playerContext.getPlayerState().getSurfaceAvailable().removeObserver(surfaceObserver);
        playerContext.getPlayerState().soundSupportedLiveData().removeObserver(layoutObserver);
    }

    /**
     * unregisterReceiver throws if the receiver is not registered, so this must pair with exactly
     * one onAttachedToWindow. The second unlockVideoView2 argument is true unless the detail
     * button was pressed while attached.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().getApplicationContext().unregisterReceiver(this.screenReceiver);
        unregisterObservers();
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        playerContext.unlockVideoView2(FloatingWindowManager.class, !navigatingToDetail);
        attached = false;
    }

    /**
     * The same instance does nothing. When attached, a full detach/attach cycle moves the receiver
     * and observers to the new context and releases the old one through unlockVideoView2. When
     * detached, the context is only stored and is registered at the next attach.
     */
    public void setCameraPlayer(PlayerContext playerContext) {
        if (playerContext != this.playerContext) {
            if (attached) {
                onDetachedFromWindow();
                this.playerContext = playerContext;
                onAttachedToWindow();
            } else {
                this.playerContext = playerContext;
            }
        }
    }

    public void setEnableGoToDetail(boolean enable) {
        this.goToDetailEnabled = enable;
        updateDetailButton();
    }

    /**
     * Repaints only on a change. For example, false to true calls updateBackground, while true to
     * true does not.
     */
    public void setHasLayout(boolean hasLayout) {
        boolean dirty = layoutReady != hasLayout;
        layoutReady = hasLayout;
        if (dirty) {
            updateBackground();
        }
    }

    public void setPlayerKey(PlayerKey key) {
        this.playerKey = key;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        updateBackground();
    }

    //检测灭屏时，暂停播放；亮屏时，继续播放
    public BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                playerContext.getPlayer().pause();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                playerContext.getPlayer().resume();
            }
        }
    };

    public void setSurfaceAvailable(boolean surfaceAvailable) {
        this.surfaceAvailable = surfaceAvailable;
        updateBackground();
    }

    /**
     * True between onAttachedToWindow and onDetachedFromWindow; setCameraPlayer reads it to decide
     * whether to re-register.
     */
    private boolean attached = false;

    /**
     * Set by the detail button, and cleared on attach and on close. It decides the argument given
     * to unlockVideoView2 on detach.
     */
    private boolean navigatingToDetail = false;

}
