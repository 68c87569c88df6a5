/*
 * Draws video into a TextureView whose SurfaceTexture can be kept after the view loses it and
 * handed back when a new surface appears. A MeasureHelper sizes the view from the video size,
 * scale type and rotation, and each change triggers a new layout. When autoRelease is off, the
 * texture is kept until release() frees it, and the listener is told first. Bitmap captures return
 * null until a surface is available and the view is visible.
 */
package com.drabevan.module.player.surface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.Nullable;

/**
 *  RenderView implementation based on TextureView
 */
@SuppressLint("ViewConstructor")
public class TextureRenderView extends TextureView
        implements IRenderView, TextureView.SurfaceTextureListener {
    /**
     * When true, the texture is freed as soon as TextureView destroys it; when false, it is kept
     * for reuse until release() is called.
     */
    public boolean autoRelease = false;
    public MeasureHelper measureHelper =
            new MeasureHelper();
    public SurfaceTexture surfaceTexture;
    public IRenderView.OnSurfaceListener surfaceListener;
    /**
     * Set after the listener has been told of a texture and cleared by release(); bitmap capture
     * depends on it.
     */
    public boolean surfaceAvailable;
    public boolean released = false;
    public TextureRenderView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
        surfaceAvailable = false;
    }

    @Override
    public void setSurfaceKeepAlive(boolean keepAlive) {
        // Keeping the surface alive maps to a non-opaque view, and isTransparent reports this
        // setting back.
        if (keepAlive) {
            setOpaque(false);
        } else {
            setOpaque(true);
        }
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Zero or negative sizes are ignored, so the previous measurement stays in effect.
        if (videoWidth > 0 && videoHeight > 0) {
            measureHelper.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public Bitmap captureBitmap() {
        return getBitmap();
    }

    @Nullable
    @Override
    public Bitmap getBitmap() {
        // Returns null instead of reading pixels while the view or its window is hidden or no
        // texture has been made available.
        if (getWindowVisibility() == VISIBLE && getVisibility() == VISIBLE && getSurfaceTexture() != null && surfaceAvailable) {
            return super.getBitmap();
        }
        return null;
    }

    @Nullable
    @Override
    public Bitmap getBitmap(int width, int height) {
        if (getWindowVisibility() == VISIBLE && getVisibility() == VISIBLE && getSurfaceTexture() != null && surfaceAvailable) {
            return super.getBitmap(width, height);
        }
        return null;
    }

    public boolean isTransparent() {
        return !isOpaque();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] measuredDimension = measureHelper.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measuredDimension[0], measuredDimension[1]);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A kept texture that was released elsewhere cannot be reattached, so it is dropped and
        // the new one is adopted.
        if (this.surfaceTexture != null && this.surfaceTexture.isReleased()) {
            this.surfaceTexture = null;
        }

        // Reattaching the kept texture keeps what was already rendered into it, and the fresh
        // texture passed in is not stored.
        if (this.surfaceTexture != null) {
            this.setSurfaceTexture(this.surfaceTexture);
        } else {
            this.surfaceTexture = surfaceTexture;
        }

        if (surfaceListener != null) {
            surfaceListener.onSurfaceAvailable(this.surfaceTexture);
        }

        surfaceAvailable = true;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (autoRelease) {
            release();
        }
        // Under TextureView's contract, returning false leaves the texture unreleased so it can be
        // reattached later, and returning true lets the view release it.
        return autoRelease;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void release() {
        // The listener is told before the texture is freed so it can stop drawing into it; the
        // null check makes repeated calls harmless.
        if (surfaceTexture != null) {
            if (surfaceListener != null) {
                surfaceListener.onSurfaceTextureDestroyed(surfaceTexture);
            }
            surfaceAvailable = false;
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    @Override
    public void setAutoRelease(boolean autoRelease) {
        this.autoRelease = autoRelease;
        // While detached, the destroyed callback has already run and kept the texture, so it is
        // freed here instead.
        if (autoRelease && !isAttachedToWindow()) {
            release();
        }
    }

    @Override
    public void setOnSurfaceListener(OnSurfaceListener listener) {
        this.surfaceListener = listener;
    }

    @Override
    public void setScaleType(int scaleType) {
        measureHelper.setScaleType(scaleType);
        requestLayout();
    }

    @Override
    public void setVideoRotation(int degree) {
        // The rotation feeds the measurement and is also applied to the view itself.
        measureHelper.setVideoRotation(degree);
        setRotation(degree);
    }
}
