/*
 * Writes PCM audio to a WAV file in three stages: start4 creates the file and a 44-byte header
 * with zero size fields, write appends sample bytes after that header, and stop patches the sizes
 * from the final file length and closes the file. The opened flag ties the stages together, and
 * write and stop do nothing until start4 succeeds.
 */
package net.pellenix.soundtouch.util;

import android.media.MediaFormat;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class WavSaver {

    public static final String TAG = "WavSaver";

    public static final boolean DEBUG = true;

    public boolean opened;

    public RandomAccessFile file;

    public String directory;

    public String fileName;

    public WavSaver(String directory, String fileName) {
        this.directory = directory;
        this.fileName = fileName;
    }


    /**
     * With directory left null, new File(null, fileName) treats fileName as the whole path.
     */
    public WavSaver(String fileName) {
        this.fileName = fileName;
    }

    /**
     * A second call while opened returns true and ignores the new format. The format must carry
     * channel count, PCM encoding and sample rate, because getInteger throws on a missing key.
     */
    public boolean start4(MediaFormat inputFormat) throws Exception {
        if (DEBUG) Log.i(TAG, "start(), inputFormat: " + inputFormat);
        if (opened) {
            return true;
        }
        if (inputFormat == null) {
            return false;
        }
        int channelCount = inputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        // An encoding that PcmUtil does not know gives bit depth 0; for 16-bit stereo at 44100 Hz,
        // the header gets byte rate 16*2*44100/8 = 176400.
        int bitDepth = PcmUtil.getBitDepth(inputFormat.getInteger(MediaFormat.KEY_PCM_ENCODING));
        int sampleRate = inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        File newFile = new File(directory, fileName);

        File parentFile = newFile.getParentFile();
        // The mkdirs result is not checked; if the folder is still missing, the open below throws
        // FileNotFoundException and start4 returns false.
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        try {
            file = new RandomAccessFile(newFile, "rw");
        } catch (FileNotFoundException e) {
            Log.e(TAG, "", e);
            return false;
        }
        try {
            WavUtil.writeHeader(file, WavUtil.FORMAT_PCM, bitDepth, channelCount, sampleRate);
        } catch (IOException e) {
            Log.e(TAG, "", e);
            // The file is closed and cleared, so that stop and write, which check only opened,
            // never touch a half-written file.
            try {
                file.close();
            } catch (IOException ignored) {
            }
            file = null;
            return false;
        }
        opened = true;
        return true;
    }

    public void stop() throws Exception {
        if (!opened) {
            return;
        }
        try {
            // Sizes are written before closing; if this throws, the file is still closed.
            WavUtil.finalizeHeader(file);
        } catch (IOException e) {
            Log.e(TAG, "", e);
        }
        try {
            file.close();
        } catch (IOException e) {
            Log.e(TAG, "", e);
        }
        file = null;
        opened = false;
    }

    public boolean write(byte[] buffer, int offset, int size) {
        if (!opened || buffer == null) {
            // start must be called
            return true;
        }
        // Only an IOException from WavUtil.writeData makes this false; writeData first seeks to
        // byte 44 if the pointer is inside the header.
        boolean result = true;
        try {
            WavUtil.writeData(file, buffer, offset, size);
        } catch (IOException e) {
            Log.e(TAG, "", e);
            result = false;
        }
        return result;
    }
}
