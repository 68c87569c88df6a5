/*
 * Contract for a render surface: it exposes its View and its availability, takes video size,
 * rotation and scale type, captures a frame as a Bitmap, handles release, and reports surface
 * creation, availability and destruction to an OnSurfaceListener.
 */
package com.drabevan.module.player.surface;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;

public interface IRenderView {

    View getView();
    boolean isAvailable();


    void setVideoSize(int videoWidth, int videoHeight);
    void setVideoRotation(int degree);
    void setScaleType(int scaleType);
    Bitmap captureBitmap();
    void release();
    void setAutoRelease(boolean auto);

    void setSurfaceKeepAlive(boolean keep);


    void setOnSurfaceListener(OnSurfaceListener onSurfaceListener);

    interface OnSurfaceListener {
        void onSurfaceCreate(Surface surface);

        void onSurfaceTextureDestroyed(SurfaceTexture surface);

        void onSurfaceAvailable(SurfaceTexture surface);
    }
}
