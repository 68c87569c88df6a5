/*
 * Wraps libsodium for P2P media and keys. It derives an X25519 public key, computes a crypto_box
 * shared key, and XORs frame payloads with the Salsa20 stream. Frames are decrypted either whole
 * (decryptInPlace, decryptBlocks) or only in selected 16-byte blocks inside NAL units
 * (verifyAndDecrypt), which then checks slice sizes through checkNalUnits. Each native call
 * catches UnsatisfiedLinkError and ends the process. Hex helpers turn keys into strings and back.
 */
package com.drabevan.module.p2p.util;

import java.nio.ByteBuffer;
import java.util.HashMap;

import org.libsodium.jni.NaCl;
import org.libsodium.jni.Sodium;
import org.libsodium.jni.encoders.Encoder;

public class AVDecryptUtil {

    static {
        // Loads the native sodium library when the class initializes, so the static methods can
        // call Sodium directly.
        NaCl.sodium();
    }

    public static int readIntLE(byte[] bytes, int offset) {
        // Reads four bytes starting at offset as a little-endian signed int, so 10 00 00 00 gives
        // 16. offset+3 must lie inside the array.
        return (bytes[offset] & 255) | ((bytes[offset + 1] & 255) << 8) | ((bytes[offset + 2] & 255) << 16) | ((bytes[offset + 3] & 255) << 24);
    }

    public static String encodeToString(byte[] bytes) {
        // Returns the bytes as hex text, using the libsodium JNI encoder.
        return Encoder.HEX.encode(bytes);
    }

    /**
     * Scans the Annex-B start codes of a frame and checks the sizes of the slice NAL units
     * against the sizes announced in the frame header.
     */
    public static boolean checkNalUnits(byte[] data, int offset, int length, HashMap<Integer, Integer> nalSizes, boolean isH264) {
        if (data == null) {
            return true;
        }
        // end is exclusive. Stopping the scan 3 bytes early keeps the start code and the NAL
        // header byte after it in range.
        int end = length + offset;
        int searchEnd = end - 3;
        // A value of 0 means no slice is being tracked. A real start is pos+3, which is at least
        // 3, so it can never be confused with 0.
        int nalStart = 0;
        int next;
        for (int pos = offset; pos < searchEnd; pos = next) {
            byte first = data[pos];
            next = pos + 1;
            byte second = data[next];
            byte third = data[pos + 2];
            if (first == 0 && second == 0 && third == 1) {
                if (nalStart != 0) {
                    int previous = pos - 1;
                    // A zero byte just before the start code belongs to a 4-byte start code and is
                    // not counted. For example, a tracked start of 40 and a start code at 100 with
                    // data[99]==0 give a length of 59.
                    int nalLength = data[previous] == 0 ? previous - nalStart : pos - nalStart;
                    // Only slices longer than 48 bytes are checked, and the first such slice
                    // decides the result. It must be listed at its offset relative to offset, the
                    // same base verifyAndDecrypt uses for its keys, with exactly this length.
                    if (nalLength > 48) {
                        int nalKey = nalStart - offset;
                        if (nalSizes.containsKey(nalKey)) {
                            return nalSizes.get(Integer.valueOf(nalKey)).intValue() == nalLength;
                        }
                        return false;
                    }
                }
                if (isH264) {
                    nalStart = pos + 3;
                    // For H.264 the NAL type is the low 5 bits of the header byte.
                    int nalType = data[nalStart] & 0x1f;
                    // H.264 non-IDR and IDR slices
                    if (nalType == 1 || nalType == 5) {
                        continue;
                    }
                } else {
                    nalStart = pos + 3;
                    // For H.265 the NAL type is bits 1 to 6 of the first header byte.
                    int nalType = (data[nalStart] & 0x7e) >> 1;
                    // H.265 TRAIL_R and IDR_W_RADL slices
                    if (nalType == 1 || nalType == 19) {
                        continue;
                    }
                }
                // Other NAL types are not tracked, so the next start code measures nothing.
                nalStart = 0;
            }
        }
        // The last tracked slice runs to the end of the frame.
        if (nalStart != 0) {
            int nalLength = end - nalStart;
            if (nalLength > 48) {
                int key = nalStart - offset;
                if (nalSizes.containsKey(key)) {
                    return nalSizes.get(Integer.valueOf(key)).intValue() == nalLength;
                }
                return false;
            }
        }
        // Reached when no tracked slice was longer than 48 bytes.
        return true;
    }


    /**
     * Moves the payload left over the 8-byte nonce, which changes data, then writes the Salsa20
     * XOR of it into output's backing array. output must be array-backed. On invalid input the
     * method returns without touching output.
     */
    public static void decryptInPlace(byte[] data, int length, ByteBuffer output, byte[] key) {
        if (data == null || key == null) {
            return;
        }
        // Rejects frames shorter than the nonce, lengths beyond the array, and payloads larger
        // than output.
        if (length < 8 || length > data.length || length - 8 > output.capacity()) {
            return;
        }
        // the first 8 bytes hold the nonce
        byte[] nonce = new byte[8];
        System.arraycopy(data, 0, nonce, 0, 8);
        int payloadLength = length - 8;
        // System.arraycopy with overlapping ranges behaves as if it copied through a temporary
        // array, so this left shift is valid.
        System.arraycopy(data, 8, data, 0, payloadLength);
        output.clear();
        try {
            Sodium.crypto_stream_salsa20_xor(output.array(), data, payloadLength, nonce, key);
            // Leaves position 0 and limit payloadLength, with a mark at 0 so reset() returns to
            // the start.
            output.limit(payloadLength);
            output.rewind();
            output.mark();
        } catch (UnsatisfiedLinkError unused) {
            // Without the native library the process ends here.
            System.exit(0);
        }
    }

    /**
     * Decrypts the payload after the nonce in chunks of at most 1024 bytes. Each chunk starts the
     * keystream afresh with the same nonce, so a 2500-byte payload is handled as 1024, 1024 and
     * 452 bytes.
     */
    public static void decryptBlocks(byte[] data, int length, ByteBuffer output, byte[] key) {
        if (data == null || key == null) {
            return;
        }
        // the first 8 bytes hold the nonce
        byte[] nonce = new byte[8];
        System.arraycopy(data, 0, nonce, 0, 8);
        int payloadLength = length - 8;
        output.clear();
        int done = 0;
        while (done < payloadLength) {
            try {
                byte[] input = new byte[Math.min(1024, payloadLength - done)];
                byte[] decrypted = new byte[input.length];
                System.arraycopy(data, done + 8, input, 0, input.length);
                Sodium.crypto_stream_salsa20_xor(decrypted, input, decrypted.length, nonce, key);
                output.put(decrypted);
                // Adding the full 1024 after a short final chunk still ends the loop, because done
                // then reaches or passes payloadLength.
                done += 1024;
            } catch (UnsatisfiedLinkError unused) {
                System.exit(0);
                break;
            }
        }
        // put() has advanced the position, so limit and rewind expose exactly payloadLength
        // decrypted bytes from 0.
        output.limit(payloadLength);
        output.rewind();
        output.mark();
    }


    /**
     * Decrypts the partially encrypted NAL units of a frame in place and verifies the result.
     * Header layout: 8 byte nonce, 1 byte entry count, then per entry two little-endian ints
     * (offset and size).
     */
    public static boolean verifyAndDecrypt(ByteBuffer buffer, byte[] key, boolean isH264) throws ArrayIndexOutOfBoundsException {
        // Expects position 0 and an array-backed buffer, because the header is read at absolute
        // indices and buffer.array() is indexed directly.
        if (buffer == null || key == null) {
            return false;
        }
        int blockOffset;
        int remaining = buffer.remaining();
        if (remaining < 9) {
            return false;
        }
        HashMap<Integer, Integer> nalSizes = new HashMap<>();
        byte[] nonce = new byte[8];
        buffer.get(nonce, 0, 8);
        int entryCount = buffer.get(8) & 255;
        // Each table entry takes 8 bytes, so 3 entries give a 24-byte table and data starting at
        // 33.
        int tableLength = entryCount * 8;
        int dataStart = tableLength + 9;
        if (dataStart > remaining) {
            return false;
        }
        int dataLength = remaining - dataStart;
        byte[] table = new byte[tableLength];
        buffer.position(9);
        buffer.get(table, 0, tableLength);
        byte[] input = new byte[16];
        byte[] decrypted = new byte[16];
        int tableIndex = 0;
        for (int entry = 0; entry < entryCount; entry++) {
            int nalOffset = readIntLE(table, tableIndex);
            int nalSize = readIntLE(table, tableIndex + 4);
            tableIndex += 8;
            // An entry that points outside the data region fails the whole frame. Blocks of
            // earlier entries have already been decrypted in the buffer by then.
            if (nalOffset < 0 || nalSize < 0 || nalOffset > dataLength || nalSize > dataLength - nalOffset) {
                return false;
            }
            nalSizes.put(nalOffset, nalSize);
            // Only the 16-byte blocks at 32, 192, 352 and so on are processed, and only while a
            // block ends strictly before nalSize. A 200-byte NAL therefore gets only the block at
            // 32.
            blockOffset = 32;
            while (blockOffset + 16 < nalSize) {
                System.arraycopy(buffer.array(), blockOffset + nalOffset + dataStart, input, 0, 16);
                try {
                    // Every block restarts the keystream with the same nonce, so each one is XORed
                    // with the same first 16 keystream bytes.
                    Sodium.crypto_stream_salsa20_xor(decrypted, input, input.length, nonce, key);
                } catch (UnsatisfiedLinkError unused) {
                    System.exit(0);
                }
                System.arraycopy(decrypted, 0, buffer.array(), blockOffset + nalOffset + dataStart, 16);
                blockOffset += 160;
            }
        }
        // Leaves the position, marked, at the first data byte so callers read the frame without
        // the header.
        buffer.position(dataStart);
        buffer.mark();
        // Table offsets are relative to dataStart, the same base checkNalUnits uses when it builds
        // its keys.
        return checkNalUnits(buffer.array(), dataStart, remaining - dataStart, nalSizes, isH264);
    }

    /**
     * Fills the caller's publicKey with the X25519 public key of secretKey. libsodium uses 32
     * bytes for each.
     */
    public static void computePublicKey(byte[] publicKey, byte[] secretKey) {
        try {
            Sodium.crypto_scalarmult_base(publicKey, secretKey);
        } catch (UnsatisfiedLinkError unused) {
            System.exit(0);
        }
    }

    public static byte[] computeSharedSecret(byte[] secretKey, byte[] publicKey) {
        byte[] sharedSecret = new byte[32];
        try {
            // If the native call is missing the process exits, so the all-zero array is never
            // returned.
            Sodium.crypto_box_beforenm(sharedSecret, secretKey, publicKey);
        } catch (UnsatisfiedLinkError unused) {
            System.exit(0);
        }
        return sharedSecret;
    }

    public static byte[] decodeFromString(String encoded) {
        // Inverse of encodeToString: turns hex text back into bytes.
        return Encoder.HEX.decode(encoded);
    }
}
