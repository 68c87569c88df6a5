// Part of the CameraX stand-in (stubs/camerax): the camera is a device this JVM has not got. What the stand-in
// camera sees is the picture shown to it here; while a camera is bound, its image analysis gets that picture as its
// frames. Nothing shown, the camera sees nothing and hands on no frame.
package camerax;

import android.graphics.Bitmap;

public final class CameraScene {
    private static volatile Bitmap picture;

    private CameraScene() {
    }

    /** Puts [shown] in front of the camera (null: nothing). */
    public static void show(Bitmap shown) {
        picture = shown;
    }

    public static Bitmap picture() {
        return picture;
    }
}
