/*
 * Contract for a stream player: prepare by stream id, control playback (start, pause, stop, seek,
 * release), render into a SurfaceTexture, and report state, position, type, loader and media
 * source. getState returns one of the five STATE_ constants declared here.
 */
package com.drabevan.module.player;

import android.graphics.SurfaceTexture;

import androidx.annotation.Nullable;

import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.player.internal.datasource.MediaSource;
import com.drabevan.module.player.internal.loader.Loader;

public interface Player {
	
	/**
	 * The player is idle
	 */
	int STATE_IDLE = 0;
    /**
     * The player is preparing
     */
	int STATE_PREPARING = 1;
    /**
     * The player is playing
     */
	int STATE_PLAYING = 2;
	/**
	 * Paused and stopped complete the five values getState can return.
	 */
	int STATE_PAUSED = 3;
	int STATE_STOPPED = 4;

	void prepare(String streamId);

	void start();

	void stop();

	void stop(long blockTimeout);

	void pause();

	void release();

	boolean isPlaying();

	void setSurfaceTexture(@Nullable SurfaceTexture holder);

	Loader getLoader();

	void setOption(int level, Object option);

	void setAudioStreamType(int streamType);

	/**
	 * Takes a SeekParameter object rather than a plain time value.
	 */
	void seek(SeekParameter position);

	void setScaleMode(int mode);

	void setVideoRotation(int rotation);

	void setPlayMode(int playMode);

	boolean setAudioEnabled(boolean enable);

    /**
     * Returns the state of the player, one of the STATE_ constants
     */
	int getState();

	int getPlayerType();

	MediaSource getMediaSource();

	long getCurrentPosition();

	String getPlayUrl();
}
