/*
 * Works out the size a render view should take from the video's pixel size, its rotation and a
 * numeric scale type, given two measure specs. Callers set those three inputs through the setters
 * or fields, then call measure, which returns width and height as a two-element array. Rotations
 * of 90 or 270 swap the incoming specs first. Scale types 1 and 2 force 16:9 or 4:3, 3 and 4 pass
 * the specs or the video size through, 5 covers the area, and any other value fits the video's
 * aspect ratio within the specs.
 */
package com.drabevan.module.player.surface;

import android.view.View;

public class MeasureHelper {
    public int videoWidth;
    public int videoHeight;

    /**
     * Degrees; only 90 and 270 change measure, by swapping the two specs.
     */
    public int videoRotation;

    /**
     * 1 to 5 select the fixed cases in measure; any other value uses the aspect-fit default.
     */
    public int scaleType;

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public int[] measure(int measuredWidth, int measuredHeight){
        // Swapping lets the comparisons below treat the rotated video as upright; case 3 and the
        // default branch then use the swapped specs as well.
        if(videoRotation == 90 || videoRotation == 270) {
            int tempMeasuredSpec = measuredWidth;
            measuredWidth = measuredHeight;
            measuredHeight = tempMeasuredSpec;
        }

        // getDefaultSize returns the video dimension for an UNSPECIFIED spec and the spec size
        // otherwise.
        int width = View.getDefaultSize(videoWidth, measuredWidth);
        int height = View.getDefaultSize(videoHeight, measuredHeight);
        int finalWidth = width;
        int finalHeight = height;

        switch (scaleType) {
            // Integer division truncates before multiplying: in a 1080 by 1920 area, 1080/16*9 is
            // 603, height 1920 exceeds it, so the result is 1080 by 603.
            case 1:
                // 16:9
                if (height <= (width / 16) * 9) {
                    finalWidth = height / 9 * 16;
                    finalHeight = height;
                } else {
                    finalWidth = width;
                    finalHeight = width / 16 * 9;
                }
                break;
            // In the same 1080 by 1920 area, 1080/4*3 is 810, so the result is 1080 by 810.
            case 2:
                // 4:3
                if (height <= (width / 4) * 3) {
                    finalWidth = height / 3 * 4;
                    finalHeight = height;
                } else {
                    finalWidth = width;
                    finalHeight = (width / 4) * 3;
                }
                break;
            case 3:
                // the measure specs are passed through unchanged
                finalWidth = measuredWidth;
                finalHeight = measuredHeight;
                break;
            // Returns 0 by 0 if setVideoSize was never called.
            case 4:
                // original video size
                finalWidth = videoWidth;
                finalHeight = videoHeight;
                break;
            // Example: a 1920 by 1080 video in a 1080 by 1920 area; 1920*1920 exceeds 1080*1080,
            // so height stays 1920 and width becomes 1920*1920/1080, which is 3413 and exceeds the
            // area. Without a video size the getDefaultSize values remain.
            case 5:
                // scale to cover the whole area, keeping the aspect ratio
                if (videoWidth > 0 && videoHeight > 0) {
                    if (videoWidth * height > width * videoHeight) {
                        finalWidth = videoWidth * height / videoHeight;
                        finalHeight = height;
                    } else {
                        finalWidth = width;
                        finalHeight = videoHeight * width / videoWidth;
                    }
                }
                break;
            default:
                // With no video size, width and height keep their getDefaultSize values.
                if (videoWidth > 0 && videoHeight > 0) {
                    int widthSpecMode = View.MeasureSpec.getMode(measuredWidth);
                    int widthSpecSize = View.MeasureSpec.getSize(measuredWidth);
                    int heightSpecMode = View.MeasureSpec.getMode(measuredHeight);
                    int heightSpecSize = View.MeasureSpec.getSize(measuredHeight);

                    // Example: both specs EXACTLY at 1080 by 1920 with a 1920 by 1080 video; the
                    // video is relatively wider, so height becomes 1080*1080/1920, which is 607,
                    // and width stays 1080.
                    if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                        width = widthSpecSize;
                        height = heightSpecSize;

                        // for compatibility, we adjust size based on aspect ratio
                        if (videoWidth * height < width * videoHeight) {
                            width = height * videoWidth / videoHeight;
                        } else if (videoWidth * height > width * videoHeight) {
                            height = width * videoHeight / videoWidth;
                        }
                    } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                        // only the width is fixed, adjust the height to match aspect ratio if possible
                        width = widthSpecSize;
                        height = width * videoHeight / videoWidth;
                        if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                            // couldn't match aspect ratio within the constraints
                            height = heightSpecSize;
                        }
                    } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                        // only the height is fixed, adjust the width to match aspect ratio if possible
                        height = heightSpecSize;
                        width = height * videoWidth / videoHeight;
                        if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                            // couldn't match aspect ratio within the constraints
                            width = widthSpecSize;
                        }
                    } else {
                        // neither the width nor the height are fixed, try to use actual video size
                        width = videoWidth;
                        height = videoHeight;
                        // Height is clamped first and width rescaled, then width is checked, so a
                        // video too large in both directions ends up within both limits, give or
                        // take rounding.
                        if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                            // too tall, decrease both width and height
                            height = heightSpecSize;
                            width = height * videoWidth / videoHeight;
                        }
                        if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                            // too wide, decrease both width and height
                            width = widthSpecSize;
                            height = width * videoHeight / videoWidth;
                        }
                    }
                }
                finalWidth = width;
                finalHeight = height;
                break;
        }
        return new int[]{finalWidth, finalHeight};
    }

    public void setVideoRotation(int videoRotation) {
        this.videoRotation = videoRotation;
    }
}
