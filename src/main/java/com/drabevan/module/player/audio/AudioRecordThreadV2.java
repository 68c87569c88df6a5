/*
 * Captures 16 kHz mono 16-bit PCM, either from an AudioRecord it creates or from an external
 * Recorder, optionally passes it through a SoundTouch stream, and encodes it to AAC-LC with
 * MediaCodec. The constructor configures and starts the encoder, plus the AudioRecord when no
 * Recorder is given. run() then alternates feedEncoder, which reads one minBufferSize chunk and
 * queues it, with drainEncoder, which wraps each encoded frame in a 7-byte ADTS header inside a
 * pooled buffer and hands it to the OnAudioRecordListener. The loop ends on requestStop or a
 * failed read, and a finally block releases the encoder and capture source; the static
 * audioSessionId publishes the capture session to playback code.
 */
package com.drabevan.module.player.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.util.Log;

import com.drabevan.module.player.OnAudioRecordListener;
import com.drabevan.module.player.Recorder;
import com.drabevan.module.player.internal.datasource.BufferPools;

import java.io.IOException;
import java.nio.ByteBuffer;

import net.pellenix.soundtouch.SoundTouchStream;
import net.pellenix.soundtouch.util.PcmUtil;

public class AudioRecordThreadV2 extends Thread {
  public static final String logTag = "AudioRecordThreadV2";
  public static final int SAMPLE_RATE = 16000;  // Hz
  public static final int SAMPLE_BITS = 8;
  public static final int CHANNEL_COUNT = 1;
  public static final int BIT_RATE = 32000;  // bit/s


  public static int INVALID_SESSION_ID = -1;
  /**
   * Static so other classes can read the current capture session. createAudioRecord sets it, and
   * it goes back to INVALID_SESSION_ID when AudioRecord creation fails or when run() ends without
   * a Recorder; it is never set when a Recorder supplies the audio.
   */
  public static int audioSessionId = INVALID_SESSION_ID;

  public final MediaCodec encoder;
  public final int minBufferSize;
  public BufferPools bufferPools = new BufferPools();
  /**
   * Volatile because requestStop is called from another thread while run() polls this flag before
   * every read.
   */
  public volatile boolean stopRequested = false;
  /**
   * The two modes start different (0 and 1), so the first chunk read in modes 1 to 3 reaches
   * updateSoundTouch and builds the stream.
   */
  public int appliedEffectMode = 0;
  public int effectMode = 1;
  /**
   * Held null while updateSoundTouch reconfigures it; feedEncoder then passes the chunk to the
   * encoder unprocessed.
   */
  public SoundTouchStream soundTouchStream;
  public OnRecorderFailedListener recorderFailedListener;
  public AutomaticGainControl automaticGainControl;
  public NoiseSuppressor noiseSuppressor;
  public AcousticEchoCanceler echoCanceler;
  public Recorder recorder;

  public interface OnRecorderFailedListener{
    void onRecordFailed();
    void onRecorderStarted();
  }

  /**
   * The encoder is created and started before the AudioRecord so that a failed AudioRecord can
   * release it; both failures surface as IOException. With a non-null recorder no AudioRecord is
   * built and audioRecord stays null.
   */
  public AudioRecordThreadV2(int audioSource, OnAudioRecordListener audioRecordListener, OnRecorderFailedListener recorderFailedListener, Recorder recorder) throws IOException {
    this.audioRecordListener = audioRecordListener;
    this.recorder = recorder;
    // Each read in feedEncoder takes exactly this many bytes; for example, 1280 bytes is 640
    // 16-bit samples, or 40 ms at 16 kHz.
    minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
        AudioFormat.CHANNEL_IN_MONO,
        AudioFormat.ENCODING_PCM_16BIT
    );

    encoder = createEncoder(minBufferSize);
    this.recorderFailedListener = recorderFailedListener;
    encoder.start();

    if (recorder == null){
      try {
        audioRecord = createAudioRecord(minBufferSize, audioSource);
      } catch (Exception e) {
        Log.w(logTag, e);
        audioSessionId = INVALID_SESSION_ID;
        encoder.release();
        throw new IOException(e);
      }
    }
  }

  public void setEffectMode(int mode){
    effectMode = mode;
  }

  public void requestStop() {
    stopRequested = true;
  }

  /**
   * The header marks the frame as MPEG-4 AAC-LC, 16 kHz, mono, with no CRC, which is why it is 7
   * bytes. fullLen is a 13-bit length that includes the header and is spread over bytes 3 to 5.
   * For packetLen 200, fullLen is 207: byte 3 gets 0 from its top bits, byte 4 gets 207 >> 3 = 25,
   * and byte 5 gets (7 << 5) + 0x1F = 0xFF.
   */
  public final byte[] buildAdtsHeader(int packetLen) {
    int profile = 2; //AAC LC
    int version = 0; //mpeg4
    int index = 8; //16000 Hz
    int channelConfig = 1;
    int headerLen = 7;
    int fullLen = packetLen + headerLen;
    byte[] result = new byte[headerLen];
    //fill in ADTS data
    result[0] = (byte) 0xFF;
    result[1] = (byte) (0xF1 | (version << 3));
    // The profile is stored minus one (LC becomes 1), and sample-rate index 8 is the ADTS code for
    // 16000 Hz. For mono, byte 2 works out to 64 + 32 + 0 = 96.
    result[2] = (byte) (((profile - 1) << 6) + (index << 2) + (channelConfig >> 2));
    result[3] = (byte) (((channelConfig & 3) << 6) + ((fullLen >> 11) & 3));
    result[4] = (byte) ((fullLen & 0x7FF) >> 3);
    result[5] = (byte) (((fullLen & 7) << 5) + 0x1F);
    result[6] = (byte) 0xFC;

    return result;
  }

  /**
   * Returns at once when the requested mode is already applied. Otherwise it reuses the existing
   * stream after clearing its buffers, or creates one, and resets its format to mono, 16 kHz, 2
   * bytes per sample.
   */
  public final void updateSoundTouch() {
    if (effectMode == appliedEffectMode) {
      return;
    }

    SoundTouchStream newStream;
    SoundTouchStream oldStream = soundTouchStream;

    soundTouchStream = null;//disable to write data

    if (oldStream != null) {
      newStream = oldStream;
      newStream.clearBuffers();
    } else {
      newStream = new SoundTouchStream();
    }

    //reset
    newStream.setFormat(CHANNEL_COUNT, SAMPLE_RATE, PcmUtil.getBitDepth(AudioFormat.ENCODING_PCM_16BIT) / 8);
    // Only the second tuning argument differs by mode: 10 for mode 3, 7 for mode 2, -10 for mode
    // 1, and 0 for any other value.
    switch (effectMode) {
      case 3:
        newStream.setTuning(1.0F, 10.0F, 1.0F);
        break;
      case 2:
        newStream.setTuning(1.0F, 7.0F, 1.0F);
        break;
      case 1:
        newStream.setTuning(1.0F, -10.0F, 1.0F);
        break;
      default:
        newStream.setTuning(1.0F, 0.0F, 1.0F);
        break;
    }
    soundTouchStream = newStream;//enable to write data
    // Recording the applied mode makes later calls return early until setEffectMode changes it.
    appliedEffectMode = effectMode;
  }

  public AudioRecord audioRecord;
  public final MediaCodec createEncoder(int minBufferSize) throws IOException {
    MediaCodec encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
    MediaFormat format = new MediaFormat();
    format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
    format.setInteger(MediaFormat.KEY_SAMPLE_RATE, SAMPLE_RATE);
    format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, CHANNEL_COUNT);
    // Each queued chunk is at most minBufferSize bytes, so twice that leaves room in every input
    // buffer.
    format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, minBufferSize * 2);
    format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
    format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);

    try {
      encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    } catch (Exception e) {
      Log.w(logTag, e);
      encoder.release();
      throw new IOException(e);
    }
    return encoder;
  }

  public final AudioRecord createAudioRecord(int minBufferSize, int audioSource) {
    AudioRecord audioRecord = new AudioRecord(
        audioSource,
        SAMPLE_RATE,
        AudioFormat.CHANNEL_IN_MONO,
        AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 2);
    // An AudioRecord that fails to initialise is reported only through its state, not thrown. The
    // RuntimeException raised here is converted to IOException by the constructor.
    if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
      Log.d(logTag, "Unable to initialize AudioRecord");
      throw new RuntimeException("Unable to initialize AudioRecord");
    }
    audioSessionId = audioRecord.getAudioSessionId();
    return audioRecord;
  }


  public OnAudioRecordListener audioRecordListener;

  @Override
  public void run() {
    // The source is started before onRecorderStarted fires, so the listener is told only after
    // capture has begun.
    if (recorder!=null){
      recorder.startRecord();
    }else{
      audioRecord.startRecording();
    }

    if (recorderFailedListener != null){
      Log.d(logTag, "onRecorderStarted");
      recorderFailedListener.onRecorderStarted();
    }

    final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    ByteBuffer[] inputBuffers = encoder.getInputBuffers();
    ByteBuffer[] outputBuffers = encoder.getOutputBuffers();
    try {
      // stopRequested is checked before every read, and a false result from feedEncoder also ends
      // the loop. The third argument is isAlive() of the running thread, which is true inside
      // run(), so chunks are queued without the end-of-stream flag.
      while (!stopRequested && feedEncoder(encoder, inputBuffers, Thread.currentThread().isAlive())) {
        drainEncoder(encoder, outputBuffers, bufferInfo);
      }
    } catch (IOException e) {
      Log.w(logTag, e);
    } finally {
      // Runs on normal exit and on exceptions. The encoder is stopped before it is released.
      encoder.stop();
      encoder.release();
      if (noiseSuppressor != null) {
        noiseSuppressor.release();
      }
      if (automaticGainControl != null) {
        automaticGainControl.release();
      }
      if (recorder!=null){
        recorder.stopRecord();
      }else{
        // Resetting the session id lets NonBlockingAudioTrackV2 see a changed id on its next write
        // and rebuild its track.
        audioSessionId = INVALID_SESSION_ID;
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
        if (soundTouchStream != null) {
          soundTouchStream.release();
          soundTouchStream = null;
        }
      }
    }
  }

  /**
   * Returns false to end the recording loop. Returns true even when no encoder input buffer was
   * free.
   */
  public final boolean feedEncoder(MediaCodec encoder, ByteBuffer[] inputBuffers, boolean isLooping) {
    byte[] data = new byte[minBufferSize];
    int length = 0;

    if (recorder!=null){
      length = recorder.readAudio(data, 0, minBufferSize);
    }else{
      length = audioRecord.read(data, 0, minBufferSize);
      // The two error codes are negative and so also differ from minBufferSize. Any error or short
      // read therefore calls onRecordFailed before ending the loop; for example, a read of 600
      // bytes against a minBufferSize of 1280 does this.
      if (length == AudioRecord.ERROR_INVALID_OPERATION || length == AudioRecord.ERROR_BAD_VALUE || length != minBufferSize) {
        if (length != minBufferSize && recorderFailedListener != null){
          Log.d(logTag, "length != BufferSize calling onRecordFailed");
          recorderFailedListener.onRecordFailed();
        }
        return false;
      }
    }

    // Only reached meaningfully on the Recorder path: a negative count ends the loop, while short
    // or zero reads continue.
    if (length < 0){
      return false;
    }

    // Effects apply only in modes 1 to 3; other modes feed the raw PCM.
    if (effectMode > 0 && effectMode < 4) {
      updateSoundTouch();
      SoundTouchStream stream = soundTouchStream;
      if (stream != null) {//put pcm data to sound touch stream
        stream.putBytes(data, length);
        //retrieving processed pcm data from stream
        length = stream.receiveBytes(data, minBufferSize);
        if (length < 0) {
          return false;
        }
      }
    }

    // Waits up to 10 ms for a free input buffer. If none is free, this chunk is dropped.
    int inputBufferIndex = encoder.dequeueInputBuffer(10000);
    if (inputBufferIndex >= 0) {
      ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
      inputBuffer.clear();
      inputBuffer.put(data);
      // Every chunk is queued with presentation time 0.
      encoder.queueInputBuffer(inputBufferIndex, 0, length, 0, isLooping ? 0 : MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    }
    return true;
  }

  /**
   * Uses a zero timeout and keeps dequeuing until the codec reports INFO_TRY_AGAIN_LATER, so it
   * never blocks the capture loop.
   */
  public final void drainEncoder(MediaCodec encoder, ByteBuffer[] outputBuffers, MediaCodec.BufferInfo bufferInfo) throws IOException {
    int index = encoder.dequeueOutputBuffer(bufferInfo, 0L);
    while (index != MediaCodec.INFO_TRY_AGAIN_LATER) {
      if (index >= 0) {
        ByteBuffer outputBuffer = outputBuffers[index];
        // Position and limit confine the buffer to the encoded bytes reported in bufferInfo.
        outputBuffer.position(bufferInfo.offset);
        outputBuffer.limit(bufferInfo.offset + bufferInfo.size);

        // Codec-config buffers are skipped. The ADTS header already carries the profile, rate and
        // channel settings.
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
          //add aac header
          byte[] header = buildAdtsHeader(bufferInfo.size);
          // The pooled item is sized exactly for header plus payload, and flip() leaves it ready
          // for the listener to read.
          BufferPools.Item item = bufferPools.obtain(header.length + outputBuffer.remaining());
          item.getBuffer().put(header);
          item.getBuffer().put(outputBuffer);
          item.getBuffer().flip();
          audioRecordListener.onAudioFrame(item);
        }

        outputBuffer.clear();
        // The output buffer is handed back to the codec only after its bytes are copied into the
        // pooled item.
        encoder.releaseOutputBuffer(index, false);

      } else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
        // The refreshed array is used for the remaining iterations of this call only.
        outputBuffers = encoder.getOutputBuffers();
      } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
        MediaFormat newFormat = encoder.getOutputFormat();
        Log.d(logTag, "AudioRecord output format = " + newFormat.toString());
      }
      index = encoder.dequeueOutputBuffer(bufferInfo, 0L);
    }
  }
}
