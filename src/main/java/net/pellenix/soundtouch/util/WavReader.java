package net.pellenix.soundtouch.util;

import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A class to read a PCM in WAV file. It reads the WAV header and returns metadata and audio information accordingly.
 * <p>
 * Current only PCM type data is supported.
 *
 */
public class WavReader {

    public static final String TAG = "WavReader";

    public static final boolean DEBUG = true;

    public MediaFormat format;

    public boolean opened;

    public int bufferSize;

    public RandomAccessFile file;

    public String path;

    public WavReader(String path) {
        this.path = path;
    }

    /**
     * Returns the number of bytes read. It returns -1 at end of file or for an empty buffer; a
     * failed read is logged and its IOException rethrown.
     */
    public int read(byte[] buffer) throws Exception {
        int readResult = -1;
        int readCount = -2;
        try {
            readCount = file.read(buffer, 0, buffer.length);
            readResult = readCount;
        } catch (IOException e) {
            Log.e(TAG, "", e);
            throw e;
        }
        if (DEBUG) Log.i(TAG, "readResult: " + readResult);
        if (readCount <= 0) {
            return -1;
        }
        return readResult;
    }

    public boolean open() throws IOException {
        // readFormat consumes the 44-byte header, so later read calls start at the sample data.
        file = new RandomAccessFile(path, "r");
        RawAudioFormat rawAudioFormat = null;
        try {
            rawAudioFormat = WavUtil.readFormat(file);
        } finally {
            if (rawAudioFormat == null) {
                file.close();
                file = null;
            }
        }
        if (DEBUG) Log.e(TAG, "rawAudioFormat: " + rawAudioFormat);
        if (rawAudioFormat == null) {
            Log.e(TAG, "parse wav file format failed.");
            return false;
        }
        format = new MediaFormat();
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, rawAudioFormat.channelCount);
        format.setInteger(MediaFormat.KEY_PCM_ENCODING, rawAudioFormat.getPcmEncoding());
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, rawAudioFormat.sampleRate);
        // Bytes for 1/25 s (40 ms) of audio, evaluated left to right in integers. Example: 2
        // channels * 16 bits / 8 * 44100 Hz / 25 = 7056.
        bufferSize = rawAudioFormat.channelCount * rawAudioFormat.samplingBit / 8 * rawAudioFormat.sampleRate / 25;
        if (DEBUG) Log.e(TAG, "start(), mBufferSize: " + bufferSize);
        try {
            long length = file.length();
            long filePointer = file.getFilePointer();
        } catch (IOException e) {
            Log.e(TAG, "", e);
            return false;
        }
        opened = true;
        return true;
    }

    public void close() throws Exception {
        // Does nothing unless open() returned true.
        if (!opened) {
            return;
        }
        if (file != null) {
            try {
                file.close();
                file = null;
            } catch (IOException e) {
                Log.e(TAG, "", e);
            }
        }
        opened = false;
        format = null;
    }
}
