/*
 * Callback interface whose one method hands the listener an optional user data object.
 */
package com.drabevan.module.camera.widget.eventruler;

import org.jetbrains.annotations.Nullable;

public interface OnCurrentEventClickListener {
    public void click(@Nullable Object user_data);
}
