/*
 * Lets an adapter mark sticky-header positions, with hooks for preparing header views.
 */
package com.drabevan.module.camera.ui.adapter;

import android.view.View;

public interface StickyHeaders {
    interface ViewSetup {
        void prepareView(View view);

        void recycleView(View view);
    }

    boolean isStickyHeader(int position);
}
