package com.drabevan.module.camera.ui.dialog.wheel;

/** The items a WheelView shows: their count, the item at an index and an item's index. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
