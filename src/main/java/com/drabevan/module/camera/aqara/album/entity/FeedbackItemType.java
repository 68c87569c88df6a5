/*
 * Declares the two feedback item kinds, 0 for type and 1 for description. They can be read as
 * interface constants or through the singleton Companion holder.
 */
package com.drabevan.module.camera.aqara.album.entity;

import org.jetbrains.annotations.NotNull;

public interface FeedbackItemType {

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    int TYPE_TYPE = Companion.TYPE_TYPE;

    int DESC_TYPE = Companion.DESC_TYPE;

    final class Companion {

        static final Companion INSTANCE = new Companion();

        public static final int TYPE_TYPE = 0;
        public static final int DESC_TYPE = 1;

        private Companion() {
        }
    }
}
