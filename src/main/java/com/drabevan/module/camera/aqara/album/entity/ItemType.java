/*
 * Declares the list item kinds, 0 for content and 1 for group title. These are the same numbers
 * that AqaraRemoteItemEntity and AqaraTitleItemEntity pass to ItemEntity. The values can be read
 * as interface constants or through the singleton Companion holder.
 */
package com.drabevan.module.camera.aqara.album.entity;

import org.jetbrains.annotations.NotNull;

public interface ItemType {

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    int CONTENT_TYPE = Companion.CONTENT_TYPE;

     /**================ 组头======================*/

    // 按分类时间进行分组显示，表示为组头
    int GROUP_TITLE_TYPE = Companion.GROUP_TITLE_TYPE;

    final class Companion {

        static final Companion INSTANCE = new Companion();

        public static final int CONTENT_TYPE = 0;
        public static final int GROUP_TITLE_TYPE = 1;

        private Companion() {
        }
    }

}
