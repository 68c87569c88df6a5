package com.cytavel.kace;

import android.view.View;

/**
 * View lookups for the layout accessors whose receiver is a View.
 */
public final class KaceViewUtils {

    private KaceViewUtils() {
    }

    public static <T extends View> T findViewById(View view, int id, Class<T> viewClass) {
        return viewClass.cast(view.findViewById(id));
    }

    /**
     * Same lookup; a View receiver keeps no cache, since its children can be replaced at any time.
     */
    public static <T extends View> T findViewByIdCached(View view, int id, Class<T> viewClass) {
        return findViewById(view, id, viewClass);
    }
}
