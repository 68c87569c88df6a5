/*
 * Stand-in for the native side of org.libsodium.jni.Sodium (libsodium-jni ships its library for Android ABIs
 * only): a Robolectric shadow listed in src/test/resources/robolectric.properties (the package is instrumented
 * there, which also makes NaCl's System.loadLibrary a no-op). Only the calls the camera code makes, done by
 * SodiumCrypto with BouncyCastle.
 */
package libsodium.shadows;

import org.libsodium.jni.Sodium;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Sodium.class)
public class ShadowSodium {

    @Implementation
    public static int sodium_init() {
        return 0;
    }

    @Implementation
    public static int crypto_scalarmult_base(byte[] q, byte[] n) {
        SodiumCrypto.scalarMultBase(q, n);
        return 0;
    }

    /** A fresh key pair: a random secret key and its public key. */
    @Implementation
    public static int crypto_box_keypair(byte[] pk, byte[] sk) {
        SodiumCrypto.randomBytes(sk, 32);
        SodiumCrypto.scalarMultBase(pk, sk);
        return 0;
    }

    @Implementation
    public static int crypto_box_beforenm(byte[] k, byte[] pk, byte[] sk) {
        SodiumCrypto.boxBeforeNm(k, pk, sk);
        return 0;
    }

    @Implementation
    public static int crypto_stream_salsa20_xor(byte[] c, byte[] m, int mlen, byte[] n, byte[] k) {
        SodiumCrypto.salsa20Xor(c, m, mlen, n, k);
        return 0;
    }

    @Implementation
    public static int crypto_box_noncebytes() {
        return 24;
    }

    @Implementation
    public static void randombytes_buf(byte[] buf, int size) {
        SodiumCrypto.randomBytes(buf, size);
    }
}
