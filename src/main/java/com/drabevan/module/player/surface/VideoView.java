/*
 * Puts a single TextureRenderView inside a zoom container and routes video size, bitmap capture
 * and visibility through it. Each size change goes to both the render view and the zoom engine.
 * Before a real size is set, the container's own size stands in for it. At zoom 1, flings are
 * reduced to one of four directions and passed to an optional listener.
 */
package com.drabevan.module.player.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.player.zoomlayout.ZoomEngine;
import com.drabevan.module.player.zoomlayout.ZoomLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VideoView extends ZoomLayout {

    public static final int SCALE_TYPE_0 = 0;
    public static final int SCALE_TYPE_1 = 1;
    public static final int SCALE_TYPE_2 = 2;
    public static final int SCALE_TYPE_3 = 3;
    public static final int SCALE_TYPE_4 = 4;
    public static final int SCALE_TYPE_5 = 5;


    /**
     * Direction codes delivered to OnScrollDirectionListener by onFling.
     */
    public interface Direction {
        int LEFT = 1;
        int RIGHT = 2;
        int UP = 3;
        int DOWN = 4;
    }

    public interface OnScrollDirectionListener {
        void onScrollDirection(int direction);
    }

    /**
     * Both fields refer to the same child created in initView, typed once as a render view and
     * once as a TextureView.
     */
    public IRenderView renderView;
    public TextureView textureView;
    /**
     * Zero until updateVideoSize runs; while either is zero, onMeasure fills both from the
     * container size.
     */
    public int videoHeight;
    public int videoWidth;

    public OnScrollDirectionListener scrollDirectionListener = null;

    public VideoView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public VideoView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoView(@NotNull Context context) {
        super(context);
        initView();
    }

    public Bitmap getBitmap() {
        return textureView.getBitmap();
    }

    public Bitmap getBitmapOfSource() {
        // Captures at the video's pixel size rather than the view's size, and the result passes
        // through checkBitmap.
        Bitmap bitmap = textureView.getBitmap(videoWidth, videoHeight);
        return checkBitmap(bitmap);
    }

    public Bitmap getBitmapOfView() {
        Bitmap bitmap = textureView.getBitmap(getWidth(), getHeight());
        return checkBitmap(bitmap);
    }

    public IRenderView getRenderView() {
        return renderView;
    }

    @Override
    public boolean getZoomEnable() {
        return false;
    }

    /**
     * Treats a bitmap whose top-left pixel has ARGB value 0, fully transparent black, as empty and
     * returns null; only that one pixel is checked.
     */
    public final Bitmap checkBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int pixel = bitmap.getPixel(0, 0);
        if (pixel == 0) {
            return null;
        }
        return bitmap;
    }

    public void show() {
        textureView.setAlpha(1.0F);
    }

    public final void initView() {
        // Turns off overscroll and sets a minimum zoom of 1, then creates the render child and
        // adds it; the cast relies on the factory returning a TextureView.
        setHasClickableChildren(true);
        setOverScrollHorizontal(false);
        setOverScrollVertical(false);
        setMinZoom(1.0F, 0);
        TextureRenderViewFactory factory = TextureRenderViewFactory.create();
        this.textureView = (TextureView) factory.createRenderView(getContext());
        IRenderView irv = (IRenderView) this.textureView;
        renderView = irv;
        irv.setScaleType(4);
        addView(this.textureView);
    }

    @Override
    public void onFling(@NonNull ZoomEngine engine, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Logs only a fixed tag and text on each fling, not the event values.
        Logs.dTag("VideoView","e1 = ");
        float disY = e2.getY() - e1.getY();
        float disX = e2.getX() - e1.getX();
        // A direction is reported only at zoom exactly 1.0.
        if (engine.getZoom() == 1.0F) {
            // The larger displacement picks the axis, and ties go vertical. For example, dx = -120
            // and dy = 30 report LEFT, while dx = dy = 0 reports DOWN.
            if (Math.abs(disX) > Math.abs(disY)) {
                //水平方向的滑动
                if (disX < 0.0F) {
                    if (scrollDirectionListener != null) {
                        scrollDirectionListener.onScrollDirection(Direction.LEFT);
                    }
                } else {
                    if (scrollDirectionListener != null) {
                        scrollDirectionListener.onScrollDirection(Direction.RIGHT);
                    }
                }
            } else {
                if (disY < 0.0F) {
                    if (scrollDirectionListener != null) {
                        scrollDirectionListener.onScrollDirection(Direction.UP);
                    }
                } else {
                    if (scrollDirectionListener != null) {
                        scrollDirectionListener.onScrollDirection(Direction.DOWN);
                    }
                }
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps the zoom engine's container size matched to this view after every layout pass.
        getEngine().setContainerSize(getWidth(), getHeight(), true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Before a video size is known, the size the child would get from its layout params
        // becomes the video size. For example, an exact 1080x600 spec with MATCH_PARENT params
        // gives 1080x600, and the children are then measured again so the render view picks it up.
        if (videoHeight == 0 || videoWidth == 0) {
            ViewGroup.LayoutParams lp = textureView.getLayoutParams();
            int widthMeasure = ViewGroup.getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
            int heightMeasure = ViewGroup.getChildMeasureSpec(heightMeasureSpec, 0, lp.height);
            int widthSize = MeasureSpec.getSize(widthMeasure);
            int heightSize = MeasureSpec.getSize(heightMeasure);
            updateVideoSize(widthSize,heightSize);
            measureChildren(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onScroll(@NonNull ZoomEngine engine, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

    }

    public void hide() {
        // Only the child's alpha changes; the view keeps its layout space and its surface.
        textureView.setAlpha(0.0F);
    }

    public void releaseRenderView() {
        // Acts only if the child is a TextureRenderView, which initView always creates.
        if (textureView instanceof TextureRenderView) {
            ((TextureRenderView) textureView).release();
        }
    }

    public void updateVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        // The render view ignores non-positive sizes, but these fields still store them; the zoom
        // engine is then told the content size changed.
        renderView.setVideoSize(videoWidth, videoHeight);
        getEngine().onContentSizeChanged();
    }

    public void setAutoRelease(boolean auto) {
        // Passed through only when the child is a TextureRenderView.
        if (textureView instanceof TextureRenderView) {
            ((TextureRenderView) textureView).setAutoRelease(auto);
        }
    }

    public void setOnScrollDirectionListener(OnScrollDirectionListener listener) {
        // A null listener turns off direction reporting, since onFling checks for null before each
        // call.
        this.scrollDirectionListener = listener;
    }

}
