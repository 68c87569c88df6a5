/*
 * Lets a listener subscribe to changes of a list of T.
 */
package com.drabevan.module.camera.widget.eventruler.diff;

import androidx.annotation.NonNull;

public interface DifferImp<T> {
    void addListListener(@NonNull ListChangeListener<T> listener);
}
