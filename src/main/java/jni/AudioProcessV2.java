/*
 * Captures microphone PCM on a background thread, runs each fixed-size chunk with the matching
 * playback chunk through AcousticEchoCancellation, and queues the result for readRecord. Playback
 * PCM arrives through writeTrack into playBuffer, and a second thread moves it chunk by chunk into
 * farBuffer, which the record thread reads as its far-end input. initAudio or initDefault must
 * succeed before startRecord or startTrack do anything; closeRecord2, closeTrack2 and release undo
 * them. The running flags are volatile because the worker threads and callers all read them.
 * Static helpers halve or double the sample count of 16-bit PCM and pass through the key calls.
 */
package jni;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.RandomAccessFile;

@SuppressWarnings("unused")
public class AudioProcessV2 {
    public final String tag = this.getClass().getSimpleName();

    public Activity activity = null;
    public AudioRecord recorder = null;
    public boolean initialized = false;
    public volatile boolean trackRunning = false;
    public volatile boolean recordRunning = false;
    /**
     * Set by the track thread once a full playback chunk is in farBuffer. The record thread reads
     * farBuffer only while this is true, and resets it to false each time recording starts.
     */
    public volatile boolean farEndActive = false;
    /**
     * initAudio overwrites bufferLimit. sampleRate, mode and aecGrade are the values the record
     * thread passes to setParameters.
     */
    public int bufferLimit = 0x7FFFFFFF, sampleRate = 8000, mode = 1;
    /**
     * Byte count for every AudioRecord.read and every far-end read. initAudio doubles it until it
     * is at least 1024.
     */
    public int chunkSize = AcousticEchoCancellation.getMinRunByteLength();
    public int aecGrade = 4;
    /**
     * playBuffer holds PCM from writeTrack, farBuffer holds the copy used as the far-end input,
     * and recordBuffer holds the processed mic chunks handed out by readRecord.
     */
    public ByteString playBuffer = new ByteString(), recordBuffer = new ByteString(),
            farBuffer = new ByteString();
    public Thread trackThread = null, recordThread = null;
    public RandomAccessFile outputFile = null, inputFile = null, dumpFile = null;

    public Intent mediaIntent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE),
            mediaIntent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE),
            mediaIntent3 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

    public String label = null;

    public class AudioRecordThread implements Runnable {
        public final String thread_tag = this.getClass().getSimpleName();

        /**
         * Moves both read positions up to their write positions, so anything queued before this
         * run is skipped without resetting the writers.
         */
        public int clearBuffers() {
            recordBuffer.syncRead();
            farBuffer.syncRead();
            return 0;
        }

        public int writeRecord(byte[] data, int offset, int len) {
            recordBuffer.write(data, offset, len);
            return 0;
        }

        public int readFar(byte[] data, int offset, int len) {
            return farBuffer.read(data, offset, len);
        }

        @Override
        public void run() {
            int now, bytes = chunkSize;
            byte[] buffer = new byte[bytes], buffer2 = new byte[bytes];
            AcousticEchoCancellation aec = new AcousticEchoCancellation();

            aec.setParameters(sampleRate, mode, aecGrade);
            Log.w(thread_tag, "m_iOnceRunMinByteLen=" + chunkSize);

            farEndActive = false;
            recorder.startRecording();
            // Runs after startRecording, so leftover recorded and far-end data from an earlier run
            // is dropped before the first chunk is read.
            clearBuffers();

            while (recordRunning)
            {
                now = recorder.read(buffer, 0, chunkSize);
                // A short read or a negative status ends the loop and clears recordRunning, so
                // readRecord calls that are waiting return -3.
                if (now != chunkSize) {
                    Log.e(thread_tag, "AudioRecord.read() != m_iOnceRunMinByteLen,iRet=" + now);
                    recordRunning = false;
                    break;
                }

                if (farEndActive) {
                    now = readFar(buffer2, 0, chunkSize);
                    // Too little far-end data resets the canceller instead of running it on a
                    // partial chunk. The mic chunk is still queued below.
                    if (now != chunkSize) {
                        Log.w(thread_tag, "GetFar != m_iOnceRunMinByteLen");
                        Log.w(thread_tag, "Restart Aec! m_bTrackFlag=" + farEndActive);
                        aec.reset();
                    } else {
                        // A negative result is only logged, and buffer is queued either way.
                        if ((now = aec.run(buffer, 0, buffer2, 0, chunkSize)) < 0) {
                            Log.w(thread_tag, "AEC Run Fail!iRet=" + now);
                        }
                    }
                }

                writeRecord(buffer, 0, chunkSize);
            }

            // Once started, the thread owns recorder teardown: it stops, releases and nulls the
            // recorder. That is why release() leaves the recorder alone while recordThread is set.
            recorder.stop();
            recorder.release();
            recorder = null;
            aec.release();
        }
    }

    public class AudioTrackThread implements Runnable {
        public final String thread_tag = this.getClass().getSimpleName();

        @Override
        public void run() {
            int now;
            byte[] buffer = new byte[chunkSize];
            byte[] silence = new byte[chunkSize];

            // Zero bytes, i.e. zero-valued 16-bit samples.
            Stdlibc.fillBytes(silence, 0, 0, chunkSize);
            // Drops PCM queued by writeTrack before this thread started.
            clearPlayBuffer();

            while (trackRunning)
            {
                // Only whole chunks are forwarded. A short read fails without consuming anything,
                // so partial data stays in playBuffer until the rest arrives.
                if (chunkSize == (now = playBuffer.read(buffer, 0, chunkSize))) {
                    farBuffer.write(buffer, 0, chunkSize);
                    farEndActive = true;
                } else if (farEndActive) {
                    // keep the far-end stream aligned with silence while nothing is queued
                    if (farBuffer.available() < chunkSize) {
                        // Padding is written only when less than one chunk is waiting, so padding
                        // alone never grows farBuffer past two chunks.
                        farBuffer.write(silence, 0, chunkSize);
                    }
                    try {
                        // Polls every 1 ms while the far end is active and every 10 ms when idle.
                        Thread.sleep(1);
                    } catch (Exception ignored) {
                    }
                } else {
                    try {
                        Thread.sleep(10);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    //--------------------------------------------------------------------------
    public static byte[] createAecInitBuffer() {
        // The buffer is two bytes longer than getKeyLength and zero-filled before generateKey
        // writes into it. Any nonzero return from generateKey gives null.
        int len = AcousticEchoCancellation.getKeyLength() + 2, i;
        byte[] result = new byte[len];

        for (i = 0; i < len; i++) {
            result[i] = 0;
        }

        i = AcousticEchoCancellation.generateKey(result, 0, len);
        if (i != 0) {
            result = null;
        }

        return result;
    }

    public static int getAecResult(byte[] data, int offset, int len) {
        return AcousticEchoCancellation.verifyKey(data, offset, len);
    }

    //-----------------------------------------------------------------
    public static int downsampleInto(byte[] _16Kdata, int _16KiOffset, int _16KiLen, byte[] _8Kdata, int _8KiOffset, int _8KiLen) throws Exception {
        // Keeps every second 2-byte sample: input samples 0, 2, 4… go to output samples 0, 1, 2…,
        // so _16KiLen/2 bytes are written. Each argument problem throws instead of returning a
        // code.
        if (null == _16Kdata || null == _8Kdata)
            throw new Exception("_16Kdata==null||_8Kdata==null");
        if (_16KiOffset < 0 || _8KiOffset < 0)
            throw new Exception("_16KiOffset<0||_8KiOffset<0");
        if (_16KiLen <= 0 || _8KiLen <= 0)
            throw new Exception("_16KiLen<=0||_8KiLen<=0");
        if ((_16KiLen % 2) == 1)
            throw new Exception("_16KiLen%2==1");

        int i, j, iRet = _16KiLen / 2;
        if (_8KiLen < iRet) throw new Exception("_8KiLen<(_16KiLen/2)");
        if ((_16KiLen + _16KiOffset) > _16Kdata.length)
            throw new Exception("(_16KiOffset+_16KiLen)>_16Kdata.length");
        if ((_8KiLen + _8KiOffset) > _8Kdata.length)
            throw new Exception("(_8KiOffset+_8KiLen)>_8Kdata.length");

        // i counts input samples in steps of 2, up to iRet. For _16KiLen = 8, iRet = 4, so i takes
        // 0 and 2, and input bytes 0-1 and 4-5 become output bytes 0-3.
        for (i = j = 0; i < iRet; i += 2, j++) {
            _8Kdata[(j * 2) + _8KiOffset] = _16Kdata[_16KiOffset + (i * 2)];
            _8Kdata[(j * 2) + _8KiOffset + 1] = _16Kdata[_16KiOffset + (i * 2) + 1];
        }

        return iRet;
    }

    public static byte[] downsample(byte[] _16Kdata, int iOffset, int iLen) throws Exception {
        if (null == _16Kdata) throw new Exception("_16Kdata==null");
        if (iOffset < 0) throw new Exception("iOffset<0");
        if (iLen <= 0) throw new Exception("iLen<=0");
        if ((iLen % 2) == 1) throw new Exception("iLen%2==1");

        // This is the allocating form of downsampleInto, and the same loop and length rules apply.
        int i, j, iRet = iLen / 2;
        byte[] result = new byte[iRet];

        if ((iLen + iOffset) > _16Kdata.length)
            throw new Exception("(iOffset+iLen)>_16Kdata.length");

        for (i = j = 0; i < iRet; i += 2, j++) {
            result[j * 2] = _16Kdata[iOffset + (i * 2)];
            result[(j * 2) + 1] = _16Kdata[iOffset + (i * 2) + 1];
        }

        return result;
    }

    public static int upsampleInto(byte[] _8Kdata, int _8KiOffset, int _8KiLen, byte[] _16Kdata, int _16KiOffset, int _16KiLen) throws Exception {
        // Writes each 2-byte input sample twice in a row, so the output is 2 * _8KiLen bytes. For
        // example, input [a,b,c,d] gives [a,b,a,b,c,d,c,d].
        if (null == _16Kdata || null == _8Kdata)
            throw new Exception("_16Kdata==null||_8Kdata==null");
        if (_16KiOffset < 0 || _8KiOffset < 0)
            throw new Exception("_16KiOffset<0||_8KiOffset<0");
        if (_16KiLen <= 0 || _8KiLen <= 0)
            throw new Exception("_16KiLen<=0||_8KiLen<=0");
        if ((_8KiLen % 2) == 1)
            throw new Exception("_8KiLen%2==1");

        int i, j, iRet = 2 * _8KiLen;
        if (_16KiLen < iRet) throw new Exception("_16KiLen<(_8KiLen*2)");
        if ((_16KiLen + _16KiOffset) > _16Kdata.length)
            throw new Exception("(_16KiOffset+_16KiLen)>_16Kdata.length");
        if ((_8KiLen + _8KiOffset) > _8Kdata.length)
            throw new Exception("(_8KiOffset+_8KiLen)>_8Kdata.length");

        // One pass for each input sample (_8KiLen / 2 passes), and each pass fills four output
        // bytes starting at j * 4.
        for (i = j = 0; i < (_8KiLen / 2); i++, j++) {
            _16Kdata[(j * 4) + _16KiOffset] = _8Kdata[_8KiOffset + (i * 2)];
            _16Kdata[(j * 4) + _16KiOffset + 1] = _8Kdata[_8KiOffset + (i * 2) + 1];
            _16Kdata[(j * 4) + _16KiOffset + 2] = _8Kdata[_8KiOffset + (i * 2)];
            _16Kdata[(j * 4) + _16KiOffset + 3] = _8Kdata[_8KiOffset + (i * 2) + 1];
        }

        return iRet;
    }

    public static byte[] upsample(byte[] _16Kdata, int iOffset, int iLen) throws Exception {
        // This is the allocating form of upsampleInto. It returns 2 * iLen bytes with each 2-byte
        // sample repeated.
        if (null == _16Kdata) throw new Exception("_16Kdata==null");
        if (iOffset < 0) throw new Exception("iOffset<0");
        if (iLen <= 0) throw new Exception("iLen<=0");
        if ((iLen % 2) == 1) throw new Exception("iLen%2==1");

        int i, j, iRet = 2 * iLen;
        byte[] result = new byte[iRet];

        if ((iLen + iOffset) > _16Kdata.length)
            throw new Exception("(iOffset+iLen)>_16Kdata.length");

        for (i = j = 0; i < (iLen / 2); i++, j++) {
            result[(j * 4)] = _16Kdata[iOffset + (i * 2)];
            result[(j * 4) + 1] = _16Kdata[iOffset + (i * 2) + 1];
            result[(j * 4) + 2] = _16Kdata[iOffset + (i * 2)];
            result[(j * 4) + 3] = _16Kdata[iOffset + (i * 2) + 1];
        }

        return result;
    }

    //-----------------------------------------------------------------
    @Override
    public void finalize() {
        // Both threads are stopped first, so the record thread has released the recorder before
        // release() checks it.
        closeTrack2();
        closeRecord2();
        release();
        try {
            super.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public AudioProcessV2() {
    }

    public AudioProcessV2(Activity activity, String label) {
        this.activity = activity;

        if (null == label) {
            return;
        }
        this.label = label;
    }

    public AudioProcessV2(Activity activity) {
        this.activity = activity;
    }

    public int closeRecord2() {
        // The flag is cleared before the join so the loop exits. The join waits at most 2000 ms,
        // and the thread reference is dropped even if the thread is still running. Returns -1 when
        // no thread was started.
        recordRunning = false;
        if (null == recordThread) {
            return -1;
        }
        try {
            recordThread.join(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        recordThread = null;
        Log.w(tag, "closeRecord();");
        return 0;
    }

    public int closeTrack2() {
        // Same shutdown order as closeRecord2: clear the flag, join for up to 2000 ms, then forget
        // the thread.
        trackRunning = false;
        if (null == trackThread) {
            return -1;
        }
        try {
            trackThread.join(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        trackThread = null;
        Log.w(tag, "closeTrack();");
        return 0;
    }

    public void clearRecordBuffer() {
        recordBuffer.clear();
    }

    public void clearPlayBuffer() {
        playBuffer.clear();
    }

    public int getChannelCount() {
        // Reads the field into a local because the record thread can set recorder to null at any
        // time. Returns -1 when there is no recorder.
        AudioRecord r = recorder;
        if (null != r) {
            return r.getChannelCount();
        }
        return -1;
    }

    public int getSampleRate() {
        AudioRecord r = recorder;
        if (null != r) {
            return r.getSampleRate();
        }
        return -1;
    }

    public int initDefault(int sampleRateInHz, int mode, int bufferLimit, int BYTE_one) {
        // Passes 2 as the AEC level.
        return initAudio(sampleRateInHz, mode, bufferLimit, BYTE_one, 2);
    }

    public int initAudio(int sampleRateInHz, int mode, int bufferLimit, int BYTE_one, int aecLevel) {
        // This runs before the initialized check, so chunkSize is raised even on a refused second
        // call. For example, 320 becomes 640 and then 1280.
        while (chunkSize < 1024) {
            chunkSize *= 2;
        }
        if (initialized) {
            return -1;
        }
        int iTrackOption, iRecordOption, iTrackSize, iRecordSize;

        // Mode 1 selects mono and mode 2 stereo. Any other mode returns -2 before anything is
        // created.
        if (1 == mode) {
            iTrackOption = AudioFormat.CHANNEL_OUT_MONO;
            iRecordOption = AudioFormat.CHANNEL_IN_MONO;
        } else if (2 == mode) {
            iTrackOption = AudioFormat.CHANNEL_OUT_STEREO;
            iRecordOption = AudioFormat.CHANNEL_IN_STEREO;
        } else {
            return -2;
        }

        Log.w(tag, "m_iOnceRunMinByteLen=" + chunkSize);
        iTrackSize = AudioTrack.getMinBufferSize(sampleRateInHz, iTrackOption, AudioFormat.ENCODING_PCM_16BIT);
        iRecordSize = AudioRecord.getMinBufferSize(sampleRateInHz, iRecordOption, AudioFormat.ENCODING_PCM_16BIT);
        Log.w(tag, "1.iTrackSize=" + iTrackSize + ",iRecordSize=" + iRecordSize);
        // round the buffer sizes up to a multiple of the platform minimum that holds one chunk
        iTrackSize = (chunkSize / iTrackSize + ((chunkSize % iTrackSize) > 0 ? 1 : 0)) * iTrackSize;
        // For example, chunkSize 1024 with a minimum of 640 gives 1024/640 = 1, plus 1 for the
        // remainder 384, so the size becomes 2 * 640 = 1280 bytes.
        iRecordSize = (chunkSize / iRecordSize + ((chunkSize % iRecordSize) > 0 ? 1 : 0)) * iRecordSize;
        Log.w(tag, "2.iTrackSize=" + iTrackSize + ",iRecordSize=" + iRecordSize);

        if (0 >= bufferLimit) {
            // A zero or negative limit takes the default: enough whole chunks to cover the record
            // buffer, plus one more. With 1280 and 1024 that is (1 + 1) * 1024 = 2048.
            this.bufferLimit = (iRecordSize / chunkSize + 1) * chunkSize;
        } else {
            this.bufferLimit = bufferLimit;
        }
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRateInHz,
                iRecordOption, AudioFormat.ENCODING_PCM_16BIT, iRecordSize);

        // A recorder that fails to initialize is released at once and -3 is returned. sampleRate,
        // mode and aecGrade are stored only after this check passes.
        if (AudioRecord.STATE_UNINITIALIZED == recorder.getState()) {
            recorder.release();
            recorder = null;
            return -3;
        }

        this.sampleRate = sampleRateInHz;
        this.mode = mode;
        this.aecGrade = aecLevel;

        initialized = true;

        Log.i(tag, "m_iAECGrade=" + aecGrade);
        return 0;
    }

    public int readRecord(byte[] Data, int Offset, int ByteLen) {
        // Returns -1 when not recording and -2 for bad bounds. The Offset + ByteLen < 0 test
        // catches int overflow.
        if (false == recordRunning) {
            return -1;
        } else if (null == Data || Offset < 0 || ByteLen < 0 || (Offset + ByteLen) < 0
                || (Offset + ByteLen) > Data.length) {
            return -2;
        } else if (ByteLen != recordBuffer.read(Data, Offset, ByteLen)) {
            while (recordRunning) {
                if (ByteLen == recordBuffer.read(Data, Offset, ByteLen)) {
                    break;
                }

                try {
                    Thread.sleep(5);
                } catch (Exception ignored) {
                }
            }

            if (!recordRunning) {
                return -3;
            }
        }

        return ByteLen;
    }

    public long getRecordAvailable() {
        return recordBuffer.available();
    }

    //--------------------------------------------------------------------------
    public int setMicMute(boolean bMute) {
        // Returns -1 without an activity. Otherwise it sets the microphone mute through
        // AudioManager.
        if (null == activity) {
            return -1;
        }
        ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setMicrophoneMute(bMute);
        return 0;
    }

    public int setSpeakerphone(boolean bOn) {
        if (null == activity) {
            return -1;
        }
        ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(bOn);
        return 0;
    }

    public int startRecord() {
        // Returns -1 before initAudio, -2 if a record thread already exists, -3 or -4 if the
        // recorder is gone or uninitialized.
        if (false == initialized) {
            return -1;
        } else if (null != recordThread) {
            return -2;
        } else if (null == recorder) {
            return -3;
        } else if (AudioRecord.STATE_UNINITIALIZED == recorder.getState()) {
            return -4;
        }

        // The flag must be true before the thread starts, because its loop exits as soon as it
        // reads false.
        recordRunning = true;
        recordThread = new Thread(new AudioRecordThread());
        recordThread.start();

        return 0;
    }

    public int startTrack() {
        if (false == initialized) {
            return -1;
        } else if (null != trackThread) {
            return -2;
        }

        // Speakerphone is switched on here, and its return code is ignored.
        setSpeakerphone(true);
        trackRunning = true;
        trackThread = new Thread(new AudioTrackThread());
        trackThread.start();

        return 0;
    }

    /**
     * Clears the flag; the recorder is released here if no record thread exists, otherwise by
     * the record thread.
     */
    public int release() {
        initialized = false;
        if (null == recordThread && null != recorder) {
            recorder.release();
            recorder = null;
        }
        return 0;
    }

    public int writeTrack(byte[] ArrPcm, int Offset, int ByteLen) {
        // Returns -1 unless the track thread is running and -2 for bad bounds. Otherwise it
        // returns playBuffer.write's result, which is ByteLen.
        if (!trackRunning) {
            return -1;
        }

        if (null == ArrPcm || Offset < 0 || ByteLen < 0 || (Offset + ByteLen) < 0
                || (Offset + ByteLen) > ArrPcm.length) {
            return -2;
        }

        return playBuffer.write(ArrPcm, Offset, ByteLen);
    }

    public long getTrackAvailable() {
        return playBuffer.available();
    }
}
