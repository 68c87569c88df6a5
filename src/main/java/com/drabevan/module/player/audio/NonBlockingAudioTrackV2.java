/*
 * Plays decoded 16-bit PCM through a streaming AudioTrack without blocking. Callers enqueue
 * buffers with timestamps, and each drainQueue call writes as much as the track accepts, leaving a
 * partly written element at the head. When an element is fully written, its timestamp and the
 * current latency go to the MediaTimeProvider. Writes also request or abandon audio focus, discard
 * data while the config reports seeking, and rebuild the track when AudioRecordThreadV2's static
 * session id changes. Position and latency come from AudioTimestamp when valid, otherwise from the
 * head position and a reflected latency, refreshed at most every 250 ms.
 */
package com.drabevan.module.player.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.util.Log;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.module.player.internal.InternalMediaCodecPlayer;
import com.drabevan.module.player.internal.MediaTimeProvider;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.LinkedList;

@SuppressWarnings("deprecation")
public class NonBlockingAudioTrackV2 {
  public static final String logTag = "NonBlockingAudioTrackV2";

  public AudioTrack audioTrack;
  /**
   * True means this object does not currently hold audio focus. A normal write requests focus and
   * clears it; seeking abandons focus and sets it again.
   */
  public boolean unmuted = true;
  public MediaTimeProvider timeProvider;
  public InternalMediaCodecPlayer.GetConfig config;
  /**
   * Bytes enqueued but not yet written. flushTrack, stop paths and release reset it to 0.
   */
  public int queuedBytes = 0;
  public class QueueElement {
    public ByteBuffer data;
    public int size;
    public long timestampUs;
  }
  public LinkedList<QueueElement> queue = new LinkedList<>();
  /**
   * Keeps consecutive elements that share a timestamp from notifying the time provider twice.
   */
  public long lastNotifiedTimestamp = 0;
  public boolean stopPending;
  public final int channelCount;
  public int channelMask;
  public int sampleRate;
  public int bufferSize;
  public int audioSessionId;
  //latency vars
  public Method getLatencyMethod;
  public long latencyUs;
  public long lastLatencyUpdateUs;
  //monotonic time vars
  public final AudioTimestamp timestamp;
  public boolean timestampValid;
  public static final int POSITION_UPDATE_INTERVAL_US = 250000; // 250 ms

  /**
   * Only 1, 2 or 6 channels are accepted; any other count throws. The track joins whatever capture
   * session is current at construction.
   */
  public NonBlockingAudioTrackV2(MediaTimeProvider timeProvider,
                               InternalMediaCodecPlayer.GetConfig config, int sampleRate, int channelCount) {
    super();
    this.timeProvider = timeProvider;
    this.config = config;
    this.channelCount = channelCount;
    switch (channelCount) {
      case 1:
        channelMask = AudioFormat.CHANNEL_OUT_MONO;
        break;
      case 2:
        channelMask = AudioFormat.CHANNEL_OUT_STEREO;
        break;
      case 6:
        channelMask = AudioFormat.CHANNEL_OUT_5POINT1;
        break;
      default:
        throw new IllegalArgumentException();
    }
    audioSessionId = AudioRecordThreadV2.audioSessionId;
    this.sampleRate = sampleRate;
    audioTrack = createAudioTrack(audioSessionId);
    // Look up getLatency() by reflection and cache it.
    try {
      // Null parameter types look up the no-argument overload. If it is absent the field stays
      // null and latencyUs stays 0.
      getLatencyMethod = AudioTrack.class.getMethod("getLatency", (Class<?>[])null);
    } catch (NoSuchMethodException e) {
      // Method not available. Do nothing.
    }
    latencyUs = 0;
    lastLatencyUpdateUs = 0;
    timestamp = new AudioTimestamp();
  }

  /**
   * bMute true requests music focus and false abandons it. Returns whether the request was
   * granted; a null context gives false.
   */
  public static boolean setAudioFocus(Context context, boolean bMute) {
    boolean result = false;
    if (context == null) {
      Log.d("ANDROID_LAB", "context is null.");
      return result;
    }
    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    if (audioManager != null) {
      if (bMute) {
        int requestResult = audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        result = requestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
      } else {
        int abandonResult = audioManager.abandonAudioFocus(null);
        result = abandonResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
      }
    }
    Log.d("ANDROID_LAB", "pauseMusic bMute=" + bMute + " result=" + result);
    return result;
  }

  /**
   * Returns the bytes consumed from the element. While seeking, the whole element counts as
   * written and is dropped: an element of 4096 bytes returns 4096 without touching the track.
   */
  public final int writeElement(QueueElement e) {
    if (config != null && (config.isSeeking())) {
      if (!unmuted){
        setAudioFocus(AppManagerKt.getApp(), false);
        unmuted = true;
      }
      return e.size;
    }
    if (unmuted){
      setAudioFocus(AppManagerKt.getApp(), true);
      unmuted = false;
    }
    // A changed capture session means the track is stopped, released and rebuilt on the new
    // session, then restarted.
    if (audioSessionId != AudioRecordThreadV2.audioSessionId){
      audioTrack.stop();
      audioTrack.release();
      audioSessionId = AudioRecordThreadV2.audioSessionId;
      audioTrack = createAudioTrack(audioSessionId);
      audioTrack.play();
    }
    // A non-blocking write advances the ByteBuffer's position, so a partial write resumes from the
    // right byte on the next drain.
    return audioTrack.write(e.data, e.size,
        AudioTrack.WRITE_NON_BLOCKING);
  }

  public final AudioTrack createAudioTrack(int audioSessionId){
    int bufferSize = 2 * AudioTrack.getMinBufferSize(sampleRate, channelMask,
        AudioFormat.ENCODING_PCM_16BIT);
    // Session 0 uses the constructor without a session; any other value attaches the track to that
    // session.
    if (audioSessionId != 0){
      return new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelMask,
          AudioFormat.ENCODING_PCM_16BIT, bufferSize,
          AudioTrack.MODE_STREAM, audioSessionId);
    }else{
      return new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelMask,
          AudioFormat.ENCODING_PCM_16BIT, bufferSize,
          AudioTrack.MODE_STREAM);
    }
  }

  public void flushTrack() {
    // Callers must pause or stop the track first; while it is playing, neither the track nor the
    // queue is cleared.
    if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
      // Flush only when not playing.
      return;
    }
    audioTrack.flush();
    queue.clear();
    queuedBytes = 0;
    stopPending = false;
  }

  public long getDurationUs() {
    long currentNanoTime = System.nanoTime();
    // Timestamp and latency are refreshed at most once per 250 ms; between refreshes the cached
    // values are reused.
    if (currentNanoTime/1000 - lastLatencyUpdateUs >= POSITION_UPDATE_INTERVAL_US) {
      timestampValid = audioTrack.getTimestamp(timestamp);
      if (getLatencyMethod != null && !timestampValid) {
        try {
          latencyUs =
              (Integer) getLatencyMethod.invoke(audioTrack, (Object[]) null) * 1000L / 2;
          latencyUs = Math.max(latencyUs, 0);
        } catch (Exception e) {
          getLatencyMethod = null;
        }
      }
      lastLatencyUpdateUs = currentNanoTime/1000;
    }
    if (timestampValid) {
      long currentNanoTimeStamp = System.nanoTime();
      long elapsedSinceTimestampUs = (currentNanoTimeStamp - timestamp.nanoTime) / 1000;
      // Extrapolates from the last timestamp. At 16000 Hz, with framePosition 32000 and 500000 µs
      // elapsed, this gives 8000 + 32000 = 40000 frames, or 2500000 µs.
      long elapsedFrames = sampleRate * elapsedSinceTimestampUs/ 1000000 + timestamp.framePosition;
      long d = elapsedFrames * 1000000 / sampleRate;
      Log.d(logTag, "elapsedSinceTimestampUs=" + elapsedSinceTimestampUs + " elapsedSinceTimestampFrames=" + (sampleRate * elapsedSinceTimestampUs/ 1000000) + " elapsedFrames=" + elapsedFrames + " durationUs=" + d);
      return d;
    } else {
      // Fallback: at 16000 Hz, a head position of 16000 frames with latencyUs 40000 gives 960000
      // µs.
      long d = (audioTrack.getPlaybackHeadPosition()* 1000000L/sampleRate - latencyUs) ;
      Log.d(logTag, "durationUs=" + d);
      return d;
    }
  }
  public long getLatencyUs() {
    long currentNanoTime = System.nanoTime();
    if (currentNanoTime/1000 - lastLatencyUpdateUs >= POSITION_UPDATE_INTERVAL_US) {
      timestampValid = audioTrack.getTimestamp(timestamp);
      if (getLatencyMethod != null && !timestampValid) {
        try {
          latencyUs =
              (Integer) getLatencyMethod.invoke(audioTrack, (Object[]) null) * 1000L / 2;
          latencyUs = Math.max(latencyUs, 0);
        } catch (Exception e) {
          getLatencyMethod = null;
        }
      }
      lastLatencyUpdateUs = currentNanoTime/1000;
    }
    if (timestampValid) {
      // With a valid timestamp, the result is the time elapsed since that timestamp rather than
      // the cached latency.
      return (System.nanoTime() - timestamp.nanoTime)/1000;
    } else {
      return latencyUs;
    }
  }
  public int getQueuedBytes() {
    return queuedBytes;
  }
  public int getPlayState(){
    return audioTrack.getPlayState();
  }
  public void pause() {
    audioTrack.pause();
  }
  public void play() {
    stopPending = false;
    audioTrack.play();
  }
  /**
   * Writes queued elements in order until one is only partly accepted. A negative write result
   * throws. Each fully written element reports its timestamp before it is removed.
   */
  public void drainQueue() {
    while (queue.isEmpty() == false) {
      QueueElement e = queue.peekFirst();
      int size = writeElement(e);
      if (size < 0) {
        throw new RuntimeException("Audiotrack.write() failed.");
      }
      queuedBytes -= size;
      e.size -= size;
      if (e.size != 0) {
        // Unfinished write, leave element in queue.
        break;
      }
      if (lastNotifiedTimestamp != e.timestampUs) {
        timeProvider.clampTime(e.timestampUs, getLatencyUs());
        lastNotifiedTimestamp = e.timestampUs;
      }
      queue.removeFirst();
    }
    // Carries out a stop requested by stopWhenDrained once the queue has drained.
    if(stopPending && queue.isEmpty()) {
      audioTrack.stop();
      queuedBytes = 0;
      stopPending = false;
    }
  }
  /**
   * audioTrack is null afterwards, so no other method may be called after release.
   */
  public void release() {
    queue.clear();
    queuedBytes = 0;
    latencyUs = 0;
    lastLatencyUpdateUs = 0;
    audioTrack.release();
    audioTrack = null;
    stopPending = false;
    timestampValid = false;
  }
  /**
   * With an empty queue the track stops at once; otherwise drainQueue stops it after the last
   * element is written.
   */
  public void stopWhenDrained() {
    if (queue.isEmpty()) {
      audioTrack.stop();
      queuedBytes = 0;
      return;
    }
    stopPending = true;
  }
  /**
   * Only queues the element and does no writing. The ByteBuffer itself is kept, and its position
   * advances as drainQueue writes it.
   */
  public void enqueue(
      ByteBuffer data, int sizeBytes, long timestampUs) {
    QueueElement e = new QueueElement();
    e.data = data;
    e.size = sizeBytes;
    e.timestampUs = timestampUs;
    queuedBytes += sizeBytes;
    queue.add(e);
  }
}
