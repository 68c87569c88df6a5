/*
 * Loads the native aqara_ed library on first use and exposes its functions, which work on a handle
 * that create returns and destroy releases.
 */
package com.drabevan.ed;

public class AqaraED {
    static {
        System.loadLibrary("aqara_ed");
    }

    public static int NOPADDING = 0;
    public static int S5PADDING = 1;

    public static native long create(int padding, byte[] key);
    public static native void destroy(long handle);
    public static native byte[] encode(long handle, byte[] data);
    public static native byte[] decode(long handle, byte[] data);
    public static native boolean isMemoryAligned16k(long handle);
    public static native boolean is16kAlignmentSupported();

}
