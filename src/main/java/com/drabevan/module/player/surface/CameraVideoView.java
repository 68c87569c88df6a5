/*
 * Wraps a VideoView in a frame that adds a mask, a spinner and a status text, and decides when to
 * show them from player state. On attach it subscribes to four LiveData streams of the
 * PlayerContext. Each observer stores one flag and calls updateVisibility, which shows loading
 * only while the surface is ready, no frame is rendering, playback is not paused and loading is
 * enabled. Drawing is clipped to a rounded rectangle that is rebuilt whenever the size or the
 * corner radius changes. Bitmap, render-view and listener calls pass straight through to the inner
 * VideoView.
 */
package com.drabevan.module.player.surface;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evririo.aqara.common.ui.loading.SpinView;
import com.drabevan.module.player.PlayerContext;
import com.drabevan.module.player.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CameraVideoView extends FrameLayout {
    /**
     * Values for loadingStyle: ALTERNATE and COMPACT show the spinner with different drawables,
     * while DEFAULT and any unlisted value show loadingLayout.
     */
    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_ALTERNATE = 1;
    public static final int STYLE_COMPACT = 2;

    /**
     * Source-only marker for the style argument of setLoadingState; it declares no elements and
     * checks nothing itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadingStyle {
    }

    public View maskView;
    public SpinView spinView;
    public VideoView videoView;
    public TextView statusText;
    public LinearLayout loadingLayout;
    public boolean loadingEnabled = true;
    public int loadingStyle = STYLE_DEFAULT;
    /**
     * When true, updateVisibility hides all loading views whatever the other flags say.
     */
    public boolean outLoading = false;
    /**
     * Last values from the paused, rendering and surface-available LiveData; all start false, so
     * no loading view shows until the surface reports ready.
     */
    public boolean suspended, rendering, ready;
    /**
     * Assigned only by the PlayerContext constructor and dereferenced on attach and detach, so the
     * view must be built that way before it joins a window.
     */
    public PlayerContext playerContext;


    public CameraVideoView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CameraVideoView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    public CameraVideoView(@NotNull Context context, PlayerContext playerContext) {
        super(context);
        this.playerContext = playerContext;
        initViews();
    }

    // Stays true until the first frame has been rendered
    public boolean firstRendering = true;
    public Observer<Boolean> suspendObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            suspended = aBoolean;
            updateVisibility();
        }
    };

    public Observer<Boolean> renderingObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            rendering = aBoolean;
            // The first true value clears firstRendering through setFirstRendering, which runs
            // updateVisibility once before the call below runs it again.
            if (rendering && firstRendering) {
                setFirstRendering(false);
            }
            Log.d("CameraVideoView", "renderingObserver: " + rendering);
            updateVisibility();
        }
    };

    public Observer<Boolean> readyObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            ready = aBoolean;
            updateVisibility();
        }
    };

    // Maps the player's status code to the status text
    public Observer<Integer> messageObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            // Codes other than 0 to 3 leave the current text unchanged.
            switch (integer) {
                case 0:
                case 1:
                    statusText.setText(R.string.camera_player_connecting);
                    break;
                case 2:
                    statusText.setText(R.string.camera_player_loading);
                    break;
                case 3:
                    statusText.setText(R.string.camera_player_reconnecting);
                    break;
            }
        }
    };

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Saving first and restoring to that count keeps the rounded clip to the children drawn
        // here; with radius 0 the clip is just the view bounds.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    public Bitmap getBitmap() {
        return videoView.getBitmap();

    }

    public Bitmap getBitmapOfSource() {
        return videoView.getBitmapOfSource();
    }

    public Bitmap getBitmapOfView() {
        return videoView.getBitmapOfView();
    }

    public IRenderView getRenderView() {
        return videoView.getRenderView();
    }

    public VideoView getZoomLayout() {
        return videoView;
    }

    /**
     * Multiplies by the display density; for example, 8 dp at density 2.75 gives 22 px.
     */
    public final float dpToPx(float dp) {
        Resources resources = getContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * metrics.density;
    }

    public final void initViews() {
        // Passing this as the root attaches the inflated children to this frame, so the ids are
        // found among them; every other method relies on these fields being set here.
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.player_layout_camera_player, this);
        statusText = rootView.findViewById(R.id.player_tv_status);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        videoView = rootView.findViewById(R.id.fr_video);
        maskView = rootView.findViewById(R.id.mask_view);
        spinView = rootView.findViewById(R.id.spin_view);
    }

    public void stopPlayback() {
        // Only the render view is released; the overlay flags and the observers stay as they are.
        videoView.releaseRenderView();
    }

    public void setLoadingState(boolean enable, @LoadingStyle int style) {
        loadingEnabled = enable;
        loadingStyle = style;
        updateVisibility();
    }


    // Shows the mask with either the spinner or the loading layout
    public void showLoadingState(boolean enable, boolean spin) {
        // Sets the views directly without touching the flags, so the next updateVisibility call
        // can undo it.
        if (enable) {
            maskView.setVisibility(VISIBLE);
            if (spin) {
                spinView.setVisibility(VISIBLE);
                loadingLayout.setVisibility(GONE);
            } else {
                loadingLayout.setVisibility(VISIBLE);
                spinView.setVisibility(GONE);
            }
        } else {
            maskView.setVisibility(GONE);
            loadingLayout.setVisibility(GONE);
            spinView.setVisibility(GONE);
        }
    }

    public void setVideoSize(int width, int height) {
        videoView.updateVideoSize(width, height);
    }

    public void setPlaying(boolean playing) {
        if (playing) {
            videoView.show();
        } else {
            videoView.hide();
        }
        // Mask visibility follows playing here, until an observer triggers updateVisibility.
        maskView.setVisibility(playing ? VISIBLE : GONE);
    }


    public final void updateVisibility() {
        // All five conditions must hold; for example, ready true, rendering false, suspended
        // false, loadingEnabled true and outLoading false shows loading, and a single
        // rendering=true update then hides every view.
        if (ready && !rendering && !suspended && loadingEnabled && !outLoading) {
            // Before the first rendered frame the mask keeps whatever visibility it had, so only
            // later stalls force it on.
            if (!firstRendering) {
                maskView.setVisibility(VISIBLE);
            }

            switch (loadingStyle) {
                case STYLE_ALTERNATE:
                    spinView.setImageResource(R.drawable.ic_loading);
                    spinView.setVisibility(VISIBLE);
                    loadingLayout.setVisibility(GONE);
                    break;

                case STYLE_COMPACT:
                    spinView.setImageResource(R.drawable.cvr_img_loading);
                    spinView.setVisibility(VISIBLE);
                    loadingLayout.setVisibility(GONE);
                    break;

                default:
                    loadingLayout.setVisibility(VISIBLE);
                    spinView.setVisibility(GONE);
                    break;
            }
        } else {
            maskView.setVisibility(GONE);
            loadingLayout.setVisibility(GONE);
            spinView.setVisibility(GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // observeForever ignores lifecycle owners, so each subscription lasts until the matching
        // removeObserver in onDetachedFromWindow; LiveData that already holds a value delivers it
        // at once, which sets the flags right away.
        playerContext.getPlayerState().pausedLiveData().observeForever(suspendObserver);
        playerContext.getPlayerState().renderingLiveData().observeForever(renderingObserver);
        playerContext.getPlayerState().loadingStatusLiveData().observeForever(messageObserver);
        playerContext.getPlayerState().getSurfaceAvailable().observeForever(readyObserver);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        playerContext.getPlayerState().pausedLiveData().removeObserver(suspendObserver);
        playerContext.getPlayerState().renderingLiveData().removeObserver(renderingObserver);
        playerContext.getPlayerState().loadingStatusLiveData().removeObserver(messageObserver);
        playerContext.getPlayerState().getSurfaceAvailable().removeObserver(readyObserver);
    }

    /**
     * Corner radius in dp; dpToPx converts it each time the path is rebuilt.
     */
    public float cornerRadius = 0;
    public Path clipPath = new Path();

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The clip path depends on the current bounds, so it is rebuilt on every size change.
        updateClipPath();
    }


    public final void updateClipPath() {
        clipPath.reset();
        float radius = dpToPx(cornerRadius);
        // getWidth and getHeight are 0 before the first layout, so the path only covers the view
        // once onSizeChanged has run.
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        clipPath.close();
    }

    public void setAutoRelease(boolean auto) {
        videoView.setAutoRelease(auto);
    }

    public void setCornerRadius(float dpRadius) {
        cornerRadius = dpRadius;
        updateClipPath();
        // The path changes without a size change, so a redraw is requested to apply it.
        invalidate();
    }

    /**
     * Setting it true again restores the rule that the mask is not forced on until a frame
     * renders.
     */
    public void setFirstRendering(boolean firstRendering) {
        this.firstRendering = firstRendering;
        updateVisibility();
    }

    @Override
    public void setOnClickListener(@androidx.annotation.Nullable OnClickListener l) {
        // Clicks go to the inner videoView; no listener is set on this frame itself.
        videoView.setOnClickListener(l);
    }

    public void setOnScrollDirectionListener(VideoView.OnScrollDirectionListener l) {
        videoView.setOnScrollDirectionListener(l);
    }

    /**
     * Only stores the flag; it takes effect on the next updateVisibility call, such as the next
     * observer update.
     */
    public void setOutLoading(boolean value) {
        outLoading = value;
    }
}
