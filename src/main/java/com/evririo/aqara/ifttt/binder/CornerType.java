/*
 * Lists four corner styles; @Keep stops shrinking from removing or renaming them.
 */
package com.evririo.aqara.ifttt.binder;

import androidx.annotation.Keep;

@Keep
public enum CornerType {
    TOP,BOTTOM,ROUNDED,FLAT
}
