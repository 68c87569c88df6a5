/*
 * Plays one gallery video in a page, or shows a local file as a still image. The remote item's
 * file comes from the local AWSManager cache, and a local item's file comes from its path.
 * Playback goes through initPlayer to build a MediaPlayer on that file, then startPlayback to
 * prepare it synchronously, or setupPlayer to hook the render surface and prepare asynchronously.
 * When preparation completes, handlePrepared binds the surface and starts playback. The playing
 * flag is shared across pause, replay, reset, stop and the completion handler, and the zoom layout
 * is shown whenever the player is stopped.
 */
package com.drabevan.module.camera.lg.uplusbox.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.album.GalleryData;
import com.drabevan.module.camera.album.GallerySetData;
import com.drabevan.module.camera.album.LocalGalleryData;
import com.drabevan.module.camera.utils.AWSManager;
import com.drabevan.module.player.surface.IRenderView;
import com.drabevan.module.player.surface.VideoView;
import com.drabevan.module.player.zoomlayout.ZoomLayout;

import java.io.File;
import java.io.IOException;

public class LGLocalPlayerFragment extends Fragment {

    /**
     * File resolved by the last initPlayer call; stays null until then.
     */
    private File playFile;

    /**
     * Created anew by each successful initPlayer; stop releases it and sets it to null, while
     * reset leaves it non-null but idle.
     */
    private MediaPlayer mediaPlayer;
    private VideoView videoView;
    /**
     * Last surface reported by the render view; handlePrepared binds it, so it may still be null
     * if preparation finishes before the surface exists.
     */
    private Surface surface;

    private ZoomLayout zoomLayout;

    /**
     * Cached play state; see isPlaying for how it can differ from the player's own state.
     */
    private boolean playing;

    private GalleryData galleryData;

    private String deviceId;
    private ImageView previewImage;

    private GallerySetData setData;
    public LocalGalleryData localData;

    /**
     * Both zoomable views are limited to 1x–3x with no over-pinch, and their clicks go through
     * clickDelegate. The still-image branch runs only for the local-data constructor, since
     * galleryData is then null; it hides the video view and loads the path with Glide.
     */
    private void initView() {
        videoView.setMinZoom(1.0f, 0);
        videoView.setMaxZoom(3.0f, 0);
        videoView.setOverPinchable(false);
        videoView.setOnClickListener(clickDelegate);

        zoomLayout.setMinZoom(1.0f, 0);
        zoomLayout.setMaxZoom(3.0f, 0);
        zoomLayout.setOverScrollVertical(false);
        zoomLayout.setOverScrollHorizontal(false);
        zoomLayout.setOverPinchable(false);
        zoomLayout.setOnClickListener(clickDelegate);

        if (galleryData == null) {
            if (localData != null) {
                // local file: show it as a still image
                videoView.setVisibility(View.GONE);
                Glide.with(getActivity())
                        .load(localData.getPath()).into(
                        new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource,
                                                        @Nullable Transition<? super Drawable> transition) {
                                // The image can arrive after onDestroyView, so the view is checked
                                // before use.
                                if (previewImage != null) {
                                    previewImage.setImageDrawable(resource);
                                }
                            }
                        });
            }
        }
        // Releases any earlier player and makes the zoom layout visible again.
        stop();
        playing = false;
    }


    /**
     * Requires a non-null setData; its key, token, bucket and region are copied into a new
     * GallerySetData owned by this fragment.
     */
    public LGLocalPlayerFragment(String deviceId, GallerySetData setData, GalleryData item) {
        this.setData = new GallerySetData(setData.getAwsAccessKey(), setData.getAwsSecretKey(),
                setData.getSessionToken(), setData.getBucketName(), setData.getRegion());
        this.galleryData = item;
        this.deviceId = deviceId;
    }


    /**
     * galleryData stays null here, so initView and initPlayer both take the local-path branch;
     * localData must be non-null for initPlayer.
     */
    public LGLocalPlayerFragment(LocalGalleryData localData) {
        this.localData = localData;
    }

    private View.OnClickListener clickListener;

    /**
     * Requests permanent music-stream focus with no change listener; returns false on a null
     * context, a missing AudioManager or a refused request.
     */
    private boolean requestAudioFocus(Context context) {
        if (context == null) {
            return false;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return false;
        }
        int result = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lg_fragment_video_layout, container, false);
        videoView = view.findViewById(R.id.video_view);
        previewImage = view.findViewById(R.id.image_preview);
        zoomLayout = view.findViewById(R.id.zoom_layout);
        initView();
        return view;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Render view is released when the view is destroyed, but any MediaPlayer is left as it
        // is.
        videoView.releaseRenderView();

    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }


    public GallerySetData getSetData() {
        return setData;
    }

    /**
     * Synchronous counterpart of setupPlayer: prepare() blocks until the file is ready and does
     * not start playback, since the prepared listener is only attached by setupPlayer.
     */
    public boolean startPlayback() throws IOException {
        boolean init = initPlayer();
        if (init) {
            mediaPlayer.prepare();
            return true;
        }

        return false;
    }

    /**
     * Must follow a successful initPlayer, because mediaPlayer is dereferenced without a check.
     * The surface is handed to the player only while a player exists; handlePrepared binds it
     * again before start.
     */
    public void setupPlayer(final MediaPlayer.OnPreparedListener preparedListener,
                            final MediaPlayer.OnCompletionListener onCompletionListener,
                            final MediaPlayer.OnErrorListener onErrorListener) {
        videoView.getRenderView().setOnSurfaceListener(
                new IRenderView.OnSurfaceListener() {
                    @Override
                    public void onSurfaceCreate(Surface surface) {
                        if (null != mediaPlayer) {
                            LGLocalPlayerFragment.this.surface = surface;
                            mediaPlayer.setSurface(surface);
                        }

                    }

                    @Override
                    public void onSurfaceAvailable(SurfaceTexture surface) {

                    }

                    @Override
                    public void onSurfaceTextureDestroyed(SurfaceTexture surface) {

                    }
                });
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnCompletionListener(mp -> handleCompletion(onCompletionListener, mp));
        mediaPlayer.setOnVideoSizeChangedListener(
                (mp, width, height) -> handleVideoSizeChanged(mp, width, height));
        mediaPlayer.setOnPreparedListener(mp -> handlePrepared(preparedListener, mp));
        mediaPlayer.setOnInfoListener(((mediaPlayer, what, extra) -> handleInfo(mediaPlayer, what, extra)));
        mediaPlayer.setOnErrorListener(onErrorListener);
    }


    public GalleryData getCurData() {
        return this.galleryData;
    }

    public File getCurFile() {
        return this.playFile;
    }

    public LocalGalleryData getCurLocalData() {
        return this.localData;
    }

    public int getCurrentPosition() {
        return (null != mediaPlayer) ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return (null != mediaPlayer) ? mediaPlayer.getDuration() : 0;
    }

    /**
     * Steps run in order: show the video view, release the old player, then resolve the file. It
     * returns false with no player when the fragment is detached, the cache has no file, or the
     * file is missing, in which case a toast is shown. The new player only has its data source
     * set; the caller must prepare it.
     */
    public boolean initPlayer() throws IOException {
        videoView.setVisibility(View.VISIBLE);
        stop();
        if (getActivity() == null) {
            return false;
        }
        if (galleryData != null) {
            playFile = AWSManager.getInstance()
                    .findCachedFile(getActivity(), this.galleryData.getPath(), this.galleryData.getVideoName());
        } else {
            playFile = new File(localData.getPath());
        }

        if (playFile == null) {
            return false;
        }

        if (!playFile.exists()) {
            Toast.makeText(AppManagerKt.getApp(),
                    getText(R.string.lg_video_not_exist), Toast.LENGTH_SHORT).show();
            return false;
        }

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setDataSource(playFile.getAbsolutePath());
        return true;
    }

    /**
     * The flag only turns true here, never false, so after the player stops without pause,
     * completion or reset it can still report true.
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
        if (this.mediaPlayer != null) {
            this.mediaPlayer.pause();
        }
        this.playing = false;
    }

    public boolean replay() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.start();
            this.playing = true;
            return true;
        } else {
            return false;
        }
    }

    /**
     * With a player, stop() and reset() return it to the idle state while keeping the instance;
     * without one, it only restores zoom and shows the zoom layout, and it returns false.
     */
    public boolean reset() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            playing = false;
            return true;
        } else {
            resetZoom();
            zoomLayout.setVisibility(View.VISIBLE);
            return false;
        }
    }

    public void resetZoom() {
        if (zoomLayout != null) {
            zoomLayout.getEngine().resetZoom();
        }
        if (videoView != null) {
            videoView.getEngine().resetZoom();
        }
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Exceptions from stop() or release(), for example on a player that was never prepared, are
     * printed and swallowed, so the zoom layout may then stay hidden.
     */
    public void stop() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            zoomLayout.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void seek(int msec) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(msec);
        }
    }

    /**
     * Installed once in initView; it reads clickListener at click time, so setOnClickListener
     * still takes effect when called after the views exist.
     */
    private View.OnClickListener clickDelegate = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    };


    private void handleCompletion(MediaPlayer.OnCompletionListener onCompletionListener, MediaPlayer mp) {
        playing = false;

        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(mp);
        }
    }

    private void handleVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoView.updateVideoSize(width, height);
    }

    /**
     * Uses the field mediaPlayer, not mp; both refer to the same player unless initPlayer has
     * replaced it meanwhile.
     */
    private void handlePrepared(MediaPlayer.OnPreparedListener preparedListener, MediaPlayer mp) {
        mediaPlayer.setSurface(surface);
        mediaPlayer.start();


        playing = true;
        if (preparedListener != null) {
            preparedListener.onPrepared(mp);
        }
    }

    /**
     * Audio focus is taken and the zoom layout hidden only once the first video frame renders.
     * Returning false leaves the info event marked as unhandled.
     */
    private boolean handleInfo(MediaPlayer mediaPlayer, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            requestAudioFocus(getContext());
            zoomLayout.setVisibility(View.GONE);
        }
        return false;
    }

}
