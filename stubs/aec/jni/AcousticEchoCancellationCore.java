/*
 * Stand-in for the native echo canceller behind jni.AcousticEchoCancellation (the vendor's JNI library, not
 * in the tree; no loadLibrary names it). A plain pass-through: Run leaves the captured audio as it is, the key
 * calls make and check an 11-byte key of printable characters. Only the members AcousticEchoCancellation calls.
 */
package jni;

import java.util.concurrent.atomic.AtomicLong;

public class AcousticEchoCancellationCore {
    private static final int KEY_LEN = 11;
    private static final AtomicLong HANDLES = new AtomicLong(1);

    public long handle;

    public long Create() {
        return HANDLES.getAndIncrement();
    }

    public int Set(long handle, int sampleRate, int channels, int frameSize) {
        return handle == 0 ? -1 : 0;
    }

    public int Get(long handle, int[] inSize, int[] outSize, int[] parameter) {
        inSize[0] = GetOnceRunMinByteLen();
        outSize[0] = GetOnceRunMinByteLen();
        return 0;
    }

    public int Reset(long handle) {
        return handle == 0 ? -1 : 0;
    }

    /** Near-end (captured) data in data1 stays as it is: no echo is removed. */
    public int Run(long handle, byte[] data1, int offset1, byte[] data2, int offset2, int byteLen) {
        return handle == 0 ? -1 : byteLen;
    }

    public int Release(long handle) {
        return 0;
    }

    public static int GenKey(byte[] data, int offset, int length) {
        int n = Math.min(KEY_LEN, length);
        for (int i = 0; i < n; i++) {
            data[offset + i] = (byte) ('A' + (System.nanoTime() + i * 7) % 26);
        }
        return n;
    }

    public static int GetKeyLen() {
        return KEY_LEN;
    }

    public static int VerifyKey(byte[] data, int offset, int length) {
        return length == KEY_LEN ? 0 : -1;
    }

    public static int GetOnceRunMaxByteLen() {
        return 640;
    }

    public static int GetOnceRunMinByteLen() {
        return 320;
    }
}
