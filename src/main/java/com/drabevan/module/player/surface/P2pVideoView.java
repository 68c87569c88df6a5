/*
 * Overlays a loading mask, spinner and status text on a VideoView and toggles them from the state
 * of a P2PCameraPlayer. While attached it observes four of the player's LiveData streams: seeking
 * feeds the suspended flag, playing the rendering flag, keep-screen the ready flag, and buffering
 * codes select the status text. Each flag change runs updateVisibility, which combines the flags
 * with loadingEnabled, loadingStyle and outLoading. Bitmap, render-view and listener calls pass
 * straight through to the inner VideoView.
 */
package com.drabevan.module.player.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evririo.aqara.common.ui.loading.SpinView;
import com.drabevan.module.player.P2PCameraPlayer;
import com.drabevan.module.player.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class P2pVideoView extends FrameLayout {
    /**
     * Style codes read by updateVisibility: 1 and 2 pick the spinner drawable, while 0 and any
     * other value show loadingLayout.
     */
    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_ALTERNATE = 1;
    public static final int STYLE_COMPACT = 2;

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
     * Suppresses all loading views while true; setOutLoading stores it without reapplying.
     */
    public boolean outLoading = false;
    /**
     * Fed by the seeking, playing and keep-screen LiveData in that order; all start false, so no
     * loading view shows before keep-screen reports true.
     */
    public boolean suspended, rendering, ready;
    /**
     * Set only through the P2PCameraPlayer constructor; onAttachedToWindow and
     * onDetachedFromWindow dereference it.
     */
    public P2PCameraPlayer playerContext;


    public P2pVideoView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public P2pVideoView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    public P2pVideoView(@NotNull Context context, P2PCameraPlayer playerContext) {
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
            // The first frame clears firstRendering, after which stalls also force the mask
            // visible.
            if (rendering && firstRendering) {
                setFirstRendering(false);
            }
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
            // Buffering codes 0 and 1 share the connecting text; values outside 0 to 3 keep the
            // current text.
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


    public final void initViews() {
        // Inflates into this frame, so the five view fields come from its children; every
        // visibility method depends on them.
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.player_layout_camera_player, this);
        statusText = rootView.findViewById(R.id.player_tv_status);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        videoView = rootView.findViewById(R.id.fr_video);
        maskView = rootView.findViewById(R.id.mask_view);
        spinView = rootView.findViewById(R.id.spin_view);
    }

    public void stopPlayback() {
        videoView.releaseRenderView();
    }

    public void setLoadingState(boolean enable, @LoadingStyle int style) {
        loadingEnabled = enable;
        loadingStyle = style;
        updateVisibility();
    }


    // Shows the mask with either the spinner or the loading layout
    public void showLoadingState(boolean enable, boolean spin) {
        // Acts on the views directly and leaves the flags as they are; the next observer callback
        // can reverse it.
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
        // Mask visibility tracks playing here; updateVisibility may change it afterwards.
        maskView.setVisibility(playing ? VISIBLE : GONE);
    }


    public final void updateVisibility() {
        // Loading shows only when keep-screen is true, playing is false, no seek is running,
        // loading is enabled and outLoading is off; for example, seeking true hides the mask,
        // spinner and layout together.
        if (ready && !rendering && !suspended && loadingEnabled && !outLoading) {
            // While firstRendering is true, the mask is neither shown nor hidden here.
            if (!firstRendering) {
                maskView.setVisibility(VISIBLE);
            }

            // Both spinner styles set their drawable on each call before showing spinView.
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
        // observeForever keeps these subscriptions active regardless of any lifecycle, so they
        // must be removed in onDetachedFromWindow; a value the LiveData already holds is delivered
        // right away.
        playerContext.getSeekingLive().observeForever(suspendObserver);
        playerContext.getPlayingLive().observeForever(renderingObserver);
        playerContext.getBufferingLive().observeForever(messageObserver);
        playerContext.getKeepScreenLive().observeForever(readyObserver);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the same observer instances ends the subscriptions and stops updates to a
        // detached view.
        playerContext.getSeekingLive().removeObserver(suspendObserver);
        playerContext.getPlayingLive().removeObserver(renderingObserver);
        playerContext.getBufferingLive().removeObserver(messageObserver);
        playerContext.getKeepScreenLive().removeObserver(readyObserver);
    }


    public void setAutoRelease(boolean auto) {
        videoView.setAutoRelease(auto);
    }


    /**
     * Resetting to true makes the view treat the next stall like the initial load again.
     */
    public void setFirstRendering(boolean firstRendering) {
        this.firstRendering = firstRendering;
        updateVisibility();
    }

    @Override
    public void setOnClickListener(@androidx.annotation.Nullable OnClickListener l) {
        // The listener goes to videoView, not to this frame.
        videoView.setOnClickListener(l);
    }

    public void setOnScrollDirectionListener(VideoView.OnScrollDirectionListener l) {
        videoView.setOnScrollDirectionListener(l);
    }

    public void setOutLoading(boolean value) {
        outLoading = value;
    }
}
