/*
 * Part of the CameraX stand-in (stubs/camerax): the JPEG step of camera frames. android.graphics.YuvImage compresses
 * in native code, which Robolectric's default (legacy) graphics has not got; this shadow does it in Java: NV21 pixels
 * to RGB, written as JPEG by the JDK's ImageIO. A Robolectric shadow listed in src/test/resources/robolectric.properties.
 */
package camerax.shadows;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

@Implements(YuvImage.class)
public class ShadowYuvImage {
    @RealObject
    private YuvImage real;

    /**
     * Quality and rectangle go unchecked here, unlike Android, which throws
     * IllegalArgumentException for a quality outside 0..100 or a rectangle not inside the image.
     */
    @Implementation
    protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
        // YUY2 data gives false here, though Android's YuvImage compresses YUY2 as well as NV21.
        if (real.getYuvFormat() != ImageFormat.NV21) return false;
        byte[] yuv = real.getYuvData();
        int[] strides = real.getStrides();
        int chromaStart = strides[0] * real.getHeight();
        BufferedImage out = new BufferedImage(rectangle.width(), rectangle.height(), BufferedImage.TYPE_INT_RGB);
        for (int row = 0; row < rectangle.height(); row++) {
            for (int col = 0; col < rectangle.width(); col++) {
                int x = rectangle.left + col, y = rectangle.top + row;
                int luma = (yuv[y * strides[0] + x] & 0xff) - 16;
                int vu = chromaStart + y / 2 * strides[1] + (x & ~1);
                int v = (yuv[vu] & 0xff) - 128, u = (yuv[vu + 1] & 0xff) - 128;
                int r = clamp((298 * luma + 409 * v + 128) >> 8);
                int g = clamp((298 * luma - 100 * u - 208 * v + 128) >> 8);
                int b = clamp((298 * luma + 516 * u + 128) >> 8);
                out.setRGB(col, row, r << 16 | g << 8 | b);
            }
        }
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        try (ImageOutputStream target = ImageIO.createImageOutputStream(stream)) {
            ImageWriteParam param = writer.getDefaultWriteParam();
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            param.setCompressionQuality(quality / 100f);
            writer.setOutput(target);
            writer.write(null, new IIOImage(out, null, null), param);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            writer.dispose();
        }
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
