/*
 * Stand-in for the native library behind com.drabevan.ed.AqaraED (the vendor's AES encode/decode of image and
 * stream data; no library for a Linux host JVM exists). A Robolectric shadow listed in
 * src/test/resources/robolectric.properties. A handle names a key and a padding: S5PADDING is AES/ECB with
 * PKCS#5 padding, NOPADDING plain AES/ECB over whole blocks.
 */
package aqaraed.shadows;

import com.drabevan.ed.AqaraED;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@Implements(AqaraED.class)
public class ShadowAqaraED {
    private static final Map<Long, Object[]> HANDLES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    @Implementation
    public static long create(int padding, byte[] key) {
        long h = NEXT.getAndIncrement();
        HANDLES.put(h, new Object[]{padding, key.clone()});
        return h;
    }

    @Implementation
    public static void destroy(long handle) {
        HANDLES.remove(handle);
    }

    @Implementation
    public static byte[] encode(long handle, byte[] data) {
        return run(Cipher.ENCRYPT_MODE, handle, data);
    }

    @Implementation
    public static byte[] decode(long handle, byte[] data) {
        return run(Cipher.DECRYPT_MODE, handle, data);
    }

    private static byte[] run(int mode, long handle, byte[] data) {
        Object[] h = HANDLES.get(handle);
        if (h == null || data == null) return null;
        try {
            boolean pad = (Integer) h[0] == AqaraED.S5PADDING;
            Cipher c = Cipher.getInstance(pad ? "AES/ECB/PKCS5Padding" : "AES/ECB/NoPadding");
            c.init(mode, new SecretKeySpec((byte[]) h[1], "AES"));
            return c.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
