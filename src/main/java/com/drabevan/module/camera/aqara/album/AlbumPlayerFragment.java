/*
 * Shows one album item as a cover image, loaded through Glide either from a cloud GalleryData read
 * from the "data" argument or from a LocalGalleryData passed to the constructor, and can play the
 * matching video over it with an IjkMediaPlayer. A caller drives playback in order: initPlayer
 * resolves the video file and creates the player, then startPlay installs listeners and prepares
 * asynchronously, and the prepared callback attaches the Surface captured from the render view and
 * starts. The playing flag, the window's keep-screen-on flag and audio focus are switched together
 * in pause, replay, reset, stop and the player callbacks. Taps on either zoomable view go to one
 * replaceable click listener, and one zoom listener is shared by both zoom engines.
 */
package com.drabevan.module.camera.aqara.album;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.album.GalleryData;
import com.drabevan.module.camera.album.LocalGalleryData;
import com.drabevan.module.camera.aqara.album.glide.AwsPhoto;
import com.drabevan.module.camera.utils.CommonUtils;
import com.drabevan.module.camera.utils.TransferListener;
import com.drabevan.module.player.surface.IRenderView;
import com.drabevan.module.player.surface.VideoView;
import com.drabevan.module.player.zoomlayout.ZoomEngine;
import com.drabevan.module.player.zoomlayout.ZoomLayout;

import java.io.File;
import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class AlbumPlayerFragment extends Fragment {


    /**
     * Cloud item read from the "data" argument in initView; when set it wins over localData for
     * both the cover and the video source.
     */
    public GalleryData data;
    public LocalGalleryData localData;
    /**
     * Cached play state: isPlaying can raise it from the player, while completion, pause, reset
     * and initView lower it.
     */
    public boolean playing;
    public File curFile;
    public VideoView videoView;
    /**
     * Wrapper around the render view's SurfaceTexture, replaced on each onSurfaceAvailable and
     * released in onDestroyView; startPlay hands it to the player at prepare time.
     */
    public Surface surface;

    public  IjkMediaPlayer mediaPlayer;
    public ImageView coverView;
    public ZoomLayout zoomLayout;
    /**
     * Passed as zoom limits with type 0 to both VideoView and ZoomLayout in initView, so changing
     * these after the view is created has no effect.
     */
    public int minZoomMode = 1;
    public int maxZoomMode = 2;
    /**
     * May be set before the views exist; initView attaches it to both engines once they are found.
     */
    public ZoomEngine.Listener zoomListener;
    public AlbumViewModel viewModel;
    public View.OnClickListener clickListener;
    /**
     * Installed once on both views; it reads clickListener at tap time, so setOnClickListener can
     * swap the target without touching the views.
     */
    public View.OnClickListener forwardingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    };

    public AlbumPlayerFragment() {

    }

    /**
     * Local items come in here rather than through arguments; cloud items arrive through the
     * "data" argument instead.
     */
    public AlbumPlayerFragment(LocalGalleryData data) {
        this.localData = data;
    }

    public int getResLayoutId() {
        return R.layout.fragment_player_album;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getResLayoutId(), container, false);
        this.videoView = root.findViewById(R.id.video_view);
        this.coverView = root.findViewById(R.id.cover_view);
        this.zoomLayout = root.findViewById(R.id.zoom_layout);
        initView();
        return root;
    }

    private void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            data = arguments.getParcelable("data");
        }
        // Scoped to the root fragment, so every player page under it shares one AlbumViewModel and
        // its AWS manager.
        viewModel = new ViewModelProvider(CommonUtils.findRootFragment(this)).get(AlbumViewModel.class);

        videoView.setMinZoom(minZoomMode, 0);
        videoView.setMaxZoom(maxZoomMode, 0);
        videoView.setOverPinchable(false);
        videoView.setOnClickListener(forwardingClickListener);
        videoView.getRenderView().setOnSurfaceListener(new IRenderView.OnSurfaceListener() {
            @Override
            public void onSurfaceCreate(Surface surface) {
            }

            @Override
            public void onSurfaceAvailable(SurfaceTexture surface) {
                // The old wrapper is released before a new texture is wrapped, so only one Surface
                // is held at a time.
                if (AlbumPlayerFragment.this.surface != null) {
                    AlbumPlayerFragment.this.surface.release();
                }
                AlbumPlayerFragment.this.surface = new Surface(surface);
            }

            @Override
            public void onSurfaceTextureDestroyed(SurfaceTexture surface) {

            }
        });
        zoomLayout.setMinZoom(minZoomMode, 0);
        zoomLayout.setMaxZoom(maxZoomMode, 0);
        zoomLayout.setOverScrollVertical(false);
        zoomLayout.setOverScrollHorizontal(false);
        zoomLayout.setOverPinchable(false);
        zoomLayout.setOnClickListener(forwardingClickListener);
        if (zoomListener != null) {
            setZoomEngineListener(zoomListener);
        }
        // Local items hide the video view until initPlayer makes it visible again.
        if (data != null) {
            loadCloudImg();
        } else if(localData != null) {
            videoView.setVisibility(View.GONE);
            Glide.with(getActivity()).load(localData.getPath()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if(coverView!=null)
                    coverView.setImageDrawable(resource);
                }
            });
        }
        // With no player yet this only shows the zoom layout, clears keep-screen-on and gives up
        // audio focus.
        stop();
        playing = false;

    }

    /**
     * The snapshot object path is the item path joined directly to the snapshot name, e.g. "a/"
     * and "s.jpg" give "a/s.jpg", and goes with the key and AWS spec into AwsPhoto for Glide to
     * load. Returns early when detached because Glide.with needs the activity; animation is turned
     * off so the cover appears without a fade.
     */
    public final void loadCloudImg() {
        if (getActivity() == null) {
            return;
        }
        AwsPhoto awsPhoto = new AwsPhoto(data.getPath() + data.getSnapshotName(), data.getKey(), data.getAwsSpec());
        Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().dontAnimate()).load(awsPhoto).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (coverView != null) {
                    coverView.setImageDrawable(resource);
                }
            }
        });
    }

    /**
     * Asks for lasting focus on the music stream with no change listener; true only when granted,
     * false for a null context or missing service.
     */
    private boolean requestAudioFocus(Context context) {
        if (context == null) {
            return false;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null && am.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return true;
        }
        return false;
    }


    private void abandonAudioFocus(Context context) {
        if (context == null) {
            return;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.abandonAudioFocus(null);
        }
    }

    public void seekTo(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }


    /**
     * Does nothing for local items. A result of -2 from downloadVideoV2 is reported at once to the
     * listener as success; other results are left to the listener's own callbacks.
     */
    public void download(TransferListener listener) {
        if (data == null) {
            return;
        }
        int result = viewModel.getAwsManager().downloadVideoV2(getActivity(), data.getAwsSpec(), data.getPath(), data.getVideoName(), data.getKey(), listener);
        if (result == -2) {
            listener.onSuccess(result);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released before the render view and the Surface it draws on.
        stop();
        videoView.releaseRenderView();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        setKeepScreenOn(false);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public GalleryData getCurData() {
        return this.data;
    }

    public File getCurFile() {
        return curFile;
    }

    public LocalGalleryData getCurLocalData() {
        return localData;
    }

    public IjkMediaPlayer getPlayer() {
        return mediaPlayer;
    }

    /**
     * Returns false without creating a player when detached, when neither data source is set, when
     * no cached file is found for a cloud video, or when the file does not exist (after a toast).
     * Any previous player is released first, so at most one exists. On true the player has its
     * data source but is not prepared, so startPlay must follow.
     */
    public boolean initPlayer() throws IOException {
        if (getActivity() == null || videoView == null) {
            return false;
        }
        videoView.setVisibility(View.VISIBLE);
        stop();
        if (data != null) {
            curFile = viewModel.getAwsManager().findCachedFile(getActivity(), data.getPath(), data.getVideoName());
        } else if (localData != null) {
            curFile = new File(localData.getPath());
        } else {
            return false;
        }
        if (curFile == null) {
            return false;
        }
        if (!curFile.exists()) {
            Toast.makeText(AppManagerKt.getApp(), getText(R.string.play_error_toast), Toast.LENGTH_SHORT).show();
            return false;
        }

        mediaPlayer = new IjkMediaPlayer();

        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setDataSource(curFile.getAbsolutePath());
        return true;
    }

    /**
     * Needs the player from a successful initPlayer. All listeners are set before prepareAsync so
     * none of the callbacks below can be missed.
     */
    public void startPlay(IMediaPlayer.OnPreparedListener preparedListener, IMediaPlayer.OnCompletionListener completionListener, IMediaPlayer.OnErrorListener errorListener) {
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            // On the first rendered frame the zoom layout holding the cover is hidden so the video
            // shows, focus is taken and the screen is kept on; returning false leaves the event
            // unhandled.
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                requestAudioFocus(getContext());
                if (zoomLayout != null) {
                    zoomLayout.setVisibility(View.GONE);
                    setKeepScreenOn(true);
                }
            }
            return false;
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            playing = false;
            if (completionListener != null) {
                completionListener.onCompletion(mp);
            }
            setKeepScreenOn(false);
        });

        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height, sar_num, sar_den) -> {
            videoView.updateVideoSize(width, height);
        });

        mediaPlayer.setOnPreparedListener(mp -> {
            // The Surface is attached only here, so the render view must have delivered it through
            // onSurfaceAvailable before preparation ends.
            mediaPlayer.setSurface(surface);
            mediaPlayer.start();
            playing = true;
            if (preparedListener != null) {
                preparedListener.onPrepared(mp);
            }
        });

        // The caller's result decides whether the error counts as handled; without a caller false
        // is returned.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setKeepScreenOn(false);
            if (errorListener != null) {
                return errorListener.onError(mp, what, extra);
            }
            return false;
        });
        mediaPlayer.prepareAsync();
    }

    /**
     * A null player forces false. Otherwise the player can only raise the flag here, so a flag
     * already set by onPrepared or replay stays true even if the player reports it is not playing.
     */
    public boolean isPlaying() {
        if (mediaPlayer == null) {
            playing = false;
            return false;
        }
        if (mediaPlayer.isPlaying()) {
            playing = true;
        }
        return playing;
    }

    public void pause() {
        if (mediaPlayer != null ) {
            mediaPlayer.pause();
          setKeepScreenOn(false);
            abandonAudioFocus(getContext());
        }
        playing = false;
    }

    /**
     * Drops the player so later calls see null and initPlayer must run again. Exceptions thrown by
     * the player during stop or release are caught and printed.
     */
    public void stop() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (zoomLayout != null) {
                zoomLayout.setVisibility(View.VISIBLE);
            }
            setKeepScreenOn(false);
            abandonAudioFocus(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes the existing player after pause or completion without preparing again; returns false
     * when there is none, leaving the caller to call initPlayer.
     */
    public boolean replay() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            requestAudioFocus(getContext());
            setKeepScreenOn(true);
            playing = true;
            return true;
        }
        return false;
    }

    /**
     * With a player, only stops it and keeps the instance, so the zoom layout stays hidden;
     * without one, resets both zoom engines and shows the cover layout again. Returns true only
     * when a player was stopped.
     */
    public boolean reset() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            playing = false;
            return true;
        } else {
            resetZoom();
            if (zoomLayout != null) {
                zoomLayout.setVisibility(View.VISIBLE);
                setKeepScreenOn(false);
            }
        }
        return false;
    }

    public void resetZoom() {
        if (zoomLayout != null) {
            zoomLayout.getEngine().reset();
        }
        if (videoView != null) {
            videoView.getEngine().reset();
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }


    /**
     * The old listener is removed from both engines before the new one is added, so none is
     * registered twice; null just removes. Before the views exist only the field is stored and
     * initView attaches it.
     */
    public void setZoomEngineListener(ZoomEngine.Listener listener) {
        if (zoomListener != null) {
            videoView.getEngine().removeListener(zoomListener);
            zoomLayout.getEngine().removeListener(zoomListener);
        }
        zoomListener = listener;
        if (videoView != null && listener != null) {
            videoView.getEngine().addListener(listener);
            zoomLayout.getEngine().addListener(listener);
        }
    }

    /**
     * The player's long value is cast to int; 0 when there is no player, as in getCurrentPosition.
     */
    public int getDuration() {
        if (mediaPlayer != null) {
            return (int) mediaPlayer.getDuration();
        }
        return 0;
    }

    public int getCurrentPosition() {
        if(mediaPlayer != null) {
            return (int) mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Switches the window's keep-screen-on flag; skipped silently when the fragment is detached.
     */
    private void setKeepScreenOn(boolean open) {
        FragmentActivity act = getActivity();
        if (act != null) {
            if (open) {
                act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }
}
