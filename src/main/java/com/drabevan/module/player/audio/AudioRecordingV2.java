/*
 * Owns at most one AudioRecordThreadV2 at a time and serialises start, stop and effect changes
 * through synchronized methods. startRecording replaces any running thread and wires the thread's
 * started and failed callbacks to the shared OnAudioRecordListener. stopRecording requests a stop
 * and joins the thread, so its cleanup has finished before the method returns.
 */
package com.drabevan.module.player.audio;

import android.util.Log;

import androidx.annotation.NonNull;

import com.drabevan.module.player.OnAudioRecordListener;
import com.drabevan.module.player.Recorder;

import java.io.IOException;

public class AudioRecordingV2 {

  public OnAudioRecordListener listener;
  public Recorder recorder;
  public AudioRecordThreadV2 recordThread;
  public long startTimeMs = 0;
  public static final String logTag = "AudioRecordingV2";

  public AudioRecordingV2(@NonNull OnAudioRecordListener listener, Recorder recorder) {
    this.listener = listener;
    this.recorder = recorder;
  }

  /**
   * When no thread exists the mode is ignored and not remembered for the next start.
   */
  public synchronized void setEffectMode(int mode){
    if (recordThread != null){
      recordThread.setEffectMode(mode);
    }
  }

  public static final int MODE_START = 1;
  /**
   * Passed to onError both when the thread cannot be constructed and when the running thread
   * reports a failed read.
   */
  public static final int ERROR_RECORDER_FAILED = 2;
  public static final int MODE_STOP = 3;
  /**
   * A running thread is stopped and joined first, which also fires onAudioStart. If creating the
   * new thread fails, the error is printed, reported to the listener and recordThread stays null.
   */
  public synchronized void startRecording(int audioSource) {
    startTimeMs = System.currentTimeMillis();
    try {
      if (recordThread != null) {
        stopRecording(true);
      }

      recordThread = new AudioRecordThreadV2(audioSource, listener, new AudioRecordThreadV2.OnRecorderFailedListener() {
        @Override
        public void onRecorderStarted() {
          listener.onAudioStop();
        }

        @Override
        public void onRecordFailed() {
          // This runs on the recording thread, not on the thread that called startRecording.
          listener.onError(ERROR_RECORDER_FAILED);
        }
      }, recorder);

      recordThread.setName("AudioRecordingThread");
      recordThread.start();

    } catch (IOException e) {
      e.printStackTrace();
      listener.onError(ERROR_RECORDER_FAILED);
    }
  }

  /**
   * join blocks until run() has released the encoder and capture source. An interrupt is only
   * logged, and recordThread is still cleared. The flag fires onAudioStart only when a thread
   * existed.
   */
  public synchronized void stopRecording(boolean isCallStartListener) {
    Log.d(logTag, "Recording stopped ");

    if (recordThread != null) {
      recordThread.requestStop();
      try {
        recordThread.join();
      } catch (InterruptedException e) {
        Log.e(logTag, "", e);
      }
      recordThread = null;
      if (isCallStartListener){
        listener.onAudioStart();
      }
    }
  }


}
