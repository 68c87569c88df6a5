/*
 * Compresses and decompresses text and bytes in two formats, gzip streams and zlib data through
 * Deflater and Inflater, using only static methods. The string variants encode or decode with
 * UTF-8 unless a charset is given, and then delegate to the byte-level methods. Checked failures
 * are printed and become a null result, so callers must check for null.
 */
package com.drabevan.arms.repository.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.Inflater;

public class ZipHelper {

    /**
     * The constructor is public but always throws, so any attempt to create an instance fails.
     */
    public ZipHelper() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * Null targets are skipped. A RuntimeException from close is rethrown, while checked
     * exceptions such as IOException are swallowed.
     */
    public static void closeQuietly(Closeable target) {
        if (target != null) {
            try {
                target.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    //压缩
    public static byte[] gzipString(String str) {
        ByteArrayOutputStream out = null;
        GZIPOutputStream gzip = null;
        byte[] bytes = null;
        try {
            // The char count is only an initial capacity hint. A null str throws
            // NullPointerException here, which the IOException handler does not catch.
            out = new ByteArrayOutputStream(str.length());
            gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes("UTF-8"));
            // finish writes the remaining compressed data and the gzip trailer into out; reading
            // out before it would give a truncated stream.
            gzip.finish();
            bytes = out.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(gzip);
            closeQuietly(out);
        }
        return bytes;
    }

    public static byte[] deflateString(String str) {
        byte[] bytes = null;
        try {
            bytes = deflate(str.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public static byte[] deflate(byte[] strBytes) {
        // 创建压缩
        Deflater defl = new Deflater();
        defl.setInput(strBytes);
        defl.finish();
        // finish above marks the input as complete, so the loop drains all output in chunks of at
        // most 32767 bytes; e.g. 50000 compressed bytes come out as 32767 and then 17233.
        byte[] outputBytes = new byte[32767];
        ByteArrayOutputStream saveStream = new ByteArrayOutputStream();
        while (!defl.finished()) {
            //压缩的字符长度
            int compressLen = defl.deflate(outputBytes);
            saveStream.write(outputBytes, 0, compressLen);
        }
        // Frees the Deflater's native memory; the Deflater must not be used after this.
        defl.end();
        return saveStream.toByteArray();
    }

    //解压缩
    public static String gunzipString(byte[] bytes) {
        return gunzipWithCharset(bytes, "UTF-8");
    }

    public static String gunzipWithCharset(byte[] bytes, String charset) {
        String str = null;
        GZIPInputStream gzip = null;
        ByteArrayInputStream in = null;
        StringBuilder sb = new StringBuilder();
        // The compressed length is also the stream buffer size and the read chunk size. An empty
        // array makes the GZIPInputStream constructor throw IllegalArgumentException, which
        // escapes uncaught.
        int len = bytes.length;
        try {
            in = new ByteArrayInputStream(bytes);
            gzip = new GZIPInputStream(in, len);
            byte[] buffer = new byte[len];
            int offset = 0;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while ((offset = gzip.read(buffer)) != -1) {
                out.write(buffer, 0, offset);
            }
            // An unknown charset throws UnsupportedEncodingException, which is an IOException, so
            // the method returns null.
            sb.append(new String(out.toByteArray(), charset));
            str = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(gzip);
            closeQuietly(in);
        }
        return str;
    }

    //解压缩字节码
    public static byte[] inflate(byte[] strBytes) {
        // 创建解压对象
        Inflater decompresser = new Inflater();
        // 设置解压参数
        int len = strBytes.length;
        decompresser.setInput(strBytes, 0, len);
        List<Byte> byteList = new ArrayList<>();
        byte[] result = null;
        try {
            // needsInput turns true once all input is consumed, so an empty array skips the loop
            // and yields an empty array rather than null.
            while (!decompresser.needsInput()) {
                // Each pass inflates at most len bytes; e.g. 20 compressed bytes are read out in
                // chunks of up to 20 until the input is used up.
                byte[] temp = new byte[len];
                int i = decompresser.inflate(temp);
                //转列表list
                for (int j = 0; j < i; j++) {
                    byteList.add(temp[j]);
                }
            }
            //list 转 byte[]
            byte[] bytes = new byte[byteList.size()];
            for (int j = 0; j < bytes.length; j++) {
                bytes[j] = byteList.get(j);
            }
            result = bytes;
        } catch (DataFormatException e) {
            e.printStackTrace();
        }

        // Runs after both success and DataFormatException to free native memory; for corrupt
        // input, result stays null.
        decompresser.end();
        return result;
    }

    public static String inflateString(byte[] strBytes) {
        return inflateWithCharset(strBytes, "UTF-8");
    }

    public static String inflateWithCharset(byte[] strBytes, String charset) {
        byte[] bytes2 = inflate(strBytes);
        String s = null;
        // A null from inflate, meaning corrupt data, is passed straight through.
        if (bytes2 == null) {
            return s;
        }
        try {
            s = new String(bytes2, 0, bytes2.length, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return s;
    }
}
