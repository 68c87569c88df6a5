/*
 * Wraps one stream-type integer as a Loader.LoadInfo whose getType returns it, while getValue and
 * getMessage return null. The StreamType annotation has no elements and is kept only in source.
 */
package com.drabevan.module.player.internal.loader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StreamTypeInfo implements Loader.LoadInfo {
    public static final int TYPE_MAIN = 0;
    public static final int TYPE_SUB = 1;
    public static final int TYPE_EXTRA = 2;
    private int type;

    public StreamTypeInfo(@StreamType int type) {
        this.type = type;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public int getType() {
        return type;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface StreamType {
    }
}
