/*
 * Writes byte data to files in several ways. ByteBufferWriter wraps a RandomAccessFile and its
 * FileChannel, writing each buffer at the channel's current position and keeping a running byte
 * count. writeBatchToFile opens such a writer, writes a list of buffers, trims the file to exactly
 * that total, forces it to storage and closes it. Static helpers build a repeating test pattern
 * and compare a file's length with an expected size. Two more helpers write a byte array through a
 * FileOutputStream or its channel. Failures mostly end as a false return or a log line rather than
 * a thrown exception.
 */
package com.drabevan.module.player.camera;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

public class ByteBufferFileManager {
    public static final String TAG = "ByteBufferFileManager";

    /**
     * The constructor opens the file, so a new writer is ready at once and starts writing at
     * offset 0 of its file.
     */
    public static class ByteBufferWriter {
        public final String filePath;
        public FileChannel channel;
        public RandomAccessFile randomAccessFile;
        /**
         * Running total of the counts returned by channel.write across every write call; open does
         * not reset it.
         */
        public long bytesWritten = 0;

        public ByteBufferWriter(String filePath) throws IOException {
            this.filePath = filePath;
            open();
        }

        public final void open() throws IOException {
            File file = new File(filePath);

            // 确保目录存在
            File parentDir = file.getParentFile();
            // Only missing parent directories are created; a bare file name has a null parent and
            // resolves against the working directory.
            if (parentDir != null && !parentDir.exists()) {
                if (!parentDir.mkdirs()) {
                    throw new IOException("Failed to create directory: " + parentDir.getAbsolutePath());
                }
            }

            // Mode "rw" creates the file if it is absent but keeps existing content, so writes
            // overwrite from offset 0 and old trailing bytes survive unless truncated.
            randomAccessFile = new RandomAccessFile(file, "rw");
            channel = randomAccessFile.getChannel();

            Log.i(TAG, "Initialized ByteBufferWriter for: " + filePath);
        }

        public long write(ByteBuffer buffer) throws IOException {
            if (buffer == null) {
                throw new IllegalArgumentException("ByteBuffer cannot be null");
            }

            // rewind sets position to 0 so the whole buffer up to its limit is written. A buffer
            // of limit 100 already read to position 100 would otherwise write 0 bytes.
            buffer.rewind();
            // This local shadows the field; the field is updated on the next line through this.
            long bytesWritten = channel.write(buffer);
            this.bytesWritten += bytesWritten;

            Log.v(TAG, "Written " + bytesWritten + " bytes, total: " + this.bytesWritten);
            return bytesWritten;
        }

        /**
         * Sums each write's count and returns 0 for an empty list. A null element throws partway
         * through, leaving the earlier buffers already written.
         */
        public long writeAll(List<ByteBuffer> buffers) throws IOException {
            long totalWritten = 0;
            for (ByteBuffer buffer : buffers) {
                totalWritten += write(buffer);
            }
            return totalWritten;
        }

        public void flush() throws IOException {
            if (channel != null) {
                // force(true) also pushes file metadata, such as the new length after a truncate,
                // to storage.
                channel.force(true);
            }
        }

        /**
         * Errors are logged rather than rethrown, so a finally block can call this
         * unconditionally.
         */
        public void close() {
            try {
                if (channel != null) {
                    channel.close();
                }
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
                Log.i(TAG, "ByteBufferWriter closed. Total bytes written: " + bytesWritten);
            } catch (IOException e) {
                Log.e(TAG, "Error closing ByteBufferWriter", e);
            }
        }

        public long getFileSize() throws IOException {
            // Reports the on-disk size, which can exceed bytesWritten when a longer older file was
            // overwritten and not truncated.
            return channel != null ? channel.size() : 0;
        }

        public long getBytesWritten() {
            return bytesWritten;
        }
    }

    /**
     * 创建包含递增数字模式的ByteBuffer
     */
    public static ByteBuffer createPatternBuffer(int size) {
        // Bytes cycle through 0 to 255. For size 300 the buffer holds 0 to 255 and then 0 to 43.
        // After rewind the position is 0 and the limit stays at size.
        ByteBuffer buffer = ByteBuffer.allocateDirect(size);
        for (int i = 0; i < size; i++) {
            buffer.put((byte) (i % 256));
        }
        buffer.rewind();
        return buffer;
    }

    /**
     * 验证文件大小是否与预期一致
     */
    public static boolean verifyFileSize(String filePath, int expectedSize) {
        try {
            File file = new File(filePath);
            // Only an exact length match returns true; a missing file or any exception returns
            // false.
            if (!file.exists()) {
                Log.e(TAG, "File does not exist: " + filePath);
                return false;
            }

            long actualSize = file.length();
            boolean correct = actualSize == expectedSize;

            Log.i(TAG, "File verification - Expected: " + expectedSize +
                    " bytes, Actual: " + actualSize + " bytes, Match: " + correct);

            return correct;

        } catch (Exception e) {
            Log.e(TAG, "File verification failed", e);
            return false;
        }
    }

    /**
     * 将ByteBuffer列表批量写入文件
     */
    public static boolean writeBatchToFile(List<ByteBuffer> buffers, String filePath) {
        ByteBufferWriter writer = null;
        try {
            writer = new ByteBufferWriter(filePath);

            long totalWritten = writer.writeAll(buffers);
            // Truncating to the written total drops leftovers from a longer previous file. An old
            // 1000-byte file rewritten with 600 bytes ends at exactly 600.
            writer.channel.truncate(totalWritten);
            // Forcing after the truncate means both the data and the new length reach storage
            // before true is returned.
            writer.flush();

            Log.i(TAG, "Batch write completed. Total bytes: " + totalWritten);
            return true;

        } catch (Exception e) {
            Log.e(TAG, "Batch write failed", e);
            return false;
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }

    public static boolean writeBytesToFile(byte[] data, String filePath) {
        // FileOutputStream creates or empties the file first, and try-with-resources closes it on
        // every path.
        try (FileOutputStream fos = new FileOutputStream(filePath)) {
            // 将byte数组写入文件
            fos.write(data);
            return true;
        }catch (IOException e) {
           return false;
        }
    }

    public static void writeBytesViaChannel(byte[] data, String filePath) {
        FileOutputStream fos = null;
        FileChannel channel = null;

        try {
            fos = new FileOutputStream(filePath);
            channel = fos.getChannel();

            // wrap uses the array as the buffer's storage with position 0 and limit data.length,
            // so one write covers the whole array.
            ByteBuffer buffer = ByteBuffer.wrap(data);
            channel.write(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
