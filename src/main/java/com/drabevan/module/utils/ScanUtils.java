/*
 * Builds and transforms bitmaps for QR output: createQrCode encodes text with ZXing into a
 * black-and-white ARGB_8888 bitmap and, when given an image, shrinks it through scaleBitmap and
 * paints it over the code's center. The other helpers stand alone: a white canvas maker, a
 * downscaler that caps pixel area, a two-layer compositor, and a byte remapper that convertString
 * applies to each byte of a string. No state is kept between calls.
 */
package com.drabevan.module.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Pair;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class ScanUtils {


    /**
     * Returns null for a null or empty string and when ZXing throws WriterException; otherwise the
     * bitmap is exactly width by height.
     */
    public static Bitmap createQrCode(String str, int width, int height, Bitmap img) {
        Bitmap logo = null;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            // A null img yields a null logo, leaving halfW and halfH at 0 so the logo branch below
            // is never taken.
            logo = scaleBitmap(img, width, height);
            //配置参数
            int i = 0;
            Hashtable hashtable = new Hashtable();
            hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //容错级别,这里选择M级别
            hashtable.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
            // Margin 0 removes the quiet zone, so the modules fill the whole requested size.
            hashtable.put(EncodeHintType.MARGIN, 0);
            BitMatrix bitMatrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, width, height, hashtable);

            int[] pixels = new int[width * height];

            //中心图片的宽高
            int halfW = 0;
            int halfH = 0;

            //图片中心点
            int centerX = width / 2;
            int centerY = height / 2;

            if (logo != null) {
                //设置logo图片
                halfW = logo.getWidth();
                halfH = logo.getHeight();

                // These become the logo's top-left corner; e.g. width 500 with a 100-pixel-wide
                // logo gives centerX 200, covering x 200 to 299.
                centerX = (width - halfW) / 2;
                centerY = (height - halfH) / 2;
            }

            //开始读取数据
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {

                    if (x >= centerX && x < centerX + halfW && y >= centerY && y < centerY + halfH) {
                        int pixel = logo.getPixel(x - centerX, y - centerY);
                        // Only a pixel value of 0 lets the QR module show through; any other
                        // value, including partly transparent ones, is copied as is.
                        if (pixel == 0) {
                            if (bitMatrix.get(x, y)) {
                                i = 0xff000000;
                            } else {
                                i = 0xffffffff;
                            }
                        } else {
                            i = pixel;
                        }
                        pixels[y * width + x] = i;
                    } else {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * width + x] = 0xff000000;
                        } else {
                            pixels[y * width + x] = 0xffffffff;
                        }
                    }

                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 创建一个默认的白色的背景图片
     */
    public static Bitmap createBlankBitmap(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor("#ffffff"));
        return bitmap;
    }

    /**
     * Finds the first row whose inclusive min..max range holds the signed byte and returns false
     * with (codepage << 8) + mapbase + byte, where codepage 0xFF means the byte itself is used; a
     * byte matching no row gives true and -1.
     */
    public static Pair<Boolean, Integer> mapByte(byte input) {
        int asciiCode = (int) input;
        int[][] asciiMapTable = {
                /*{min, max, codepage, mapbase}*/
                {-128, -48, 0x21, 0xA4},
                {-47, 32, 0x22, 0x53},
                {33, 35, 0xFF, 0x00},
                {127, 127, 0x23, -0x5B},
        };

        for (int[] table : asciiMapTable) {
            if (table[0] <= asciiCode && table[1] >= asciiCode) {
                int codePage = table[2] == 0xFF ? (int) asciiCode : table[2];
                return new Pair<>(false, ((codePage << 8) + table[3] + asciiCode));
            }
        }

        return new Pair<>(true, -1);
    }

    public static String convertString(String srcText) {
        // getBytes uses the platform default charset, so the bytes fed to mapByte depend on it.
        byte[] rawBbuffer = srcText.getBytes();
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < rawBbuffer.length; i++) {
            Pair<Boolean, Integer> pair = mapByte(rawBbuffer[i]);
            int codePage = pair.second;
            // An unmapped byte becomes one char, 162 minus the signed byte; a mapped value is
            // split into its high and low 8 bits as two chars.
            if (pair.first) {
                sb.append((char) (162 - rawBbuffer[i]));
            } else {
                sb.append((char) ((codePage & 0xff00) >> 8));
                sb.append((char) (codePage & 0xff));
            }
        }

        return sb.toString();
    }

    public static Bitmap scaleBitmap(Bitmap origin, int ivWidth, int ivHeight) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        // The target box is one fifth of the QR size, and the smaller scale is used on both axes
        // to keep the aspect ratio; e.g. 300x200 for a 500x500 code scales by 100/300, about
        // 100x67.
        float widthF = ivWidth * 1.0f / 5.0f;
        float heightF = ivHeight * 1.0f / 5.0f;
        float scaleWidth = widthF / width;
        float scaleHeight = heightF / height;
        matrix.postScale(Math.min(scaleWidth, scaleHeight), Math.min(scaleWidth, scaleHeight));
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    public static Bitmap scaleDownBitmap(Bitmap photo) {
        final int LIMIT_SIZE = 400 * 400;
        int drawedSize = photo.getWidth() * photo.getHeight();
        // Integer division means scaling only starts at twice the limit; 1200x800 gives ratio 6
        // and scale 1/sqrt(6), about 490x327, while 1000x300 gives ratio 1 and is returned
        // unchanged.
        int ratio = drawedSize / LIMIT_SIZE;
        if (ratio > 1) {
            Matrix matrix = new Matrix();
            matrix.postScale((float) (1 / Math.sqrt(ratio)), (float) (1 / Math.sqrt(ratio)));
            photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
        }
        return photo;
    }


    public static Bitmap overlayBitmap(Bitmap bgBmp, Bitmap fgBmp, PointF fgBmpPosPt) {
        if (bgBmp == null || fgBmp == null || fgBmpPosPt == null) {
            return null;
        }
        // The result takes the background's size at 4 bits per channel, so the foreground, drawn
        // second and on top, is clipped at its edges.
        Bitmap bmOverlay = Bitmap.createBitmap(bgBmp.getWidth(), bgBmp.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bgBmp, 0, 0, null);
        canvas.drawBitmap(fgBmp, fgBmpPosPt.x, fgBmpPosPt.y, null);
        canvas.save();
        canvas.restore();
        return bmOverlay;
    }

}
