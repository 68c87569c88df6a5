/*
 * Declares the zoom and pan operations a zoomable layout exposes: animation timing, enabling pan
 * and zoom per axis, over-pinch and over-scroll, absolute and relative zoom and pan, centre- or
 * point-anchored zoom, and content sizing. It also holds int constants for zoom types and modes.
 * Its nested annotations are marker-only.
 */
package com.drabevan.module.player.zoomlayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * An api that defines basic interactions needed to make ZoomLayout work.
 */
public interface ZoomApi {

    /**
     * Zoom type constants
     */
    int ZOOM_TYPE_FREE = 0;
    /**
     * Zoom type codes; FREE is 0, so it is also the default int value.
     */
    int ZOOM_TYPE_FIT = 1;
    int ZOOM_TYPE_FILL = 2;

    /**
     * Annotation that defines transformation constants
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Transformation {
    }

    /**
     * Mode codes, 0 for none and 1 for scaled.
     */
    int MODE_NONE = 0;
    int MODE_SCALED = 1;

    void setAnimationDuration(long animationDuration);

    void setHorizontalPanEnabled(boolean horizontalPanEnabled);


    void setOverPinchable(boolean overPinchable);

    void setOverScrollHorizontal(boolean overScrollHorizontal);

    void setOverScrollVertical(boolean overScrollVertical);

    void setVerticalPanEnabled(boolean verticalPanEnabled);

    void setZoomEnabled(boolean zoomEnabled);

    void zoomTo(float zoom, boolean animate);

    void zoomBy(float zoom, boolean animate);

    void panTo(float x, float y, boolean relative);

    /**
     * Annotation that defines zoom constants
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ZoomType {
    }

    void reset();

    void setContentSize(int mContentWidth, int mContentHeight);

    float getZoom();

    /**
     * These annotations declare no elements and use SOURCE retention, so they are discarded at
     * compile time and serve only as documentation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RealZoom {
    }

    /**
     * Annotation that defines zoom constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Zoom {
    }

    float getRealZoom();

    @Retention(RetentionPolicy.SOURCE)
    public @interface AbsolutePan {
    }

    /**
     * Annotation that defines pan constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScaledPan {
    }

    float getPanY();

    float getPanX();

    void cancelAnimations();

    void zoomFromCenter(float realZoom, boolean mHideZoomControlIntent);

    void zoomToPoint(float realZoom, float x, float y, boolean mHideZoomControlIntent);

    void panBy(float dx, float dy, boolean relative);

    void zoomToWithAlignment(float zoom, int alignment);

    void zoomByWithAlignment(float zoom, int alignment);

    boolean getZoomEnable();
}
