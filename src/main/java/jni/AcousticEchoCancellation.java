/*
 * Wraps a native echo-canceller instance held in core.handle, plus static helpers for keys and
 * frame lengths. The constructor creates the handle and keeps 8000, 1 and 4 as a Java-side copy of
 * the parameters. setParameters updates that copy only while a handle exists, and reset uses it to
 * rebuild the instance if the native Reset is missing. Instance methods return -1 once the handle
 * is 0. release sets it to 0 before calling native Release, so this class releases each handle at
 * most once.
 */
package jni;

public class AcousticEchoCancellation {
    public final String className = this.getClass().getSimpleName();
    public AcousticEchoCancellationCore core;
    public int sampleRate;
    public int channels;
    public int frameSize;

    public AcousticEchoCancellation() {
        core = new AcousticEchoCancellationCore();
        sampleRate = 8000;
        channels = 1;
        // These defaults are not sent to native code here; only reset's rebuild path passes them
        // to Set.
        frameSize = 4;
        // Create's result becomes the handle; a 0 result makes every instance method return -1.
        core.handle = core.Create();
    }

    /**
     * A missing native method turns into a return of 0 instead of an error.
     */
    public static int generateKey(byte[] data, int offset, int length) {
        try {
            return AcousticEchoCancellationCore.GenKey(data, offset, length);
        } catch (UnsatisfiedLinkError error) {
            error.printStackTrace();
            return 0;
        }
    }

    public static int getKeyLength() {
        try {
            return AcousticEchoCancellationCore.GetKeyLen();
        } catch (UnsatisfiedLinkError error) {
            error.printStackTrace();
            return 11;
        }
    }

    /**
     * There is no catch here, so a missing native method throws to the caller, unlike the key
     * helpers.
     */
    public static int getMaxRunByteLength() {
        return AcousticEchoCancellationCore.GetOnceRunMaxByteLen();
    }

    public static int getMinRunByteLength() {
        return AcousticEchoCancellationCore.GetOnceRunMinByteLen();
    }

    /** Bytes the canceller takes per run: its smallest run length. */
    public static int getDefaultFrameLength() {
        return getMinRunByteLength();
    }

    /**
     * Silent frames and default frames both use the minimum run length.
     */
    public static int getSilentFrameLength() {
        return getMinRunByteLength();
    }

    /** Silence is 16-bit PCM zeros. */
    public static int fillSilentFrame(byte[] data, int offset, int length) {
        // Throws if offset+length exceeds the array; otherwise it always returns 0.
        java.util.Arrays.fill(data, offset, offset + length, (byte) 0);
        return 0;
    }

    /** The offset of the first non-silent byte, or -1 when the range is silent. */
    public static int scanBuffer(byte[] data, int offset, int length) {
        // Works on bytes, not samples, and returns an absolute index: offset 2 and length 4 over
        // {0,0,0,0,5,0} gives 4.
        for (int i = offset; i < offset + length; i++) {
            if (data[i] != 0) {
                return i;
            }
        }
        return -1;
    }

    public static int verifyKey(byte[] data, int offset, int length) {
        try {
            return AcousticEchoCancellationCore.VerifyKey(data, offset, length);
        } catch (UnsatisfiedLinkError error) {
            error.printStackTrace();
            return -2;
        }
    }

    /**
     * The handle is checked first, so a released instance returns -1 even when the arrays are
     * null.
     */
    public int fetch(int[] inSize, int[] outSize, int[] parameter) {
        AcousticEchoCancellationCore tmp = core;
        if (tmp.handle == 0) {
            return -1;
        } else if (inSize == null || outSize == null || parameter == null) {
            return -2;
        } else {
            return tmp.Get(tmp.handle, inSize, outSize, parameter);
        }
    }

    public int release() {
        AcousticEchoCancellationCore tmp = core;
        long handle = tmp.handle;
        if (handle == 0) {
            return -1;
        } else {
            // Zeroing before the native Release means a second call, including the one from
            // finalize, returns -1 instead of releasing the same handle twice.
            tmp.handle = 0L;
            return tmp.Release(handle);
        }
    }

    @Override
    public void finalize() {
        // Any Throwable from release or super.finalize is printed and swallowed, so finalization
        // never throws.
        try {
            this.release();
            super.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    public int reset() {
        AcousticEchoCancellationCore tmp = core;
        if (tmp.handle == 0) {
            return -1;
        } else {
            try {
                return core.Reset(tmp.handle);
            } catch (UnsatisfiedLinkError error) {
                // If Reset is missing natively, the instance is released, recreated and given the
                // stored sampleRate, channels and frameSize, and 0 is returned.
                error.printStackTrace();
                this.release();
                core.handle = core.Create();
                this.setParameters(sampleRate, channels, frameSize);
                return 0;
            }
        }
    }

    public int run(byte[] iData1, int iOffset1, byte[] iData2, int iOffset2, int iByteLen) {
        AcousticEchoCancellationCore tmp = core;
        if (tmp.handle == 0) {
            return -1;
        } else {
            return core.Run(tmp.handle, iData1, iOffset1, iData2, iOffset2, iByteLen);
        }
    }

    public int setParameters(int iSampleRate, int iChannel, int iFrameSize) {
        AcousticEchoCancellationCore tmp = core;
        if (tmp.handle == 0) {
            return -1;
        } else {
            // Fields are stored before native Set and kept whatever Set returns, so a later
            // rebuild in reset reapplies them.
            sampleRate = iSampleRate;
            channels = iChannel;
            frameSize = iFrameSize;
            return core.Set(tmp.handle, iSampleRate, iChannel, iFrameSize);
        }
    }
}
