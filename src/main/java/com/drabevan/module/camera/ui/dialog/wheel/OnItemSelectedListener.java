package com.drabevan.module.camera.ui.dialog.wheel;

/** Hears the index a WheelView settles on. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
