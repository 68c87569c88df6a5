package com.drabevan.module.camera.widget.ruler.bean;

/**
 * Scale granularity choices for the time ruler widget.
 */
public enum ScaleMode {
    KEY_MINUTE,
    KEY_HOUSE,
    KEY_HALF_HOUSE;


}
