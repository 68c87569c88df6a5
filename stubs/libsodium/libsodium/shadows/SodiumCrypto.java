/*
 * Stand-in for the libsodium primitives the camera code calls through org.libsodium.jni.Sodium (its native
 * library exists for Android ABIs only): X25519 key pairs, the crypto_box shared key (HSalsa20 over X25519)
 * and the Salsa20 stream, done with BouncyCastle (a served library). Used by ShadowSodium and by the stand-in
 * camera of stubs/ppcs, which encrypts what the app decrypts.
 */
package libsodium.shadows;

import org.bouncycastle.crypto.engines.Salsa20Engine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.math.ec.rfc7748.X25519;

import java.security.SecureRandom;

public final class SodiumCrypto {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int[] SIGMA = {0x61707865, 0x3320646e, 0x79622d32, 0x6b206574};

    private SodiumCrypto() {
    }

    /** crypto_scalarmult_base: the public key of a 32-byte secret key. */
    public static void scalarMultBase(byte[] publicKey, byte[] secretKey) {
        X25519.scalarMultBase(secretKey, 0, publicKey, 0);
    }

    /** crypto_box_beforenm: HSalsa20(X25519(sk, pk), zero nonce). */
    public static void boxBeforeNm(byte[] key, byte[] publicKey, byte[] secretKey) {
        byte[] shared = new byte[32];
        X25519.scalarMult(secretKey, 0, publicKey, 0, shared, 0);
        int[] in = new int[16];
        in[0] = SIGMA[0];
        in[5] = SIGMA[1];
        in[10] = SIGMA[2];
        in[15] = SIGMA[3];
        for (int i = 0; i < 4; i++) {
            in[1 + i] = le32(shared, i * 4);
            in[11 + i] = le32(shared, 16 + i * 4);
        }
        int[] x = new int[16];
        Salsa20Engine.salsaCore(20, in, x);
        int[] words = {0, 5, 10, 15, 6, 7, 8, 9};
        for (int i = 0; i < 8; i++) {
            int v = x[words[i]] - in[words[i]];
            key[i * 4] = (byte) v;
            key[i * 4 + 1] = (byte) (v >>> 8);
            key[i * 4 + 2] = (byte) (v >>> 16);
            key[i * 4 + 3] = (byte) (v >>> 24);
        }
    }

    /** crypto_stream_salsa20_xor: out = in XOR Salsa20(key, 8-byte nonce), from stream position 0. */
    public static void salsa20Xor(byte[] out, byte[] in, int length, byte[] nonce, byte[] key) {
        Salsa20Engine engine = new Salsa20Engine();
        engine.init(true, new ParametersWithIV(new KeyParameter(key, 0, 32), nonce, 0, 8));
        engine.processBytes(in, 0, length, out, 0);
    }

    public static void randomBytes(byte[] buf, int length) {
        byte[] r = new byte[length];
        RANDOM.nextBytes(r);
        System.arraycopy(r, 0, buf, 0, length);
    }

    private static int le32(byte[] b, int off) {
        return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8 | (b[off + 2] & 0xff) << 16 | (b[off + 3] & 0xff) << 24;
    }
}
