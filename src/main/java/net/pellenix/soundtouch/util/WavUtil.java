package net.pellenix.soundtouch.util;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Writes and parses the 44-byte WAV header: RIFF, WAVE, a 16-byte fmt chunk, then data. WAV fields
 * are little-endian, while RandomAccessFile writes big-endian, hence the reverseBytes calls.
 */
public class WavUtil {

    public static final int FORMAT_PCM = 0x0001;
    public static final int FORMAT_ALAW = 0x0006;
    public static final int FORMAT_MULAW = 0x0007;
    public static final int FORMAT_G726 = 0x0045;

    public static void writePcmHeader(RandomAccessFile file, int bitDepth, int channelCount, int sampleRate) throws IOException {
        WavUtil.writeHeader(file, FORMAT_PCM, bitDepth, channelCount, sampleRate);
    }

    public static void writeAlawHeader(RandomAccessFile file, int bitDepth, int channelCount, int sampleRate) throws IOException {
        WavUtil.writeHeader(file, FORMAT_ALAW, bitDepth, channelCount, sampleRate);
    }

    public static void writeMulawHeader(RandomAccessFile file, int bitDepth, int channelCount, int sampleRate) throws IOException {
        WavUtil.writeHeader(file, FORMAT_MULAW, bitDepth, channelCount, sampleRate);
    }

    public static void writeG726Header(RandomAccessFile file, int bitDepth, int channelCount, int sampleRate) throws IOException {
        WavUtil.writeHeader(file, FORMAT_G726, bitDepth, channelCount, sampleRate);
    }

    public static void writeHeader(RandomAccessFile file, int format, int bitDepth, int channelCount, int sampleRate) throws IOException {
        int sampleSize = bitDepth * channelCount;
        short channelNum = (short)channelCount;
        // Example: 16 bits * 2 channels = 32 bits per frame. At 44100 Hz that gives byteRate
        // 176400 and blockAlign 4. Rounding up keeps blockAlign at 1 or more when a frame has
        // fewer than 8 bits.
        int byteRate = (sampleSize * sampleRate) / 8;
        short blockAlign = (short)Math.ceil(sampleSize / 8.0);

        file.setLength(0); // Set file length to 0, to prevent unexpected behavior in case the file already existed
        file.writeBytes("RIFF");
        file.writeInt(0); // Final file size not known yet, write 0
        file.writeBytes("WAVE");
        file.writeBytes("fmt ");
        file.writeInt(Integer.reverseBytes(16)); // Sub-chunk size, 16 for PCM
        file.writeShort(Short.reverseBytes((short) format)); // AudioFormat, 1 for PCM
        file.writeShort(Short.reverseBytes(channelNum));// Number of channels, 1 for mono, 2 for stereo
        file.writeInt(Integer.reverseBytes(sampleRate)); // Sample rate
        file.writeInt(Integer.reverseBytes(byteRate)); // Byte rate
        file.writeShort(Short.reverseBytes(blockAlign));
        file.writeShort(Short.reverseBytes((short) bitDepth)); // Bits per sample
        file.writeBytes("data");
        file.writeInt(0); // Data chunk size not known yet, write 0
    }

    public static void writeData(RandomAccessFile file, byte[] buffer, int offset, int count) throws IOException {
        // Sample data must start at byte 44. A position before that, such as one at 0, is moved
        // past the header so the header is never overwritten.
        if (file.getFilePointer() < 44) { // Header size
            file.seek(44); // Write after the header
        }
        file.write(buffer, offset, count);
    }

    /**
     * Sizes come from the file length. Example: a 1,000,044-byte file gets RIFF size 1,000,036 and
     * data size 1,000,000. The length is cast to int, so it must stay below 2^31 bytes.
     */
    public static void finalizeHeader(RandomAccessFile file) throws IOException {
        int fileSize = (int)file.length();
        file.seek(4); // Write size to RIFF header
        file.writeInt(Integer.reverseBytes(fileSize - 8));

        file.seek(40); // Write size to Subchunk2Size field
        file.writeInt(Integer.reverseBytes(fileSize - 44));
    }

    /**
     * Accepts only uncompressed PCM in exactly the 44-byte layout: no extra chunks, consistent
     * fields, and a data size that matches the file length. Anything else gives null. Parsing
     * starts at the current file position, which must be 0.
     */
    public static RawAudioFormat readFormat(RandomAccessFile file) throws IOException {
        long fileSize = file.length();

        // Try to parse the WAV file format
        byte[] headerBytes = new byte[44];
        // An empty file, or one shorter than the header, fails here.
        if (file.read(headerBytes) < headerBytes.length) {
            return null;
        }

        // Try to parse the sections of the file defined in the WAVE spec
        int index = 0;

        // ChunkID: "RIFF"
        if (headerBytes[index++] != 'R' || headerBytes[index++] != 'I' ||
                headerBytes[index++] != 'F' || headerBytes[index++] != 'F') {
            return null;
        }

        // Skipped ChunkSize
        index += 4;


        // Format: "WAVE"
        if (headerBytes[index++] != 'W' || headerBytes[index++] != 'A' ||
                headerBytes[index++] != 'V' || headerBytes[index++] != 'E') {
            return null;
        }

        // Subchunk1ID: "fmt "
        if (headerBytes[index++] != 'f' || headerBytes[index++] != 'm' ||
                headerBytes[index++] != 't' || headerBytes[index++] != ' ') {
            return null;
        }

        // Skipped Subchunk1Size
        index += 4;

        // AudioFormat: 1 for PCM
        int audioFormat = (headerBytes[index++] & 0xFF) | ((headerBytes[index++] & 0xFF) << 8);
        if (audioFormat != 1) {
            return null;
        }

        // NumChannels: Mono = 1, Stereo = 2
        int numChannels = (headerBytes[index++] & 0xFF) | ((headerBytes[index++] & 0xFF) << 8);
        int sampleRate = (headerBytes[index++] & 0xFF) | ((headerBytes[index++] & 0xFF) << 8)
                | ((headerBytes[index++] & 0xFF) << 16) | ((headerBytes[index++] & 0xFF) << 24);
        int byteRate = (headerBytes[index++] & 0xFF) | ((headerBytes[index++] & 0xFF) << 8)
                | ((headerBytes[index++] & 0xFF) << 16) | ((headerBytes[index++] & 0xFF) << 24);
        int blockAlign = (headerBytes[index++] & 0xFF) | ((headerBytes[index++] & 0xFF) << 8);
        int bitsPerSample = (headerBytes[index++] & 0xFF) | ((headerBytes[index++] & 0xFF) << 8);

        // Verify that the header's values are self-consistent
        if (blockAlign != numChannels * bitsPerSample / 8) {
            return  null;
        }
        if (byteRate != sampleRate * numChannels * bitsPerSample / 8) {
            return null;
        }

        // Subchunk2ID: "data"
        if (headerBytes[index++] != 'd' || headerBytes[index++] != 'a' ||
                headerBytes[index++] != 't' || headerBytes[index++] != 'a') {
            return null;
        }

        // Subchunk2Size: The size of the data that follows the header
        int subchunk2Size = (headerBytes[index++] & 0xFF) | ((headerBytes[index++] & 0xFF) << 8)
                | ((headerBytes[index++] & 0xFF) << 16) | ((headerBytes[index++] & 0xFF) << 24);

        // Header size (44) + data size must equal the file size
        if (headerBytes.length + subchunk2Size != fileSize) {
            return null;
        }
        return new RawAudioFormat(sampleRate, numChannels, bitsPerSample);
    }
}
