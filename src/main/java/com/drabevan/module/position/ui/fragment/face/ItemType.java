/*
 * Defines the item view type constant, duplicated on a nested Companion class.
 */
package com.drabevan.module.position.ui.fragment.face;

public interface ItemType {

    int CONTENT_TYPE = 0;
    final class Companion {
        private Companion() {
        }

        public static final int CONTENT_TYPE = 0;
    }
}
