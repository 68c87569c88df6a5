/*
 * Serves items from the list it was given, keeping that same list so later changes to it show
 * through; indexOf gives -1 for an item not in it.
 */
package com.drabevan.module.camera.ui.dialog.wheel;

import java.util.List;

/** A WheelAdapter over a list. */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        // An index outside 0 to size-1 gives null instead of throwing.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int indexOf(T o) {
        return items.indexOf(o);
    }
}
