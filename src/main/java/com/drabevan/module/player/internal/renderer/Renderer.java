package com.drabevan.module.player.internal.renderer;

import com.drabevan.module.player.internal.extractor.MediaExtractor;

/**
 * render is called repeatedly, and each call performs one decode pass.
 */
public interface Renderer {
    /**
     * release renderer resource
     * */
    void release();//释放
    /**
     * 开始渲染
     * */
    void render();
    /**
     * 开启
     * */
    void start();
    /**
     * 停止
     * */
    void stop();
    /**
     * 停止渲染
     * */
    void pause();
    /**
     * 重置
     * */
    void flush();
    /**
     * set extractor
     * */
    void setExtractor(MediaExtractor extractor);
}
