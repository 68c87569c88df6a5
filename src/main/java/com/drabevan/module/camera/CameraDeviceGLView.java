/*
 * GLSurfaceView that draws camera frames from a SurfaceTexture and lets the user zoom and pan by
 * changing the view's own scale and pivot. The inner renderer creates the texture and
 * SurfaceTexture when the GL surface is created and hands the SurfaceTexture out through
 * RendererListener. Each frame that onFrameAvailable flags is latched in onDrawFrame and drawn
 * with GLDrawer2D. A screenshot callback set from any thread is taken once by the next
 * onDrawFrame, which renders the frame offscreen at video size and reads it back as a Bitmap.
 * Touch input separates single taps, double taps, drags and pinches with a 400 ms timer and a
 * finger count. fitToParent must run once the layout params hold pixel sizes, because the zoom
 * limits are derived from them.
 */
package com.drabevan.module.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drabevan.module.camera.glutils.GLDrawer2D;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CameraDeviceGLView extends GLSurfaceView implements View.OnTouchListener {
    public static final String TAG = "CameraDeviceGLView";

    /**
     * MIN_SCALE is the resting scale; MAX_SCALE is the lowest value fitToParent lets maxScale
     * take.
     */
    public static final float MIN_SCALE = 1.0f;
    public static final float MAX_SCALE = 2.0f;
    public static final int REQUEST_CODE = 101;

    public CameraDeviceSurfaceRenderer renderer;
    public RendererListener rendererListener;
    public boolean showing;
    public View.OnClickListener clickListener;
    public ScreenshotCallback screenshotCallback;
    public int orientation;
    public ViewGroup.LayoutParams layoutParams;
    public BlockingQueue<Runnable> taskQueue = new LinkedBlockingDeque<>();
    public boolean resetPending = false;
    /**
     * Fingers down in the current gesture: 1 on ACTION_DOWN, up one per extra pointer, down one
     * per pointer lift, 0 on ACTION_UP.
     */
    public int pointerCount = 0;
    /**
     * Finger distance at the previous pinch step; each move replaces it, so scale changes are
     * incremental.
     */
    public double startSpacing = 0;
    public double currentSpacing = 0;
    public double moveX = 0;
    public double moveY = 0;
    public float downX = 0;
    public float downY = 0;
    /**
     * Raw screen position from the previous move event, not the first touch; each drag step is
     * measured from here.
     */
    public double downRawX = 0;
    public double downRawY = 0;
    public double moveRawX = 0;
    public double moveRawY = 0;
    public Disposable timerDisposable;
    /**
     * Counts finger lifts while the tap timer runs; onTimerFired treats exactly 2 as a double tap.
     */
    public int tapCount;
    /**
     * Current uniform scale written by setScale; resetZoom compares it exactly with MIN_SCALE,
     * which works because setScale stores MIN_SCALE unchanged.
     */
    public float scale;
    public float maxScale;
    /**
     * Layout size times scale, as stored by setScale; shiftPivot compares these with the parent's
     * size to tell if the zoomed view overflows.
     */
    public int scaledWidth;
    public int scaledHeight;
    /**
     * True from the first two-finger move until ACTION_UP; it stops drag panning during a pinch,
     * even after one finger lifts.
     */
    public boolean zooming;

    /**
     * The client version must be set before setRenderer, and the renderer is created first so
     * setRenderer receives it.
     */
    public CameraDeviceGLView(Context context, RendererListener rendererListener) {
        super(context);
        this.rendererListener = rendererListener;
        renderer = new CameraDeviceSurfaceRenderer(this);
        setEGLContextClientVersion(2);
        setRenderer(renderer);
    }

    public void setClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public void setTouchEnabled(boolean enabled) {
        // Passing null removes the listener, so touches no longer zoom, pan or click.
        this.setOnTouchListener(enabled ? this : null);
    }

    public void postToQueue(Runnable runnable) {
        this.taskQueue.add(runnable);
    }

    public RendererListener getRenderListener() {
        return this.rendererListener;
    }

    public SurfaceTexture getSurfaceTexture() {
        // Returns null until the first onSurfaceCreated on the GL thread has assigned the
        // SurfaceTexture.
        return this.renderer != null ? this.renderer.surfaceTexture : null;
    }

    /**
     * @return void
     * @description cancel the timer
     */
    public final void cancelTimer() {
        // The field is also cleared so the next ACTION_DOWN sees no live timer and starts a new
        // tap window.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * @return void
     * @description toggle between the default scale and the maximum scale
     */
    public final void resetZoom() {
        // Zooms in when at rest and out otherwise. In portrait the vertical pivot is pinned to the
        // middle: with height 600 and a tap at (200, 100), the pivot becomes (200, 300) before
        // scaling to maxScale.
        if (scale == MIN_SCALE) {
            movePivot(downX, orientation == Configuration.ORIENTATION_PORTRAIT ? getHeight() / 2 : downY);
            setScale(maxScale);
        } else {
            movePivot(getWidth() / 2, getHeight() / 2);
            setScale(MIN_SCALE);
        }
    }

    /**
     * @param [event]
     * @return android.graphics.Point
     * @description create an empty point, the event is not used
     */
    public final Point createPoint(MotionEvent event) {
        return new Point();
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Runs on the main thread 400 ms after the first touch of a sequence. Exactly two lifts in
     * that window toggle zoom; any other count, including 0 while the finger is still held,
     * delivers a click.
     */
    public final void onTimerFired(Long aLong) throws Exception {
        if (tapCount == 2) {
            tapCount = 0;
            resetZoom();
            if (!timerDisposable.isDisposed()) {
                timerDisposable.dispose();
            }
        } else {
            if (clickListener != null) {
                clickListener.onClick(this);
            }
        }
    }

    public void releaseRenderer() {
        renderer.deleteTexture();
    }


    public final void startTimer() {
        // Single.timer emits once after 400 ms; observeOn moves onTimerFired to the main thread,
        // where it can change view properties.
        timerDisposable = Single.timer(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> onTimerFired(aLong));
    }


    /**
     * Derives the zoom limit from how far the view can grow to fill the parent. Example: parent
     * 1080x1920 and layout 1080x607 give ratios 1.0 and about 3.16, so maxScale is about 3.16. A
     * layout the same size as the parent gives 1.0, which is raised to MAX_SCALE, 2.0.
     */
    public void fitToParent(int parentWidth, int parentHeight) {
        layoutParams = getLayoutParams();
        scale = MIN_SCALE;
        float widthRadio = parentWidth / (float) layoutParams.width;
        float heightRadio = parentHeight / (float) layoutParams.height;
        maxScale = Math.max(widthRadio, heightRadio);
        if (maxScale < MAX_SCALE) {
            maxScale = MAX_SCALE;
        }
        resetPivot();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking removes the pointer index bits, so POINTER_DOWN and POINTER_UP match for any
        // finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A timer is started only on the first touch of a sequence; a second touch inside
                // 400 ms reuses it, so both lifts count toward tapCount.
                if (timerDisposable == null || timerDisposable.isDisposed()) {
                    tapCount = 0;
                    startTimer();
                }
                pointerCount = 1;
                downX = event.getX();
                downY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = getSpacing(event);
                pointerCount++;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointerCount == 1) {
                    moveX = event.getX();
                    moveY = event.getY();
                    // Moving more than 20 px from the touch point cancels the timer, so a drag is
                    // reported as neither a click nor a double tap.
                    if (Math.abs(downX - moveX) > 20 || Math.abs(downY - moveY) > 20) {
                        cancelTimer();
                    }
                    moveRawX = event.getRawX();
                    moveRawY = event.getRawY();
                    // The offset runs from the last finger position to the current one, so
                    // dragging right moves the pivot left.
                    float translationX = (float) (downRawX - moveRawX);
                    float translationY = (float) (downRawY - moveRawY);
                    // Making the current raw position the new base keeps each pan step relative to
                    // the previous move event.
                    downRawX = moveRawX;
                    downRawY = moveRawY;
                    if (!zooming) {
                        shiftPivot(translationX, translationY);
                    }
                } else if (pointerCount == 2) {
                    zooming = true;
                    cancelTimer();
                    currentSpacing = getSpacing(event);
                    // The change in finger distance is divided by the view width and added to the
                    // current scale: with width 1000, spreading the fingers by 100 px adds 0.1.
                    double moveScale = currentSpacing - startSpacing;
                    startSpacing = currentSpacing;
                    float scale = (float) (getScaleX() + moveScale / getWidth());
                    int firstDownX = (int) event.getX(0);
                    int secondDownX = (int) event.getX(1);
                    int firstDownY = (int) event.getY(0);
                    int secondDownY = (int) event.getY(1);
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        // In portrait the vertical pivot is held at the centre while pinching;
                        // only the horizontal pivot can have moved.
                        movePivot(getPivotX(), getHeight() / 2);
                    }
                    // A value between the limits is applied, and one below MIN_SCALE snaps to
                    // MIN_SCALE. Exactly MIN_SCALE, or maxScale and above, leaves the scale as it
                    // was.
                    if (scale > MIN_SCALE && scale < maxScale) {
                        setScale(scale);
                    } else if (scale < MIN_SCALE) {
                        setScale(MIN_SCALE);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pointerCount--;
                break;
            case MotionEvent.ACTION_UP:
                // Each lift counts as a tap for the pending timer, and ending the gesture
                // re-enables panning.
                tapCount++;
                pointerCount = 0;
                zooming = false;
                break;
            default:
                break;
        }
        // Consuming every event keeps the later events of the gesture coming to this view.
        return true;
    }

    /**
     * Locks on the view, as takeScreenshotCallback does, because the UI thread sets the callback
     * while the GL thread takes it.
     */
    public void setScreenshotCallback(ScreenshotCallback callback) {
        synchronized (this) {
            this.screenshotCallback = callback;
        }
    }

    /**
     * Reading and clearing under one lock means each callback is handed out only once.
     */
    private synchronized ScreenshotCallback takeScreenshotCallback() {
        ScreenshotCallback callback = screenshotCallback;
        screenshotCallback = null;
        return callback;
    }

    /**
     * Sets the view's scale properties to 1 and centres the pivot on the layout size; the scale
     * field and scaled sizes are left as they were.
     */
    public void resetPivot() {
        setScaleX(1);
        setScaleY(1);
        layoutParams = getLayoutParams();
        movePivot(layoutParams.width / 2, layoutParams.height / 2);

    }

    public void movePivot(float pivotX, float pivotY) {
        setPivotX(pivotX);
        setPivotY(pivotY);
    }

    /**
     * Adds the drag offset to the pivot, then pulls it back toward the view bounds according to
     * which side it overshot. Example: width 1000, pivot x 990 plus 30 gives 1020, which the last
     * branch clamps to 1000 when y is inside.
     */
    public final void shiftPivot(float translationX, float translationY) {
        float pivotX = getPivotX() + translationX;
        float pivotY = getPivotY() + translationY;
        //left top corner
        if (pivotX < 0 && pivotY < 0) {
            pivotX = 0;
            pivotY = 0;
        }
        //right top corner
        else if (pivotX > 0 && pivotY < 0) {
            if (pivotX > getWidth()) {
                pivotX = getWidth();
            }
            pivotY = 0;
        }
        //left bottom corner
        else if (pivotX < 0 && pivotY > 0) {
            pivotX = 0;
            if (pivotY > getHeight()) {
                pivotY = getHeight();
            }
        }
        //right bottom corner
        else {
            if (pivotX > getWidth()) {
                pivotX = getWidth();
            }
            if (pivotY > getHeight()) {
                pivotY = getHeight();
            }
        }
        // On an axis where the zoomed view is still smaller than the parent, the pivot is
        // re-centred so that axis cannot drift. The parent must be a View for this cast.
        View parent = (View) getParent();
        if (scaledWidth < parent.getWidth()) {
            pivotX = getWidth() / 2;
        }
        if (scaledHeight < parent.getHeight()) {
            pivotY = getHeight() / 2;
        }
        movePivot(pivotX, pivotY);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Keeps the scale field and the scaled sizes consistent with the view's scale properties.
     * Example: layout width 1080 at scale 2 gives scaledWidth 2160.
     */
    public void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
        layoutParams = getLayoutParams();
        scaledWidth = (int) (layoutParams.width * scale);
        scaledHeight = (int) (layoutParams.height * scale);
        this.scale = scale;
    }

    /**
     * The renderer makes screenshots only when both video sizes are positive; until then each
     * request receives null.
     */
    public void setVideoHeight(int height) {
        renderer.setVideoHeight2(height);
    }

    public void setVideoWidth(int width) {
        renderer.setVideoWidth2(width);
    }

    public void setShowing(boolean show) {
        this.showing = show;
    }

    /**
     * Returns 0 unless exactly two pointers are down; otherwise it is the straight-line distance.
     * Fingers at (100, 100) and (400, 500) give sqrt(300² + 400²) = 500.
     */
    public final double getSpacing(MotionEvent event) {
        double spacing = 0;
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            spacing = Math.sqrt(x * x + y * y);
        }
        return spacing;
    }

    /**
     * Called from the renderer, so these callbacks run on the GL thread.
     */
    public interface RendererListener {
        void onFrameDrawn();

        void onSizeChanged(int width, int height);

        void onSurfaceReady(SurfaceTexture surfaceTexture);
    }

    public interface ScreenshotCallback {
        void onScreenshot(Bitmap bitmap);
    }

    /**
     * A non-static inner class, so it reads the outer view's showing flag, screenshot callback and
     * listener directly.
     */
    public class CameraDeviceSurfaceRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
        public int textureId;
        public SurfaceTexture surfaceTexture;
        /**
         * Volatile because SurfaceTexture sets it from its frame callback while the GL thread
         * reads and clears it.
         */
        public volatile boolean frameAvailable;
        public GLDrawer2D drawer;
        public final float[] mvpMatrix = new float[16];
        public final float[] transformMatrix = new float[16];
        public int viewWidth = 0;
        public int viewHeight = 0;
        public int videoWidth = 0;
        public int videoHeight = 0;
        /**
         * 0 means no framebuffer has been made yet; renderToTexture creates one on first use and
         * reuses it.
         */
        public int[] framebuffers = new int[]{0};
        public int fboTextureId = 0;

        public CameraDeviceSurfaceRenderer(final CameraDeviceGLView parent) {
            Matrix.setIdentityM(mvpMatrix, 0);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // A screenshot is made only when the video size is known and showing is false; in
            // every other case a pending callback is answered with null.
            if (videoWidth > 0 && videoHeight > 0 && !showing) {
                ScreenshotCallback callback = takeScreenshotCallback();
                if (callback != null) {
                    // The frame is drawn into the offscreen texture, which stays bound, so
                    // captureBitmap reads pixels from it rather than from the screen.
                    renderToTexture(videoWidth, videoHeight);
                    callback.onScreenshot(captureBitmap(fboTextureId, videoWidth, videoHeight));
                    //Detach the texture and restore the default framebuffer and viewport
                    GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GL10.GL_TEXTURE_2D, 0, 0);
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                    GLES20.glViewport(0, 0, viewWidth, viewHeight);
                    surfaceTexture.getTransformMatrix(transformMatrix);
                }
            } else {
                ScreenshotCallback callback = takeScreenshotCallback();
                if (callback != null) {
                    callback.onScreenshot(null);
                }
            }
            // The screen is cleared every frame, so the frame is drawn on black.
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // updateTexImage is called only when a frame was flagged; otherwise the last texture
            // is drawn again with the previous transform.
            if (frameAvailable) {
                frameAvailable = false;
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(transformMatrix);
            }
            drawer.draw(textureId, transformMatrix);
            RendererListener rendererListener = getRenderListener();
            if (rendererListener != null) {
                rendererListener.onFrameDrawn();
            }
        }

        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            frameAvailable = true;
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // The size is stored so the viewport can be restored after the offscreen screenshot
            // pass.
            GLES20.glViewport(0, 0, width, height);
            this.viewWidth = width;
            this.viewHeight = height;
            RendererListener rendererListener = getRenderListener();
            if (rendererListener != null) {
                rendererListener.onSizeChanged(width, height);
            }
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // Each surface creation makes a new texture and a new SurfaceTexture, releasing the
            // earlier SurfaceTexture first.
            this.textureId = GLDrawer2D.createTexture();
            if (surfaceTexture != null) {
                surfaceTexture.release();
            }
            surfaceTexture = new SurfaceTexture(textureId);
            surfaceTexture.setOnFrameAvailableListener(this);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            drawer = new GLDrawer2D();
            drawer.setMvpMatrix(mvpMatrix, 0);
            RendererListener rendererListener = getRenderListener();
            if (rendererListener != null) {
                // The listener receives the new SurfaceTexture each time the surface is recreated,
                // not just the first time.
                rendererListener.onSurfaceReady(surfaceTexture);
            }
        }

        /**
         * Reads from whatever framebuffer is bound; texId is only checked for being negative. Each
         * pixel comes back as four bytes packed into one int.
         */
        public Bitmap captureBitmap(int texId, int width, int height) {
            if (texId < 0) {
                return null;
            }
            int size = width * height;
            // Four bytes per pixel: 1920x1080 gives 2,073,600 pixels and an 8,294,400-byte buffer.
            ByteBuffer buffer = ByteBuffer.allocateDirect(size * 4);
            buffer.order(ByteOrder.nativeOrder());
            GLES20.glReadPixels(0, 0, width, height, 0x1908, 0x1401, buffer);
            int[] pixels = new int[size];
            buffer.asIntBuffer().get(pixels);
            for (int index = 0; index < size; index++) {
                // Example of the swap below: 0xAA112233 becomes 0xAA332211; the top and middle
                // bytes are kept.
                int pixel = pixels[index];
                //Swap the red and blue channels
                pixels[index] = (pixel & 0xFF0000) >> 16 | (~0xFF00FF & pixel | (pixel & 0xFF) << 16);
            }
            // The setPixels call below starts at offset size - width, the first pixel of the last
            // GL row, and its stride of -width steps back one row per output row; for a 4x3 image
            // the offset is 8.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            //GL rows start at the bottom, so write them upside down
            bitmap.setPixels(pixels, size - width, -width, 0, 0, width, height);
            return bitmap;
        }

        public void deleteTexture() {
            GLDrawer2D.deleteTexture(this.textureId);
        }

        public void setVideoHeight2(int height) {
            this.videoHeight = height;
        }

        public void setVideoWidth2(int width) {
            this.videoWidth = width;
        }

        /**
         * The framebuffer and texture ids are made once, but glTexImage2D re-allocates the texture
         * at the requested size on every call, so a changed video size is followed. It returns
         * with the framebuffer still bound and the viewport at width x height; onDrawFrame
         * restores both after reading pixels.
         */
        public final void renderToTexture(int width, int height) {
            if (framebuffers[0] == 0) {
                GLES20.glGenFramebuffers(1, framebuffers, 0);
            }
            if (fboTextureId == 0) {
                //Generate a new texture to hold bitmap
                int[] texture = new int[1];
                GLES20.glGenTextures(1, texture, 0);
                fboTextureId = texture[0];
            }
            GLES20.glBindTexture(GL10.GL_TEXTURE_2D, fboTextureId);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            //Bind the framebuffer and attach the new texture
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, fboTextureId, 0);
            GLES20.glViewport(0, 0, width, height);
            //Render the current frame to the new texture
            drawer.draw(this.textureId, transformMatrix);
            // Waits for the draw to finish before the caller reads the pixels.
            GLES20.glFinish();
        }
    }
}
