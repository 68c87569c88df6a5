/*
 * Holds a single Bitmap in a lazily created shared instance.
 */
package com.drabevan.module.camera.utils;

import android.graphics.Bitmap;

/**
 * <p>保存Bitmap的单例类</p>
 */
public class ScreenShotManager {

    public volatile static ScreenShotManager instance;
    /**
     * The field is volatile, so the unlocked check sees a fully built instance; the second check
     * inside the lock stops two threads from each creating one.
     */
    public static ScreenShotManager getInstance(){
        if(instance == null){
            synchronized (ScreenShotManager.class){
                if(instance == null){
                    instance = new ScreenShotManager();
                }
            }
        }
        return instance;
    }

    public Bitmap screenshot;

    public Bitmap getScreenshot() {
        return screenshot;
    }

    /**
     * Recycles the bitmap, so any reference obtained earlier from getScreenshot must not be drawn
     * afterwards.
     */
    public void clearScreenshot() {
        if (screenshot != null) {
            screenshot.recycle();
            screenshot = null;
        }
    }

    public void setScreenshot(Bitmap screenshot) {
        this.screenshot = screenshot;
    }
}
